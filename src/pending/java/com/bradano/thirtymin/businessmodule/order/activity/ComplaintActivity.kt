/*
 * Lets a user file a complaint against an order: pick one complaint type from a server-supplied
 * list, write a reason, optionally attach images and one video, then submit. The presenter loads
 * options, uploads files and commits; results come back through the ComplaintView callbacks, and
 * each callback dismisses the shared loading dialog. The attachment grid holds
 * ComplaintFilesItemBean tiles, where an entry with isCanAdd set is the add button kept at the end
 * of the list; the picker callbacks rebuild the list, while the delete icon and the preview-delete
 * broadcast remove tiles. With attachments, submitting uploads first and commits later in
 * getUploadInfo with the returned up_file; without them it commits directly.
 */
package com.bradano.thirtymin.businessmodule.order.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.bradano.common.newcode.utils.DialogUtils
import com.bradano.common.newcode.utils.GlideEngine
import com.bradano.common.utils.ScreenUtils
import com.bradano.common.utils.decoration.NormalLLRVDecoration
import com.bradano.common.utils.decoration.NormalVerGLRVDecoration
import com.bradano.common.weiget.LoadingDialog
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.businessmodule.base.BaseMvpActivity
import com.bradano.thirtymin.businessmodule.order.adapter.ComplaintFilesAdapter
import com.bradano.thirtymin.businessmodule.order.adapter.ComplaintOptionsAdapter
import com.bradano.thirtymin.businessmodule.order.model.bean.ComplaintFilesBean
import com.bradano.thirtymin.businessmodule.order.model.bean.ComplaintFilesItemBean
import com.bradano.thirtymin.businessmodule.order.model.bean.ComplaintOptionsBean
import com.bradano.thirtymin.businessmodule.order.presenter.ComplaintPresenter
import com.bradano.thirtymin.businessmodule.order.view.ComplaintView
import com.bradano.thirtymin.utils.Event
import com.bradano.thirtymin.utils.EventBusUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.broadcast.BroadcastManager
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.style.PictureCropParameterStyle
import com.luck.picture.lib.style.PictureParameterStyle
import com.luck.picture.lib.tools.PictureFileUtils

import kotlinx.android.synthetic.main.activity_complaint.*

import java.util.concurrent.TimeUnit

/**
 * 投诉
 */
class ComplaintActivity : BaseMvpActivity<ComplaintPresenter>(), ComplaintView {

    /**
     * Stays null until onInitView reads the launching bundle; becomes "" when the bundle has no
     * "id" key.
     */
    private var mOrderId: String? = null
    /**
     * "-1" is the sentinel for no type chosen; the submit handler rejects it, and an option click
     * replaces it with that option's type_id.
     */
    private var mComplaintType: String = "-1"
    /**
     * Shown before each presenter call and dismissed in every view callback, including onError.
     */
    private lateinit var mLoadingDialog: LoadingDialog
    private lateinit var mComplaintOptionsAdapter: ComplaintOptionsAdapter
    private lateinit var mComplaintFilesAdapter: ComplaintFilesAdapter
    /**
     * Built once in initUpLoadDialog, shown when the add tile is tapped and dismissed again in
     * onDestroy.
     */
    private lateinit var mUpLoadDialog: AlertDialog

    /**
     * ps配置（主题，裁剪等等）
     */
    private lateinit var mCropParameterStyle: PictureCropParameterStyle
    /**
     * Both styles are filled in initPictureSelectorStyle and passed to every PictureSelector call;
     * the crop style copies its status-bar flag from this one.
     */
    private lateinit var mPictureParameterStyle: PictureParameterStyle

    override fun getLayoutId(): Int {
        return R.layout.activity_complaint
    }

    /**
     * Attaches this activity as the view so the presenter's results reach the ComplaintView
     * callbacks below.
     */
    override fun getP(): ComplaintPresenter {
        val complaintPresenter = ComplaintPresenter()
        complaintPresenter.setView(this)
        return complaintPresenter
    }

