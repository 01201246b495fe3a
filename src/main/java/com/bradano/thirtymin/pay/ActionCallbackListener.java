package com.bradano.thirtymin.pay;

/**
 * The outcome of a payment that PayHelper started: onSuccess with the SDK's result, or onError
 * with its message.
 */
public interface ActionCallbackListener<T> {
    void onSuccess(T data);

    void onError(String message);
}
