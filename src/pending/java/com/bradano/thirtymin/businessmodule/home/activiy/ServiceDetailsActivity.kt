/*
 * Shows the detail page of one service and lets the user follow it, open its supplier and go to
 * checkout with a chosen technician. The service id from the intent's "data" bundle goes to the
 * presenter, which answers through getServiceDetails, attentionSucceed or onError; each of these
 * closes the loading dialog opened before the request. Loaded details fill the banner, texts,
 * follow icon and supplier row, and then build four tabs. The technician id arrives over EventBus
 * from the first tab, and checkout needs both that id and a logged-in user. The EventBus
 * registration in onCreate is paired with unregistering in onDestroy.
 */
package com.bradano.thirtymin.businessmodule.home.activiy

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.bradano.action.base.ShopGooditem
import com.bradano.common.newcode.adapter.CommonPagerAdapter
import com.bradano.common.newcode.utils.DialogUtils
import com.bradano.common.weiget.LoadingDialog
import com.bradano.thirtymin.R
import com.bradano.thirtymin.activity.order.CheckOrderActivity2
import com.bradano.thirtymin.activity.technician.business_detail.BusinessDetailActivity
import com.bradano.thirtymin.activity.user.LoginActivity
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.businessmodule.base.BaseMvpActivity
import com.bradano.thirtymin.businessmodule.home.fragment.ServiceDetailsMassagerFragment
import com.bradano.thirtymin.businessmodule.home.fragment.ServiceDetailsWebViewFragment
import com.bradano.thirtymin.businessmodule.home.model.bean.AttentionBean
import com.bradano.thirtymin.businessmodule.home.model.bean.ServiceDetailsBean
import com.bradano.thirtymin.businessmodule.home.presenter.ServiceDetailsPresenter
import com.bradano.thirtymin.businessmodule.home.view.ServiceDetailsView
import com.bradano.thirtymin.utils.BannerLoader
import com.bradano.thirtymin.utils.Event
import com.bradano.thirtymin.utils.EventBusUtil
import com.bradano.thirtymin.utils.LoginUtil
import com.youth.banner.BannerConfig
import kotlinx.android.synthetic.main.activity_service_details.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @Describe: 服务详情
 */
class ServiceDetailsActivity : BaseMvpActivity<ServiceDetailsPresenter>(), ServiceDetailsView {
    /**
     * Assigned in onInitView; since it is lateinit, any show or dismiss before that throws.
     */
    private lateinit var mLoadingDialog: LoadingDialog
    private var mServiceId = ""
    /**
     * "-1" means no technician is picked yet, and the checkout click compares against this exact
     * value.
     */
    private var mMassagerId = "-1"
    /**
     * Read by Integer.parseInt in the supplier click, so it has to stay a numeric string such as
     * "0".
     */
    private var mMerchantId = "0"
    /**
     * Stays empty until details load, so the supplier click shows only a toast before then.
     */
    private var mMerchantType = ""
    /**
     * Sets this activity as the presenter's view so the presenter's callbacks reach the methods
     * below.
     */
    override fun getP() = ServiceDetailsPresenter().apply { view = this@ServiceDetailsActivity }

    override fun getLayoutId() = R.layout.activity_service_details

    override fun onInitView(savedInstanceState: Bundle?) {
        mLoadingDialog = DialogUtils.loadingDialog(mContext)
        banner.run {
            setBannerStyle(BannerConfig.NOT_INDICATOR)
            setImageLoader(BannerLoader())
            // Starts with no images; the real photo URLs replace them through banner.update once
            // details arrive.
            setImages(ArrayList<Any>())
            start()
        }
    }

