package com.bradano.httpapi.transformer;

import com.bradano.httpapi.exception.ResponseThrowable;
import com.bradano.httpapi.response.HttpResponse;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import retrofit2.HttpException;

/**
 * Runs the request on the io scheduler, delivers on the main thread and unwraps the envelope: a
 * success code emits data (an empty Object when the server sent none), any other code fails with
 * a ResponseThrowable holding the server's code and message. Every other error is turned into a
 * ResponseThrowable too (HTTP status, or -1 for a failure before any answer), because the
 * subscribers cast each error to it.
 */
public class DefaultTransformer<T> implements ObservableTransformer<HttpResponse<T>, T> {

    @SuppressWarnings("unchecked")
    @Override
    public ObservableSource<T> apply(Observable<HttpResponse<T>> upstream) {
        return upstream
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(e -> Observable.error(e instanceof HttpException
                        ? new ResponseThrowable(e, ((HttpException) e).code(), e.getMessage(), null)
                        : new ResponseThrowable(e, -1, String.valueOf(e.getMessage()), null)))
                .flatMap(response -> response.code == HttpResponse.SUCCESS
                        ? Observable.just(response.data != null ? response.data : (T) new Object())
                        : Observable.<T>error(new ResponseThrowable(
                                null, response.code, response.message, response.data)))
                .observeOn(AndroidSchedulers.mainThread());
    }
}
