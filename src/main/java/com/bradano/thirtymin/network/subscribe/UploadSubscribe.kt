/*
 * Turns one file upload through FileUtils.uploadManager into an RxJava source, starting a put of
 * bean.path under bean.key with bean.token each time the source is subscribed. Progress callbacks
 * and the final result are emitted as the same mutable bean instance. On success a last bean with
 * uploadComplete set is emitted and the stream completes. On failure the stream errors with a
 * ResponseThrowable coded 600100.
 */
package com.bradano.thirtymin.network.subscribe

import com.bradano.common.extension.resIdToString
import com.bradano.httpapi.exception.ResponseThrowable
import com.bradano.httpapi.utils.LogUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.bean.UploadBean
import com.bradano.thirtymin.utils.FileUtils
import com.qiniu.android.storage.UploadOptions
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

/**
 * 上传订阅
 * @property bean UploadBean
 */
class UploadSubscribe : ObservableOnSubscribe<UploadBean> {
    private val bean: UploadBean

    constructor(bean: UploadBean) {
        this.bean = bean
    }

    override fun subscribe(emitter: ObservableEmitter<UploadBean>) {
        //上传监听器
        val uploadOptions = UploadOptions(
            null, "", true
        ) { _, percent -> //当前上传进度
            bean.progress = (percent * 100).toInt()
            emitter.onNext(bean)
        }
        //上传
        FileUtils.uploadManager.put(
            bean.path, bean.key, bean.token, { _, info, response ->
                LogUtils.d("上传信息：\ninfo = $info\nresponse = $response\n")
                if (info.isOK) {
                    // Progress is reset before the final emit, so completion is recognised by
                    // uploadComplete rather than by progress.
                    bean.progress = 0
                    bean.uploadComplete = true
                    emitter.onNext(bean)
                    emitter.onComplete()
                } else {
                    // No final bean is emitted on failure, so progress keeps its last reported
                    // value.
                    emitter.onError(
                        ResponseThrowable(
                            Throwable(),
                            600100,
                            resIdToString(R.string.upload_failed),
                            null
                        )
                    )
                }
            }, uploadOptions
        )
    }
}
