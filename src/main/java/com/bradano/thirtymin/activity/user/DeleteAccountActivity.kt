/*
 * Lets the user request deletion of their own account. The layout supplies a back button, a title,
 * an agreement link that opens a web page, and a delete button. Pressing delete shows a
 * confirmation dialog. Confirming sends NetModel.userDelete with the current
 * BaseApplication.user_id. A non-null reply logs the user out, clears the stored id and restarts
 * LoginActivity in a fresh task.
 */
package com.bradano.thirtymin.activity.user

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import com.bradano.common.newcode.utils.DialogUtils
import com.bradano.common.utils.ShareUtil
import com.bradano.thirtymin.R
import com.bradano.thirtymin.activity.WebViewActivity
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.base.BaseRXActivity
import com.bradano.thirtymin.utils.LoginUtil
import com.bradano.thirtymin.ui.login.activity.LoginActivity
import com.bradano.thirtyminTechnician.bean.Msg
import com.bradano.thirtyminTechnician.http.callback.RxHttpObserver
import com.bradano.thirtyminTechnician.http.model.NetModel
import kotlinx.android.synthetic.main.activity_delete_account.*

class DeleteAccountActivity : BaseRXActivity() {

    override fun getContentViewId() = R.layout.activity_delete_account

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) {


        iv_back.setOnClickListener {
            finish()
        }

        tv_title.text = "申请注销账号"


        // Appends the agreement title to whatever text the layout already gives tv_agree.
        tv_agree.text = tv_agree.text.toString() + "《悦途到家注销协议》"


        btn_delete.setOnClickListener {
            DialogUtils.showDefaultDialog(this, "是否注销账号？") {

                val observer = object : RxHttpObserver<Msg>(this, Msg::class.java) {
                    override fun onResult(t: Msg?) {
                        // Only a non-null Msg ends the session; a null result leaves the user on
                        // this screen.
                        if (t != null) {
                            val intent = Intent()

                            LoginUtil.Logout(activityContext)

                            // Clears both the persisted id and the in-memory copy, so no later
                            // request carries the deleted account's id.
                            ShareUtil(activityContext).SetContent("userid", "")
                            BaseApplication.user_id = ""

                            intent.setClass(activityContext, LoginActivity::class.java)
                            // Clearing the task drops every earlier activity, so back from the
                            // login screen cannot return to logged-in pages.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            intent.putExtra("type", "logout")
                            startActivity(intent)

                            finish()
                        }
                    }
                }.setToast200(false).setLoadStyle(RxHttpObserver.STATUS.LOADING_PAGER)
                // The request reads user_id here, before onResult blanks it.
                observer.requestStar()
                NetModel.userDelete(BaseApplication.user_id).subscribe(observer)
            }


        }

        tv_agree.setOnClickListener {
            val intent = Intent()
            intent.setClass(this, WebViewActivity::class.java)
            // WebViewActivity picks its page from type "11" and shows the given title.
            intent.putExtra("type", "11")
            intent.putExtra("title", "悦途到家注销协议")
            startActivity(intent)
        }
    }
}
