package com.bradano.thirtymin.activity.technician

import com.bradano.common.utils.ToastUtil

class TechnicianDetailShareFailedRunnable : Runnable{

    val outer : TechnicianDetailShareThread
    constructor(outer : TechnicianDetailShareThread){
        this.outer = outer
    }

    /**
     * UI-thread fallback used when loading the share thumbnail throws.
     */
    override fun run() {
        ToastUtil.showToast(outer.activity, "分享失败，请稍后再试")
    }
}
