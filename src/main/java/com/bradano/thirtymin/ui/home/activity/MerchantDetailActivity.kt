/*
 * Shows one merchant's detail screen. initData takes merchant_id from the "data" bundle extra, and
 * only a non-blank id leads to a detail request and an entry event; anything else ends in an error
 * dialog. The view-interface methods fill the header and store the intro for the name-click
 * dialog. initTabLayoutViewPager builds three pager tabs that share the id. The tab listeners then
 * switch tab text between bold 16 and normal 14 styling. The id field stays empty until initData
 * runs, so getMerchantId and the fragments created in initTabLayoutViewPager only see a real id
 * after that call.
 */
package com.bradano.thirtymin.ui.home.activity

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gyf.immersionbar.ImmersionBar
import com.bradano.common.adapter.NormalPager2FragmentAdapter
import com.bradano.common.extension.dimenResToFloat
import com.bradano.common.extension.loadImage
import com.bradano.common.extension.resIdToColorId
import com.bradano.common.extension.resIdToString
import com.bradano.common.extension.gone
import com.bradano.common.extension.visible
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseMvpActivity
import com.bradano.thirtymin.databinding.ActivityMerchantDetailBinding
import com.bradano.thirtymin.databinding.TablayoutTextBinding
import com.bradano.thirtymin.ui.home.fragment.MerchantDetailEvaluationFragment
import com.bradano.thirtymin.ui.home.fragment.MerchantDetailMassagistFragment
import com.bradano.thirtymin.ui.home.fragment.MerchantDetailServiceFragment
import com.bradano.thirtymin.ui.home.presenter.MerchantDetailPresenter
import com.bradano.thirtymin.ui.home.view.MerchantDetailView
import com.bradano.thirtymin.utils.ChannelUtils
import com.bradano.thirtymin.utils.DialogUtils
import com.bradano.thirtymin.utils.EventTrackingUtils
import com.bradano.thirtymin.widget.MultipleStatusLayout

