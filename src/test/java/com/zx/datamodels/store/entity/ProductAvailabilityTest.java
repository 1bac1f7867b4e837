package com.zx.datamodels.store.entity;

import org.junit.Test;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The deadline text, a stored one before the formatted date.
 */
public class ProductAvailabilityTest {

    @Test
    public void storedDeadlineTextWinsOverTheFormattedDate() {
        ProductAvailability a = new ProductAvailability();
        assertNull(a.getDateAvailableStr());
        a.setDateAvailable(new Date(116, 4, 7, 9, 5, 59));
        assertEquals("2016-05-07 09:05", a.getDateAvailableStr());
        a.setDateAvailableStr("长期有效");
        a.setDateAvailable(new Date(0));
        assertEquals("长期有效", a.getDateAvailableStr());
        a.setDateAvailableStr(null);
        a.setDateAvailable(new Date(117, 11, 31, 23, 0));
        assertEquals("2017-12-31 23:00", a.getDateAvailableStr());
    }
}
