/*
 * Paints hashtag text in the color passed to the constructor and adds a background only while the
 * span is flagged for deletion. The flag is a plain field read in updateDrawState, so a change
 * shows only the next time the text is drawn. The id, content and HashTag fields are only stored
 * and returned here.
 */
package com.velnorel.youbiquan.widget.text.spans;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

import com.velnorel.base.R;
import com.velnorel.youbiquan.model.topic.HashTag;

public class HashTagForegroundColorSpan  extends ForegroundColorSpan{

    private Context context;

    private String id;

    private String content;

    /**
     * When true, the background turns hashtag_blue. When false, it is transparent.
     */
    private boolean isWillDelete;

    private HashTag hashTag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    /**
     * The parameter is named tag but is stored as content and returned by getContent.
     */
    public void setContent(String tag) {
        this.content = tag;
    }

    public HashTag getHashTag() {
        return hashTag;
    }

    public void setHashTag(HashTag hashTag) {
        this.hashTag = hashTag;
    }

    public boolean isWillDelete() {
        return isWillDelete;
    }

    public void setIsWillDelete(boolean isWillDelete) {
        this.isWillDelete = isWillDelete;
    }

    public HashTagForegroundColorSpan(Context context, int color) {
        super(color);
        this.context = context;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Applies the constructor's color to the text. The background is then set from the delete
        // flag.
        super.updateDrawState(ds);
        if (isWillDelete) {
            ds.bgColor = context.getResources().getColor(R.color.hashtag_blue);
        } else {
            ds.bgColor = context.getResources().getColor(R.color.transparent);
        }
    }

}