    /**
     * The dialogs, adapters and picker styles are lateinit, so they must be created here before
     * addListener or any click handler touches them.
     */
    override fun onInitView(savedInstanceState: Bundle?) {
        mLoadingDialog = DialogUtils.loadingDialog(this)
        initUpLoadDialog()
        initRecyclerView()
        initPictureSelectorStyle()
        // Expects the order id under "id" inside a bundle stored as the "data" extra; without that
        // bundle mOrderId stays null.
        val bundle = this.intent.getBundleExtra("data")
        if (bundle != null) {
            mOrderId = bundle.getString("id", "")
        }
    }

    override fun onInitData() {
        super.onInitData()
        mLoadingDialog.show()
        // The loading dialog shown above is dismissed by getCommentOptions on success or by
        // onError on failure.
        getMPresenter().getComplaintOptions()
        // Listens for the picker's external-preview delete action so removing media in preview
        // also removes its tile; onDestroy unregisters the same action.
        BroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position")
    }

    private fun initRecyclerView() {
        // Starts with no data; getCommentOptions fills it once the presenter answers.
        mComplaintOptionsAdapter = ComplaintOptionsAdapter(null)
        rv_complaint_option.layoutManager = LinearLayoutManager(this)
        this.rv_complaint_option.addItemDecoration(
            NormalLLRVDecoration(
                this, this.resources.getDimensionPixelSize(R.dimen.spacing_line), R.color.line
            )
        )
        rv_complaint_option.adapter = mComplaintOptionsAdapter


        val files = mutableListOf<ComplaintFilesItemBean?>()
        // Seeds the grid with a single add tile (isCanAdd true, no media) so the user sees the add
        // button before anything is picked.
        files.add(ComplaintFilesItemBean(true, null))
        mComplaintFilesAdapter = ComplaintFilesAdapter(files)
        // Four columns, which matches the four-tile limit the picker callbacks and deleteFile
        // keep.
        rv_files.layoutManager = GridLayoutManager(mContext, 4)
        rv_files.adapter = mComplaintFilesAdapter
        // Guards against stacking a second spacing decoration if this setup runs again on the same
        // RecyclerView.
        if (rv_files.itemDecorationCount == 0) {
            val normalVerGLRVDecoration =
                NormalVerGLRVDecoration(
                    this,
                    ScreenUtils.dip2px(5, this),
                    R.color.white
                )
            rv_files.addItemDecoration(normalVerGLRVDecoration)
        }

    }

    override fun addListener() {
        iv_back.setOnClickListener { back() }
        // Single selection: every option's isSelect becomes whether its index equals the tapped
        // position, and each row is refreshed. For example, tapping position 2 of 4 clears rows 0,
        // 1 and 3 and marks row 2. The chosen type_id is then stored for submission.
        mComplaintOptionsAdapter.setOnItemClickListener { adapter, view, position ->
            this.mComplaintOptionsAdapter.data
                .mapIndexed { index, item ->
                    (item as ComplaintOptionsBean).isSelect = index == position
                    this.mComplaintOptionsAdapter.notifyItemChanged(index, -1)
                }
            this.mComplaintType = (this.mComplaintOptionsAdapter.data[position] as ComplaintOptionsBean).type_id
        }
        mComplaintFilesAdapter.setOnItemChildClickListener { adapter, view, position ->
            val files = this.mComplaintFilesAdapter.data
            when (view.id) {
                R.id.iv_delete -> {
                    this.deleteFile(files, position)
                }
                R.id.iv_thumb -> {
                    val file = files[position]
                    // The add tile opens the image/video chooser dialog; a media tile opens a
                    // preview instead.
                    if (file.isCanAdd) {
                        this.mUpLoadDialog.show()
                    } else {
                        val localMedia = file.media
                        localMedia?.let {
                            val pictureType = it.mimeType
                            // Media whose type code is 2 (the same code the video row uses to
                            // collect videos) plays alone in the external video player.
                            if (PictureMimeType.getMimeType(pictureType) == 2) {
                                PictureSelector.create(this)
                                    .setPictureStyle(this.mPictureParameterStyle)
                                    .externalPictureVideo(it.path)
                            } else {
                                // Collects every tile that has media, skipping the add tile.
                                // Because the add tile is always last, a tile's adapter position
                                // equals its index in this list, so the position passed to
                                // openExternalPreview points at the tapped item.
                                val localMedias = mutableListOf<LocalMedia>()
                                files.mapIndexed { _, item ->
                                    item.media?.let { it1 -> localMedias.add(it1) }
                                }
                                PictureSelector.create(this)
                                    .setPictureStyle(this.mPictureParameterStyle)
                                    .imageEngine(GlideEngine.createGlideEngine())
                                    .openExternalPreview(position, localMedias)
                            }
                        }
                    }
                }
            }
        }
        // Checks run in order: a type must be chosen, then the reason must be non-blank, and only
        // then is the attachment path decided.
        bnt_submit.setOnClickListener {
            when {
                this.mComplaintType == "-1" -> {
                    showToast("请选择投诉举报的类型")
                    return@setOnClickListener
                }
                else -> {
                    val reason = this.et_complaint_reason.text.toString().trim()
                    if (reason.isEmpty()) {
                        showToast("请填写投诉举报的原因")
                        return@setOnClickListener
                    }
                    val files = this.mComplaintFilesAdapter.data
                    // The add tile is always the last entry, so a first entry that is not the add
                    // tile means at least one media file is attached.
                    if (files.size > 0 && !files[0].isCanAdd) {
                        // Hands the presenter a separate list object, so later changes to the
                        // adapter's list do not alter the list being uploaded.
                        val complaintFiles = mutableListOf<ComplaintFilesItemBean?>()
                        complaintFiles.addAll(files)
                        this.mLoadingDialog.show()
                        // Only uploads here; the complaint itself is committed later in
                        // getUploadInfo, using the uploaded file reference.
                        getMPresenter().uploadComplaintFiles(BaseApplication.user_id, complaintFiles)
                    } else {
                        // The direct commit is sent only with a non-empty order id and passes null
                        // for the files argument.
                        if (mOrderId.isNullOrEmpty()) {
                            showToast("参数错误")
                        } else {
                            this.mLoadingDialog.show()
                            getMPresenter().commitComplaint(BaseApplication.user_id, mOrderId!!, mComplaintType, reason, null)
                        }
                    }
                }
            }
        }
    }

