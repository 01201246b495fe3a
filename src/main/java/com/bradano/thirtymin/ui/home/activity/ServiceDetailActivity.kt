/*
 * Shows one service's details and lets the user follow it or open its merchant. initData reads a
 * service id from the intent's "data" bundle and asks the presenter to load the details. The
 * presenter then fills the screen through the ServiceDetailView setters, and
 * initTabLayoutViewPager builds a three-page ViewPager2 with custom tab titles. The tab listener
 * callbacks make the selected title bold and larger. serviceId is set before any load is requested
 * and is exposed through getServiceId, and merchantId is only known once setMerchantName has run.
 */
package com.bradano.thirtymin.ui.home.activity

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.bradano.common.adapter.NormalPager2FragmentAdapter
import com.bradano.common.extension.dimenResToFloat
import com.bradano.common.extension.loadImage
import com.bradano.common.extension.resIdToColorId
import com.bradano.common.extension.resIdToString
import com.bradano.common.extension.setOnClickListener
import com.bradano.common.extension.gone
import com.bradano.common.extension.visible
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseMvpActivity
import com.bradano.thirtymin.databinding.ActivityServiceDetailBinding
import com.bradano.thirtymin.databinding.TablayoutTextBinding
import com.bradano.thirtymin.ui.home.adapter.MerchantDetailsServiceEfficacyAdapter
import com.bradano.thirtymin.ui.home.bean.ServiceDetailsBean
import com.bradano.thirtymin.ui.home.fragment.ServiceDetailMassagistFragment
import com.bradano.thirtymin.ui.home.fragment.ServiceDetailServiceIntroFragment
import com.bradano.thirtymin.ui.home.fragment.ServiceDetailServiceTabooFragment
import com.bradano.thirtymin.ui.home.presenter.ServiceDetailPresenter
import com.bradano.thirtymin.ui.home.view.ServiceDetailView
import com.bradano.thirtymin.utils.EventTrackingUtils
import com.bradano.thirtymin.utils.LoginUtils
import com.bradano.thirtymin.widget.MultipleStatusLayout

