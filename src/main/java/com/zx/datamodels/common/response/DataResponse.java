package com.zx.datamodels.common.response;

/**
 * A Response that also carries data. data is null on failure.
 */
public class DataResponse<T> extends Response {
    private static final long serialVersionUID = -2305958163924017513L;

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
