/*
 * Wraps one server answer. isSuccess looks only at code, so a 200 answer whose data is null still
 * counts as success.
 */
package com.normeno.app.crm.channel.http;

/**
 * The server's envelope: {"code": 200, "msg": "...", "data": ...}. Code 200 is success.
 */
public class BaseResponse<T> {
    public static final int SUCCESS = 200;

    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
