/*
 * Fetches the logged-in technician's record by the id that TechnicianLoginUtil holds and shows
 * whether it is certified. init calls loadAagin before the first loadData. Both failure callbacks
 * replace the content with the no-content view, which carries the server's message.
 */
package com.bradano.thirtyminTechnician.activity

import android.widget.TextView
import com.bradano.action.base.ApiImpl
import com.bradano.action.bean.TechnicianBean
import com.bradano.common.base.BaseActivity
import com.bradano.httpapi.http.RequestBean
import com.bradano.thirtyminTechnician.R
import com.bradano.thirtyminTechnician.utils.TechnicianLoginUtil

/**
 * The technician's identity check: whether the server holds the technician as verified. The
 * face-and-ID verification itself is a service outside the app and is not part of this build.
 */
class IdCertificationActivity : BaseActivity() {

    override fun setLayout(): Int = R.layout.act_id_certification

    override fun setTopTitle(): String = getString(R.string.id_certification)

    override fun init() {
        loadAagin()
        loadData()
    }

    override fun loadData() {
        ApiImpl(this).getMassageInfo(TechnicianLoginUtil.getUserId(this)).setiRequestListener(object : RequestBean.IRequestListener<Any?> {
            override fun onSuccess(tag: String?, data: Any?) {
                // Only an authenticate value of 1 counts as certified; any other value shows the
                // not-certified text. The cast expects the request to return a TechnicianBean.
                findViewById<TextView>(R.id.tv_status).setText(
                    if ((data as TechnicianBean).authenticate == 1) R.string.id_certified else R.string.id_not_certified)
            }

            override fun onError(message: String?) {
                // An error and a failure are handled alike: the message appears in the no-content
                // view and the status text is left unchanged.
                setNoContentVisible(true, message)
            }

            override fun onFailure(code: Int, message: String?) {
                setNoContentVisible(true, message)
            }
        })
    }

    override fun setOnLoadingAgainClickListener(): OnLoadingAgainClickListener = loadingAgainListener
}
