/*
 * Read-only account summary of id, display name and avatar, with getters only; Merchant embeds it,
 * and the tests fill it from JSON through GsonUtil.GSON.
 */
package com.zx.datamodels.user.bean.entity;

import java.io.Serializable;

public class User implements Serializable {
    private static final long serialVersionUID = 8150373316282617430L;

    private Long userId;

    private String userName;

    /**
     * 头像
     */
    private String avatar;

    public Long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }
}
