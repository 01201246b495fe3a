/*
 * Runs the technician home screen: init wires each tile to onClick, starts a location lookup
 * behind a permission request, loads the technician profile and checks the welcome image, then
 * registers for EventBus events. The profile comes from getMassageInfo and is drawn by
 * initViewData. Status changes, logout and the massageErgency call are ApiImpl requests whose
 * callbacks reload data, show a toast or close the screen. Location arrives through
 * callAddressResult, which stores it in the companion field that onClick later reads for the
 * face-punch and position screens, and uploads it. The EventBus register in init and unregister in
 * onDestroy must stay paired.
 */
package com.bradano.thirtyminTechnician.activity

import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.baidu.location.BDLocation
import com.bradano.action.base.ApiImpl
import com.bradano.action.bean.BannerBean
import com.bradano.action.bean.JsonListBean
import com.bradano.action.bean.JsonMessageBean
import com.bradano.action.bean.TechnicianBean
import com.bradano.common.utils.MyLog
import com.bradano.common.base.BaseActivity
import com.bradano.common.utils.DialogUtil
import com.bradano.common.utils.ImageUtil
import com.bradano.common.utils.permissions.PermissionsManager
import com.bradano.common.utils.permissions.PermissionsResultAction
import com.bradano.thirtymin.weiget.popwin.ChooseTimeWindow
import com.bradano.httpapi.http.HttpUtil
import com.bradano.httpapi.http.RequestBean
import com.bradano.httpapi.http.RequestBean.IRequestListener
import com.bradano.thirtymin.activity.technician.PositionActivity
import com.bradano.thirtyminTechnician.R
import com.bradano.thirtyminTechnician.bean.RefreshDataBean
import com.bradano.thirtyminTechnician.utils.TechnicianLoginUtil
import com.bradano.thirtyminTechnician.utils.TechnicianLoginUtil.Logout
import com.bradano.thirtyminTechnician.utils.TechnicianShareUtil
import com.bradano.thirtyminTechnician.weiget.ChooseStatusPopWin
import kotlinx.android.synthetic.main.act_jishi_person.*
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.pelnolia.location.LocationUtils
import org.pelnolia.location.LocationUtils.CallAddressResult
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.IOException

class MainActivity : BaseActivity() ,CallAddressResult {
    override fun setOnLoadingAgainClickListener(): OnLoadingAgainClickListener {
        return loadingAgainListener
    }

    /**
     * Created in init; every use goes through ?., so a call made before init reads null and writes
     * nothing.
     */
    var shareutil: TechnicianShareUtil? = null
    /**
     * Copied from the profile after each successful loadData; initViewData reads the bean's own
     * is_sign, not this field.
     */
    var is_sign : String = ""
    companion object {
        /**
         * Shared by all MainActivity instances and kept after one is destroyed. It stays null
         * until callAddressResult receives a location with an address, and onClick treats null as
         * "locate again".
         */
        var location : BDLocation? = null
    }

    override fun setTopTitle(): String {
        return ""
    }
    override fun setLayout(): Int {
        return R.layout.act_jishi_person
    }

    override fun init() {
        shareutil= TechnicianShareUtil(this)
        loadAagin()
        setNoTitleBar()
        rl_history_order.setOnClickListener(this)
        linear_current_address.setOnClickListener(this)
        iv_message.setOnClickListener(this)
        rl_info.setOnClickListener(this)
        image.setOnClickListener(this)
        rl_psw.setOnClickListener(this)
        rl_us.setOnClickListener(this)
        ll_run.setOnClickListener(this)
        ll_pinjia.setOnClickListener(this)
        ll_finish.setOnClickListener(this)
        ll_cancle.setOnClickListener(this)
        rl_fuwu.setOnClickListener(this)
        state.setOnClickListener(this)
        rl_logout.setOnClickListener(this)
        tv_button.setOnClickListener(this)
        rl_time.setOnClickListener(this)
        rl_face_recognition.setOnClickListener(this)
        rl_certification.setOnClickListener(this)
        rl_health.setOnClickListener(this)
        // Reading this property runs its getter, which asks for permissions and starts the
        // location lookup; the value itself is only Unit.
        currentPosition
        loadData()
        downWelcomeAD()
        // Registration comes last and is undone in onDestroy; refreshData receives nothing until
        // this runs.
        EventBus.getDefault().register(this)
    }
    private var isSetTime:String = "0"
    /**
     * A getter used for its side effect, read from init and from the empty-address dialog. If
     * permission is denied, onDenied does nothing, so the address text stays empty and location
     * stays null.
     */
    private val currentPosition:Unit
        private get() {
            val permissions = arrayOf<String>(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE
            )
            PermissionsManager.getInstance()
                .requestPermissionsIfNecessaryForResult(activity, permissions, object : PermissionsResultAction() {
                    override fun onGranted() {
                        LocationUtils.getLocation(activity, this@MainActivity)
                    }

                    override fun onDenied(permission: String?) {}
                })
        }

