/*
 * Lets a technician pick an avatar image and upload it. Tapping the avatar image or its label
 * opens ChoosePhotoPopWin at the bottom of the screen. Its callback shows the chosen file as a
 * circle and stores the file's location in `path`. The commit button refuses an empty `path`;
 * otherwise it sends the user id and path through NetModel.massageAvatarSave behind a loading
 * dialog. The screen closes once a non-null Msg comes back, and onActivityResult hands every
 * result on to the popup.
 */
package com.bradano.thirtyminTechnician.activity.info

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bradano.common.utils.ToastUtil
import com.bradano.common.weiget.choosepic.ChoosePhotoPopWin
import com.bradano.thirtyminTechnician.R
import com.bradano.thirtymin.base.BaseRXActivity
import com.bradano.thirtyminTechnician.bean.Msg
import com.bradano.thirtyminTechnician.bean.TechnicianDetailBean
import com.bradano.thirtyminTechnician.http.callback.RxHttpObserver
import com.bradano.thirtyminTechnician.http.model.NetModel
import com.bradano.thirtyminTechnician.utils.TechnicianLoginUtil

import java.io.File

/**
 * 设置头像
 */
class SetMineAvatarActivity : BaseRXActivity(),View.OnClickListener {
    /**
     * Built by initPhotoPopWin at the end of initView; onClick and onActivityResult rely on it,
     * and reaching them earlier would throw for an uninitialized lateinit.
     */
    private lateinit var choosePhotoPopWin: ChoosePhotoPopWin
    /**
     * Stays null until the popup callback delivers a file; TextUtils.isEmpty treats both null and
     * "" as no choice.
     */
    var path:String?=null
    override fun getContentViewId(): Int {
        return R.layout.activity_set_mine_avatar
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
        findViewById<AppCompatTextView>(R.id.tv_title).setText("技师头像")
        // The image and the text label share this activity's onClick, so both open the same popup.
        findViewById<AppCompatImageView>(R.id.iv_avatar).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tv_avatar).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tv_commit).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if(TextUtils.isEmpty(path)){
                    ToastUtil.showToast(getActivityContext(),"请选择头像")
                    return
                }
              val observer=  object: RxHttpObserver<Msg>(this@SetMineAvatarActivity,
                Msg::class.java){
                    override fun onResult(result: Msg?) {
                        // Only a non-null result closes the screen; on a null result the user
                        // stays here and can commit again.
                        if(result!=null){
                            finish()
                        }
                    }
                }.setLoadStyle(RxHttpObserver.STATUS.LOADING_DIALOG)
                observer.requestStar()
                // path!! cannot throw here, because the isEmpty check above has already returned
                // when path was null.
                NetModel.massageAvatarSave(TechnicianLoginUtil.getUserId(this@SetMineAvatarActivity),path!!).subscribe(observer)
            }
        })
        initPhotoPopWin()
    }

    private fun initPhotoPopWin() {
        choosePhotoPopWin = ChoosePhotoPopWin(this, object :ChoosePhotoPopWin.CallPhoto{
            override fun callPhoto(path: String?) {
                // circleCrop makes the preview match a round avatar. The path is stored only after
                // the preview load is started.
                Glide.with(getActivityContext()).load(File(path)).apply(RequestOptions().circleCrop()).into(findViewById<AppCompatImageView>(R.id.iv_avatar))
              this@SetMineAvatarActivity.path=path
            }
        })
        // Crop and compression are switched on once, before the popup can be shown, so every
        // picked image goes through both.
        choosePhotoPopWin.setCrop(true)
        choosePhotoPopWin.setCompression(true)
    }

    override fun onClick(v: View?) {
        // The popup is anchored to linear_mine_avatar and pinned to the bottom with zero offset.
        choosePhotoPopWin.showAtLocation(findViewById<LinearLayoutCompat>(R.id.linear_mine_avatar),Gravity.BOTTOM,0,0)
    }

    override fun  onActivityResult(requestCode:Int, resultCode:Int,  data:Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded unchanged, with no requestCode check here, so
        // choosePhotoPopWin receives the results for whatever it launched.
        choosePhotoPopWin.onActivityResult(requestCode,resultCode,data)
    }

}
