/*
 * Shows the details of one complaint. onInitData reads the complaint id from the launching intent
 * and asks the presenter for the record, and the presenter hands it back through
 * getComplaintDetails, which fills the text rows and the attachments. Video attachments give a
 * preview in iv_video that opens VideoActivity on tap. Image attachments fill a horizontal list
 * whose items open a full-screen Transferee viewer. The Transferee instance is created in
 * onInitData and released in onDestroy.
 */
package com.bradano.thirtymin.businessmodule.mine.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.hitomi.tilibrary.style.index.NumberIndexIndicator
import com.hitomi.tilibrary.style.progress.ProgressBarIndicator
import com.hitomi.tilibrary.transfer.TransferConfig
import com.hitomi.tilibrary.transfer.Transferee
import com.bradano.common.newcode.loader.TransfereeImageLoader
import com.bradano.common.newcode.utils.ImageLoaderUtils
import com.bradano.common.utils.ScreenUtils
import com.bradano.common.utils.decoration.NormalVerGLRVDecoration
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.base.BaseMvpActivity
import com.bradano.thirtymin.businessmodule.mine.adapter.ComplaintUploadEnclosureImagesAdapter
import com.bradano.thirtymin.businessmodule.mine.model.bean.ComplaintDetailsBean
import com.bradano.thirtymin.businessmodule.mine.presenter.ComplaintDetailsPresenter
import com.bradano.thirtymin.businessmodule.mine.view.ComplaintDetailsView
import com.bradano.thirtymin.ui.video.VideoActivity

import kotlinx.android.synthetic.main.activity_complaint_details.*

/**
 * 投诉详情界面
 */
class ComplaintDetailsActivity : BaseMvpActivity<ComplaintDetailsPresenter>(),
    ComplaintDetailsView {
    // 投诉ID
    private var mId: String = ""

    // 视频路径
    private var mVideoUrl: String = ""

    // Assigned only inside initTransfereeConfig and rebuilt from the current image list on every
    // thumbnail click, so it must not be read before a click has set it.
    private lateinit var mTransfereeConfig: TransferConfig
    private lateinit var mTransferee: Transferee

    override fun getP(): ComplaintDetailsPresenter {
        // setView links the presenter back to this activity, so its results arrive through
        // getComplaintDetails and onError.
        return ComplaintDetailsPresenter().also { it.setView(this) }
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarColor(R.color.main_color).init()
    }

    override fun onInitData() {
        super.onInitData()
        // A missing extras bundle and a missing "id" key both give an empty string, and the check
        // below then shows a toast instead of requesting data.
        mId = intent.extras?.getString("id", "") ?: ""
        mTransferee = Transferee.getDefault(this)

        if (mId.isNotEmpty()) {
            mPresenter.getComplaintDetails(mId)
        } else {
            showToast("参数错误！")
        }
    }

    @SuppressLint("SetTextI18n")
    override fun getComplaintDetails(bean: ComplaintDetailsBean?) {
        // A null bean leaves every row as the layout defines it, and no message is shown.
        if (bean != null) {
            tv_order_number.text = "订单编号：${bean.order_sn}"
            tv_merchant_name.text = "商家名称：${bean.supplier_name}"
            tv_massager_name.text = "技师名称：${bean.massage_name}"
            tv_complaint_time.text = "投诉时间：${bean.add_time}"
            tv_complaint_reason.text = "投诉原因：${bean.type_name}"
            tv_complaint_content.text = "投诉内容：${bean.desc}"
            tv_processing_time.text = "受理时间：${bean.reply_time}"
            // An empty or null reply still writes the caption, so the row never keeps earlier or
            // placeholder text.
            if (!TextUtils.isEmpty(bean.reply_opinion)) {
                tv_reply_content.text = "回复内容：${bean.reply_opinion}"
            } else {
                tv_reply_content.text = "回复内容："
            }

            if (bean.upfile.isEmpty()) {
                tv_upload_enclosure.text = "上传附件：无"
            } else {
                tv_upload_enclosure.text = "上传附件："
                // 视频文件（只显示第一个）
                val videoList = bean.upfile.filter { it.type == "video" }
                // 图片文件
                val imageList = bean.upfile.filter { it.type == "images" }

                if (videoList.isNotEmpty()) {
                    rl_video.visibility = View.VISIBLE
                    view.visibility = View.VISIBLE
                    // mVideoUrl is kept for the iv_video click handler in addListener and stays
                    // empty when no video attachment arrives.
                    mVideoUrl = videoList[0].url
                    ImageLoaderUtils.displayVideo(mContext, mVideoUrl, iv_video)
                }

                if (imageList.isNotEmpty()) {
                    val urlList = mutableListOf<String>().also {
                        for (image in imageList) {
                            it.add(image.url)
                        }
                    }
                    // Only image URLs reach the list, so three images and one video give a
                    // three-item list.
                    initRecyclerView(urlList)
                }
            }
        }
    }

    override fun onError(code: Int, msg: String) {
        showToast(msg)
    }

    private fun initRecyclerView(data: MutableList<String>) {
        val adapter = ComplaintUploadEnclosureImagesAdapter(data)
        rv_images.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        rv_images.adapter = adapter
        // addItemDecoration appends, so this guard stops the 4dp spacing from stacking if the list
        // is set up again.
        if (rv_images.itemDecorationCount == 0) {
            val decoration = NormalVerGLRVDecoration(
                this,
                ScreenUtils.dip2px(4, this),
                R.color.white
            )
            rv_images.addItemDecoration(decoration)
        }
        adapter.setOnItemClickListener { _, _, position ->
            initTransfereeConfig(adapter.data)
            mTransfereeConfig.nowThumbnailIndex = position
            mTransferee.apply(mTransfereeConfig).show()
        }
    }

    private fun initTransfereeConfig(imageList: List<String>) {
        // bindRecyclerView ties the viewer to rv_images and each item's iv_image as thumbnail
        // source, and enableJustLoadHitPage(true) asks the library to load only the page being
        // shown.
        mTransfereeConfig = TransferConfig
            .build()
            .setSourceUrlList(imageList)
            .setMissPlaceHolder(R.drawable.default_image)
            .setErrorPlaceHolder(R.drawable.default_image)
            .setProgressIndicator(ProgressBarIndicator())
            .setIndexIndicator(NumberIndexIndicator())
            .setImageLoader(TransfereeImageLoader.with(applicationContext))
            .enableJustLoadHitPage(true)
            .bindRecyclerView(rv_images, R.id.iv_image)
    }

    override fun addListener() {
        iv_back.setOnClickListener { finish() }
        iv_video.setOnClickListener {
            val intent = Intent(mContext, VideoActivity::class.java)
            // The URL travels inside a nested Bundle under "data" with key "url", and
            // VideoActivity has to read it from that layout.
            intent.putExtra("data", Bundle().apply { putString("url", mVideoUrl) })
            startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the viewer created in onInitData.
        mTransferee.destroy()
    }

    override fun getLayoutId(): Int = R.layout.activity_complaint_details
}