    /**
     * Also called by the preview-delete broadcast receiver with the preview position, which
     * matches the tile index.
     */
    private fun deleteFile(
        files: MutableList<ComplaintFilesItemBean>,
        position: Int
    ) {
        // 已有4项时，如果最后一项不是添加按钮，删除后在列表尾部补一个添加按钮，否则，删除当前项即可
        if (files.size == 4) {
            // For example, a full grid of one video and three images has no add tile; deleting one
            // image leaves three tiles, and an add tile is appended to bring it back to four. If
            // the fourth tile is already the add tile, the removal alone keeps it at the end.
            if (files[files.size - 1].isCanAdd) {
                this.mComplaintFilesAdapter.remove(position)
            } else {
                this.mComplaintFilesAdapter.remove(position)
                val file = ComplaintFilesItemBean(true, null)
                this.mComplaintFilesAdapter.addData(file)
            }
        } else {
            this.mComplaintFilesAdapter.remove(position)
        }
    }

    /**
     * An empty list leaves the options empty, so mComplaintType stays "-1" and submission stays
     * blocked.
     */
    override fun getCommentOptions(list: List<ComplaintOptionsBean?>) {
        mLoadingDialog.dismiss()
        if (list.isNotEmpty()) {
            this.mComplaintOptionsAdapter.setNewData(list)
        }
    }

    /**
     * On commit success it shows a toast, posts an Event keyed
     * "ComplaintReportingOperationActivity" through EventBusUtil and closes the screen.
     */
    override fun uploadSucceed() {
        mLoadingDialog.dismiss()
        showToast("提交成功")
        EventBusUtil.sendEvent(Event("ComplaintReportingOperationActivity", ""))
        finish()
    }

    /**
     * The loading dialog is dismissed before the follow-up commit starts, so the commit runs
     * without it. The reason is re-read from the field at this point, so any edit made during the
     * upload is sent. A null info ends the flow with no commit. The `!!` throws if no order id was
     * ever read from the intent.
     */
    override fun getUploadInfo(info: ComplaintFilesBean?) {
        mLoadingDialog.dismiss()
        val reason = this.et_complaint_reason.text.toString().trim()
        info?.let { getMPresenter().commitComplaint(BaseApplication.user_id, mOrderId!!, mComplaintType, reason, it.up_file) }
    }

