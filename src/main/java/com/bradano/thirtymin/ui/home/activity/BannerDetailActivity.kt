/*
 * Shows a banner's detail as a vertical list of images. initData takes the id from the intent's
 * "data" bundle. A missing bundle or a blank id shows an error dialog and sends no request.
 * Otherwise the presenter loads the detail and calls back setTitle(String) for the centred title
 * and setImageData for the list. The fixed title resource from setTitle() is replaced once that
 * callback arrives.
 */
package com.bradano.thirtymin.ui.home.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseMvpActivity
import com.bradano.thirtymin.databinding.ActivityBannerDetailBinding
import com.bradano.thirtymin.ui.home.adapter.BannerDetailAdapter
import com.bradano.thirtymin.ui.home.presenter.BannerDetailPresenter
import com.bradano.thirtymin.ui.home.view.BannerDetailView
import com.bradano.thirtymin.widget.MultipleStatusLayout

class BannerDetailActivity :
    BaseMvpActivity<BannerDetailPresenter, ActivityBannerDetailBinding>(), BannerDetailView {

    /**
     * Stays empty until initData reads it from the "data" bundle. The presenter's request takes no
     * arguments, so the id reaches it only through id.
     */
    override var id: String = ""
    private val bannerDetailAdapter by lazy { BannerDetailAdapter() }

    override fun getViewBinding(): ActivityBannerDetailBinding {
        return ActivityBannerDetailBinding.inflate(layoutInflater)
    }

    override fun getPresenter(): BannerDetailPresenter {
        // The presenter gets this activity as its view before it is returned, so its callbacks and
        // its read of id reach this screen.
        return BannerDetailPresenter().also { it.setView(this) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.rvBannerDetail.run {
            layoutManager = LinearLayoutManager(context)
            adapter = bannerDetailAdapter
        }
    }

    override fun initData() {
        intent.getBundleExtra("data")?.let {
            // The "" default turns a missing key into a blank id, so the isNotBlank check covers
            // absent and empty values alike.
            id = it.getString("id", "")
            if (id.isNotBlank()) {
                activityPresenter.getBannerDetailData()
            } else {
                showErrorTipsDialog()
            }
        } ?: run {
            showErrorTipsDialog()
        }
    }

    /**
     * Read through binding on each access rather than cached, so it always returns the current
     * binding's status view.
     */
    override val multipleStatusLayout: MultipleStatusLayout get() {
        return binding.multipleStatusView
    }

    override fun setTitle(): Int {
        return R.string.empty_string
    }

    override fun setTitle(title: String) {
        setCenterTitle(title)
    }

    override fun setImageData(list: List<String>?) {
        bannerDetailAdapter.setList(list)
    }
}
