/*
 * A CountDownTimer that calls the optional CallTick on each tick and CallFinish at the end.
 * Callbacks can be given to the constructor or set later.
 */
package com.bradano.thirtymin.utils;

import android.os.CountDownTimer;

public class MyCountDrowTimer extends CountDownTimer {
    /**
     * Only read and written through getSecond and setSecond; the countdown length comes from
     * millisInFuture, not from this field.
     */
    private int second = 60;//总的秒数
    public CallTick callTick;//每秒调用的函数
    public CallFinish callFinish;//完成的时候调用函数

    public MyCountDrowTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public MyCountDrowTimer(long millisInFuture, long countDownInterval, CallTick callTick, CallFinish callFinish) {
        super(millisInFuture, countDownInterval);
        this.callFinish = callFinish;
        this.callTick = callTick;
    }


    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public CallTick getCallTick() {
        return callTick;
    }

    public void setCallTick(CallTick callTick) {
        this.callTick = callTick;
    }

    public CallFinish getCallFinish() {
        return callFinish;
    }

    public void setCallFinish(CallFinish callFinish) {
        this.callFinish = callFinish;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (null != callTick) {
            callTick.tick();
        }
    }

    @Override
    public void onFinish() {
        if (null != callFinish) {
            callFinish.finish();
        }
    }


    public interface CallTick {
        void tick();
    }


    public interface CallFinish {
        void finish();
    }

}
