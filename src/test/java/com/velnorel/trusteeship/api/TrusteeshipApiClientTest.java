/*
 * Checks how the trusteeship main list and the stock search behave first with the stub server up
 * and then with it stopped. Both screens are loaded once online, the server is stopped, and both
 * are loaded again. Offline, the main list must still show the same three rows, while the search
 * must show its alert and hide its result container. The server is restarted in a finally block,
 * so the inherited server field is running again even when an assertion fails.
 */
package com.velnorel.trusteeship.api;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.velnorel.base.utils.ResourceIdUtils;
import com.velnorel.base.widget.PageAlertView;
import com.velnorel.stub.server.TrusteeshipStubServer;
import com.velnorel.testsupport.StandInTest;
import com.velnorel.trusteeship.ui.TrusteeshipChooseStockActivity;
import com.velnorel.trusteeship.ui.TrusteeshipMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import static org.junit.Assert.assertEquals;

/** The main list's "network_else_cache" answers from the cache when the server is down; the search's null policy does not. */
public class TrusteeshipApiClientTest extends StandInTest {

    /**
     * Resolves the view id from its resource name with ResourceIdUtils and casts the result to
     * whatever type the caller assigns it to.
     */
    private static <T extends View> T view(Activity a, String name) {
        return a.findViewById(ResourceIdUtils.getViewId(a, name));
    }

    /**
     * Builds a fresh main activity on each call, waits for a non-empty adapter and then requires
     * exactly three rows. Both the online and the offline pass use this, so the offline answer
     * must match the first load row for row.
     */
    private static void assertMainListShowsThreeMetas() {
        Activity main = Robolectric.buildActivity(TrusteeshipMainActivity.class).setup().get();
        StickyListHeadersListView list = view(main, "trusteeship_listView");
        waitUntil(() -> list.getAdapter().getCount() > 0);
        assertEquals(3, list.getAdapter().getCount());
    }

    /**
     * extra_type 10 opens the chooser in the same mode as the first button in
     * TrusteeshipInfoMainFragmentTest. The keyword is only typed in here; each caller waits for
     * its own outcome.
     */
    private static Activity search(String keyword) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrusteeshipChooseStockActivity.class)
                .putExtra("extra_type", 10);
        Activity a = Robolectric.buildActivity(TrusteeshipChooseStockActivity.class, intent).setup().get();
        ((EditText) view(a, "search_et")).setText(keyword);
        return a;
    }

    @Test
    public void mainListFallsBackToCacheWhenServerIsDownSearchDoesNot() throws IOException {
        // This online load has to come before the server stops, because the offline pass expects
        // the same three rows back.
        assertMainListShowsThreeMetas();
        Activity found = search("长城");
        waitUntil(() -> view(found, "container").getVisibility() == View.VISIBLE);
        // From here on every request to the server fails, which is the condition both offline
        // checks depend on.
        server.stop();
        try {
            assertMainListShowsThreeMetas();
            Activity offline = search("长城");
            waitUntil(() -> ((PageAlertView) view(offline, "alert")).isShow());
            assertEquals(View.GONE, view(offline, "container").getVisibility());
        } finally {
            // Reassigns the shared field to a newly started server, so later tests never inherit a
            // stopped one.
            server = TrusteeshipStubServer.start();
        }
    }
}
