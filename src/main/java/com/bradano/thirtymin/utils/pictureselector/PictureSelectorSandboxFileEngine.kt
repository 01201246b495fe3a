/*
 * Copies a picked file into the app sandbox with SandboxTransformUtils and hands the result back
 * keyed by the original path. The copy runs inline, before the callback, on the calling thread.
 */
package com.bradano.thirtymin.utils.pictureselector

import android.content.Context
import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.SandboxTransformUtils

/**
 *    desc   : 沙盒文件引擎
 */
class PictureSelectorSandboxFileEngine: UriToFileTransformEngine {
    //android 10 适配
    override fun onUriToFileAsyncTransform(
        context: Context?,
          srcPath: String?,
        mineType: String?,
        call: OnKeyValueResultCallbackListener?
    ) {
        val sandboxPath = SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType)
        call?.onCallback(srcPath, sandboxPath)
    }

}
