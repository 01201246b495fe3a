/*
 * Shows a complaint form for one order: it loads the complaint types into a list, lets the user
 * pick one type, type a description and attach pictures or a video, then submits everything. On
 * submit, local file paths are gathered first; if there are none, the complaint is sent at once,
 * otherwise the files are uploaded and the complaint is sent from the upload callback with the
 * server's up_file value. The typeId set by the list adapter, desc, upfile and selectList are
 * shared by the submit button, upload and commit steps. A successful commit posts an event and
 * closes the screen.
 */
package com.bradano.thirtymin.activity.order

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.bradano.action.base.ApiImpl
import com.bradano.action.bean.ComplaintReportingOperationItemBean
import com.bradano.action.bean.updLoadMediaBean
import com.bradano.common.newcode.utils.GlideEngine
import com.bradano.common.newcode.utils.MLogger
import com.bradano.common.utils.decoration.NormalLLRVDecoration
import com.bradano.httpapi.http.RequestBean
import com.bradano.thirtymin.R
import com.bradano.thirtymin.adapter.CheckComplaintRreportingListAdapter
import com.bradano.thirtymin.adapter.GridImageAdapter
import com.bradano.common.base.BaseActivity
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.utils.Event
import com.bradano.thirtymin.utils.EventBusUtil
import com.bradano.thirtymin.utils.FullyGridLayoutManager
import com.bradano.thirtymin.utils.MainListItemDialog
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia

import kotlinx.android.synthetic.main.act_complaints_report_operation.*

/**
 * 投诉举报
 */
class ComplaintReportingOperationActivity : BaseActivity() , CheckComplaintRreportingListAdapter.CallOnClick{


    // Calls back into OnClickItem, so the chosen complaint type ends up in typeId.
    var checkComplaintReportingListAdapter: CheckComplaintRreportingListAdapter? =null
   private var mAdapter: GridImageAdapter? = null //上传图片
    private var videoImageDialog: MainListItemDialog? = null
    // Read from the "id" bundle extra in init and sent with the complaint.
    private var orderId=""
    private var typeId= ""

    private var desc=""

    // Set only by a successful upload that returns a non-empty up_file; otherwise it stays empty
    // and is sent empty.
    var upfile=""

    var mList: ArrayList<ComplaintReportingOperationItemBean.DataBean> = ArrayList()

  // Replaced by each picker result; the grid adapter gets the same list, so both must be updated
  // together.
  private var     selectList: List<LocalMedia> = ArrayList()//选择的图片或视频对象
    // Rebuilt from selectList on every submit, so an earlier attempt leaves no paths behind.
    private var mUpFilePathList = ArrayList<String>()  //选择要上传的文件



    override fun setOnLoadingAgainClickListener(): OnLoadingAgainClickListener {
        return loadingAgainListener
    }





    override fun init() {
        // initView and loadData run only inside this block, so the list, grid and buttons are set
        // up only when a bundle is present.
        if (bundle!=null){
            orderId = bundle.getString("id", "")
            loadAagin()

        initView()

        loadData()
        }
    }


    // Each tap overwrites the last value, so only one complaint type id is kept.
    override fun OnClickItem(type_id: String) {
      typeId=type_id
    }

