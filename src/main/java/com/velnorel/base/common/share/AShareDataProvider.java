package com.velnorel.base.common.share;

import android.content.Context;

import com.velnorel.base.common.share.model.ShareModel;

/**
 * What one kind of content shares: the channels it offers and, for each of them, the model to send.
 */
public abstract class AShareDataProvider {

    protected Context context;

    public AShareDataProvider(Context context) {
        this.context = context;
    }

    /**
     * The content to send through the given channel.
     */
    protected abstract ShareModel getShareModel(EnumShareChannel viewType);

    /**
     * The channels offered, in the order they are shown.
     */
    protected abstract EnumShareChannel[] initShareChannel();
}
