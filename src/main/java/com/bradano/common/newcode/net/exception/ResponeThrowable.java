package com.bradano.common.newcode.net.exception;

/**
 * A failed request of the older screens' API: the server's code and message, or the HTTP status
 * (-1 for a failure before any answer) with the failure's message.
 */
public class ResponeThrowable extends Exception {

    private final int code;

    private final String msg;

    public ResponeThrowable(Throwable cause, int code, String msg) {
        super(msg, cause);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
