/*
 * Lets the user enter or edit a delivery address and send it to the server. init fills the fields
 * from the launch bundle when there is one. The location row opens a search screen, and its result
 * supplies the coordinates and the shown address. The save button checks the fields before calling
 * editAddress. On success the screen returns AppConfig.RequestCode_UpdataInfo as its result code
 * and closes, and the list screen reloads when it sees that code.
 */
package com.bradano.thirtymin.activity.user

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.baidu.mapapi.search.core.PoiInfo
import com.bradano.action.base.ApiImpl
import com.bradano.httpapi.http.RequestBean
import com.bradano.thirtymin.R
import com.bradano.common.base.BaseActivity
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.businessmodule.home.activity.SearchLocationActivity
import com.bradano.thirtymin.utils.AppConfig

class AddAddressActivity: BaseActivity(){

    /**
     * Request code sent to the search screen and checked again in onActivityResult, so both places
     * must use this value.
     */
    private val ADDRESS_RESULT = 30
    /**
     * Filled only from a search result, as the text of the double (latitude 31.2 becomes "31.2").
     * The edit bundle carries no coordinates, so an edited address must also be located again
     * before it can be saved.
     */
    private var mLat = ""
    private var mLon = ""
    /**
     * Empty unless the launch bundle holds an "id", and it is passed to editAddress exactly as it
     * is.
     */
    private var mAddressID = ""


    override fun setTopTitle(): String {
        return resources.getString(R.string.new_address)
    }

    override fun init() {
        bundle?.let {
            mAddressID = it.getString("id", "")
            findViewById<EditText>(R.id.tv_userName).setText(it.getString("name", null))
            findViewById<EditText>(R.id.et_phone).setText(it.getString("phone", null))
            findViewById<EditText>(R.id.tv_address_detail).setText(it.getString("address", null))
        }
        loadAagin()
        //点击事件
        findViewById<LinearLayout>(R.id.linear_current_address).setOnClickListener(this)
        findViewById<Button>(R.id.btn_save).setOnClickListener(this)
        //如果手机号为空，且用户手机号已经获取，自动获取用户的手机号
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_phone).text.toString()) && !TextUtils.isEmpty(BaseApplication.user_phone)) {
            findViewById<EditText>(R.id.et_phone).setText(BaseApplication.user_phone)
        }
    }

    override fun loadData() {

    }

    override fun setOnLoadingAgainClickListener(): OnLoadingAgainClickListener {
        return loadingAgainListener
    }

    override fun setLayout(): Int {
        return R.layout.activity_add_address
    }

    //点击事件
    override fun onClick(v: View?) {
        super.onClick(v)
        when(v!!.id){
            R.id.btn_save -> {
                saveAddress()
            }
            R.id.linear_current_address -> {
                //地址搜索
                openActivityForResult(SearchLocationActivity::class.java, null, ADDRESS_RESULT)
            }
        }
    }

    //保存地址
    private fun saveAddress(){
        // The checks stop at the first empty field, in this order: location, detail, name, phone.
        // Each one shows its own toast and sends no request.
        if (TextUtils.isEmpty(mLat)) {
            showToast("请选择地址")
            return
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.tv_address_detail).text.toString())) {
            showToast("请输入详细地址")
            return
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.tv_userName).text.toString())) {
            showToast("请输入姓名")
            return
        }
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_phone).text.toString())) {
            showToast("请输入手机号")
            return
        }
        onDialogStart()
        ApiImpl(this).editAddress(mAddressID, mLat, mLon, findViewById<TextView>(R.id.tv_current_address).text.toString(),
            findViewById<EditText>(R.id.tv_address_detail).text.toString(), findViewById<EditText>(R.id.tv_userName).text.toString(),
            findViewById<EditText>(R.id.et_phone).text.toString(), BaseApplication.user_id)
            .setiRequestListener(object : RequestBean.IRequestListener<Any> {
                override fun onSuccess(retmsg: String?, obj: Any?) {
                    showToast("添加成功")
                    // Set before finish so the caller gets this code in its onActivityResult and
                    // can refresh its list.
                    setResult(AppConfig.RequestCode_UpdataInfo)
                    finish()
                    onDialogEnd()
                }

                override fun onError(retmsg: String?) {
                    showToast(retmsg)
                    onDialogEnd()
                }

                override fun onFailure(throwable: Int, retmsg: String?) {
                    showToast(retmsg)
                    onDialogEnd()
                }

            })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled search can return no intent, and returning here avoids reading the
        // parcelable from null.
        if (data == null) return
        if (requestCode==ADDRESS_RESULT&& resultCode== Activity.RESULT_OK) {
            // Expects the search screen to put a PoiInfo under "data". Longitude and latitude are
            // stored separately, and its address becomes the current-address text sent on save.
            val pos:PoiInfo=data.getParcelableExtra("data")
            mLon=pos.location.longitude.toString()
            mLat=pos.location.latitude.toString()
            findViewById<TextView>(R.id.tv_current_address).text=pos.address
        }
    }
}
