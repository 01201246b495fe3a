/*
 * Screen for picking a birthday: tapping the birthday row opens a DatePickerDialog that starts on
 * the current date, and the chosen date is written into tv_brithday as year-month-day with zero
 * padding. The dialog is built once in init and reused for every tap, and nothing is saved because
 * loadData is empty.
 */
package com.bradano.thirtymin.activity.user

import android.app.DatePickerDialog
import android.content.Context
import android.view.View
import com.bradano.thirtymin.R
import com.bradano.common.base.BaseActivity
import kotlinx.android.synthetic.main.activity_changebirthday.*
import java.util.Calendar
import java.util.Date

class ChangebirthdayActivity : BaseActivity() {
    /**
     * Assigned in init; a click on the row before init has run would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var datePickerDialog:DatePickerDialog

    override fun setTopTitle(): String {
        return resources.getString(R.string.change_brithday)
    }

    override fun init() {
        loadAagin()
        linear_brithday.setOnClickListener(this)
        // Today's year, month and day become the dialog's initial selection.
        val c = Calendar.getInstance()
        c.setTime(Date())
        datePickerDialog = DatePickerDialog(activity as Context, android.R.style.Theme_Material_Light_Dialog_Alert, DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
            val nMonth = month + 1
            // The picker's month is zero-based, hence the +1, and values under 10 get a leading
            // zero, so a picker month of 2 and a day of 5 produce the segment "-03-05".
            tv_brithday.setText(year.toString() + "-" + (if ((nMonth < 10)) "0" else "") + nMonth + "-" + (if (dayOfMonth < 10) "0" else "") + dayOfMonth)
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)
        )
    }

    override fun setOnLoadingAgainClickListener(): OnLoadingAgainClickListener {
        return loadingAgainListener
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // v may be null, so id is read null-safely, and ids not matched here do nothing beyond
        // super.onClick.
        when(v?.id){
            R.id.linear_brithday-> datePickerDialog.show()
        }
    }

    override fun loadData() {

    }

    override fun setLayout(): Int {
        return R.layout.activity_changebirthday
    }
}
