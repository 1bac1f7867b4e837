package com.velnorel.base.widget.text.spans;

import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A span that takes the touch events of the text under it. Its host (ForumTextView) hands it the
 * whole gesture that starts on it, down to up or cancel.
 */
public interface TouchableSpan {

    /**
     * Returns true when the event was consumed.
     */
    boolean onTouchEvent(MotionEvent event, TextView widget);
}
