/*
 * Builds the main screen, gathers each tab's title, waits for the sticky list to load from the
 * TrusteeshipStubServer that StandInTest starts and reseeds, then prints the rows grouped under
 * their headers. Its only check is waitUntil, which fails if no row arrives within 10 seconds.
 */
package com.velnorel.start;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velnorel.base.utils.ResourceIdUtils;
import com.velnorel.testsupport.StandInTest;
import com.velnorel.trusteeship.ui.TrusteeshipMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * The app's start here (see README): launches TrusteeshipMainActivity in Robolectric against the server
 * stand-in and prints what the main screen shows. Not part of the test run.
 */
public class StartMain extends StandInTest {

    @Test
    public void start() {
        TrusteeshipMainActivity activity = Robolectric.buildActivity(TrusteeshipMainActivity.class).setup().get();
        // Views are found by id name through ResourceIdUtils.
        ViewGroup tabs = (ViewGroup) activity.findViewById(ResourceIdUtils.getViewId(activity, "tab_container"));
        StringBuilder out = new StringBuilder("Tabs:");
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView title = (TextView) tabs.getChildAt(i).findViewById(ResourceIdUtils.getViewId(activity, "tab_tv"));
            // Children without a tab_tv view are skipped.
            if (title != null) {
                // The first child gets a leading space and later ones get " | ", giving for
                // example "Tabs: A | B".
                out.append(i == 0 ? " " : " | ").append(title.getText());
            }
        }
        final StickyListHeadersListView list = (StickyListHeadersListView) activity.findViewById(
                ResourceIdUtils.getViewId(activity, "trusteeship_listView"));
        // Rows arrive asynchronously, so waitUntil pumps the main looper until the adapter exists
        // and holds at least one row.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        StickyListHeadersAdapter adapter = list.getAdapter();
        // A throwaway parent for the views the adapter builds.
        FrameLayout parent = new FrameLayout(activity);
        // Long.MIN_VALUE is a starting value that no real header id is expected to equal, so the
        // first row prints its header.
        long header = Long.MIN_VALUE;
        for (int i = 0; i < adapter.getCount(); i++) {
            // A header prints only when its id differs from the previous row's, so rows must come
            // grouped; a header id seen again later prints again.
            if (adapter.getHeaderId(i) != header) {
                header = adapter.getHeaderId(i);
                out.append("\n[").append(texts(adapter.getHeaderView(i, null, parent))).append("]");
            }
            // Each row is indented two spaces under its header.
            out.append("\n  ").append(texts(adapter.getView(i, null, parent)));
        }
        System.out.println(out);
    }

    /**
     * Collects text depth-first: a TextView gives its own text, a ViewGroup joins its children's
     * non-empty texts with two spaces, and any other view gives an empty string.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = texts(((ViewGroup) view).getChildAt(i));
                if (!text.isEmpty()) {
                    sb.append(sb.length() > 0 ? "  " : "").append(text);
                }
            }
        }
        return sb.toString();
    }
}
