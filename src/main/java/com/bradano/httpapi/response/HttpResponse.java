package com.bradano.httpapi.response;

/**
 * The envelope of every API answer: code 200 is success and carries data; any other code is a
 * failure described by message.
 */
public class HttpResponse<T> {

    public static final int SUCCESS = 200;

    public int code;

    public String message;

    public T data;
}