    private fun initView() {
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recycler.layoutManager = linearLayoutManager
        mUpFilePathList = ArrayList()

        mList= ArrayList()
        checkComplaintReportingListAdapter = CheckComplaintRreportingListAdapter(this, this, R.layout.item_check_complaint_reporting_operation, mList)
        recycler.adapter =  checkComplaintReportingListAdapter
        recycler.isNestedScrollingEnabled = false
        recycler.addItemDecoration(
            NormalLLRVDecoration(
                this,
                resources.getDimensionPixelSize(R.dimen.spacing_line),
                R.color.line
            )
        )
        //申请
        btn_apply.setOnClickListener{
            // Both fields are checked here before any upload, so a bad form never uploads files.
            desc=note.text.toString()

            if (TextUtils.isEmpty(typeId)) {
                showToast(this@ComplaintReportingOperationActivity,"举报商家技师（至少选一项）")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(desc)) {
                showToast(this@ComplaintReportingOperationActivity,"请输入投诉内容")
                return@setOnClickListener
            }

            // On SDK above 28 (for example 29) availablePath is used; on 28 or lower the
            // compressed file path is used.
            val sdk = Build.VERSION.SDK_INT
        // upfile is cleared too, so a failed earlier upload cannot add its old file value to this
        // complaint.
        mUpFilePathList.clear()
        upfile = ""
            if (selectList.isNotEmpty()) {
                for (i in selectList.indices) {

                    if (sdk > 28) {
                        mUpFilePathList.add(selectList[i].availablePath)
                    } else {
                        mUpFilePathList.add(selectList[i].compressPath)
                    }
                }
            }
            if (selectList.isNotEmpty()) {
                MLogger.d("路劲 = " + selectList[0].availablePath)
                MLogger.d("路劲压缩 = " + selectList[0].compressPath)
                MLogger.d("图片是否压缩 = " + selectList[0].isCompressed)
            }
            MLogger.d("mUpFilePathList = $mUpFilePathList")
            // Without files the dialog is opened here, because commitBackOrder does not open one;
            // the upload path opens its own.
            if (mUpFilePathList.size==0) {
                onDialogStart()
                commitBackOrder()
            } else {
                //上传文件
                updLoadfile()
            }


        }

        // Four columns; the adapter allows at most 6 items in this grid.
        val fullyGridLayoutManager = FullyGridLayoutManager(
            this@ComplaintReportingOperationActivity,
            4,
            GridLayoutManager.VERTICAL,
            false
        )
        rv_file.layoutManager = fullyGridLayoutManager
        mAdapter = GridImageAdapter(this@ComplaintReportingOperationActivity, onAddPicClickListener)
        mAdapter!!.setList(selectList)
        mAdapter!!.setSelectMax(6) //最多选择6张
        rv_file.adapter = mAdapter
        // Tapping an item opens a preview chosen by its MIME type: video and audio open by path,
        // anything else opens the image preview at that position in selectList.
        mAdapter!!.setOnItemClickListener { position, v ->
            val media = selectList[position]
            when (PictureMimeType.getMimeType(media.mimeType)) {
                SelectMimeType.TYPE_VIDEO ->                     // 预览视频
                    PictureSelector.create(this@ComplaintReportingOperationActivity)
                        .themeStyle(R.style.picture_default_style)
                        .externalPictureVideo(media.path)
                SelectMimeType.TYPE_AUDIO ->                     // 预览音频
                    PictureSelector.create(this@ComplaintReportingOperationActivity)
                        .externalPictureAudio(media.path)
                else -> {
                    PictureSelector.create(this@ComplaintReportingOperationActivity)
                        .themeStyle(R.style.picture_default_style)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, selectList)
                }
            }
        }

    }




    // The add cell of the grid opens the picture-or-video chooser dialog.
    private val onAddPicClickListener =
        GridImageAdapter.onAddPicClickListener { toastDateView() }

    override fun setLayout(): Int {
        return R.layout.act_complaints_report_operation
    }

    override fun setTopTitle(): String {
        return "投诉举报"
    }

    // Replaces mList only when the server returns at least one type; an empty or null result keeps
    // the current list.
    override fun loadData() {

        onDialogStart()

        ApiImpl(this).complaintType.setiRequestListener(object : RequestBean.IRequestListener<Any?> {
            override fun onSuccess(s: String?, t: Any?) {
                // The cast assumes the complaintType request parses its reply into this bean.
                val bean =  t as ComplaintReportingOperationItemBean
                onDialogEnd()
                if (bean.data!=null &&bean.data.size>0){
                    mList.clear()
                    mList.addAll(bean.data)
                    checkComplaintReportingListAdapter!!.updatalist(mList)
                }
            }

            override fun onError(error: String?) {
                runOnUiThread { showToast(
                    this@ComplaintReportingOperationActivity,
                    error
                ) }

                onDialogEnd()
            }

            override fun onFailure(error_code: Int, msg: String?) {
                runOnUiThread { showToast(
                    this@ComplaintReportingOperationActivity,
                    msg
                ) }

                onDialogEnd()
            }
        })

    }

    // The checks are repeated because this method is also reached from the upload callback, after
    // the form may have changed.
    fun commitBackOrder() {
        desc=note.text.toString()
        if (TextUtils.isEmpty(typeId)) {
            showToast(this@ComplaintReportingOperationActivity,"举报商家技师（至少选一项）")
            return
        }
        if (TextUtils.isEmpty(desc)) {
            showToast(this@ComplaintReportingOperationActivity,"请输入投诉内容")
            return
        }

        // upfile is the server's value from updLoadfile, or empty when nothing was uploaded.
        ApiImpl(this).saveComplaint(BaseApplication.user_id,orderId,typeId,desc,upfile )
            .setiRequestListener(object : RequestBean.IRequestListener<Any?> {
            override fun onSuccess(s: String?, t: Any?) {
                onDialogEnd()
              showToast(this@ComplaintReportingOperationActivity,"提交成功")
                // The event is tagged with this class name so other screens can tell that a
                // complaint was saved.
                EventBusUtil.sendEvent(Event("ComplaintReportingOperationActivity",""))
                finish()
            }

            override fun onError(error: String?) {
                onDialogEnd()
                showToast(this@ComplaintReportingOperationActivity,error)
            }

            override fun onFailure(error_code: Int, msg: String?) {

                onDialogEnd()
                showToast(this@ComplaintReportingOperationActivity,msg)
            }
        })



    }

    // The paths go up as one JSON array string, e.g. ["/a.jpg","/b.mp4"] for two files.
    private fun updLoadfile() {

        onDialogStart(0)

       val jsonStr: String = Gson().toJson(mUpFilePathList)
        ApiImpl(this@ComplaintReportingOperationActivity).updLoadMedia(BaseApplication.user_id,jsonStr)
            .setiRequestListener(object : RequestBean.IRequestListener<Any?> {
            // The dialog is left open here; commitBackOrder's callbacks close it once the
            // complaint is saved or fails.
            override fun onSuccess(s: String?, t: Any?) {

                val bean = t as updLoadMediaBean
                        if (bean.data!=null)
                // An empty up_file keeps upfile empty, and the complaint is still submitted
                // without files.
                if (!TextUtils.isEmpty(bean.data!!.up_file)) {
                    upfile = bean.data!!.up_file
                }

                commitBackOrder()

            }

            override fun onError(error: String?) {
               onDialogEnd()
                runOnUiThread { showToast(this@ComplaintReportingOperationActivity, error) }
            }


            override fun onFailure(error_code: Int, msg: String?) {
               onDialogEnd()
                runOnUiThread { showToast(this@ComplaintReportingOperationActivity, msg) }
            }
        })


    }

    // Only a confirmed result from the picker request is used; a cancelled pick leaves the current
    // selection unchanged.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data)
                    mAdapter!!.setList(selectList)
                    mAdapter!!.notifyDataSetChanged()
                }
            }
        }

    }

    // Opens the gallery for the given media type with up to 3 items (at most 1 video), camera
    // entry and compression on; current grid items are passed in as already selected.
    private fun enteringAlbum(mimeType:Int) {
        PictureSelector.create(this)
            .openGallery(mimeType)
            .theme(R.style.picture_default_style)
            .imageEngine(GlideEngine.createGlideEngine())
            .maxSelectNum(3)// Maximum number of selections
            .minSelectNum(0)// minimum number of selections
            .imageSpanCount(4)// Number of photo columns per line
            .isWithVideoImage(true)// Can the picture and video of the ofAll model be selected?
            .maxVideoSelectNum(1) // video max select number
            .isCamera(true)// Whether to show the camera in the album list
            .isEnableCrop(false)// Whether to crop before selection
            .isCompress(true)// compression
            .selectionData(mAdapter!!.data)// already selected items
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }


    // Builds a new chooser dialog on every tap; the image and video options each open the gallery
    // with their type and then close the dialog.
    private fun toastDateView() {
       @SuppressLint("InflateParams") val view =
            LayoutInflater.from(this).inflate(R.layout.dialog_layout_video_camea, null, false)
        videoImageDialog = MainListItemDialog(
            this,
            view,
            true,
            Gravity.CENTER,
            R.style.DialogCenterEnter
        )
        videoImageDialog!!.setCanceledOnTouchOutside(true)

        val tv_title_img = view.findViewById<TextView>(R.id.tv_title_img)
        val tv_title_video = view.findViewById<TextView>(R.id.tv_title_video)

        val tv_title_center = view.findViewById<TextView>(R.id.tv_title_center)
        tv_title_center.setOnClickListener { videoImageDialog!!.dismiss() }
        tv_title_video.setOnClickListener {
            enteringAlbum(SelectMimeType.ofVideo())
            videoImageDialog!!.dismiss()
        }
        tv_title_img.setOnClickListener {
            enteringAlbum(SelectMimeType.ofImage())
            videoImageDialog!!.dismiss()
        }
        // A failure to show the dialog is caught and only its stack trace printed, so the screen
        // does not crash.
        try {
            videoImageDialog!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Closes any open chooser dialog when the screen is destroyed.
    override fun onDestroy() {
        super.onDestroy()
        if (videoImageDialog != null) videoImageDialog!!.dismiss()
    }





}