    /**
     * Any presenter failure closes the loading dialog and shows the message supplied with the
     * error.
     */
    override fun onError(code: Int, msg: String) {
        mLoadingDialog.dismiss()
        showToast(msg)
    }

    /**
     * 上传dialog
     */
    private fun initUpLoadDialog() {
        // Inflates the chooser with an image row, a video row and a cancel row; the listeners
        // below reach mUpLoadDialog only when clicked, which is after create() has run.
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_complaint_files, null, false)
        val iamge = view.findViewById<LinearLayoutCompat>(R.id.ll_image)
        val video = view.findViewById<LinearLayoutCompat>(R.id.ll_video)
        val cancel = view.findViewById<AppCompatTextView>(R.id.tv_cancel)
        val builder = AlertDialog.Builder(this, R.style.dialog)
        builder.setView(view)
        builder.setCancelable(true)
        // Passes the images already attached (type code 1) to the picker as preselected, so the
        // picker result becomes the full new image set, not an addition to it.
        iamge.setOnClickListener {
            val files = this.mComplaintFilesAdapter.data
            val images = mutableListOf<LocalMedia>()
            files.mapIndexed { _, item ->
                item.media?.let { media ->
                    val mimeType = media.mimeType
                    if (PictureMimeType.getMimeType(mimeType) == 1) {
                        images.add(media)
                    }
                }
            }
            this.mUpLoadDialog.dismiss()
            toImage(images)
        }
        // Passes the video already attached (type code 2) to the picker as preselected.
        video.setOnClickListener {
            val files = this.mComplaintFilesAdapter.data
            val videos = mutableListOf<LocalMedia>()
            files.mapIndexed { index, item ->
                item.media?.let { media ->
                    val mimeType = media.mimeType
                    if (PictureMimeType.getMimeType(mimeType) == 2) {
                        videos.add(media)
                    }
                }
            }
            this.mUpLoadDialog.dismiss()
            toVideo(videos)
        }
        cancel.setOnClickListener {
            this.mUpLoadDialog.dismiss()
        }
        mUpLoadDialog = builder.create()
    }

    /**
     * 选择图片
     */
    private fun toImage(selectList: List<LocalMedia>) {
        // Opens a gallery limited to images, with one to three selections, no camera, compression
        // enabled and the current images preselected.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .setPictureStyle(this.mPictureParameterStyle)
            .setPictureCropStyle(this.mCropParameterStyle)
            // 最大图片选择数量 int
            .maxSelectNum(3)
            // 最小选择数量 int
            .minSelectNum(1)
            // 每行显示个数 int
            .imageSpanCount(4)
            // 未选择时不返回空结果
            .isReturnEmpty(false)
            // 多选 or 单选
            .selectionMode(2)
            .isPreviewImage(true)
            // 是否显示拍照按钮
            .isCamera(false)
            // 图片列表点击 缩放效果 默认true
            .isZoomAnim(true)
            // 是否压缩
            .isCompress(true)
            // 选择图片
            .selectionData(selectList)
            // 压缩大小
            .minimumCompressSize(1024)
            .compressQuality(90)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // Rebuilds the grid from the picker result. Any existing video is kept first, the
                // newly picked images follow, and an add tile is appended only while fewer than
                // four tiles exist. For example, a video plus three images gives four tiles and no
                // add tile. Without a video the add tile is always appended, so three images also
                // give four tiles.
                override fun onResult(result: List<LocalMedia>?) {
                    val files = this@ComplaintActivity.mComplaintFilesAdapter.data
                    // 统计已选视频及其位置
                    var videoCount = 0
                    // Records the position of the last video found; the video picker allows only
                    // one video, so this is that video's tile.
                    var index = -1
                    files.mapIndexed { i, item ->
                        item.media?.let {
                            val mimeType = it.mimeType
                            if (PictureMimeType.getMimeType(mimeType) == 2) {
                                videoCount++
                                index = i
                            }
                        }
                    }
                    val results = mutableListOf<ComplaintFilesItemBean>()
                    if (videoCount > 0) {
                        if (index != -1) {
                            results.add(files[index])
                            result?.mapIndexed { _, imageItem ->
                                results.add(ComplaintFilesItemBean(false, imageItem))
                            }
                            if (results.size < 4) results.add(ComplaintFilesItemBean(true, null))
                        }
                    } else {
                        result?.mapIndexed { _, imageItem ->
                            results.add(ComplaintFilesItemBean(false, imageItem))
                        }
                        results.add(ComplaintFilesItemBean(true, null))
                    }
                    // Replaces the whole list, so previously attached images left out of the
                    // result are dropped.
                    this@ComplaintActivity.mComplaintFilesAdapter.setNewData(results)
                }

                // Cancelling leaves the current tiles unchanged.
                override fun onCancel() {
                }
            })
    }

    /**
     * 选择视频
     */
    private fun toVideo(selectList: List<LocalMedia>) {
        // Opens a gallery limited to videos, allowing one video with the current video
        // preselected.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofVideo())
            .imageEngine(GlideEngine.createGlideEngine())
            .setPictureStyle(this.mPictureParameterStyle)
            .setPictureCropStyle(this.mCropParameterStyle)
            // 最大视频选择数量 int
            .maxVideoSelectNum(1)
            .imageSpanCount(4)
            // 未选择时不返回空结果
            .isReturnEmpty(false)
            // 多选 or 单选
            .selectionMode(2)
            // 是否显示拍照按钮
            .isCamera(false)
            // 是否可预览视频
            .isPreviewVideo(true)
            // 图片列表点击 缩放效果 默认true
            .isZoomAnim(true)
            // 已选视频
            .selectionData(selectList)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: List<LocalMedia>?) {
                    result?.let {
                        // Only the first returned item is used, because at most one video can be
                        // selected.
                        val video = it[0]
                        val videoDuration = video.duration // 视频长度
                        // The conversion truncates milliseconds to whole seconds, so the accepted
                        // range is 5 to 15 whole seconds. For example, 4999 ms becomes 4 and is
                        // rejected, while 15999 ms becomes 15 and is accepted.
                        val second = TimeUnit.MILLISECONDS.toSeconds(videoDuration)

                        when {
                            second < 5 -> {
                                showToast("视频时长不能小于5秒")
                                return
                            }
                            second > 15 -> {
                                showToast("视频时长不能大于15秒")
                                return
                            }
                            else -> {
                                val files = this@ComplaintActivity.mComplaintFilesAdapter.data
                                val results = mutableListOf<ComplaintFilesItemBean>()
                                // Keeps only the image tiles, so the old video and the old add
                                // tile are discarded before the new video is appended after the
                                // images.
                                files.mapIndexed { _, item ->
                                    item.media?.let { media ->
                                        val mimeType = media.mimeType
                                        if (
                                            PictureMimeType.getMimeType(
                                                mimeType
                                            ) == 1
                                        ) {
                                            results.add(item)
                                        }
                                    }
                                }

                                results.add(ComplaintFilesItemBean(false, it[0]))
                                // For example, three images plus the video fill four tiles, so no
                                // add tile is added; with fewer images the add tile returns.
                                if (results.size < 4) results.add(ComplaintFilesItemBean(true, null))
                                this@ComplaintActivity.mComplaintFilesAdapter.setNewData(results)
                            }
                        }
                    }
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * 初始化图片选择器样式
     */
    private fun initPictureSelectorStyle() {
        // Built once and shared by the preview, image and video picker calls.
        this.mPictureParameterStyle = PictureParameterStyle()
        // 是否改变状态栏字体颜色(黑白切换)
        this.mPictureParameterStyle.isChangeStatusBarFontColor = false
        // 是否开启右下角已完成(0/9)风格
        this.mPictureParameterStyle.isOpenCompletedNumStyle = false
        // 是否开启类似QQ样式的选择效果
        this.mPictureParameterStyle.isOpenCheckNumStyle = false
        // 状态栏背景色
        this.mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e")
        // 相册标题背景色
        this.mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e")
        // 设置相册背景色
        this.mPictureParameterStyle.pictureContainerBackgroundColor =
            ContextCompat.getColor(this, R.color.black)
        // 设置相册列表标题右侧朝上的箭头
        this.mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up
        // 相册列表标题右侧朝下的箭头
        this.mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down
        // 相册文件夹选中圆点
        this.mPictureParameterStyle.pictureFolderCheckedDotStyle =
            R.drawable.picture_main_color_oval
        // 相册返回箭头
        this.mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_back
        // 相册标题字体颜色
        this.mPictureParameterStyle.pictureTitleTextColor =
            ContextCompat.getColor(this, R.color.picture_color_white)
        // 相册右侧取消按钮字体颜色
        this.mPictureParameterStyle.pictureRightDefaultTextColor =
            ContextCompat.getColor(this, R.color.picture_color_white)
        // 相册文件夹列表选中背景
        this.mPictureParameterStyle.pictureAlbumStyle = R.drawable.picture_new_item_select_bg
        // 相册列表勾选图片样式
        this.mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector
        // 相册列表底部背景色
        this.mPictureParameterStyle.pictureBottomBgColor =
            ContextCompat.getColor(this, R.color.picture_color_grey)
        // 相册列表选中数量样式
        this.mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_my_num_oval
        // 相册列表底下预览文字色值(预览按钮可点击时的色值)
        this.mPictureParameterStyle.picturePreviewTextColor =
            ContextCompat.getColor(this, R.color.main_color)
        // 相册列表底下预览文字色值(预览按钮不可点击时的色值)
        this.mPictureParameterStyle.pictureUnPreviewTextColor =
            ContextCompat.getColor(this, R.color.picture_color_white)
        // 相册列表下确定按钮文字色值(按钮可点击时的色值)
        this.mPictureParameterStyle.pictureCompleteTextColor =
            ContextCompat.getColor(this, R.color.main_color)
        // 相册列表下确定按钮文字色值(按钮不可点击时的色值)
        this.mPictureParameterStyle.pictureUnCompleteTextColor =
            ContextCompat.getColor(this, R.color.picture_color_white)
        // 相册预览底部背景色
        this.mPictureParameterStyle.picturePreviewBottomBgColor =
            ContextCompat.getColor(this, R.color.picture_color_grey)
        // 外部预览界面删除按钮样式
        this.mPictureParameterStyle.pictureExternalPreviewDeleteStyle =
            R.drawable.picture_icon_delete
        // 原图按钮勾选样式
        this.mPictureParameterStyle.pictureOriginalControlStyle =
            R.drawable.picture_original_wechat_checkbox
        // 原图文字颜色
        this.mPictureParameterStyle.pictureOriginalFontColor =
            ContextCompat.getColor(this, R.color.white)
        // 外部预览界面是否显示删除按钮
        this.mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true
        // 设置Navgation Bar 颜色
        this.mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e")
        // Values for the crop style: grey dimmed circle and border, a dark title bar, white status
        // text, and the status-bar font flag copied from the picture style above (false).
        val circleDimmedColor = ContextCompat.getColor(this, R.color.app_color_grey)
        val circleDimmedBorderColor = ContextCompat.getColor(this, R.color.app_color_grey)
        val cropTitleColor = Color.parseColor("#393a3e")
        val statusFontColor =
            ContextCompat.getColor(this, R.color.white)
        val cropStatusBarColorPrimaryDark = this.mPictureParameterStyle.isChangeStatusBarFontColor;
        this.mCropParameterStyle = PictureCropParameterStyle(
            circleDimmedColor,
            circleDimmedBorderColor,
            cropTitleColor,
            statusFontColor,
            cropStatusBarColorPrimaryDark
        )
    }

    /**
     * 广播监听
     */
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // The picker broadcasts the index of the item deleted in external preview under
        // "position". Preview lists are built in tile order, so that index is passed straight to
        // deleteFile. If the extra is absent, getInt returns 0.
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (TextUtils.isEmpty(action)) {
                return
            }
            when {
                "com.luck.picture.lib.action.delete_preview_position" == action -> {
                    // 外部预览删除按钮回调
                    val extras = intent.extras
                    extras?.let {
                        val position = it.getInt("position")
                        val files = this@ComplaintActivity.mComplaintFilesAdapter.data
                        deleteFile(files, position)
                    }
                }
            }
        }
    }


    /**
     * Closes the chooser dialog, deletes the picker's cache directory files for this context and
     * unregisters the receiver registered in onInitData.
     */
    override fun onDestroy() {
        super.onDestroy()
        mUpLoadDialog.dismiss()
        PictureFileUtils.deleteAllCacheDirFile(this)
        BroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position")
    }
}