    /**
     * Grant results are handed to PermissionsManager, where the request from currentPosition was
     * registered.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions:Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults)
    }

    /*
     获取开机图片
     */
    private  fun downWelcomeAD(){
        // Fetches the banner list and compares the first entry's image with the value saved under
        // welcome_ad.
        ApiImpl(this).getBannerList("3").setiRequestListener(object : RequestBean.IRequestListener<Any> {
            override fun onError(message: String?) {
                MyLog.logResponse(message)
            }

            override fun onSuccess(code: String?, `object`: Any?) {
                val data = `object` as JsonListBean<BannerBean>
                if (null!=data.list && data.list.size>0) {
                    // Trace: nothing saved gives a save plus NewAdCallback download; a saved value
                    // that differs gives a save plus ChangedAdCallback download; an equal value
                    // does nothing. An empty list skips everything.
                    if (shareutil?.GetContent("welcome_ad") != null) {
                        if (!shareutil?.GetContent("welcome_ad").equals(data.list[0].image)) {
                            shareutil?.SetContent("welcome_ad", data.list[0].image)
                            HttpUtil.getInstance().downLoadPhoto(data.list[0].image, "", ChangedAdCallback())
                        }
                    } else {
                        shareutil?.SetContent("welcome_ad", data.list[0].image)
                        HttpUtil.getInstance().downLoadPhoto(data.list[0].image, "", NewAdCallback())
                    }
                }
            }

            override fun onFailure(statusCode: Int, error_msg: String?) {
                MyLog.logResponse(error_msg);
            }

        });
    }
    public override fun loadData() {
        // Paired with onDialogEnd on all three callback paths below.
        onDialogStart()
        ApiImpl(this)
            .getMassageInfo(TechnicianLoginUtil.getUserId(this))
            .setiRequestListener(object : IRequestListener<Any?> {
                override fun onSuccess(s: String?, data: Any?) {
                    val techinicianBean = data as TechnicianBean?
                    if (techinicianBean != null) {
                        initViewData(techinicianBean)
                        is_sign = techinicianBean.is_sign;
                        setNoContentVisible(false)
                    }
                    onDialogEnd()
                }


                override fun onError(message: String?) {
                    setNoContentVisible(true, message)
                    onDialogEnd()
                }

                override fun onFailure(code: Int, message: String?) {
                    setNoContentVisible(true, message)
                    showToast(message)
                    onDialogEnd()
                }
            })
    }

