// Stand-in for xUtils 2's com.lidroid.xutils.exception.HttpException: a small stand-in written
// for this project. exceptionCode is the HTTP status, or 0 when no connection was made.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

    private final int exceptionCode;

    public HttpException(int exceptionCode, String msg) {
        super(msg);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
