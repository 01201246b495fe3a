/*
 * Reads the phone and password when the login button is tapped and sends them through massageLogin
 * while a progress dialog shows. On success it stores the returned massage_id as the user id and
 * replaces itself with MainActivity. The forget-password link opens its own screen. Each of the
 * three request callbacks closes the dialog before doing anything else.
 */
package com.bradano.thirtyminTechnician.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.bradano.action.base.ApiImpl
import com.bradano.action.bean.TechnicianBean
import com.bradano.common.base.BaseActivity
import com.bradano.httpapi.http.RequestBean
import com.bradano.thirtyminTechnician.R
import com.bradano.thirtyminTechnician.utils.TechnicianLoginUtil

/**
 * The technician's login: phone and password. The technician the server names is kept (the id
 * that TechnicianLoginUtil.getUserId reads) and the technician's main screen opens; a refusal
 * shows the server's message.
 */
class LoginActivity : BaseActivity() {

    override fun setLayout(): Int = R.layout.act_login_technician

    override fun setTopTitle(): String = getString(R.string.technician_login)

    override fun init() {
        findViewById<View>(R.id.btn_login).setOnClickListener(this)
        findViewById<View>(R.id.tv_forget_psw).setOnClickListener(this)
    }

    /**
     * Nothing is fetched when the screen opens; it acts only on clicks.
     */
    override fun loadData() {
    }

    override fun setOnLoadingAgainClickListener(): OnLoadingAgainClickListener = loadingAgainListener

    override fun onClick(v: View?) {
        // The base class handles the click first, then this screen checks the ids it owns.
        super.onClick(v)
        when (v?.id) {
            R.id.tv_forget_psw -> openActivity(ForgetPassWordActivity::class.java)
            // The phone is trimmed but the password is sent exactly as typed, so spaces around the
            // password stay part of it. Empty fields are sent without any check here.
            R.id.btn_login -> login(findViewById<EditText>(R.id.et_phone).text.toString().trim(),
                findViewById<EditText>(R.id.et_password).text.toString())
        }
    }

    private fun login(phone: String, password: String) {
        onDialogStart()
        ApiImpl(this).massageLogin(phone, password).setiRequestListener(object : RequestBean.IRequestListener<Any?> {
            override fun onSuccess(tag: String?, data: Any?) {
                onDialogEnd()
                // The id is stored before MainActivity starts, so screens that call getUserId
                // afterwards can read it.
                TechnicianLoginUtil.setUserId(activity, (data as TechnicianBean).massage_id.toString())
                startActivity(Intent(activity, MainActivity::class.java))
                // finish takes the login screen off the back stack, so pressing back from the main
                // screen does not return here.
                finish()
            }

            override fun onError(message: String?) {
                onDialogEnd()
                showToast(message)
            }

            override fun onFailure(code: Int, message: String?) {
                onDialogEnd()
                showToast(message)
            }
        })
    }
}
