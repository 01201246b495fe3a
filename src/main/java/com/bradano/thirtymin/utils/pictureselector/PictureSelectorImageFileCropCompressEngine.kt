/*
 * Compresses images after cropping in the same way as the plain compress engine, but leaves files
 * under 600 KB untouched, so cropped images are rewritten only when they are larger. Each output
 * gets a new CMP_ name with the source extension, and each source is reported back with its
 * compressed path, or with null on error.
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
 *    desc   :  裁剪后压缩
 */
class PictureSelectorImageFileCropCompressEngine : CompressFileEngine {
    override fun onStartCompress(
        context: Context?,
        source: ArrayList<Uri>, call: OnKeyValueResultCallbackListener?
    ) {
        Luban.with(context)
            .load(source)
            .ignoreBy(600)
            //压缩后的图片名字, 多张图片循环调用此方法都会回调此方法, 文件名字重复会导致图片错乱
            .setRenameListener { filePath ->
                val indexOf = filePath.lastIndexOf(".")
                // The extension is taken from the last dot, e.g. "crop.jpeg" gives ".jpeg";
                // without a dot ".jpg" is used.
                val postfix = if (indexOf != -1) filePath.substring(indexOf) else ".jpg"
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
                    call?.onCallback(source, null)
                }

            }).launch()
    }
}
