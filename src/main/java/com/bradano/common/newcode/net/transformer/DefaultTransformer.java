package com.bradano.common.newcode.net.transformer;

import com.bradano.common.newcode.net.exception.ResponeThrowable;
import com.bradano.httpapi.response.HttpResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

/**
 * The RxJava 2 twin of httpapi's DefaultTransformer for the older screens: the request runs on the
 * io scheduler and is delivered on the main thread; a success code emits data (an empty Object
 * when the server sent none), any other code fails with a ResponeThrowable holding the server's
 * code and message, and every other error becomes a ResponeThrowable too, because the callers cast
 * each error to it.
 */
public class DefaultTransformer<T> implements ObservableTransformer<HttpResponse<T>, T> {

    @SuppressWarnings("unchecked")
    @Override
    public ObservableSource<T> apply(Observable<HttpResponse<T>> upstream) {
        return upstream
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext((Throwable e) -> Observable.error(e instanceof HttpException
                        ? new ResponeThrowable(e, ((HttpException) e).code(), e.getMessage())
                        : new ResponeThrowable(e, -1, String.valueOf(e.getMessage()))))
                .flatMap(response -> response.code == HttpResponse.SUCCESS
                        ? Observable.just(response.data != null ? response.data : (T) new Object())
                        : Observable.<T>error(new ResponeThrowable(null, response.code, response.message)))
                .observeOn(AndroidSchedulers.mainThread());
    }
}
