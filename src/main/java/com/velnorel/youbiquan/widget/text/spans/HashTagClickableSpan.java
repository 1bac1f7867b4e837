/*
 * Styles one hashtag inside a TextView and opens the tag's target when it is tapped. The touch
 * handler sets isTouchDown on press and clears it on release or cancel, then invalidates the
 * widget. That makes updateDrawState run again and switch between a gray and a transparent
 * background. Both onClick and the release branch of onTouchEvent call
 * CustomJumpManager.handleCommon with the tag's sub type and id, and only when a HashTag is set
 * and id is non-empty.
 */
package com.velnorel.youbiquan.widget.text.spans;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.velnorel.base.R;
import com.velnorel.base.widget.text.spans.TouchableSpan;
import com.velnorel.common.utils.L;
import com.velnorel.youbiquan.model.topic.HashTag;
import com.velnorel.youbiquan.utils.CustomJumpManager;

public class HashTagClickableSpan extends ClickableSpan implements
        TouchableSpan {

    private Context context;

    private String id;

    private String tag;

    /**
     * Pressed state shared between onTouchEvent, which writes it, and updateDrawState, which reads
     * it on the next redraw.
     */
    private boolean isTouchDown;

    /**
     * While this is null, the span keeps the default ClickableSpan look and taps do nothing.
     */
    private HashTag hashTag;

    // Not named getId(): ClickableSpan already declares an int getId()
    public String getHashTagId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public HashTag getHashTag() {
        return hashTag;
    }

    public void setHashTag(HashTag hashTag) {
        this.hashTag = hashTag;
    }

    public HashTagClickableSpan(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        // Both a HashTag and a non-empty id are needed, because the jump uses the tag's sub type
        // together with this id.
        if (hashTag != null && !TextUtils.isEmpty(id)) {
            CustomJumpManager.handleCommon(context, hashTag.getSubType(),
                    id);
        }

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The base class applies the link color and underline, and the lines below override both.
        super.updateDrawState(ds);
        if (hashTag != null) {
            L.i("updateDrawState--->isTouchDown: " + isTouchDown);
            if (isTouchDown) {
                ds.bgColor = context.getResources().getColor(R.color.focused_gray);
                ds.setARGB(0xff, 0xff, 0xff, 0xff);
            } else {
                ds.bgColor = context.getResources().getColor(R.color.transparent);
                ds.setARGB(0xff, 255, 255, 255);
            }
            // This call replaces the white set just above, so the visible text color always comes
            // from the tag's type.
            ds.setColor(hashTag.getType().getColor(context));
            ds.setUnderlineText(false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event, TextView widget) {
        // Any other action, such as a move, leaves the state unchanged but is still consumed
        // below.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isTouchDown = true;
                // Redraws the widget so updateDrawState picks up the new pressed state.
                widget.invalidate();
                break;
            case MotionEvent.ACTION_UP:
                isTouchDown = false;
                widget.invalidate();
                if (hashTag != null && !TextUtils.isEmpty(id)) {
                    CustomJumpManager.handleCommon(context,
                            hashTag.getSubType(), id);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                isTouchDown = false;
                widget.invalidate();
                break;
        }
        // Returning true claims every event, so the widget still receives the later up or cancel
        // for this gesture.
        return true;
    }

}
