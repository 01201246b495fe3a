/*
 * Prepares the share thumbnail off the main thread. It loads the share image at 100 by 100 through
 * ImageLoaderUtils, then posts either the send runnable with the bitmap or the failure runnable
 * back to the UI thread.
 */
package com.bradano.thirtymin.activity.technician

import android.graphics.Bitmap

import com.bradano.common.newcode.utils.ImageLoaderUtils
import com.bradano.thirtymin.bean.ShareBean

class TechnicianDetailShareThread : Thread {

    val activity : TechnicianDetailActivity
    val result : ShareBean.Data
    constructor(activity : TechnicianDetailActivity, result : ShareBean.Data){
        this.activity = activity
        this.result = result
    }
    override fun run() {
        try {
            //转换成Bitmap
            val bmpTemp  = ImageLoaderUtils.getBitmap(activity, result.image, 100, 100)
            // The bitmap is built from the loaded image's full bounds, from 0,0 to its width and
            // height.
            val bitmap  = Bitmap.createBitmap(bmpTemp, 0, 0, bmpTemp.width, bmpTemp.height)
            activity.runOnUiThread(TechnicianDetailShareSendRunnable(this, bitmap))
        } catch (e:Exception ) {
            // Any exception from loading or creating the bitmap skips the send and shows the
            // failure toast on the UI thread.
            e.printStackTrace()
            activity.runOnUiThread(TechnicianDetailShareFailedRunnable(this))
        }
    }
}
