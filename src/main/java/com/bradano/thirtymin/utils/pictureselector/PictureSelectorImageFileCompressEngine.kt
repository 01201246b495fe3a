/*
 * Compresses picked images with Luban for the picture selector. Files under 100 KB are skipped,
 * and each output gets a fresh CMP_ name that keeps the source extension. Each source is reported
 * back through the callback, paired with its compressed path or with null on failure.
 */
package com.bradano.thirtymin.utils.pictureselector

import android.content.Context
import android.net.Uri
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.DateUtils
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import java.io.File

/**
 *    desc   : 图片压缩
 */
class PictureSelectorImageFileCompressEngine : CompressFileEngine {

    override fun onStartCompress(
        context: Context?,
        source: ArrayList<Uri>,
        call: OnKeyValueResultCallbackListener?
    ) {
        Luban.with(context)
            .load(source)
            .ignoreBy(100)
            //压缩后的图片名字, 多张图片循环调用此方法都会回调此方法, 文件名字重复会导致图片错乱
            .setRenameListener {
                // Keeps the source extension, e.g. "photo.png" gives ".png"; a path with no dot
                // falls back to ".jpg".
                val indexOf = it.lastIndexOf(".")
                val postfix = if (indexOf != -1) it.substring(indexOf) else ".jpg"
                DateUtils.getCreateFileName("CMP_") + postfix
            }
            //压缩监听
            .setCompressListener(object : OnNewCompressListener {
                override fun onStart() {

                }

                //压缩成功
                override fun onSuccess(source: String?, compressFile: File?) {
                    call?.onCallback(source, compressFile?.absolutePath)
                }

                //异常
                override fun onError(source: String?, e: Throwable?) {
                    // Null tells the caller that this source produced no compressed file.
                    call?.onCallback(source, null)
                }

            }).launch()
    }

}
