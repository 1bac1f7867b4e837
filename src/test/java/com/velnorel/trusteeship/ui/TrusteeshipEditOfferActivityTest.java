/*
 * Tests the edit-offer screen as signed-in user 1001 against offers 5003 and 5006 and the unknown
 * id 9999. It covers saving an edit (checked through its broadcast and by reopening), validation
 * toasts, a missing or deleted offer, a launch with no id, and a confirmed delete. Every screen
 * opened through open(Class, long) is recorded in SCREENS and destroyed after each test, so no
 * activity from one test outlives it.
 */
package com.velnorel.trusteeship.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velnorel.base.pref.UserPrefManager;
import com.velnorel.base.utils.ResourceIdUtils;
import com.velnorel.testsupport.StandInTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Edit an own offer (validation, code 20, id 0) and delete it. */
public class TrusteeshipEditOfferActivityTest extends StandInTest {

    /**
     * Static and package-visible because the static open helper adds to it. destroyScreens empties
     * it after each test.
     */
    static final List<ActivityController<?>> SCREENS = new ArrayList<>();

    @Before
    public void signIn() {
        // Runs before each test, so every screen opens with user 1001 signed in and both flags
        // set.
        UserPrefManager.saveUser(RuntimeEnvironment.getApplication(), 1001, true, true);
    }

    @After
    public void destroyScreens() {
        for (ActivityController<?> screen : SCREENS) {
            screen.destroy();
        }
        SCREENS.clear();
    }

    /**
     * The controller is recorded before setup(), so destroyScreens still destroys it if setup or a
     * later assertion fails.
     */
    static <T extends Activity> T open(Class<T> screen, long id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("extra_product_id", id);
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        SCREENS.add(controller);
        return controller.setup().get();
    }

    private static TrusteeshipEditOfferActivity open(long id) {
        return open(TrusteeshipEditOfferActivity.class, id);
    }

    private static <T extends View> T view(Activity a, String name) {
        return a.findViewById(ResourceIdUtils.getViewId(a, name));
    }

    private static String text(Activity a, String name) {
        return ((TextView) view(a, name)).getText().toString();
    }

    /**
     * The one-element array lets the anonymous receiver record the broadcast in a form the
     * waitUntil lambda can read. The receiver is registered for the given action on the
     * application's local broadcast manager.
     */
    private static boolean[] listen(String action) {
        boolean[] got = new boolean[1];
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                got[0] = true;
            }
        }, new IntentFilter(action));
        return got;
    }

    /**
     * Moves the main looper clock forward one second so that work the screen posts with a delay
     * has run before isFinishing is checked.
     */
    static void assertClosesAfterDelay(Activity a) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(a.isFinishing());
    }

    /**
     * Fires toolbar menu item id 1, which acts as the screen's confirm action.
     */
    private static void confirm(Activity a) {
        ((Toolbar) view(a, "base_toolbar")).getMenu().performIdentifierAction(1, 0);
    }

    @Test
    public void editedOfferIsSavedOnServerBroadcastAndScreenCloses() {
        TrusteeshipEditOfferActivity a = open(5003);
        // The stored price of offer 5003 is 19.20; waiting for it means the offer has loaded
        // before any field is edited.
        waitUntil(() -> text(a, "input_offer_et").equals("19.20"));
        ((EditText) view(a, "input_offer_et")).setText("21.55");
        ((EditText) view(a, "input_quantity_et")).setText("70");
        view(a, "edit_deadline_btn").performClick();
        // DatePicker months are zero-based, so (2030, 4, 1) is read back on reopen as 2030-05-01.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.getDatePicker().updateDate(2030, 4, 1);
        date.getButton(BUTTON_POSITIVE).performClick();
        // Idling lets the time picker that the date confirmation opens appear before it is fetched
        // as the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 30);
        time.getButton(BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The remark reaches the screen as a local broadcast carrying the text, not through the
        // remark button.
        LocalBroadcastManager.getInstance(a).sendBroadcast(new Intent("action_update_trusteeship_remark")
                .putExtra("tag_update_text_content", "整批交割"));
        shadowOf(Looper.getMainLooper()).idle();
        // The listener is registered before confirming so the edit broadcast cannot arrive before
        // anyone is listening.
        boolean[] edited = listen("action_edit_trusteeship_offer");

        confirm(a);
        waitUntil(() -> edited[0]);
        assertClosesAfterDelay(a);

        // Reopening the same id loads the offer again, so these values prove the edit was stored
        // and not just shown.
        TrusteeshipEditOfferActivity again = open(5003);
        waitUntil(() -> !text(again, "input_offer_et").isEmpty());
        assertEquals("21.55", text(again, "input_offer_et"));
        assertEquals("70", text(again, "input_quantity_et"));
        assertEquals("2030-05-01 09:30", text(again, "deadline_tv"));
        assertEquals("整批交割", text(again, "remark_tv"));
    }

    @Test
    public void invalidInputIsRefusedAndDeletedOrMissingIdCloses() {
        TrusteeshipEditOfferActivity a = open(5003);
        waitUntil(() -> text(a, "input_offer_et").equals("19.20"));
        ((EditText) view(a, "input_offer_et")).setText("");
        confirm(a);
        assertEquals("请填写丝绸之路邮票大版的报价", ShadowToast.getTextOfLatestToast());
        ((EditText) view(a, "input_offer_et")).setText("20");
        ((EditText) view(a, "input_quantity_et")).setText("0");
        confirm(a);
        assertEquals("丝绸之路邮票大版的数量必须大于0", ShadowToast.getTextOfLatestToast());
        // Even a full second later the refused screen has not closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(a.isFinishing());

        // 9999 has no offer, so the screen reports the offer as deleted.
        TrusteeshipEditOfferActivity unknown = open(9999);
        waitUntil(() -> "该包托信息已删除".equals(ShadowToast.getTextOfLatestToast()));
        // With no offer loaded, confirm, remark, deadline and a confirmed delete do nothing.
        confirm(unknown);
        view(unknown, "edit_remark_btn").performClick();
        view(unknown, "edit_deadline_btn").performClick();
        view(unknown, "delete_btn").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(BUTTON_POSITIVE).performClick();
        // Confirming the delete dialog with no offer loaded starts no screen, and the screen still
        // closes after the delay.
        assertEquals(null, shadowOf(unknown).getNextStartedActivity());
        assertClosesAfterDelay(unknown);

        // Launched without extra_product_id, the screen is already finishing after setup. This
        // controller is not added to SCREENS.
        assertTrue(Robolectric.buildActivity(TrusteeshipEditOfferActivity.class).setup().get().isFinishing());
    }

    @Test
    public void confirmedDeleteRemovesOfferBroadcastsAndCloses() {
        // Offer 5006 loads with price 19.60 before the delete is tried.
        TrusteeshipEditOfferActivity a = open(5006);
        waitUntil(() -> text(a, "input_offer_et").equals("19.60"));
        boolean[] deleted = listen("action_delete_trusteeship_offer");
        view(a, "delete_btn").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(BUTTON_POSITIVE).performClick();
        waitUntil(() -> deleted[0]);
        assertClosesAfterDelay(a);

        // Reopening the deleted id gives the same deleted toast as an id that never existed.
        open(5006);
        waitUntil(() -> "该包托信息已删除".equals(ShadowToast.getTextOfLatestToast()));
    }
}
