/*
 * Collects a technician's daily health report and sends it to the server: a body temperature plus
 * two normal/abnormal choices. initView sets up the back button and shows the time of the last
 * successful submit, or the time the screen opened. It also starts both choices at normal.
 * Clicking a row calls codeNormal or historyNormal, which change code_status or contact_status.
 * The commit button checks the temperature and then sends the typed text and both status strings
 * through NetModel.saveHealthMassage. When a non-null result comes back, it saves the current time
 * in TechnicianShareUtil under UPDATE_HEALTH_TIME and closes the screen.
 */
package com.bradano.thirtyminTechnician.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.bradano.common.utils.ToastUtil
import com.bradano.thirtyminTechnician.R
import com.bradano.thirtymin.base.BaseRXActivity
import com.bradano.thirtyminTechnician.bean.Msg
import com.bradano.thirtyminTechnician.http.callback.RxHttpObserver
import com.bradano.thirtyminTechnician.http.model.NetModel
import com.bradano.thirtyminTechnician.utils.TechnicianLoginUtil
import com.bradano.thirtyminTechnician.utils.TechnicianShareUtil

import java.text.SimpleDateFormat
import java.util.Date

class MyHealthActivity : BaseRXActivity() {

    /**
     * Key under which the last successful submit time is saved; initView reads it back to fill
     * tv_date.
     */
    internal val UPDATE_HEALTH_TIME = "UPDATE_HEALTH_TIME"

    private val simpleDateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd HH:mm")
    }

    /**
     * Read once, on first access, so the fallback date is fixed at that moment and does not follow
     * a live clock.
     */
    private val currentTimeMillis by lazy {
        System.currentTimeMillis();
    }

    internal val technicianShareUtil by lazy {
        TechnicianShareUtil(this)
    }

    /**
     * Status strings sent to the server: "1" for the normal option and "2" for abnormal. Both
     * start at "1", and codeNormal and historyNormal keep them in step with the selected icons.
     */
    internal var code_status = "1"
    internal var contact_status = "1"

    override fun getContentViewId(): Int {
        return R.layout.activity_my_health
    }

    override fun initView(savedInstanceState: Bundle?) {
        //头部
        findViewById<AppCompatImageView>(R.id.iv_back)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    finish()
                }
            })

        findViewById<AppCompatTextView>(R.id.tv_title).setText("技师健康档案")

        // Empty when nothing has been saved under the key yet; the current time is then shown
        // instead, formatted as yyyy-MM-dd HH:mm.
        var updateDate = technicianShareUtil.GetContent(UPDATE_HEALTH_TIME)
        findViewById<TextView>(R.id.tv_date).setText(if (TextUtils.isEmpty(updateDate)) simpleDateFormat.format(Date(currentTimeMillis)) else updateDate)
        findViewById<TextView>(R.id.tv_commit)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    var temp = findViewById<EditText>(R.id.et_temp).text.toString()
                    if (TextUtils.isEmpty(temp)) {
                        // When the field is empty, its hint text is used as the toast message.
                        ToastUtil.showToast(getActivityContext(), findViewById<EditText>(R.id.et_temp).hint.toString())
                    } else {
                        // Text that does not parse as a number becomes 0, so it then fails the
                        // range check below.
                        var temperature = temp.toFloatOrNull() ?: 0f
                        // Accepts 34.9 to 42 inclusive. For example, 36.5 passes, while 34.8 and
                        // 42.1 show the range toast and nothing is sent.
                        if (!(temperature >= 34.9f && temperature <= 42)) {
                            ToastUtil.showToast(getActivityContext(), "体温必须在35℃~42℃")
                        } else {
                            // The observer shows a loading dialog and toasts 200 responses. The
                            // time is saved and the screen finishes only when the Msg is non-null.
                            var observer = object : RxHttpObserver<Msg>(this@MyHealthActivity, Msg::class.java) {
                                override fun onResult(result: Msg?) {
                                    if (null != result) {
                                        technicianShareUtil.SetContent(
                                            UPDATE_HEALTH_TIME,
                                            simpleDateFormat.format(Date(System.currentTimeMillis()))
                                        )
                                        finish()
                                    }
                                }

                            }.setToast200(true)
                                .setLoadStyle(RxHttpObserver.STATUS.LOADING_DIALOG)

                            observer.requestStar()
                            // Sends the raw text temp, not the parsed float, so "36.50" reaches
                            // the server exactly as typed.
                            NetModel.saveHealthMassage(
                                TechnicianLoginUtil.getUserId(this@MyHealthActivity),
                                temp,
                                code_status,
                                contact_status
                            )
                                .subscribe(observer)
                        }
                    }
                }
            })

        // Selects normal for both questions so the icons match the initial "1" status values
        // before any tap.
        codeNormal(true)
        historyNormal(true)

        findViewById<LinearLayout>(R.id.linear_code_normal)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    codeNormal(true)
                }
            })

        findViewById<LinearLayout>(R.id.linear_code_abnormal)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    codeNormal(false)
                }
            })

        findViewById<LinearLayout>(R.id.linear_history_normal)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    historyNormal(true)
                }
            })

        findViewById<LinearLayout>(R.id.linear_history_abnormal)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    historyNormal(false)
                }
            })
    }

    /**
     * Sets code_status and gives ic_select to exactly one of the two code icons. For example,
     * false stores "2" and highlights the abnormal row.
     */
    fun codeNormal(isNormal: Boolean) {
        code_status = if (isNormal) "1" else "2"
        findViewById<ImageView>(R.id.iv_code_normal)
            .setImageResource(if (isNormal) R.mipmap.ic_select else R.mipmap.ic_un_select)

        findViewById<ImageView>(R.id.iv_code_abnormal)
            .setImageResource(if (!isNormal) R.mipmap.ic_select else R.mipmap.ic_un_select)
    }

    /**
     * Same pattern as codeNormal, applied to contact_status and the two history icons.
     */
    fun historyNormal(isNormal: Boolean) {
        contact_status = if (isNormal) "1" else "2"
        findViewById<ImageView>(R.id.iv_history_normal)
            .setImageResource(if (isNormal) R.mipmap.ic_select else R.mipmap.ic_un_select)

        findViewById<ImageView>(R.id.iv_history_abnormal)
            .setImageResource(if (!isNormal) R.mipmap.ic_select else R.mipmap.ic_un_select)
    }
}
