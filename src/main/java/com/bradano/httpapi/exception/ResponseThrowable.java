package com.bradano.httpapi.exception;

/**
 * A failed request: the server's code and message, or the HTTP status / a local failure when no
 * envelope arrived.
 */
public class ResponseThrowable extends Exception {

    public final int code;

    public final String msg;

    public final Object data;

    public ResponseThrowable(Throwable cause, int code, String msg, Object data) {
        super(msg, cause);
        this.code = code;
        this.msg = msg;
        this.data = data;
    }
}
