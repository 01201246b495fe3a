/*
 * Lets a technician punch in by choosing a cropped photo and uploading it with coordinates. init
 * reads lat and lon from the bundle, and the photo popup's callback fills img and shows the
 * picture in civ_avatar. The punch button sends img only when it is not empty. A successful upload
 * toasts and closes the activity, while errors toast and keep it open.
 */
package com.bradano.thirtyminTechnician.activity

import android.content.Intent
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View

import com.bradano.action.base.ApiImpl
import com.bradano.common.utils.ToastUtil
import com.bradano.common.weiget.choosepic.ChoosePhotoPopWin
import com.bradano.httpapi.http.RequestBean
import com.bradano.thirtyminTechnician.R
import com.bradano.common.base.BaseActivity
import com.bradano.thirtyminTechnician.utils.TechnicianLoginUtil

import kotlinx.android.synthetic.main.activity_face_recognition_punch.*

class FaceRecognitionPunchActivity : BaseActivity() {
    override fun setLayout(): Int {
        return R.layout.activity_face_recognition_punch
    }

    override fun setTopTitle(): String {
        return resources.getString(R.string.technician_punching)
    }

    override fun init() {
        loadAagin()
        btn_punch.setOnClickListener(this)
        civ_avatar.setOnClickListener(this)
        // Missing keys give -1.0, which upLodPic then sends as the string "-1.0".
        lat = bundle.getDouble("lat", -1.0)
        lon = bundle.getDouble("lon", -1.0)
        loadData()

        // choosePhotoPopWin is lateinit, so a civ_avatar click or an activity result handled
        // before this line would throw UninitializedPropertyAccessException.
        initPhotoPopWin()
    }

    lateinit var choosePhotoPopWin: ChoosePhotoPopWin
    var lat = 0.0
    var lon = 0.0
    // Path of the chosen image. It stays empty until the popup callback sets it, and the punch
    // button checks it before uploading.
    var img = ""

    private fun initPhotoPopWin() {
        // The callback decodes the file at imgPath to show in the avatar and keeps the same path
        // for the upload.
        choosePhotoPopWin = ChoosePhotoPopWin(activity, ChoosePhotoPopWin.CallPhoto { imgPath ->
            val bit = BitmapFactory.decodeFile(imgPath)
            Log.e("sdfjksdlf", imgPath)
            civ_avatar.setImageBitmap(bit)
            img = imgPath
        })
        choosePhotoPopWin.setCrop(true)
    }

    override fun loadData() {
    }

    override fun setOnLoadingAgainClickListener(): BaseActivity.OnLoadingAgainClickListener {
        return loadingAgainListener
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v!!.id) {
            R.id.btn_punch -> {
                // With no photo picked, a hint toast is shown and no request is made.
                if (TextUtils.isEmpty(img))
                ToastUtil.showToast(activity, getString(R.string.face_recognition_punch_hint2))
                else
                upLodPic(img)
            }
            R.id.civ_avatar -> {
                choosePhotoPopWin.showAtLocation(
                        findViewById<View>(R.id.linear_myinfo), Gravity.BOTTOM
                        , 0, 0
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are passed to the popup after the base class has seen them.
        choosePhotoPopWin.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun upLodPic(path: String) {
        onDialogStart()
        // The coordinates go as text, so 31.2 becomes "31.2".
        ApiImpl(this).faceRecognitionPunch(TechnicianLoginUtil.getUserId(this), path, lat.toString(), lon.toString()).setiRequestListener(object : RequestBean.IRequestListener<Any> {

            override fun onSuccess(s: String?, data: Any?) {
                runOnUiThread {
                    showToast(getString(R.string.sign_in_success))
                }
                onDialogEnd()
                // Only success closes the screen; onError and onFailure leave it open so the
                // technician can try again.
                finish()
            }

            override fun onError(message: String?) {
                onDialogEnd()
                runOnUiThread {
                    showToast(message)
                }
            }

            override fun onFailure(code: Int, message: String?) {
                runOnUiThread {
                    showToast(message)
                }
                onDialogEnd()
            }

        })
    }
}
