package com.bradano.thirtymin.utils.pictureselector

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import com.luck.picture.lib.engine.CropFileEngine
import com.luck.picture.lib.style.PictureSelectorStyle

/**
 *    desc   : 图片裁剪
 *
 * The crop screen's library (uCrop) is not served here, so the picked image is handed back whole:
 * it is copied to the crop target and reported to the selector as the crop result. The style
 * would dress that screen.
 */
class PictureSelectorImageFileCropEngine(private val selectorStyle: PictureSelectorStyle) : CropFileEngine {

    override fun onStartCrop(
        fragment: Fragment, srcUri: Uri, destinationUri: Uri, dataSource: ArrayList<String>?, requestCode: Int
    ) {
        val resolver = fragment.requireContext().contentResolver
        resolver.openInputStream(srcUri)?.use { input ->
            resolver.openOutputStream(destinationUri)?.use { input.copyTo(it) }
        }
        fragment.onActivityResult(requestCode, Activity.RESULT_OK, Intent().putExtra(MediaStore.EXTRA_OUTPUT, destinationUri))
    }
}
