package com.velnorel.base.widget.text;

import android.content.Context;
import android.text.Layout;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.velnorel.base.widget.text.spans.TouchableSpan;

/**
 * TextView for forum text with hashtags and similar spans. A gesture that starts on a
 * TouchableSpan is handed to that span, every event of it up to the release or cancel, even when
 * the finger moves off the span; other touches behave as on a plain TextView.
 */
public class ForumTextView extends TextView {

    /** The span that took the current gesture, or null. */
    private TouchableSpan touchedSpan;

    public ForumTextView(Context context) {
        super(context);
    }

    public ForumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ForumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touchedSpan = findTouchableSpan(event);
        }
        if (touchedSpan == null) {
            return super.onTouchEvent(event);
        }
        TouchableSpan span = touchedSpan;
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touchedSpan = null;
        }
        return span.onTouchEvent(event, this);
    }

    /**
     * The TouchableSpan drawn under the event's point, or null when the point is off the text (in
     * the padding, past the end of a line) or on text without one.
     */
    private TouchableSpan findTouchableSpan(MotionEvent event) {
        CharSequence text = getText();
        Layout layout = getLayout();
        if (!(text instanceof Spanned) || layout == null) {
            return null;
        }
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        if (y < 0 || y > layout.getHeight()) {
            return null;
        }
        int line = layout.getLineForVertical(y);
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        // getOffsetForHorizontal gives the caret position nearest to x; the character under x is
        // the one left of that caret when the caret lies right of x.
        int offset = layout.getOffsetForHorizontal(line, x);
        if (offset > layout.getLineStart(line) && layout.getPrimaryHorizontal(offset) > x) {
            offset--;
        }
        Spanned spanned = (Spanned) text;
        TouchableSpan[] spans = spanned.getSpans(offset, offset, TouchableSpan.class);
        // getSpans also finds a span that ends just before the character; keep one that covers it.
        for (TouchableSpan span : spans) {
            if (spanned.getSpanStart(span) <= offset && offset < spanned.getSpanEnd(span)) {
                return span;
            }
        }
        return null;
    }
}
