package com.velnorel.youbiquan.widget.text.spans;

import android.app.Application;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.view.View.MeasureSpec;

import com.velnorel.base.R;
import com.velnorel.base.widget.text.ForumTextView;
import com.velnorel.youbiquan.model.topic.HashTag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static android.view.MotionEvent.*;
import static com.velnorel.youbiquan.model.topic.HashTag.Type.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Hashtag colours, press highlight, the jump on tap, ForumTextView's touch hand-off, deletion mark.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HashTagSpansTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private HashTagClickableSpan span(HashTag.Type type, int subType, String id) {
        HashTag tag = new HashTag();
        tag.setType(type);
        tag.setSubType(subType);
        HashTagClickableSpan span = new HashTagClickableSpan(app);
        span.setHashTag(tag);
        span.setId(id);
        return span;
    }

    private int c(int res) {
        return app.getColor(res);
    }

    private static TextPaint paint(CharacterStyle span) {
        TextPaint p = new TextPaint();
        p.setUnderlineText(true);
        span.updateDrawState(p);
        return p;
    }

    private static boolean touch(ForumTextView tv, int action, float x) {
        return tv.dispatchTouchEvent(obtain(0, 0, action, x, tv.getLayout().getLineBaseline(0) - 2, 0));
    }

    @Test
    public void tappingATagInForumTextHighlightsItAndOpensTheTopic() {
        HashTagClickableSpan span = span(TOPIC, 1, "42");
        SpannableString text = new SpannableString("#ab# cdefg");
        text.setSpan(span, 0, 4, 0);
        ForumTextView tv = new ForumTextView(app);
        tv.setText(text);
        tv.measure(MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
        tv.layout(0, 0, 800, tv.getMeasuredHeight());
        float on = tv.getLayout().getPrimaryHorizontal(2);
        float off = tv.getLayout().getPrimaryHorizontal(6);

        assertTrue(touch(tv, ACTION_DOWN, on));
        assertEquals(c(R.color.focused_gray), paint(span).bgColor);
        assertEquals(c(R.color.hashtag_topic), paint(span).getColor());
        assertTrue(touch(tv, ACTION_MOVE, off));
        assertTrue(touch(tv, ACTION_UP, off));
        assertEquals(c(R.color.transparent), paint(span).bgColor);
        Intent jump = shadowOf(app).getNextStartedActivity();
        assertEquals("com.velnorel.youbiquan.action.TOPIC_DETAIL|42|" + app.getPackageName(),
                jump.getAction() + "|" + jump.getStringExtra("extra_id") + "|" + jump.getPackage());

        assertFalse(touch(tv, ACTION_DOWN, off));
        assertFalse(touch(tv, ACTION_UP, off));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void colourByTypeNoJumpOnCancelEmptyIdOrUnknownTarget() {
        HashTagClickableSpan span = span(USER, 3, "7");
        assertEquals(c(R.color.hashtag_collection), paint(span(COLLECTION, 2, "")).getColor());
        assertTrue(paint(new HashTagClickableSpan(app)).isUnderlineText());
        ForumTextView tv = new ForumTextView(app);
        span.onTouchEvent(obtain(0, 0, ACTION_DOWN, 0, 0, 0), tv);
        span.onTouchEvent(obtain(0, 0, ACTION_CANCEL, 0, 0, 0), tv);
        assertEquals(c(R.color.transparent), paint(span).bgColor);
        span(USER, 3, "").onClick(tv);
        span(USER, 9, "7").onClick(tv);
        new HashTagClickableSpan(app).onClick(tv);
        assertNull(shadowOf(app).getNextStartedActivity());
        span.onClick(tv);
        assertEquals("com.velnorel.youbiquan.action.USER_HOME", shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void tagMarkedForDeletionGetsBlueBackground() {
        HashTagForegroundColorSpan span = new HashTagForegroundColorSpan(app, 0xFF123456);
        assertEquals(c(R.color.transparent), paint(span).bgColor);
        span.setIsWillDelete(true);
        assertEquals(c(R.color.hashtag_blue) + "|" + 0xFF123456, paint(span).bgColor + "|" + paint(span).getColor());
    }
}
