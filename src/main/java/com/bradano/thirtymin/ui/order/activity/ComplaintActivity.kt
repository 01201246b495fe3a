/*
 * Runs the complaint form for one order: it reads the order id from the launch bundle, has the
 * presenter load complaint options, and lets the user pick exactly one option, type a reason and
 * attach media. The attachments grid holds images and at most one video, with an empty add slot
 * while there are fewer than four entries. Opening the media picker first needs storage
 * permission, checked again on return from the settings screen. Submit hands off to the presenter,
 * which reads the order id, options adapter, reason text and files adapter back through the view
 * getters.
 */
package com.bradano.thirtymin.ui.order.activity

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.bradano.common.extension.getTextString
import com.bradano.common.extension.gone
import com.bradano.common.extension.resIdToColorId
import com.bradano.common.extension.resIdToString
import com.bradano.common.utils.PermissionsUtils
import com.bradano.common.weiget.decoration.NormalGridDecoration
import com.bradano.httpapi.utils.LogUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseMvpActivity
import com.bradano.thirtymin.databinding.ActivityComplaintBinding
import com.bradano.thirtymin.ui.order.adapter.ComplaintFilesAdapter
import com.bradano.thirtymin.ui.order.adapter.ComplaintOptionsAdapter
import com.bradano.thirtymin.ui.order.bean.ComplaintFilesItemBean
import com.bradano.thirtymin.ui.order.presenter.ComplaintPresenter
import com.bradano.thirtymin.ui.order.view.ComplaintView
import com.bradano.thirtymin.utils.DialogUtils
import com.bradano.thirtymin.utils.RequestPermissionUtil
import com.bradano.thirtymin.utils.pictureselector.PictureSelectorUtils
import com.bradano.thirtymin.widget.MultipleStatusLayout
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.manager.PictureCacheManager
import java.util.concurrent.TimeUnit

