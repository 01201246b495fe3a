/*
 * Opens the image preview screen by packing the image list and the starting index into a bundle
 * stored under the "data" extra.
 */
package com.bradano.thirtymin.ui.previewimage.utils

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.bradano.common.utils.KeyboardUtils
import com.bradano.thirtymin.ui.previewimage.activity.PreviewImageActivity
import com.bradano.thirtymin.ui.previewimage.bean.PreviewImageBean

object PreviewImageUtil {

    /**
     * 打开图片预览界面
     */
    fun startPreviewImage(activity: Activity, list: ArrayList<PreviewImageBean>?, selectIndex: Int = 0) {
        // A null list opens nothing, while an empty list still opens the screen; selectIndex is
        // passed on without any range check.
        if (list != null) {
            val bundle = Bundle()
            // These bundle keys must match the names the preview screen reads.
            bundle.putParcelableArrayList("preview_image_data", list)
            bundle.putInt("preview_image_select_index", selectIndex)
            val intent = Intent(activity, PreviewImageActivity::class.java)
            intent.putExtra("data", bundle)
            KeyboardUtils.closeKeyBoard(activity)
            activity.startActivity(intent)
        }
    }
}
