/*
 * Lists a merchant's certificate images and opens a full-size preview of them when one is tapped.
 * The merchant id comes from the launching intent's "data" bundle, and loading is delegated to
 * MerchantCertPresenter, which is created with this activity as its view. Through the
 * MerchantCertView overrides the presenter can reach the merchant id, the certificate adapter and
 * the status layout, so a retry and the first load go through the same presenter call.
 */
package com.bradano.thirtymin.ui.home.activity

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.bradano.common.weiget.decoration.NormalLinearDecoration
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseMvpActivity
import com.bradano.thirtymin.databinding.ActivityMerchantCertBinding
import com.bradano.thirtymin.ui.home.adapter.CertAdapter
import com.bradano.thirtymin.ui.home.presenter.MerchantCertPresenter
import com.bradano.thirtymin.ui.home.view.MerchantCertView
import com.bradano.thirtymin.ui.previewimage.bean.PreviewImageBean
import com.bradano.thirtymin.ui.previewimage.utils.PreviewImageUtil

/**
 * 商家资质
 */
class MerchantCertActivity : BaseMvpActivity<MerchantCertPresenter, ActivityMerchantCertBinding>(),
    MerchantCertView, OnItemClickListener {

    private var merchantId = ""
    /**
     * Lazy so the same adapter instance is given to the RecyclerView in initView and returned to
     * the presenter by getCertAdapter.
     */
    private val certRecyclerViewAdapter by lazy {
        CertAdapter()
    }

    override fun getViewBinding() = ActivityMerchantCertBinding.inflate(layoutInflater)

    override fun setTitle() = R.string.merchant_certification

    override fun getPresenter() = MerchantCertPresenter().also { it.setView(this) }

    override fun initView(savedInstanceState: Bundle?) {
        with(binding.rvMerchantCert) {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(NormalLinearDecoration(R.dimen.dp_8))
            adapter = certRecyclerViewAdapter
        }
    }

    /**
     * A missing bundle or a blank id shows the error dialog and skips loading.
     */
    override fun initData() {
        val bundle = intent.getBundleExtra("data")
        if (bundle != null) {
            merchantId = bundle.getString("id", "")

            if (merchantId.isNotBlank()) {
                activityPresenter.getMerchantCertData()
            } else {
                //缺少数据，提示错误
                showErrorTipsDialog()
            }
        } else {
            //缺少数据，提示错误
            showErrorTipsDialog()
        }
    }

    override fun addListener() {
        binding.multipleStatusLayout.setOnRetryClickListener { activityPresenter.getMerchantCertData() }
        certRecyclerViewAdapter.setOnItemClickListener(this)
    }

    /**
     * Builds the preview list from every item in the adapter, not only the tapped one, and opens
     * it at the tapped position, so the viewer can page through all the certificates.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        //查看大图
        val list = arrayListOf<PreviewImageBean>()
        certRecyclerViewAdapter.data.forEach {
            list.add(PreviewImageBean(it.image))
        }

        PreviewImageUtil.startPreviewImage(this, list, position)
    }

    override fun getMultipleStatusLayout() = binding.multipleStatusLayout

    override fun getMerchantId() = merchantId

    override fun getCertAdapter() = certRecyclerViewAdapter
}
