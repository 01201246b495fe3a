/*
 * Lets the user gather photos and an optional video, then uploads them as one map to the album
 * save call. Photos come from a picker popup and fill a three-column grid, where an empty-string
 * entry is the tile that opens the picker. The video comes back from VideoPickActivity through
 * onActivityResult. On commit the video length is checked and non-empty photos are numbered. A
 * non-null response closes the screen.
 */
package com.bradano.thirtyminTechnician.activity.info

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bradano.common.utils.ScreenUtils
import com.bradano.common.utils.ToastUtil
import com.bradano.common.utils.decoration.NormalVerGLRVDecoration
import com.bradano.common.weiget.choosepic.ChoosePhotoPopWin
import com.bradano.thirtyminTechnician.R
import com.bradano.thirtyminTechnician.activity.info.file.VideoFile
import com.bradano.thirtyminTechnician.adapter.PhotoAlbumAdapter
import com.bradano.thirtymin.base.BaseRXActivity
import com.bradano.thirtyminTechnician.bean.Msg
import com.bradano.thirtyminTechnician.http.callback.RxHttpObserver
import com.bradano.thirtyminTechnician.http.model.NetModel
import com.bradano.thirtyminTechnician.utils.TechnicianLoginUtil

class PersonPhotoActivity : BaseRXActivity() {
    /**
     * Stays null until a video pick returns; while null, commit sends no "video" entry.
     */
    var videoFile:VideoFile? = null
    private lateinit var choosePhotoPopWin: ChoosePhotoPopWin
    /**
     * Result code for the video pick; onActivityResult uses it to tell video results from
     * photo-picker results.
     */
    private val REQUEST_CODE = 4
    override fun getContentViewId(): Int {
        return R.layout.activity_person_photo
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<AppCompatTextView>(R.id.tv_title).text=getString(R.string.person_photo)

        findViewById<RecyclerView>(R.id.recycler_photo).layoutManager = GridLayoutManager(this,3)
        findViewById<RecyclerView>(R.id.recycler_photo).adapter=photoAdapter
        // The count check stops a second decoration, and doubled spacing, from being added if
        // initView runs again on the same view.
        if (findViewById<RecyclerView>(R.id.recycler_photo).itemDecorationCount == 0) {
            findViewById<RecyclerView>(R.id.recycler_photo).addItemDecoration(NormalVerGLRVDecoration(this, ScreenUtils.dip2px(10, this), R.color.white))
        }

        // The empty string is the "add" tile: tapping it opens the picker, and commit skips it.
        photoAdapter.addData("")

        choosePhotoPopWin = ChoosePhotoPopWin(this) {
            // Each picked photo path is added to the end of the adapter list.
            photoAdapter.addData(it)
        }

        choosePhotoPopWin.setCompression(true)

        photoAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.iv_delete -> {
                    photoAdapter.removeAt(position)
                    // After a removal, an empty entry is added again whenever the last item is a
                    // real photo, so an "add" tile stays at the end.
                    if(!TextUtils.isEmpty(photoAdapter.data[photoAdapter.itemCount-1])){
                        photoAdapter.addData("")
                    }
                }
                R.id.iv_item -> {
                    // Only the empty "add" tile opens the popup; taps on real photos do nothing
                    // here.
                    if (TextUtils.isEmpty(photoAdapter.getItem(position))){
                        choosePhotoPopWin.showAtLocation(findViewById<LinearLayoutCompat>(R.id.linear_person_photo), Gravity.BOTTOM, 0, 0)

                    }
                }
            }
        }

        findViewById<AppCompatImageView>(R.id.iv_add_video).setOnClickListener {
            openActivityForResult(VideoPickActivity::class.java, REQUEST_CODE)
        }

        findViewById<AppCompatTextView>(R.id.tv_commit).setOnClickListener { _ ->
            val photoMap: HashMap<String, String> = HashMap()
            if (videoFile!=null){
                // Duration is in milliseconds, the same unit getDurationString divides by 1000. A
                // video must be 5000 to 15000 ms long, and values outside that range stop the
                // submit before any request is made.
                if( (videoFile?.duration!! < 5000)){
                    ToastUtil.showToast(this,"视频最短5秒")
                    return@setOnClickListener
                }
                if (videoFile?.duration!! > 15000){
                    ToastUtil.showToast(this,"视频最长15秒")
                    return@setOnClickListener
                }
                photoMap["video"] = videoFile!!.path
            }
            // Images are numbered consecutively, skipping the empty "add" placeholder
            var imageIndex = 1
            for (index in 0 until photoAdapter.data.size){
                if(!TextUtils.isEmpty(photoAdapter.data[index])){
                    photoMap["image$imageIndex"] = photoAdapter.data[index]
                    imageIndex++
                }
            }

            // Commit is refused only when there is neither a video nor a real photo.
            if (photoMap.isEmpty()){
                ToastUtil.showToast(this,"请选择图片或视频")
                return@setOnClickListener
            }

            // The observer is set to the loading-dialog style and requestStar is called before
            // subscribing, so both take effect before the request starts.
            val observer = object : RxHttpObserver<Msg>(this,Msg::class.java) {
                override fun onResult(result: Msg?) {
                    if (result != null) {
                        finish()
                    }
                }
            }.setLoadStyle(RxHttpObserver.STATUS.LOADING_DIALOG)
            observer.requestStar()

            // The map's keys are "video" and "image1", "image2" and so on, and the user id comes
            // from the stored login.
            NetModel.massageAlbumSave(TechnicianLoginUtil.getUserId(this), photoMap)
                .subscribe(observer)
        }
    }

    /**
     * Created lazily on first access, which is the adapter assignment in initView.
     */
    val photoAdapter: PhotoAlbumAdapter by lazy {
        PhotoAlbumAdapter(arrayListOf())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
        // Only a successful video pick that returns data is handled here. All other results,
        // including a cancelled video pick, go to the photo popup.
        if (REQUEST_CODE == requestCode && resultCode == Activity.RESULT_OK && data != null){
            videoFile = data.getParcelableExtra("videoFile")
            if (videoFile == null){
                ToastUtil.showToast(this,"数据有误")
                return
            }
            Glide.with(this).load(videoFile?.path).into(findViewById<AppCompatImageView>(R.id.iv_add_video))
            findViewById<AppCompatTextView>(R.id.duration).visibility=View.VISIBLE
            // The tile now shows the picked video's image and its length, such as "00:12" for a
            // 12000 ms video.
            findViewById<AppCompatTextView>(R.id.duration).text=getDurationString(videoFile?.duration!!)
        }else{
            choosePhotoPopWin.onActivityResult(requestCode, resultCode, data)
        }
    }
    /**
     * Splits milliseconds into zero-padded parts. Hours wrap after a day because of the modulo
     * 86400000. For example, 65000 gives hour 0, min 1 and sec 5, which is "01:05". 3725000 gives
     * "01:02:05", since the hour part is shown only when it is non-zero.
     */
    private fun getDurationString(duration: Long): String {
        val HH: String
        val mm: String
        val ss: String
        val hour = duration % 86400000L / 3600000L
        HH = if (hour < 10L) {
            "0$hour"
        } else {
            hour.toString() + ""
        }
        val min = duration % 3600000L / 60000L
        mm = if (min < 10L) {
            "0$min"
        } else {
            min.toString() + ""
        }
        val sec = duration % 60000L / 1000L
        ss = if (sec < 10L) {
            "0$sec"
        } else {
            sec.toString() + ""
        }
        return if (hour != 0L) {
            "$HH:$mm:$ss"
        } else {
            "$mm:$ss"
        }
    }
}