    override fun onInitData() {
        super.onInitData()
        // With no "data" bundle, no request is sent and the page stays unfilled.
        intent.getBundleExtra("data")?.let {
            mServiceId = it.getString("id", "")
            mLoadingDialog.show()
            mPresenter.getServiceDetails(BaseApplication.user_id, mServiceId)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun getServiceDetails(bean: ServiceDetailsBean?) {
        // Closed before the null check, so the dialog also goes away when bean is null.
        mLoadingDialog.dismiss()
        bean?.run {
            // The banner is updated only when photos exist; otherwise it keeps its empty start
            // list.
            if (bean.photos != null && bean.photos.isNotEmpty()) {
                val bannerList = ArrayList<String>()
                bean.photos.forEach {
                    bannerList.add(it.image)
                }
                banner.update(bannerList)
            }
            tv_service_name.text = bean.goods_name
            tv_service_gesture.text = bean.post_excerpt
            tv_service_time.text = "服务时长：${bean.service_time}分钟"
            tv_service_order_number.text = "订单数：${bean.order_count}"
            tv_service_price.text = "￥${bean.price}"
            // Only "0" shows the unselected icon; any other value shows the selected one.
            if (bean.is_collect() == "0") {
                iv_attention.setImageResource(R.drawable.ic_attention_normal_unselect)
            } else {
                iv_attention.setImageResource(R.drawable.ic_attention_normal_select)
            }
            // register_type "1" both shows this row and, saved in mMerchantType below, allows
            // opening the supplier page.
            if (bean.register_type == "1") {
                ll_supplier.visibility = View.VISIBLE
            } else {
                ll_supplier.visibility = View.GONE
            }
            tv_massager_shop.text = bean.supplier_name

            tv_service_price_bottom_view.text = "￥${bean.price}"
            tv_service_time_bottom_view.text = "时长：${bean.service_time}分钟"
            mMerchantId = bean.supplier_id
            mMerchantType = bean.register_type
            // Tabs are built only after details arrive, and each call sets a new adapter.
            initFragment(bean.post_content, bean.explain, bean.notice, bean.goods_id)
        }
    }

    override fun attentionSucceed(bean: AttentionBean?) {
        mLoadingDialog.dismiss()
        bean?.let {
            if (it.is_collect() == "0") {
                iv_attention.setImageResource(R.drawable.ic_attention_normal_unselect)
            } else {
                iv_attention.setImageResource(R.drawable.ic_attention_normal_select)
            }
        }
    }

    override fun onError(code: Int, msg: String) {
        mLoadingDialog.dismiss()
        showToast(msg)
    }

    override fun addListener() {
        iv_back.setOnClickListener {
            back()
        }
        iv_attention.setOnClickListener {
            // Unlike checkout, a logged-out tap here only shows a toast and does not open login.
            if (!LoginUtil.isLogin(this@ServiceDetailsActivity)) {
                showToast(getString(R.string.please_login))
            } else {
                mLoadingDialog.show()
                mPresenter.collectionSevice(BaseApplication.user_id, mServiceId)
            }
        }
        ll_supplier.setOnClickListener {
            // Checked again on click, so nothing opens unless the loaded register_type was "1".
            if (mMerchantType != "1") {
                showToast("此店铺不支持查看")
            } else {
                val bundle = Bundle()
                // Turns the string id into an int, e.g. "12" becomes 12.
                bundle.putInt("supplier_id", Integer.parseInt(mMerchantId))
                openActivityData(BusinessDetailActivity::class.java, bundle)
            }
        }
        tv_go_closing.setOnClickListener {
            // mServiceId is empty when the intent bundle carried no "id", and then the click only
            // shows a toast.
            if (mServiceId.isNotEmpty()) {
                if (!LoginUtil.isLogin(mContext)) {
                    openActivity(LoginActivity::class.java)
                    return@setOnClickListener
                }
                if (mMassagerId != "-1") {
                    // Builds a one-item list with quantity "1" and name "goods_number_" plus the
                    // service id, e.g. "goods_number_35" for id "35", sent under the key
                    // "TreeMap".
                    val shopGooditem = ShopGooditem()
                    shopGooditem.setGoood_mun("1")
                    shopGooditem.setGoood_name("goods_number_$mServiceId")
                    val list = ArrayList<ShopGooditem>()
                    list.add(shopGooditem)

                    val bundle = Bundle()
                    bundle.putSerializable("TreeMap", list)
                    bundle.putString("massage_id", mMassagerId)
                    bundle.putString("goods_id", mServiceId)
                    openActivityData(CheckOrderActivity2::class.java, bundle)
                } else {
                    showToast("请选择技师")
                }
            } else {
                showToast("参数错误")
            }
        }
    }

    /**
     * 初始化Fragment
     */
    private fun initFragment(serviceDetails: String, tabooExplain: String, orderNotice: String, serviceId: String) {
        // Tab titles are paired by index with the fragments below, so both lists must keep the
        // same order.
        val data = ArrayList<String>()
        data.add("选择技师")
        data.add("项目介绍")
        data.add("禁忌说明")
        data.add("下单须知")

        val mFragmentList: ArrayList<Fragment> = ArrayList()
        mFragmentList.add(ServiceDetailsMassagerFragment.newInstance(serviceId))
        mFragmentList.add(ServiceDetailsWebViewFragment.newInstance(serviceDetails))
        mFragmentList.add(ServiceDetailsWebViewFragment.newInstance(tabooExplain))
        mFragmentList.add(ServiceDetailsWebViewFragment.newInstance(orderNotice))
        mViewPager.adapter = CommonPagerAdapter(supportFragmentManager, data, mFragmentList)
        // Ten is more than the four pages, so every fragment stays alive and the technician tab
        // keeps its choice when the user moves to another tab.
        mViewPager.offscreenPageLimit = 10
        mTabLayout.setupWithViewPager(mViewPager)
        // Shown at once because the pager opens on tab 0.
        ll_bottom_view.visibility = View.VISIBLE

        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // The bottom order bar is only shown on the massager selection tab
                if (position == 0) {
                    ll_bottom_view.visibility = View.VISIBLE
                } else {
                    ll_bottom_view.visibility = View.GONE
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this registration onEventReceived never runs, mMassagerId stays "-1" and
        // checkout keeps asking for a technician.
        EventBusUtil.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        event?.run {
            when (scode) {
                "service_details_select_massager" -> {
                    // Keeps the chosen technician's id as a string; checkout then passes it on as
                    // "massage_id".
                    mMassagerId = data.toString()
                }
            }
        }
    }
}
