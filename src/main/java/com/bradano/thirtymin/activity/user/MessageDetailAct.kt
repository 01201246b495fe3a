/*
 * Shows one message. init takes its id from the launch bundle, loadData requests it with the
 * current user's id, and the returned MessageBean fills the title, time and body views. Errors are
 * shown as a toast and the progress dialog is closed on every outcome; the no-content view is not
 * toggled here.
 */
package com.bradano.thirtymin.activity.user

import com.bradano.action.base.ApiImpl
import com.bradano.action.bean.MessageBean
import com.bradano.httpapi.http.RequestBean.IRequestListener
import com.bradano.thirtymin.R
import com.bradano.common.base.BaseActivity
import com.bradano.thirtymin.base.BaseApplication

import kotlinx.android.synthetic.main.act_message_detail.*

class MessageDetailAct :BaseActivity(){
    override fun setTopTitle(): String {
       return getString(R.string.msg_detail)
    }

    override fun setLayout(): Int {
        return R.layout.act_message_detail
    }

    override fun setOnLoadingAgainClickListener(): OnLoadingAgainClickListener {
        return loadingAgainListener
    }

    // Remains empty when the activity is opened without a bundle, and is still sent in the request
    // in that case.
    private var messageId = ""
    override fun init() {
        if (bundle != null) {
            messageId = bundle!!.getString("id","")
        }
        loadAagin()
        loadData()
    }

    override fun loadData() {
        onDialogStart()
        ApiImpl(this).getMessageInfo(
            BaseApplication.user_id,
            "0",
            messageId)
            .setiRequestListener(object : IRequestListener<Any> {
                // The dialog is closed first, then the untyped result is cast to MessageBean and
                // written to the views.
                override fun onSuccess(flag: String?, result: Any?) {
                    onDialogEnd()
                    val messageBean = result as MessageBean
                    initView(messageBean)

                }

                // Error and failure both surface the server message as a toast and leave the
                // current views as they are.
                override fun onError(errorMsg: String?) {
                    showToast(errorMsg)
                    onDialogEnd()
                }

                override fun onFailure(errorCode: Int, errorMsg: String?) {
                    showToast(errorMsg)
                    onDialogEnd()
                }
            })
    }

    // Copies the three fields straight into the views with no empty check, so every value replaces
    // the layout's text.
    private fun initView(messageBean: MessageBean) {
       tv_title.text = messageBean.title
       time.text = messageBean.sent_time
        coment.text = messageBean.message
    }
}
