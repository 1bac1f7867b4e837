package com.velnorel.trusteeship.ui;

import com.velnorel.testsupport.StandInTest;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The detail screen: a deleted or unknown offer (code 20) is reported and the screen closes. */
public class TrusteeshipProductDetailActivityTest extends StandInTest {

    @After
    public void destroyScreens() {
        new TrusteeshipEditOfferActivityTest().destroyScreens();
    }

    @Test
    public void deletedOfferIsReportedAndScreenCloses() {
        TrusteeshipProductDetailActivity a = TrusteeshipEditOfferActivityTest.open(TrusteeshipProductDetailActivity.class, 9999);
        waitUntil(() -> "该包托信息已删除".equals(ShadowToast.getTextOfLatestToast()));
        TrusteeshipEditOfferActivityTest.assertClosesAfterDelay(a);
    }
}
