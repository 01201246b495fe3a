/*
 * Shows the details of one complaint. initData reads the complaint id from the launching intent's
 * "data" bundle and asks the presenter to load it, and the ComplaintDetailView setters below write
 * each loaded field straight into the bound views. Attachments fill a four-column grid. Tapping an
 * attachment opens either an image preview over all image attachments or a video screen. The
 * status layout's retry button repeats the load with the stored id.
 */
package com.bradano.thirtymin.ui.mine.activity

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.bradano.common.extension.gone
import com.bradano.common.extension.visible
import com.bradano.common.weiget.decoration.NormalGridDecoration
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseMvpActivity
import com.bradano.thirtymin.databinding.ActivityComplaintDetailBinding
import com.bradano.thirtymin.ui.mine.adapter.ComplaintAttachmentAdapter
import com.bradano.thirtymin.ui.mine.bean.ComplaintAttachmentBean
import com.bradano.thirtymin.ui.mine.presenter.ComplaintDetailPresenter
import com.bradano.thirtymin.ui.mine.view.ComplaintDetailView
import com.bradano.thirtymin.ui.previewimage.bean.PreviewImageBean
import com.bradano.thirtymin.ui.previewimage.utils.PreviewImageUtil
import com.bradano.thirtymin.ui.video.VideoActivity
import com.bradano.thirtymin.widget.MultipleStatusLayout

/**
 * description : 投诉详情
 */
class ComplaintDetailActivity :
    BaseMvpActivity<ComplaintDetailPresenter, ActivityComplaintDetailBinding>(),
    ComplaintDetailView, OnItemClickListener {

    /**
     * Complaint id taken from the intent in initData; it stays empty until then, and the retry
     * listener reuses it.
     */
    private var id = ""

    /**
     * One adapter instance is shared by initView (grid), addListener (click handler) and
     * setUploadAttachment (data).
     */
    private val attachmentsAdapter: ComplaintAttachmentAdapter by lazy {
        ComplaintAttachmentAdapter()
    }

    override fun getViewBinding(): ActivityComplaintDetailBinding {
        return ActivityComplaintDetailBinding.inflate(layoutInflater)
    }

    override fun getPresenter(): ComplaintDetailPresenter {
        // The presenter gets this activity as its view, so its results reach the setters below.
        return ComplaintDetailPresenter().apply { setView(this@ComplaintDetailActivity) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.rvUploadAttachments.run {
            // Four attachments per row, spaced by dp_8 with a transparent divider.
            layoutManager = GridLayoutManager(context, 4)
            addItemDecoration(
                NormalGridDecoration(
                    R.dimen.dp_8, R.color.transparent
                )
            )
            adapter = attachmentsAdapter
        }
    }

    override fun initData() {
        // A missing "data" bundle skips this block and reaches the error dialog below. A bundle
        // whose "id" is missing or empty shows the same dialog. Only a non-empty id starts a load.
        intent.getBundleExtra("data")?.let {
            id = it.getString("id", "")
            if (id.length > 0) {
                activityPresenter.getComplaintDetailsData(id)
            } else {
                showErrorTipsDialog()
            }
            // Returns from initData itself, not just from the lambda, so the trailing dialog runs
            // only when the bundle is absent.
            return
        }
        showErrorTipsDialog()
    }

    override fun addListener() {
        binding.multipleStatusLayout.setOnRetryClickListener {
            activityPresenter.getComplaintDetailsData(id)
        }
        attachmentsAdapter.setOnItemClickListener(this)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position counts all attachments, images and videos alike.
        val item = attachmentsAdapter.getItem(position)
        when (item.type) {
            "image" -> {
                val urls = mutableListOf<String>()
                // The preview shows image attachments only, so the start index is counted within
                // this filtered list. Example: for [video, imageA, imageB], tapping imageB
                // (position 2) gives urls [A.urlBig, B.urlBig] and index 1. Matching is by url, so
                // if two images share a url, the later one's index wins.
                val imagePosition = attachmentsAdapter.data.filter {
                    "image" == it.type
                }.run {
                    var selectedPosition = 0
                    forEachIndexed { index, attachment ->
                        if (item.url == attachment.url) {
                            selectedPosition = index
                        }
                        // Matching uses url but the preview loads urlBig.
                        urls.add(attachment.urlBig)
                    }
                    selectedPosition
                }
                PreviewImageUtil.startPreviewImage(this, urls.run {
                    val images = arrayListOf<PreviewImageBean>()
                    forEach {
                        images.add(PreviewImageBean(
                            url = it
                        ))
                    }
                    images
                }, imagePosition)
            }
            "video" -> {
                // Videos open with url. Types other than "image" and "video" do nothing on tap.
                startToActivity(VideoActivity::class.java, bundleOf(
                    "url" to item.url
                ))
            }
        }
    }

    /**
     * The status layout whose retry button addListener wires to a reload.
     */
    override fun getMultipleStatusLayout() = binding.multipleStatusLayout

    override fun setOrderNumber(orderNumber: String) {
        binding.tvOrderNumber.text = orderNumber
    }

    override fun setMerchantName(name: String) {
        binding.tvMerchantName.text = name
    }

    override fun setMassagistName(name: String) {
        binding.tvMassagistName.text = name
    }

    override fun setComplaintTime(time: String) {
        binding.tvComplaintTime.text = time
    }

    override fun setComplaintReason(reason: String) {
        binding.tvComplaintReason.text = reason
    }

    override fun setComplaintContent(content: String) {
        binding.tvComplaintContent.text = content
    }

    override fun setProcessingTime(time: String) {
        binding.tvProcessingTime.text = time
    }

    override fun setReplyContent(content: String) {
        binding.tvReplyContent.text = content
    }

    override fun setUploadAttachment(text: String, list: List<ComplaintAttachmentBean>) {
        // The text is set in every case. An empty list hides the grid without clearing the
        // adapter, so earlier items stay in it while hidden.
        binding.tvNoneText.text = text
        if (list.isNotEmpty()) {
            attachmentsAdapter.setList(list)
            binding.rvUploadAttachments.visible()
        } else {
            binding.rvUploadAttachments.gone()
        }
    }

    override fun setTitle() = R.string.complaint_detail

}
