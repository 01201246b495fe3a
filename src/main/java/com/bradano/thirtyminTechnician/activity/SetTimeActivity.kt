/*
 * Shows a technician's service times and lets them change their working hours. init registers the
 * choose row for clicks and calls loadData. loadData fetches a ServiceTime through ApiImpl, fills
 * in today's date, weekday, current time and start/end times, and builds a TimeAdapter over
 * time_list. Edits come from two places, the adapter callback for a listed date and the
 * TimePickPopWindow for the date shown in R.id.time, and both go through updataTime. A successful
 * edit toasts the server message and calls loadData again, so the screen shows the schedule as the
 * server now has it.
 */
package com.bradano.thirtyminTechnician.activity

import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bradano.action.base.ApiImpl
import com.bradano.action.bean.JsonMessageBean
import com.bradano.action.bean.ServiceTime
import com.bradano.common.utils.ScreenUtils
import com.bradano.httpapi.http.RequestBean
import com.bradano.thirtyminTechnician.R
import com.bradano.thirtyminTechnician.adapter.TimeAdapter
import com.bradano.common.base.BaseActivity
import com.bradano.thirtyminTechnician.utils.TechnicianLoginUtil
import com.bradano.thirtyminTechnician.weiget.TimePickPopWindow

class SetTimeActivity : BaseActivity() {
    override fun setLayout(): Int {
        return R.layout.act_set_time
    }

    override fun setTopTitle(): String {
        return getString(R.string.set_time)
    }

    override fun init() {
        findViewById<RelativeLayout>(R.id.layout_choose).setOnClickListener(this)
        initView()
        loadData()
    }


    /**
     * The loading dialog opened here is closed in each of the three callbacks. The no-content view
     * is hidden on success and shown on error or failure.
     */
    override fun loadData() {
        onDialogStart()
        ApiImpl(this).getMassageAppointment(TechnicianLoginUtil.getUserId(this))
            .setiRequestListener(object : RequestBean.IRequestListener<Any> {
                override fun onSuccess(message: String?, response: Any?) {
                    // The response is cast directly to ServiceTime before any view is updated.
                    val serviceTime = response as ServiceTime
                    setNoContentVisible(false)
                    initViewData(serviceTime)
                    onDialogEnd()
                }

                override fun onError(msg: String?) {
                    showToast(msg)
                    setNoContentVisible(true)
                    onDialogEnd()
                }

                override fun onFailure(msgCode: Int, failureMsg: String?) {
                    showToast(failureMsg)
                    setNoContentVisible(true)
                    onDialogEnd()
                }

            })

    }

    private fun initViewData(serviceTime: ServiceTime) {
        findViewById<TextView>(R.id.time).text = serviceTime.today_time
        findViewById<TextView>(R.id.day).text = serviceTime.today_week
        findViewById<TextView>(R.id.hour).text = serviceTime.now_time
        //左边起始时间
        findViewById<TextView>(R.id.tv_startTime).text = serviceTime.today_start
        //右边结束时间
        findViewById<TextView>(R.id.right_time).text = serviceTime.today_end

        // The layout manager and adapter are rebuilt on every load, so each reload replaces the
        // list with the fresh time_list.
        findViewById<RecyclerView>(R.id.recycler).layoutManager =
            LinearLayoutManager(this)
        val timeAdapter = TimeAdapter(this, R.layout.item_time, serviceTime.time_list,
            object : TimeAdapter.CallTiemClick {
                override fun setWorkTime(date: String, startText: TextView, endText: TextView) {
                    // Passes the row's date together with the current text of that row's start and
                    // end views.
                    updataTime(
                        date, startText?.text.toString(), endText?.text.toString()
                    )
                }


            })
        findViewById<RecyclerView>(R.id.recycler).adapter = timeAdapter
        findViewById<RecyclerView>(R.id.recycler).isNestedScrollingEnabled = false
    }

    override fun setOnLoadingAgainClickListener(): OnLoadingAgainClickListener {
        return loadingAgainListener
    }

    override fun onClick(v: View?) {
        // Base-class click handling runs first; only the choose row opens the time picker.
        super.onClick(v)
        if (v == findViewById<RelativeLayout>(R.id.layout_choose)) {
            val timePickPopWindow =
                TimePickPopWindow(this, ScreenUtils.getScreenWidth(this), 0)
            timePickPopWindow.setOnTimeCheckListener(object : TimePickPopWindow.onTimeCheckListener {
                override fun timeCheck(start: String?, end: String?) {
                    // The chosen times are written into the views first. updataTime then reads
                    // them back, together with the date shown in R.id.time.
                    findViewById<TextView>(R.id.tv_startTime).text = start
                    findViewById<TextView>(R.id.right_time).text = end
                    updataTime(
                        findViewById<TextView>(R.id.time).text.toString(),
                        findViewById<TextView>(R.id.tv_startTime).text.toString(),
                        findViewById<TextView>(R.id.right_time).text.toString()
                    )
                }

            })
            timePickPopWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0)
        }

    }


    /**
     * 更新开始时间和结束时间
     * startTime   开始时间
     * endTime     结束时间
     */
    private fun updataTime(date: String, startTime: String, endTime: String) {
        // On success the data is reloaded, so the views end up with the server's stored values.
        // onError only toasts and leaves the edited text in place.
        ApiImpl(this)
            .editMassageAppointment(TechnicianLoginUtil.getUserId(this), date, startTime, endTime)
            .setiRequestListener(object : RequestBean.IRequestListener<Any> {
                override fun onSuccess(message: String?, response: Any?) {
                    val jsonMessageBean = response as JsonMessageBean
                    showToast(jsonMessageBean.getMessage())
                    loadData()
                }

                override fun onError(msg: String?) {
                    showToast(msg)
                }

                override fun onFailure(msgCode: Int, failureMsg: String?) {
                    // Only a 500 failure resets both of today's time views to "0"; other failure
                    // codes just show the message.
                    if (msgCode == 500) {
                        findViewById<TextView>(R.id.tv_startTime).text = "0"
                        findViewById<TextView>(R.id.right_time).text = "0"
                    }
                    showToast(failureMsg)
                }

            })
    }

    /**
     * Empty body; init calls it before loadData.
     */
    private fun initView() {

    }


}
