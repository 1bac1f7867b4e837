package com.velnorel.youbiquan.model.topic;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.velnorel.base.R;
import com.velnorel.youbiquan.utils.CustomJumpManager;

import java.io.Serializable;

/**
 * <p>帖子中的标签</p> What a tag in a post is (its type, which gives its colour) and where tapping it
 * leads (its subType, one of the CustomJumpManager.JUMP_* codes).
 */
public class HashTag implements Serializable {

    private static final long serialVersionUID = 4518830925410277416L;

    /**
     * 标签类型, each drawn in its own colour.
     */
    public enum Type {
        //话题 #…#
        TOPIC(R.color.hashtag_topic),
        //藏品 $…$
        COLLECTION(R.color.hashtag_collection),
        //用户 @…
        USER(R.color.hashtag_user);

        private final int colorResId;

        Type(int colorResId) {
            this.colorResId = colorResId;
        }

        /**
         * The tag's text colour (a colour value, not a resource id).
         */
        public int getColor(Context context) {
            return ContextCompat.getColor(context, colorResId);
        }
    }

    private Type type;

    /**
     * 跳转类型, a CustomJumpManager.JUMP_* code; 0 leads nowhere.
     */
    private int subType;

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    /**
     * @see CustomJumpManager#handleCommon(Context, int, String)
     */
    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }
}