class MerchantDetailActivity : BaseMvpActivity<MerchantDetailPresenter, ActivityMerchantDetailBinding>(),
    MerchantDetailView, View.OnClickListener,
    TabLayout.OnTabSelectedListener {
    /**
     * 商户介绍
     */
    private var merchantIntro: String = ""

    /**
     * The binding is inflated from the activity's own layoutInflater, so every binding.* access
     * below refers to this single instance.
     */
    override fun getViewBinding(): ActivityMerchantDetailBinding =
        ActivityMerchantDetailBinding.inflate(layoutInflater)

    override fun getPresenter(): MerchantDetailPresenter {
        // The presenter gets this activity as its view before it is returned, so presenter calls
        // can reach the set* methods and getMerchantId.
        return MerchantDetailPresenter().also {
            it.view = this
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The consult entry is hidden on the Huawei channel, so there its click branch in onClick
        // is never reached.
        if (ChannelUtils.isHuaweiChannel()) {
            binding.llEnterShop.gone()
        } else {
            binding.llEnterShop.visible()
        }
    }

    override fun initData() {
        // A missing bundle and a blank merchant_id lead to the same error dialog, and neither
        // sends a request or an event.
        intent.getBundleExtra("data")?.let {
            id = it.getString("merchant_id", "")
            if (id.isNotBlank()) {
                activityPresenter.getMerchantDetails()
                EventTrackingUtils.uploadEventTracking("EnterMerchantDetail")
            } else {
                showErrorTipsDialog()
            }
        } ?: showErrorTipsDialog()
    }

    override fun initImmersionBar() {
        // run returns the builder from navigationBarDarkIcon, so init applies all four settings
        // together.
        ImmersionBar.with(this).run {
            titleBar(binding.toolBar)
            fullScreen(true)
            navigationBarColor(R.color.white)
            navigationBarDarkIcon(true)
        }.init()
    }

    override fun addListener() {
        // Retry repeats the detail request with the id already stored by initData.
        binding.multipleStatusLayout.setOnRetryClickListener {
            activityPresenter.getMerchantDetails()
        }
        binding.ivBack.setOnClickListener(this)
        binding.llMerchantNameView.setOnClickListener(this)
        binding.llMerchantCertification.setOnClickListener(this)
        binding.llEnterShop.setOnClickListener(this)
        binding.tabLayout.addOnTabSelectedListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> {
                back()
            }
            R.id.ll_merchant_name_view -> {
                // merchantIntro stays "" until setMerchantIntro is called, so a tap before the
                // details arrive shows the no_intro error instead of the intro dialog.
                if (merchantIntro.isNotBlank()) {
                    DialogUtils.showShopIntroductionDialog(context, merchantIntro)
                } else {
                    DialogUtils.showErrorDialog(activity, resIdToString(R.string.no_intro))
                }
            }
            R.id.ll_merchant_certification -> {
                val bundle = Bundle().apply {
                    // The certification screen receives the id under the key "id", not
                    // "merchant_id" as this screen reads it.
                    putString("id", id)
                }
                startToActivity(MerchantCertActivity::class.java, bundle)
            }
            // 咨询商户
            R.id.ll_enter_shop -> {
                activityPresenter.consultingMerchant()
            }
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // The safe calls make this a no-op for tabs whose customView is not yet set or lacks
        // R.id.text.
        val textView: AppCompatTextView? = tab?.customView?.findViewById(R.id.text)
        textView?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        // textSize is set in sp, so the dimension value is divided by scaledDensity; for example,
        // 32 at a scaledDensity of 2 gives 16.
        textView?.textSize = dimenResToFloat(R.dimen.sp_16) / resources.displayMetrics.scaledDensity
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val textView: AppCompatTextView? = tab?.customView?.findViewById(R.id.text)
        textView?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        // This restores the normal 14 style that initTabLayoutViewPager gives unselected tabs.
        textView?.textSize = dimenResToFloat(R.dimen.sp_14) / resources.displayMetrics.scaledDensity
    }

    /**
     * Reselecting keeps the current bold style, so nothing needs to change.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun getMultipleStatusLayout(): MultipleStatusLayout {
        return binding.multipleStatusLayout
    }

    /**
     * 商户id
     */
    private var id: String = ""

    /**
     * This returns "" until initData has read a merchant_id.
     */
    override fun getMerchantId(): String {
        return id
    }

    /**
     * Fragment order sets tab positions: 0 is massagists, 1 is all projects and 2 is evaluations.
     * All get the same merchant id.
     */
    override fun initTabLayoutViewPager() {
        mutableListOf<Fragment>(
            MerchantDetailMassagistFragment.newInstance(id),
            MerchantDetailServiceFragment.newInstance(id),
            MerchantDetailEvaluationFragment.newInstance(id)
        )
            .also { list ->
                binding.viewPager.adapter = NormalPager2FragmentAdapter(this, list)
                // A limit of 10 exceeds the three pages, so all three fragments stay alive while
                // the user switches tabs.
                binding.viewPager.offscreenPageLimit = 10
            }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.view.setOnLongClickListener { return@setOnLongClickListener true }
            val tabLayoutTextBinding = TablayoutTextBinding.inflate(LayoutInflater.from(context))
            // Tab 0 starts bold at 16 because the pager starts at position 0. The jump to tab 1
            // below restyles both tabs through onTabSelected and onTabUnselected, but only if
            // addListener has already registered that listener.
            when (position) {
                0 -> {
                    tabLayoutTextBinding.text.text = resIdToString(R.string.massagist)
                    tabLayoutTextBinding.text.setTextColor(resIdToColorId(R.color.white))
                    tabLayoutTextBinding.text.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    tabLayoutTextBinding.text.textSize = dimenResToFloat(R.dimen.sp_16) / resources.displayMetrics.scaledDensity
                }
                1 -> {
                    tabLayoutTextBinding.text.text = resIdToString(R.string.all_project)
                    tabLayoutTextBinding.text.setTextColor(resIdToColorId(R.color.white))
                    tabLayoutTextBinding.text.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    tabLayoutTextBinding.text.textSize = dimenResToFloat(R.dimen.sp_14) / resources.displayMetrics.scaledDensity
                }
                2 -> {
                    tabLayoutTextBinding.text.text = resIdToString(R.string.evaluate)
                    tabLayoutTextBinding.text.setTextColor(
                        resIdToColorId(R.color.white)
                    )
                    tabLayoutTextBinding.text.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    tabLayoutTextBinding.text.textSize = dimenResToFloat(R.dimen.sp_14) / resources.displayMetrics.scaledDensity
                }
            }
            // The custom view holds the R.id.text view that the selection listeners look up.
            tab.customView = tabLayoutTextBinding.root
        }.attach()
        // 设置首页为 全部项目
        binding.viewPager.setCurrentItem(1, false)
    }

    override fun setMerchantShopCover(coverUrl: String) {
        binding.ivMerchantShopCover.loadImage(coverUrl)
    }

    override fun setMerchantName(name: String) {
        binding.tvMerchantName.text = name
    }

    override fun setMerchantServiceCount(serviceCount: String) {
        binding.tvMerchantServiceCount.text = serviceCount
    }

    override fun setMerchantFavorableRate(favorableRate: String) {
        binding.tvMerchantFavorableRate.text = favorableRate
    }

    override fun setMerchantOpenTime(openTime: String) {
        binding.tvMerchantOpenTime.text = openTime
    }

    override fun setMerchantIntro(intro: String) {
        // The intro is only stored here; it is shown from the ll_merchant_name_view click.
        merchantIntro = intro
    }

    override fun isHideTitleBar(): Boolean = true

    override fun setTitle(): Int = R.string.app_name
}
