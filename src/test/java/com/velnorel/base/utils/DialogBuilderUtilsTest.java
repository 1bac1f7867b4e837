/*
 * Drives DialogBuilderUtils' dialogs on a Robolectric activity and records what their listeners
 * report into said, checking button labels, text color and which choice each tap reports. The
 * bottom dialogs are read by walking their content view for TextViews, which labels also collects
 * as tappable buttons.
 */
package com.velnorel.base.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnorel.base.R;
import com.velnorel.base.widget.dialog.SlideFromBottomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The alert builder, the date picker, and the report and silence bottom dialogs with their buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogBuilderUtilsTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * said collects events from every dialog in a test, so each assertion checks the whole
     * sequence in order.
     */
    private final List<String> said = new ArrayList<>();
    /**
     * buttons is never cleared, so a second call to labels appends after the first dialog's
     * buttons: the report dialog's five take indices 0 to 4 and the silence dialog's four take 5
     * to 8.
     */
    private final List<View> buttons = new ArrayList<>();

    private String labels(SlideFromBottomDialog dialog) {
        // The dialog is shown first so that its window content exists for findViewById.
        dialog.show();
        // The listener records the position and label joined together, so position 2 gives "2"
        // followed by its label.
        dialog.setOnButtonClickListener((pos, model) -> said.add(pos + model.getLabel()));
        ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof TextView) {
                TextView t = (TextView) content.getChildAt(i);
                // Every TextView child must use the blue color; any other child is neither checked
                // nor counted.
                assertEquals(activity.getColor(R.color.blue), t.getCurrentTextColor());
                buttons.add(t);
                b.append(t.getText()).append(' ');
            }
        }
        return b.toString();
    }

    @Test
    public void reportAndSilenceDialogsOfferTheirChoicesAndTellWhichWasTapped() {
        SlideFromBottomDialog report = DialogBuilderUtils.bulidReportDialog(activity);
        assertEquals("垃圾广告 色情低俗 人身攻击 虚假欺诈 其他 ", labels(report));
        buttons.get(2).performClick();
        // A tap also dismisses the report dialog.
        assertFalse(report.isShowing());
        assertEquals("1小时 1天 3天 7天 ", labels(DialogBuilderUtils.buildSilenceDialog(activity)));
        // Index 8 is the silence dialog's last button, at position 3, so the listener adds "37天".
        buttons.get(8).performClick();
        assertEquals("[2人身攻击, 37天]", said.toString());
    }

    @Test
    public void alertBuilderAndDatePickerHandBackTheChoice() {
        // The builder's positive listener fires on the click itself, before any looper work.
        DialogBuilderUtils.build(activity).setMessage("m")
                .setPositiveButton("ok", (d, which) -> said.add("ok")).show().getButton(BUTTON_POSITIVE).performClick();
        DatePickerDialog picker = DialogBuilderUtils.buildDatePickerDialog(activity,
                (view, y, m, d) -> said.add(y + "/" + m + "/" + d), 2024, 1, 29);
        picker.show();
        picker.getButton(BUTTON_POSITIVE).performClick();
        // Idling the main looper runs anything the click posted, so the date callback has run
        // before the check; the year, month and day come back exactly as passed.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[ok, 2024/1/29]", said.toString());
    }
}
