/*
 * Checks the two buttons on the trusteeship main screen, view ids 100 and 101. Each opens the
 * choose-stock screen with extra_type 10 or 11 when the user is signed in with the matching
 * standing. Signed out, a button opens the login screen, and the chooser only follows once
 * LoginActivity.signIn succeeds with that standing. Without standing a button shows the matching
 * MsgConstants toast and starts nothing. The main activity is built lazily on the first click and
 * reused for the rest of the test.
 */
package com.velnorel.trusteeship.ui;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.velnorel.base.pref.UserPrefManager;
import com.velnorel.base.ui.login.LoginActivity;
import com.velnorel.testsupport.StandInTest;
import com.zx.datamodels.common.constants.MsgConstants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * 我要求购 / 我要出售 lead to the choose-stock screen, through sign-in when needed, only with standing.
 */
public class TrusteeshipInfoMainFragmentTest extends StandInTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private TrusteeshipMainActivity activity;

    /**
     * Started activities are cleared once, right after the lazy build, so anything launched during
     * setup is not mistaken for the click's result. Idling the looper runs any work the click
     * posts before the next started intent is read.
     */
    private Intent click(int id) {
        if (activity == null) {
            activity = Robolectric.buildActivity(TrusteeshipMainActivity.class).setup().get();
            shadowOf(app).clearNextStartedActivities();
        }
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private static void assertChooser(int type, Intent intent) {
        assertEquals(TrusteeshipChooseStockActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getIntExtra("extra_type", 0));
    }

    @Test
    public void signedInWithStandingOpensChooserWithType() {
        UserPrefManager.saveUser(app, 1001, true, true);
        // Button 100 maps to type 10 and button 101 to type 11.
        assertChooser(10, click(100));
        assertChooser(11, click(101));
    }

    @Test
    public void signedOutAsksSignInThenGoesOn() {
        // For type 10 and 11 the button id is type + 90, i.e. 100 and 101. The login screen must
        // be the only launch before sign-in, and the chooser with that type follows after it.
        for (int type = 10; type <= 11; type++) {
            UserPrefManager.saveUser(app, 0, false, false);
            assertEquals(LoginActivity.class.getName(), click(type + 90).getComponent().getClassName());
            assertNull(shadowOf(app).getNextStartedActivity());
            LoginActivity.signIn(app, 1001, true, true);
            shadowOf(Looper.getMainLooper()).idle();
            assertChooser(type, shadowOf(app).getNextStartedActivity());
        }
    }

    @Test
    public void noStandingShowsMessageAndNoScreen() {
        // User 1004 has neither flag, so each button shows its own missing-standing message.
        UserPrefManager.saveUser(app, 1004, false, false);
        assertNull(click(100));
        assertEquals(MsgConstants.ERROR_NO_BUYER_AUTH, ShadowToast.getTextOfLatestToast());
        assertNull(click(101));
        assertEquals(MsgConstants.ERROR_NO_MERCHANT_AUTH, ShadowToast.getTextOfLatestToast());

        // Signs out and clears earlier toasts, so the merchant message checked last can only come
        // from the sign-in path. Signing in as 1003 with only the first flag still opens nothing
        // for button 101.
        UserPrefManager.saveUser(app, 0, false, false);
        ShadowToast.reset();
        assertEquals(LoginActivity.class.getName(), click(101).getComponent().getClassName());
        LoginActivity.signIn(app, 1003, true, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(MsgConstants.ERROR_NO_MERCHANT_AUTH, ShadowToast.getTextOfLatestToast());
    }
}