class ServiceDetailActivity : BaseMvpActivity<ServiceDetailPresenter, ActivityServiceDetailBinding>(),
    ServiceDetailView,
    View.OnClickListener,
    TabLayout.OnTabSelectedListener {

    /**
     * Empty until initData copies the "id" value from the bundle; a blank value means no load is
     * requested.
     */
    private var serviceId = ""

    private val serviceEfficacyAdapter by lazy {
        MerchantDetailsServiceEfficacyAdapter()
    }

    /**
     * Stays empty until setMerchantName runs, so tapping the merchant row before the details
     * arrive passes an empty "merchant_id" to MerchantDetailActivity.
     */
    private var merchantId = ""

    override fun getViewBinding(): ActivityServiceDetailBinding = ActivityServiceDetailBinding.inflate(layoutInflater)

    override fun getPresenter(): ServiceDetailPresenter {
        return ServiceDetailPresenter().apply {
            setView(this@ServiceDetailActivity)
        }
    }

    /**
     * Horizontal list of efficacy labels; it starts empty and is filled later by
     * setServiceEfficacy.
     */
    override fun initView(savedInstanceState: Bundle?) {
        binding.rvEfficacy.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = serviceEfficacyAdapter
        }
    }

    /**
     * A missing bundle, a missing id or a whitespace-only id all lead to showErrorTipsDialog
     * instead of a request, and the tracking event is uploaded in every case.
     */
    override fun initData() {
        intent.getBundleExtra("data")?.let { bundle ->
            serviceId = bundle.getString("id", "")
            if (serviceId.isNotBlank()) {
                activityPresenter.getServiceDetailsData()
            } else {
                showErrorTipsDialog()
            }
        } ?: showErrorTipsDialog()
        EventTrackingUtils.uploadEventTracking("EnterServiceDetail")
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .titleBar(binding.toolBar)
            .init()
    }

    override fun addListener() {
        // Retry repeats the same request and relies on serviceId already set by initData.
        binding.multipleStatusLayout.setOnRetryClickListener { activityPresenter.getServiceDetailsData() }
        setOnClickListener(
            binding.ivBack,
            binding.ivFollow,
            binding.llMerchantView,
            listener = this
        )
        binding.tabLayout.addOnTabSelectedListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> back()
            // The follow request only runs inside the loginCheckStatus callback.
            R.id.iv_follow -> LoginUtils.loginCheckStatus(this) { activityPresenter.attentionService() }
            R.id.ll_merchant_view -> {
                val bundle = Bundle()
                bundle.putString("merchant_id", merchantId)
                startToActivity(MerchantDetailActivity::class.java, bundle)
            }
        }
    }

    /**
     * The dimension value is divided by scaledDensity because setTextSize(float) takes sp, which
     * turns a pixel value back into sp; for example, 48 at scaledDensity 3 gives 16.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.customView?.findViewById<AppCompatTextView>(R.id.text)?.apply {
            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            setTextSize(dimenResToFloat(R.dimen.sp_16) / this@ServiceDetailActivity.resources.displayMetrics.scaledDensity)
        }

    }

    /**
     * Undoes onTabSelected by restoring normal weight and the sp_14 size, the same styling the
     * mediator gives to unselected tabs.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.customView?.findViewById<AppCompatTextView>(R.id.text)?.apply {
            setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
            setTextSize(dimenResToFloat(R.dimen.sp_14) / this@ServiceDetailActivity.resources.displayMetrics.scaledDensity)
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun getMultipleStatusLayout(): MultipleStatusLayout = binding.multipleStatusLayout

    override fun isHideTitleBar(): Boolean = true

    override fun setTitle(): Int = R.string.service_detail

    override fun getServiceId(): String = serviceId

    override fun setServiceImage(imageUrl: String) {
        binding.ivServiceImg.loadImage(imageUrl)
    }

    override fun setServiceName(name: String) {
        binding.tvServiceName.text = name
    }

    /**
     * The discount tag and the struck-through original price are always shown or hidden together.
     */
    override fun setIfDiscountsService(isDiscountsService: Boolean) {
        if (isDiscountsService) {
            binding.tvDiscountsServiceTag.visible()
            binding.tvServiceOriginalPrice.visible()
        } else {
            binding.tvDiscountsServiceTag.gone()
            binding.tvServiceOriginalPrice.gone()
        }
    }

    override fun setServiceOrderNumber(orderNumber: String) {
        binding.tvServiceOrderNumber.text = orderNumber
    }

    /**
     * merchantId is kept here because the merchant-row click reads it later.
     */
    override fun setMerchantName(merchantId: String, merchantName: String) {
        this.merchantId = merchantId
        binding.tvMerchantName.text = merchantName
    }

    override fun setServiceEfficacy(list: List<String>) {
        serviceEfficacyAdapter.setList(list)
    }

    override fun setServicePrice(price: CharSequence) {
        // The typeface is loaded from the assets folder again on every call.
        binding.tvServicePrice.typeface =
            Typeface.createFromAsset(assets, "Montserrat-SemiBold.ttf")
        binding.tvServicePrice.text = price
    }

    override fun setServiceOriginalPrice(originalPrice: String) {
        // The span covers the whole string, from 0 to its length, so for a 4-character price the
        // strikethrough covers all four characters.
        binding.tvServiceOriginalPrice.text = SpannableString(originalPrice).apply {
            setSpan(
                StrikethroughSpan(), 0, originalPrice.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
    }

    override fun setServiceTime(time: String) {
        binding.tvServiceTime.text = time
    }

    override fun setIfAttention(isAttention: Boolean) {
        if (isAttention) {
            binding.ivFollow.setImageResource(R.drawable.ic_md_follow)
        } else {
            binding.ivFollow.setImageResource(R.drawable.ic_md_unfollow)
        }
    }

    /**
     * Page order must match the mediator's positions: 0 is the massagist list keyed by serviceId,
     * 1 is the intro built from the whole bean serialised as JSON, and 2 is the taboo page keyed
     * by serviceId.
     */
    override fun initTabLayoutViewPager(bean: ServiceDetailsBean) {
        binding.viewPager.run {
            adapter = NormalPager2FragmentAdapter(
                this@ServiceDetailActivity, mutableListOf(
                    ServiceDetailMassagistFragment.newInstance(serviceId),
                    ServiceDetailServiceIntroFragment.newInstance(Gson().toJson(bean)),
                    ServiceDetailServiceTabooFragment.newInstance(serviceId)
                )
            )
            // At 10, the limit is higher than the three pages, so all fragments stay alive once
            // created.
            offscreenPageLimit = 10
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.view.setOnLongClickListener {
                true
            }
            // Each tab inflates its own binding, which becomes the tab's customView that the
            // selection callbacks look up by R.id.text.
            val tablayoutTextBinding = TablayoutTextBinding.inflate(LayoutInflater.from(context))

            when (position) {
                // Positions 0 and 2 start with normal weight at 14sp, the unselected look.
                0 -> {
                    tablayoutTextBinding.run {
                        text.text = resIdToString(R.string.select_massagist)
                        text.setTextColor(resIdToColorId(R.color.white))
                        text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                        text.setTextSize(
                            dimenResToFloat(R.dimen.sp_14) / resources.displayMetrics.scaledDensity
                        )
                    }
                }
                // Position 1 starts bold at 16sp because it is the page opened below; the
                // onTabSelected styling would not otherwise be applied to it from the start.
                1 -> {
                    tablayoutTextBinding.run {
                        text.text = resIdToString(R.string.project_intro)
                        text.setTextColor(resIdToColorId(R.color.white))
                        text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                        text.setTextSize(
                            dimenResToFloat(R.dimen.sp_16) / resources.displayMetrics.scaledDensity
                        )
                    }
                }
                2 -> {
                    tablayoutTextBinding.run {
                        text.text = resIdToString(R.string.taboo_explain)
                        text.setTextColor(resIdToColorId(R.color.white))
                        text.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
                        text.setTextSize(
                            dimenResToFloat(R.dimen.sp_14) / resources.displayMetrics.scaledDensity
                        )
                    }
                }
            }
            tab.customView = tablayoutTextBinding.root
        }.attach()
        // Opens the intro page without animation; this must come after attach() so the tab strip
        // follows the pager.
        binding.viewPager.setCurrentItem(1, false)
    }

}