    /**
     * This flag guards changeState. While one status request is in flight, further calls do
     * nothing, except the status change made during logout. Every callback clears it
     * again.
     */
    var changingState = false
    private fun initViewData(techinicianBean: TechnicianBean) {
        val tv_certification = findViewById<View>(R.id.tv_certification) as TextView
        // Only authenticate == 1 adds the verified label; any other value shows the plain title.
        tv_certification.text = if (techinicianBean.authenticate == 1) "身份认证（已认证）" else "身份认证"
        if (techinicianBean.is_sign == "1") {
            val tv_punch = findViewById<View>(R.id.tv_punch) as TextView
            tv_punch.text = getString(R.string.face_recognition_punch) + " (已签到)"
        }
        ImageUtil.getInstance().loadImage(techinicianBean.headimg, image)
        findViewById<TextView>(R.id.tv_name).text = techinicianBean.name
        findViewById<TextView>(R.id.tv_user_types).text = techinicianBean.type_name
        // Status 4 shows 下线 and status 2 shows 上线. Any other status leaves the label text from the
        // layout or from a previous load.
        if (techinicianBean.status == 4) {
            state.text =  "下线"
        } else if (techinicianBean.status == 2){
            state.text =  "上线"
        }
        isSetTime = techinicianBean.is_set_time
        // Any value other than "1" opens the reminder dialog, and it does so on every successful
        // load, including reloads after a status change or a refresh event.
        if(techinicianBean.is_set_time != "1"){
            DialogUtil.getInstance().showMessageDialog(this,"未设置预约时间","您还未设置预约时间，请及时设置",object : View.OnClickListener{
                override fun onClick(view: View?) {
                    openActivity(SetTimeActivity::class.java)
                }
            })
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {

            R.id.rl_health -> {
                openActivity(MyHealthActivity::class.java)
            }

            R.id.rl_certification ->{
                openActivity(IdCertificationActivity::class.java)
            }
            R.id.rl_face_recognition -> {
                val bundle = Bundle()
                // Both bundle values come from the shared companion location, so the punch screen
                // opens only after a located address has arrived.
                if (null != location) {
                    bundle.putDouble("lat", location!!.latitude)
                    bundle.putDouble("lon", location!!.longitude)
                    openActivity(FaceRecognitionPunchActivity::class.java,bundle)
                }
                if (null == location) {
                    showToast(this.getResources().getString(R.string.please_get_address_again))
                }
            }

            R.id.rl_history_order -> {
                goOrderList(0)
            }
            R.id.linear_current_address -> {
                var tv_current_address = findViewById<TextView>(R.id.tv_current_address)
                var addStr = tv_current_address.text.toString();
                // An empty address means callAddressResult has not filled it yet; the dialog's
                // button reruns the location request, and return skips the position screen.
                if (TextUtils.isEmpty(addStr.trim().toString())) {
                    DialogUtil.getInstance()
                        .showMessageDialog(activity, this.resources.getString(R.string.tips), this.resources.getString(R.string.please_get_address_again), object : View.OnClickListener {
                            override fun onClick(v: View) {
                                currentPosition
                            }
                        })
                    return
                }
                val bundle = Bundle()
                if (null != location) {
                    bundle.putDouble("lat", location!!.latitude)
                    bundle.putDouble("lon", location!!.longitude)
                    openActivity(PositionActivity::class.java, bundle)
                }
                if (null == location) {
                    showToast(this.getResources().getString(R.string.please_get_address_again))
                }
            }

            // The trailing comma makes this a one-condition branch.
            R.id.iv_message,
            -> {
                //消息中心
                openActivity(MessageListActivity::class.java)
            }

            R.id.rl_info, R.id.image, -> {
                //我的资料
                openActivity(LookPersonInfoActivity::class.java)
            }

            R.id.rl_psw -> { //update psw
                openActivity(ForgetPassWordActivity::class.java)
            }
            R.id.rl_time -> { //set appointment time
                openActivity(SetTimeActivity::class.java)
            }
            // Opens the same order list tab as rl_history_order.
            R.id.rl_us -> {
                goOrderList(0)
            }

            R.id.ll_run -> {
                goOrderList(1)
            }
            R.id.ll_pinjia -> {
                goOrderList(2)
            }
            R.id.ll_finish -> {
                goOrderList(3)
            }
            R.id.ll_cancle -> {
                goOrderList(4)
            }
            R.id.rl_fuwu -> {  //技师的服务项目查询
                openActivity(MyServiceProjectActivity::class.java)
            }
            R.id.state -> {  //上线/下线状态切换
                var chooseStatusPopWin = ChooseStatusPopWin(this)
                chooseStatusPopWin.setOnViewConfirmListener(object : ChooseTimeWindow.OnViewConfirmListener{
                    override fun onConfirm(view: View?, msg: String?) {
                        // Choosing 下线 sends "4"; any other message sends "5". changeState does
                        // nothing while another status request is in flight.
                        val state = if(msg == "下线") 4 else 5
                        changeState(state.toString(),false )
                    }

                })
                chooseStatusPopWin.showAsDropDown(v)

            }
            R.id.tv_button -> {
                massageErgency()
            }
            R.id.rl_logout -> {  //退出登录
                // The confirm button alone triggers logout; the server call and local sign-out run
                // in loginOut and changeState.
                DialogUtil.getInstance().showMessageDialog(this, "退出登录", "是否退出登录？", object : View.OnClickListener {
                    override fun onClick(v: View) {
                        loginOut()
                    }
                })

            }
            else -> {
            }
        }
    }
    
    /**
     * position picks the tab in MyorderActivity: 0 for all, then 1 to 4 for the run, review,
     * finished and cancelled tiles.
     */
    private fun goOrderList(position:Int){

        //MyorderActivity
        val bundle = Bundle()
        bundle.putInt("position",position)
        openActivity(MyorderActivity::class.java,bundle)
    }

    /**
     * Every outcome of the logout call, including errors, moves on to changeState("1", true), so
     * local sign-out never depends on the server's answer. The dialog opened here is closed in
     * changeState's callbacks.
     */
    private fun loginOut() {
        onDialogStart()
        ApiImpl(this)
            .loginOut(TechnicianLoginUtil.getUserId(this))
            .setiRequestListener(object : IRequestListener<Any?> {
                override fun onSuccess(code: String?, `object`: Any?) {
                    changeState("1", true)
                }

                override fun onError(message: String?) {
                    changeState("1", true)
                }

                override fun onFailure(code: Int, message: String?) {
                    changeState("1", true)
                }
            })
    }

    //修改状态
    private fun changeState(state: String, isLogout: Boolean) {
        // isLogout skips the guard. Example: a user status request is still pending when logout
        // arrives; "1" is sent anyway, and either callback clears changingState.
        if (!changingState || isLogout){
            changingState = true
            ApiImpl(this)
                .massageStatusNew(TechnicianLoginUtil.getUserId(this), state)
                .setiRequestListener(object : IRequestListener<Any?> {
                    override fun onSuccess(code: String?, `object`: Any?) {
                        // changeState never opens the dialog itself; this ends the one opened by
                        // loginOut or by a still-running loadData.
                        onDialogEnd()
                        changingState = false
                        val data = `object` as JsonMessageBean
                        // On logout this clears the stored login, stops the location client and
                        // closes the screen. Otherwise the profile reloads so the status label
                        // shows the new state.
                        if (isLogout) {
                            //清空登录信息
                            Logout(activity)
                            LocationUtils.LocationClientFinish()
                            finish()
                        } else {
                            showToast(data.message)
                            loadData()
                        }

                    }

                    // A failed status call during logout still signs out locally, the same way as
                    // success.
                    override fun onError(message: String?) {
                        onDialogEnd()
                        changingState = false
                        if (isLogout) {
                            Logout(activity)
                            LocationUtils.LocationClientFinish()
                            finish()
                        } else {
                            showToast(message)
                        }
                    }

                    override fun onFailure(code: Int, message: String?) {
                        onDialogEnd()
                        changingState = false
                        if (isLogout) {
                            Logout(activity)
                            LocationUtils.LocationClientFinish()
                            finish()
                        } else {
                            showToast(message)
                        }
                    }
                })
        }
    }

    //一键呼单
    private fun massageErgency() {
        // Started here and ended in each callback; the server's message or the error text is shown
        // as a toast.
        onDialogStart()
        ApiImpl(this)
            .massageErgency(TechnicianLoginUtil.getUserId(this))
            .setiRequestListener(object : IRequestListener<Any?> {
                override fun onSuccess(code: String?, `object`: Any?) {
                    val data = `object` as JsonMessageBean
                    showToast(data.message)
                    onDialogEnd()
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

    /**
     * Without a non-null address nothing is shown, stored or uploaded, so location stays at its
     * previous value.
     */
    override fun callAddressResult(location: BDLocation?) {
        if (null != location && location.address != null) {
            findViewById<TextView>(R.id.tv_current_address).setText(location.address.address)
            MainActivity.location = location
            // Each location result with an address triggers one upload.
            sendLocation2Service(location)
        }
    }

    private fun sendLocation2Service(location: BDLocation) {
        com.bradano.common.utils.MyLog.logResponse("技师经纬度：：lat:" + location.latitude.toString() + ",lon:" + location.longitude.toString())
        // Sends latitude and longitude as decimal strings together with the address text;
        // EditPositionListener ignores the result.
        ApiImpl(this)
            .editMassagePosition(TechnicianLoginUtil.getUserId(this),
                location.latitude.toString(),
                location.longitude.toString(),
                location.address.address)
            .setiRequestListener(EditPositionListener())
    }

    /**
     * Delivered on the main thread; any posted RefreshDataBean reloads the profile, and the
     * event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshData(data: RefreshDataBean) {
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after super.onDestroy, so a refresh event can still arrive until this line has
        // run.
        EventBus.getDefault().unregister(this)
    }
}

//开机图片已变更时的下载回调
private class ChangedAdCallback : Callback {
    /**
     * Both outcomes of the download are ignored; welcome_ad was already updated before the
     * download started.
     */
    override fun onFailure(call: Call, e: IOException) {}

    override fun onResponse(call: Call, response: Response) {}
}

//首次获取开机图片时的下载回调
private class NewAdCallback : Callback {
    /**
     * Ignores both outcomes, like ChangedAdCallback; the image URL was saved before this download
     * began.
     */
    override fun onFailure(call: Call, e: IOException) {}

    override fun onResponse(call: Call, response: Response) {}
}

//上传技师位置的结果回调
private class EditPositionListener : IRequestListener<Any?> {
    /**
     * The position upload result is dropped on all three paths, so a failed upload is neither
     * shown nor retried.
     */
    override fun onSuccess(code: String?, `object`: Any?) {}

    override fun onError(message: String?) {}

    override fun onFailure(code: Int, message: String?) {}
}