class ComplaintActivity : BaseMvpActivity<ComplaintPresenter, ActivityComplaintBinding>(), ComplaintView,
    OnItemClickListener, OnItemChildClickListener, View.OnClickListener {
    /**
     * Stays empty until initData reads the bundle; a blank id hides the form and loads no options.
     */
    private var orderId = ""

    private val complaintOptionsRecyclerViewAdapter: ComplaintOptionsAdapter by lazy {
        ComplaintOptionsAdapter()
    }
    private val complaintFilesRecyclerViewAdapter: ComplaintFilesAdapter by lazy {
        ComplaintFilesAdapter()
    }

    /** 选择投诉文件（图片/视频）弹窗 */
    private val complaintFilesDialog: AppCompatDialog? by lazy {
        // Built once on first use; its two callbacks route to selectImage and selectVideo, and
        // callers null-check it because the factory returns a nullable dialog.
        DialogUtils.complaintFilesDialog(context, { selectImage() }, { selectVideo() })
    }
    /**
     * Registered as a field so it exists before the activity starts, as the Activity Result API
     * requires; on return the dialog opens only if storage permission is now granted.
     */
    private val complaintFilesSettingsActivityForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (PermissionsUtils.isHaveStoragePermission(context)) {
                complaintFilesDialog?.show()
            }
        }

    override fun getViewBinding(): ActivityComplaintBinding = ActivityComplaintBinding.inflate(layoutInflater)

    override fun getPresenter(): ComplaintPresenter = ComplaintPresenter().also { it.setView(this) }

    override fun setTitle(): Int = R.string.complaint_whistle_blowing

    override fun initView(savedInstanceState: Bundle?) {
        binding.rvComplaintOption.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = complaintOptionsRecyclerViewAdapter
        }

        binding.rvComplaintFiles.apply {
            // Four columns match the cap of four entries that selectImage and selectVideo keep in
            // the files list.
            layoutManager = GridLayoutManager(context, 4)
            addItemDecoration(NormalGridDecoration(R.dimen.dp_5, R.color.transparent))// 添加分割线
            adapter = complaintFilesRecyclerViewAdapter
        }

        val text = binding.tvComplaintOptionsTipsText.text
        binding.tvComplaintOptionsTipsText.text = SpannableString(text).apply {
            // Colours the last seven characters of the tip, so the tip text must be at least seven
            // characters long or setSpan throws.
            setSpan(ForegroundColorSpan(resIdToColorId(R.color.red_FF4034)), text.length - 7, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        binding.tvComplaintFilesTipsText.text = SpannableString(binding.tvComplaintFilesTipsText.text).apply {
            // Colours only the first three characters, so this text must have at least three
            // characters.
            setSpan(ForegroundColorSpan(resIdToColorId(R.color.red_FF3C32)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    override fun initData() {
        // A missing bundle and a blank id take the same path: an error dialog and a hidden content
        // view.
        intent.getBundleExtra("data")?.let {
            orderId = it.getString("id", "")
            if (orderId.isNotBlank()) {
                activityPresenter.getComplaintOptionsData()
            } else {
                showErrorTipsDialog()
                binding.clSuperView.gone()
            }
        } ?: run {
            showErrorTipsDialog()
            binding.clSuperView.gone()
        }
    }

    override fun addListener() {
        binding.btnSubmit.setOnClickListener(this)
        complaintOptionsRecyclerViewAdapter.setOnItemClickListener(this)
        complaintFilesRecyclerViewAdapter.setOnItemChildClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The presenter collects everything it uploads through the getters below, so those
            // getters must reflect the current form.
            R.id.btn_submit -> activityPresenter.uploadComplaintFile()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Single choice: each row is marked selected only when its index equals the tapped
        // position, and every row is redrawn so the previous choice clears; tapping row 2 of 4
        // leaves only index 2 selected.
        complaintOptionsRecyclerViewAdapter.data.forEachIndexed { index, listBean ->
            listBean.selected = index == position
            complaintOptionsRecyclerViewAdapter.notifyItemChanged(index)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.iv_delete -> {
                complaintFilesRecyclerViewAdapter.removeAt(position)
                // If the last entry is a file rather than the add slot, an add slot is appended;
                // with four files, deleting one leaves three files and this adds the slot back.
                if (!complaintFilesRecyclerViewAdapter.data[complaintFilesRecyclerViewAdapter.data.size - 1].canAdd) {
                    complaintFilesRecyclerViewAdapter.addData(ComplaintFilesItemBean())
                }
            }
            R.id.iv_thumb -> {
                // Entries without media, such as the add slot, are skipped; since that slot is
                // always last, the tapped position still indexes the right media.
                val medias = arrayListOf<LocalMedia>()
                complaintFilesRecyclerViewAdapter.data.forEach {
                    it.media?.let { media -> medias.add(media) }
                }
                PictureSelectorUtils.pictureSelectorPreview(context, position, list = medias)
            }
            R.id.ll_upload_complaint_files_view -> {
                // The lambda shows the dialog when permission is available; the settings launcher
                // is passed so the same dialog can open after a trip to system settings.
                RequestPermissionUtil.requestStoragePermission(this, "complaint_files", complaintFilesSettingsActivityForResult) {
                    complaintFilesDialog?.show()
                }
            }
        }
    }

    override fun getMultipleStatusLayout(): MultipleStatusLayout = binding.multipleStatusLayout

    override fun getSuperView(): ConstraintLayout = binding.clSuperView

    override fun getOrderId(): String = orderId

    override fun getComplaintOptionsAdapter(): ComplaintOptionsAdapter = complaintOptionsRecyclerViewAdapter

    override fun getComplaintReasonText(): String = binding.etComplaintReason.getTextString()

    override fun getComplaintFilesAdapter(): ComplaintFilesAdapter = complaintFilesRecyclerViewAdapter

    /** 选择图片 */
    fun selectImage() {
        /** 已有图片列表 */
        val imageList = complaintFilesRecyclerViewAdapter.data.filter { PictureMimeType.isHasImage(it.media?.mimeType) }
        /** 已有视频列表 */
        val videoList = complaintFilesRecyclerViewAdapter.data.filter { PictureMimeType.isHasVideo(it.media?.mimeType) }
        // Existing images are passed in as the preselection, so the picker's result replaces the
        // whole image set instead of adding to it.
        val localMedia = arrayListOf<LocalMedia>()
        imageList.forEach {
            it.media?.let { media -> localMedia.add(media) }
        }
        PictureSelectorUtils.pictureSelectorShow(context, selectedData = localMedia, maxSelectNumber = 3) {
            val newList = arrayListOf<ComplaintFilesItemBean>()
            // An existing video is kept at the front, then the picked images, then an add slot if
            // fewer than four entries; a video plus three images fills all four entries and adds
            // no slot.
            if (videoList.isNotEmpty()) {
                newList.add(ComplaintFilesItemBean(false, videoList[0].media))
            }
            it?.forEach { media -> newList.add(ComplaintFilesItemBean(false, media)) }
            if (newList.size < 4) {
                newList.add(ComplaintFilesItemBean())
            }
            complaintFilesRecyclerViewAdapter.setList(newList)
        }
    }

    /** 选择视频 */
    fun selectVideo() {
        /** 已有图片列表 */
        val imageList = complaintFilesRecyclerViewAdapter.data.filter { PictureMimeType.isHasImage(it.media?.mimeType) }
        // Asks only for video, with no preselection, so the new pick replaces any earlier video.
        PictureSelectorUtils.pictureSelectorShow(context, SelectMimeType.ofVideo(), resultLocalMediaListListener = {
            if (it != null) {
                // Milliseconds become whole seconds by truncation: 4,999 ms gives 4 and is
                // rejected, while 15,999 ms gives 15 and is accepted.
                val second = TimeUnit.MILLISECONDS.toSeconds(it[0].duration)
                if (second < 5) { // 小于5秒
                    DialogUtils.showErrorDialog(activity, resIdToString(R.string.video_time_tips_1))
                } else if (second > 15) { // 大于15秒
                    DialogUtils.showErrorDialog(activity, resIdToString(R.string.video_time_tips_2))
                } else { // 在5-15秒之间
                    // Existing images are kept and the new video goes after them; three images
                    // plus the video make four entries, so no add slot is added.
                    val newList = arrayListOf<ComplaintFilesItemBean>()
                    imageList.forEach {
                        newList.add(it)
                    }
                    newList.add(ComplaintFilesItemBean(false, it[0]))
                    if (newList.size < 4) {
                        newList.add(ComplaintFilesItemBean())
                    }
                    complaintFilesRecyclerViewAdapter.setList(newList)
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // Clears the picker's cached files; a failure is only logged so activity teardown
            // still completes.
            PictureCacheManager.deleteAllCacheDirFile(this) // 删除PictureSelector以及剪切产生的缓存图片
        } catch (e: Exception) {
            LogUtils.e("删除缓存图片失败 = $e")
        }
    }
}
