/*
 * Shows one message fetched by id. init takes the id from the bundle, then loadData requests it.
 * initView then fills the title, time and body views, or showLoadError blanks them, and the
 * progress dialog is ended in every case.
 */
package com.bradano.thirtyminTechnician.activity

import android.widget.TextView
import android.widget.Toast

import com.bradano.action.base.ApiImpl
import com.bradano.action.bean.MessageBean
import com.bradano.httpapi.http.RequestBean
import com.bradano.thirtyminTechnician.R
import com.bradano.common.base.BaseActivity
import com.bradano.thirtyminTechnician.utils.TechnicianLoginUtil

class MessageDetailAct : BaseActivity() {
    /**
     * Stays "" if there is no bundle, and that empty id is still sent to getMessageInfo.
     */
    private var messageId: String = ""
    override fun setLayout(): Int {
        return R.layout.act_message_detail_technician
    }

    override fun setTopTitle(): String {
        return getString(R.string.msg_detail)
    }

    override fun init() {
        if (bundle != null) {
            // MessageListActivity puts the message's m_id here as a string under "id".
            messageId = bundle.getString("id")
        }
        loadAagin()
        loadData()
    }

    override fun loadData() {
        onDialogStart()
        ApiImpl(this).getMessageInfo(TechnicianLoginUtil.getUserId(this), "1", messageId).setiRequestListener(object : RequestBean.IRequestListener<Any> {
            override fun onSuccess(s: String?, data: Any?) {
                onDialogEnd()
                // A payload that is not a MessageBean throws ClassCastException here.
                initView(data as MessageBean)
            }

            // Failures close the dialog, clear the text views and show the returned message.
            override fun onError(message: String?) {
                onDialogEnd()
                showLoadError(message)
            }

            override fun onFailure(code: Int, message: String?) {
                onDialogEnd()
                showLoadError(message)
            }
        })
    }

    private fun showLoadError(message: String?) {
        findViewById<TextView>(R.id.tv_title).text = ""
        findViewById<TextView>(R.id.time).text = ""
        findViewById<TextView>(R.id.coment).text = ""
        // A null or empty message leaves the cleared views without any toast.
        if (!message.isNullOrEmpty()) Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    private fun initView(messageBean: MessageBean) {
        findViewById<TextView>(R.id.tv_title).text = messageBean!!.title
        findViewById<TextView>(R.id.time).text = messageBean!!.sent_time
        findViewById<TextView>(R.id.coment).text = messageBean!!.message
    }

    override fun setOnLoadingAgainClickListener(): BaseActivity.OnLoadingAgainClickListener {
        return loadingAgainListener
    }
}
