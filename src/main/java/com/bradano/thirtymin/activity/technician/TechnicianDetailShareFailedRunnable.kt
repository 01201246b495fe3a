/*
 * Shows a share-failed toast on the share thread's activity; TechnicianDetailShareThread posts it
 * to the UI thread when preparing the share image throws.
 */
package com.bradano.thirtymin.activity.technician

import com.bradano.common.utils.ToastUtil

class TechnicianDetailShareFailedRunnable : Runnable{

    val shareThread : TechnicianDetailShareThread
    constructor(shareThread : TechnicianDetailShareThread){
        this.shareThread = shareThread
    }

    override fun run() {
        ToastUtil.showToast(shareThread.activity, "分享失败，请稍后再试")
    }
}
