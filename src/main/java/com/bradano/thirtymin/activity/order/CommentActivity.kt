/*
 * Posts a review for one order. init reads the order id from the launch bundle, comment checks the
 * text field and reads the rating, and doComment sends both with the current user id through
 * ApiImpl. A progress dialog is open for the whole request, and each of the three callbacks closes
 * it. On success the screen returns RESULT_OK, posts a "refresh_mine_data" event through
 * EventBusUtil and finishes; on error or failure it only shows the message and stays open.
 */
package com.bradano.thirtymin.activity.order

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText

import com.bradano.action.base.ApiImpl
import com.bradano.httpapi.http.RequestBean
import com.bradano.thirtymin.R
import com.bradano.common.base.BaseActivity
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.utils.Event
import com.bradano.thirtymin.utils.EventBusUtil
import com.bradano.thirtymin.widget.CustomRatingBar

class CommentActivity : BaseActivity() {
    private var mOrderId = ""

    override fun setTopTitle(): String {
        return resources.getString(R.string.post_comment)
    }

    override fun init() {
        // Without a bundle, mOrderId stays empty and the no-content view shows the json_error
        // text.
        if (bundle != null) {
            mOrderId = bundle.getString("order_id", "")
            setNoContentVisible(false)
        } else {
            setNoContentVisible(true, getString(R.string.json_error))
        }
    }

    override fun setOnLoadingAgainClickListener(): BaseActivity.OnLoadingAgainClickListener {
        return loadingAgainListener
    }


    override fun setLayout(): Int {
        return R.layout.activity_comment_old
    }

    override fun loadData() {
    }

    fun comment(view: View) {
        val et_comment = findViewById<EditText>(R.id.et_comment)
        // Only an empty comment is rejected, so text made only of spaces still goes through. The
        // rating is sent as the CustomRatingBar's itemSelectedNumber turned into a string.
        if (et_comment!!.text.toString().isEmpty())
            showToast(getString(R.string.please_et_content))
        else
            doComment((findViewById<View>(R.id.et_comment) as EditText).text.toString(), (findViewById<View>(R.id.Rb_rank) as CustomRatingBar).itemSelectedNumber.toString())

    }

    private fun doComment(content: String, rank: String) {
        onDialogStart()
         ApiImpl(this).doComment(BaseApplication.user_id, mOrderId, content, rank).setiRequestListener(
                object : RequestBean.IRequestListener<Any> {
                    override fun onSuccess(allData: String?, t: Any?) {
                        onDialogEnd()
                        setResult(Activity.RESULT_OK, Intent())

                        EventBusUtil.sendEvent(Event("refresh_mine_data", ""))
                        finish()
                    }

                    override fun onError(msg: String?) {
                        onDialogEnd()
                        showToast(msg)
                    }

                    override fun onFailure(code: Int, msg: String?) {
                        onDialogEnd()
                        showToast(msg)
                    }
                })

    }
}
