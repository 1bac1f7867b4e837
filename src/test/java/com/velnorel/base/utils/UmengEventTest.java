/*
 * Replaces both MobclickAgent.onEvent overloads with the Agent shadow, which records each event as
 * text, then calls every UmengEvent.s overload and compares the recorded list.
 */
package com.velnorel.base.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * UmengEvent hands events to MobclickAgent, label and value joined; a null context drops them.
 */
@RunWith(RobolectricTestRunner.class)
public class UmengEventTest {

    /**
     * It is static because the shadowed methods are static; nothing clears it, so it only holds
     * for one test.
     */
    static final List<String> SENT = new ArrayList<>();
    private final Context app = RuntimeEnvironment.getApplication();

    @Implements(MobclickAgent.class)
    public static class Agent {
        @Implementation
        protected static void onEvent(Context c, String e) {
            SENT.add(e);
        }

        @Implementation
        protected static void onEvent(Context c, String e, String label) {
            SENT.add(e + "|" + label);
        }
    }

    @Test
    @Config(shadows = Agent.class)
    public void eachOverloadSendsItsLabelAndNullContextNothing() {
        // Neither null-context call leaves an entry.
        UmengEvent.s(null, "a");
        UmengEvent.s(null, "a", "x", "y");
        UmengEvent.s(app, "e");
        UmengEvent.s(app, "e", "tab");
        // The label and value are joined with a colon and sent as one label, so "tab" and "2"
        // arrive as "tab:2", and a null label becomes "null:2".
        UmengEvent.s(app, "e", "tab", "2");
        UmengEvent.s(app, "e", null, "2");
        assertEquals(Arrays.asList("e", "e|tab", "e|tab:2", "e|null:2"), SENT);
    }
}
