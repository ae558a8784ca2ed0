/*
 * Turns any request failure into one exception that carries a numeric code and a message for the
 * user. fromThrowable picks the code by exception type: the HTTP status for an HttpException, 3
 * for a timeout, 4 for connection and other I/O failures, 2 for a JSON parse error and 1
 * otherwise.
 */
package com.normeno.app.crm.channel.http;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * A failed request: errorCode (4 no network, 1007/1008 no data, 1029/1030 business codes, or the
 * HTTP status) and the message for the user.
 */
public class ApiException extends Exception {
    public int errorCode;
    public String errorUserMsg;

    public ApiException(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Starts errorUserMsg as the cause's message; fromThrowable then overwrites it with a fixed
     * text.
     */
    public ApiException(Throwable cause, int errorCode) {
        super(cause);
        this.errorCode = errorCode;
        this.errorUserMsg = cause == null ? null : cause.getMessage();
    }

    /**
     * Order matters here. SocketTimeoutException, ConnectException and UnknownHostException are
     * all IOExceptions, so they must be tested before the generic IOException branch, or a timeout
     * would get code 4 instead of 3.
     */
    public static ApiException fromThrowable(Throwable e) {
        ApiException ex;
        if (e instanceof HttpException) {
            ex = new ApiException(e, ((HttpException) e).code());
            ex.errorUserMsg = "网络请求失败，请稍后重试";
        } else if (e instanceof SocketTimeoutException) {
            ex = new ApiException(e, 3);
            ex.errorUserMsg = "请求超时,请检查网络连接";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            ex = new ApiException(e, 4);
            ex.errorUserMsg = "网络连接失败，请检查网络";
        } else if (e instanceof JsonParseException) {
            ex = new ApiException(e, 2);
            ex.errorUserMsg = "数据错误，请重试";
        } else if (e instanceof IOException) {
            ex = new ApiException(e, 4);
            ex.errorUserMsg = "网络请求失败，请稍后重试";
        } else {
            ex = new ApiException(e, 1);
            ex.errorUserMsg = "未知错误";
        }
        return ex;
    }

    public String getDisplayMessage() {
        return errorUserMsg;
    }

    public String getErrorMsg() {
        return errorUserMsg;
    }
}
