package com.bradano.thirtyminTechnician.base;

import android.content.Context;

import com.bradano.thirtyminTechnician.weiget.varyviewhepler.VaryViewHelper;

import io.reactivex.disposables.CompositeDisposable;

/**
 * A screen that the older requests report to (RxHttpObserver): its loading dialog, the
 * subscriptions it disposes when it closes and the loading, empty and error views of its content.
 */
public interface BaseView {

    void starProgress();

    void endProgress();

    Context getActivityContext();

    CompositeDisposable getCompositeDisposable();

    VaryViewHelper getViewHelper();
}
