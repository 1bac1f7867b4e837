package com.zx.datamodels.common.response;

import java.io.Serializable;

/**
 * The server's answer envelope. Code 0 is success; code 20 means the requested offer is deleted
 * (or never existed). msg carries the server's message for a failure.
 */
public class Response implements Serializable {
    private static final long serialVersionUID = 3471095537410486122L;

    private int code;

    private String msg;

    public boolean success() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
