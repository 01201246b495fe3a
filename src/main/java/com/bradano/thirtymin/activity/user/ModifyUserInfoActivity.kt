/*
 * Lets the user edit one profile field (name, birthday or gender), picked by the integer "type"
 * extra, and sends it to the server. init reads that extra into mType, shows the matching section,
 * fills it from the bundle and wires the click handlers. onClick then either opens a picker or,
 * for the change button, checks the field for mType and calls upDateUserInfo. The birthday text
 * comes from a DatePickerDialog and the gender text from ChooseGanderPopWin through
 * callChooseGander. A successful update sends a refresh broadcast and closes the screen.
 */
package com.bradano.thirtymin.activity.user

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.bradano.action.base.ApiImpl
import com.bradano.common.weiget.EditTextView
import com.bradano.httpapi.http.RequestBean
import com.bradano.thirtymin.R
import com.bradano.common.base.BaseActivity
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.utils.BroadcastUtil
import com.bradano.thirtymin.weiget.popwin.ChooseGanderPopWin
import java.util.Calendar
import java.util.Date

class ModifyUserInfoActivity : BaseActivity(), ChooseGanderPopWin.CallChooseGander {

    /**
     * Created at the end of init with this activity as its callback receiver, so it must not be
     * touched before init runs or the lateinit access throws.
     */
    private lateinit var chooseGanderPopWin: ChooseGanderPopWin
    /**
     * Decides which section is shown and which field the change button submits; init overwrites it
     * from the bundle.
     */
    private var mType = TYPE_USER_NAME

    override fun init(){
        loadAagin()
        // A missing extra gives 0, which matches none of the constants, so no section is shown and
        // the change button sends nothing.
        mType=bundle.getInt("type", 0)
        when(mType){
            TYPE_USER_NAME->{
                (findViewById<LinearLayout>(R.id.linear_name) as LinearLayout).visibility=View.VISIBLE
                top_title.text=resources.getString(R.string.change_user_name)
                (findViewById<EditTextView>(R.id.et_name) as EditTextView).setText(bundle.getString("user_name"))
            }
            TYPE_BIRTHDAY->{
                (findViewById<LinearLayout>(R.id.linear_birthday) as LinearLayout).visibility=View.VISIBLE
                top_title.text=resources.getString(R.string.change_birthday)
                (findViewById<TextView>(R.id.tv_birther) as TextView).text=bundle.getString("user_birthday")
            }
            TYPE_GENDER->{
                (findViewById<LinearLayout>(R.id.linear_gender) as LinearLayout).visibility=View.VISIBLE
                top_title.text=resources.getString(R.string.change_gender)
                (findViewById<TextView>(R.id.tv_gender) as TextView).text=bundle.getString("user_gender")
            }
        }
        (findViewById<Button>(R.id.btn_change) as Button).setOnClickListener(this)
        (findViewById<LinearLayout>(R.id.linear_birthday) as LinearLayout).setOnClickListener(this)
        (findViewById<LinearLayout>(R.id.linear_gender) as LinearLayout).setOnClickListener(this)
        chooseGanderPopWin= ChooseGanderPopWin(this)
    }

    @SuppressLint("SetTextI18n")
    override fun onClick(v: View?) {
        super.onClick(v)
        // Picking a date only rewrites tv_birther; nothing is sent until the change button is
        // pressed.
        if (v?.id==R.id.linear_birthday){
            val calendar=Calendar.getInstance()
            calendar.time=Date()
            // The dialog opens on today's date. Its months are zero-based, so the listener adds
            // one and pads month and day to two digits: year 1995, month 2, day 7 becomes
            // 1995-03-07.
            DatePickerDialog(activity,
                android.R.style.Theme_Material_Light_Dialog_Alert,
                DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                    val meanMonth = month+1
                    (findViewById<TextView>(R.id.tv_birther) as TextView).text = year.toString() + "-" + (if (meanMonth < 10) "0" else "") + meanMonth + "-" + (if (dayOfMonth < 10) "0" else "") + dayOfMonth
                }
                ,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE)
            ).show()
        }else if (v?.id==R.id.linear_gender){
            // The gender popup is anchored at the bottom of the root layout; the choice comes back
            // through callChooseGander.
            chooseGanderPopWin.showAtLocation((findViewById<LinearLayout>(R.id.linear_modify_info) as LinearLayout), Gravity.BOTTOM, 0, 0)
        }else{
            // Any other click handled here (among the views wired in init, that is btn_change)
            // submits only the field for mType and passes empty strings for the other two.
            when(mType){
                TYPE_USER_NAME->{
                    val user_name=(findViewById<EditTextView>(R.id.et_name) as EditTextView).text.toString().trim()
                    // Input that is empty after trimming shows a prompt and sends no request.
                    if (TextUtils.isEmpty(user_name)){
                        showToast(resources.getString(R.string.please_et_user_name))
                        return
                    }
                    upDateUserInfo(user_name,"","")
                }
                TYPE_BIRTHDAY->{
                    val birthday=(findViewById<TextView>(R.id.tv_birther) as TextView).text.toString().trim()
                    if (TextUtils.isEmpty(birthday)){
                        showToast(resources.getString(R.string.please_choose_birtherday))
                        return
                    }
                    upDateUserInfo("",birthday,"")
                }
                TYPE_GENDER->{
                    val gender=(findViewById<TextView>(R.id.tv_gender) as TextView).text.toString().trim()
                    if (TextUtils.isEmpty(gender)){
                        showToast(resources.getString(R.string.please_choose_gender))
                        return
                    }
                    upDateUserInfo("","",gender)
                }
            }
        }
    }

    /**
     * Called by ChooseGanderPopWin with the picked label, which onClick later reads back from
     * tv_gender on submit.
     */
    override fun callChooseGander(gander: String?) {
        (findViewById<TextView>(R.id.tv_gender) as TextView).text=gander
    }

    /**
     * Shows a progress dialog, then sends the update for BaseApplication.user_id; every callback
     * closes that dialog.
     */
    private fun upDateUserInfo(user_name:String,birthday:String,sex:String){
        onDialogStart()
        ApiImpl(activity).updateUserInfo(BaseApplication.user_id,user_name,birthday,sex).setiRequestListener(object :RequestBean.IRequestListener<Any>{
            override fun onSuccess(message: String?, any: Any?) {
                onDialogEnd()
                // The refresh broadcast goes out before the toast and finish.
                BroadcastUtil.sendRefresh(activity,"com.bradano.thirtymin.refresh")
                showToast("修改成功")
                finish()
            }

            // On error or failure, the message is shown and the activity stays open so the user
            // can try again.
            override fun onError(message: String?) {
                showToast(message)
                onDialogEnd()
            }

            override fun onFailure(code: Int, message: String?) {
                showToast(message)
                onDialogEnd()
            }

        })
    }

    /**
     * Nothing to fetch; init fills the screen from the bundle extras.
     */
    override fun loadData() {
    }

    override fun setOnLoadingAgainClickListener(): BaseActivity.OnLoadingAgainClickListener {
        return loadingAgainListener
    }

    /**
     * Empty because init sets top_title for each mType.
     */
    override fun setTopTitle() = ""

    override fun setLayout()= R.layout.activity_modify_user_info

    companion object{
        /**
         * Values carried by the "type" extra, so callers pass one of these to choose the editable
         * field.
         */
        const val TYPE_USER_NAME=0X001
        const val TYPE_BIRTHDAY=0X002
        const val TYPE_GENDER=0X003
    }
}
