/*
 * Shows the details of one service and lets the user follow it, open its supplier, pick a
 * technician and go to checkout. onInitData reads the service id from the intent's "data" bundle
 * and asks the presenter for details. The presenter answers through getServiceDetails,
 * attentionSucceed or onError, and each of them dismisses the loading dialog. getServiceDetails
 * fills the views, stores the supplier id and builds the three tabs. The technician tab reports
 * the chosen technician through an EventBus event, and checkout proceeds only once that id has
 * replaced "-1".
 */
package com.bradano.thirtymin.businessmodule.home.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.bradano.action.base.ShopGooditem
import com.bradano.common.newcode.adapter.CommonPagerAdapter
import com.bradano.common.newcode.utils.DialogUtils
import com.bradano.common.newcode.utils.ImageLoaderUtils
import com.bradano.thirtymin.widget.dialog.LoadingDialog
import com.bradano.thirtymin.R
import com.bradano.thirtymin.activity.order.CheckOrderActivity2
import com.bradano.thirtymin.activity.technician.business_detail.BusinessDetailActivity
import com.bradano.thirtymin.ui.login.activity.LoginActivity
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.businessmodule.base.BaseMvpActivity
import com.bradano.thirtymin.businessmodule.home.fragment.ServiceDetailsMassagerFragment
import com.bradano.thirtymin.businessmodule.home.fragment.ServiceIntroduceFragment
import com.bradano.thirtymin.businessmodule.home.fragment.ServiceTabooFragment
import com.bradano.thirtymin.businessmodule.home.model.bean.AttentionBean
import com.bradano.thirtymin.ui.home.bean.ServiceDetailsBean
import com.bradano.thirtymin.businessmodule.home.presenter.ServiceDetailsPresenter
import com.bradano.thirtymin.businessmodule.home.view.ServiceDetailsView
import com.bradano.thirtymin.utils.Event
import com.bradano.thirtymin.utils.EventBusUtil
import com.bradano.thirtymin.utils.LoginUtil
import kotlinx.android.synthetic.main.activity_service_details.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 服务详情
 */
class ServiceDetailsActivity : BaseMvpActivity<ServiceDetailsPresenter>(), ServiceDetailsView {

    /**
     * Stays "" until onInitData reads the bundle; the checkout listener treats an empty id as a
     * parameter error.
     */
    private var mServiceId: String = ""
    /**
     * "-1" marks that no technician has been chosen yet; only onEventReceived replaces it.
     */
    private var mMassagerId: String = "-1"
    /**
     * Kept as text and turned into an Int only when the supplier page is opened; a null
     * supplier_id is stored as "", which later becomes 0.
     */
    private var mMerchantId: String = "0"
    /**
     * lateinit, so it must be assigned in onInitView before onInitData or any presenter callback
     * touches it, or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var mLoadingDialog: LoadingDialog


    override fun getLayoutId() = R.layout.activity_service_details

    override fun getP() = ServiceDetailsPresenter().apply { setView(this@ServiceDetailsActivity) }

    override fun onInitView(savedInstanceState: Bundle?) {
        mLoadingDialog = DialogUtils.loadingDialog(mContext)

    }

    override fun onInitData() {
        super.onInitData()
        // Without a "data" bundle nothing is requested, the dialog never shows and mServiceId
        // stays "".
        intent.getBundleExtra("data")?.apply {
            mServiceId = getString("id", "")
            mLoadingDialog.show()
            mPresenter.getServiceDetails(BaseApplication.user_id, mServiceId)

        }
    }

    @SuppressLint("SetTextI18n")
    override fun getServiceDetails(bean: ServiceDetailsBean?) {
        mLoadingDialog.dismiss()
        bean?.let {
            ImageLoaderUtils.display(mContext, it.service_image, iv_service_img)
            tv_service_name.text = it.goods_name
            // For service_postural ["A","B"] the text is "服务姿势：A B " with a trailing space; a null
            // or empty list leaves only the label.
            val serviceGestureString = if (it.service_postural.isNullOrEmpty()) {
                "服务姿势："
            } else {
                val stringBuilder = StringBuilder()
                it.service_postural.forEach { g ->
                    stringBuilder.append(g).append(" ")
                }
                "服务姿势：$stringBuilder"
            }
            tv_service_gesture.text = serviceGestureString
            tv_service_time.text = "服务时长：${it.service_time}分钟"
            tv_service_order_number.text = "订单数：${it.order_count}"
            tv_service_price.text = "￥${it.price}"

            // Only the exact string "0" shows the unfollowed icon; any other value, null included,
            // shows the followed one.
            if (it.is_collect == "0") {
                iv_attention.setImageResource(R.drawable.ic_attention_normal_unselect)

            } else {
                iv_attention.setImageResource(R.drawable.ic_attention_normal_select)

            }

            tv_massager_shop.text = it.supplier_name
            tv_service_price_bottom_view.text = "￥${it.price}"
            tv_service_time_bottom_view.text = "时长：${it.service_time}分钟"

            // mMerchantId takes the supplier id, while goods_id, not mServiceId, is passed to the
            // technician and taboo tabs.
            mMerchantId = it.supplier_id ?: ""
            // Despite its name, this holds the whole bean as Gson JSON and is given to the
            // introduction tab.
            val servicePostural = Gson().toJson(it)
            initFragment(it.goods_id ?: "", servicePostural)

        }

    }

    /**
     * The icon follows the is_collect value the server returns instead of flipping locally; a null
     * bean leaves the icon unchanged.
     */
    override fun attentionSucceed(bean: AttentionBean?) {
        mLoadingDialog.dismiss()
        bean?.apply {
            if (is_collect == "0") {
                iv_attention.setImageResource(R.drawable.ic_attention_normal_unselect)
            } else {
                iv_attention.setImageResource(R.drawable.ic_attention_normal_select)
            }

        }
    }

    /**
     * Dismissing here keeps the dialog from staying on screen after any failed request.
     */
    override fun onError(code: Int, msg: String) {
        mLoadingDialog.dismiss()
        showToast(msg)

    }

    override fun addListener() {
        iv_back.setOnClickListener {

            back()
        }
        // 点击关注
        iv_attention.setOnClickListener {
            // Unlike checkout, following while logged out only shows a toast and does not open the
            // login screen.
            if (!LoginUtil.isLogin(this@ServiceDetailsActivity)) {
                showToast(getString(R.string.please_login))
                return@setOnClickListener
            }
            mLoadingDialog.show()
            mPresenter.collectionSevice(BaseApplication.user_id, mServiceId)
        }

        ll_supplier.setOnClickListener {
            val bundle = Bundle()
            // "12" becomes 12, while "" or any non-numeric text falls back to 0.
            bundle.putInt("supplier_id", mMerchantId.toIntOrNull() ?: 0)
            openActivityData(BusinessDetailActivity::class.java, bundle)
        }
        // 去结算
        tv_go_closing.setOnClickListener {
            // Checks run in order: service id present, then login, then a chosen technician.
            if (mServiceId.isNotEmpty()) {
                if (!LoginUtil.isLogin(mContext)) {
                    openActivity(LoginActivity::class.java)
                    return@setOnClickListener
                }
                if (mMassagerId != "-1") {
                    // Builds a one-item cart of quantity "1"; for service id "35" the item name is
                    // "goods_number_35", and the list is sent under the key "TreeMap".
                    val goodOrdernum = ShopGooditem()
                    goodOrdernum.goood_mun = "1"
                    goodOrdernum.goood_name =
                        "goods_number_" + mServiceId
                    val mlist = ArrayList<ShopGooditem>()
                    mlist.add(goodOrdernum)
                    val bundle = Bundle()
                    bundle.putSerializable("TreeMap", mlist)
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

    private fun initFragment(serviceId: String, servicePostural: String) {

        // Titles and fragments are paired by index, so both lists must keep the same order and
        // length.
        val list = listOf("选择技师", "项目介绍", "禁忌说明")
        val fragmentList = listOf(
            ServiceDetailsMassagerFragment.newInstance(serviceId),
            ServiceIntroduceFragment.newInstance(servicePostural),
            ServiceTabooFragment.newInstance(serviceId)
        )
        mViewPager.adapter = CommonPagerAdapter(supportFragmentManager, list, fragmentList)
        // A limit of 10 exceeds the three pages, so every tab stays alive and the technician tab
        // keeps its state while the user switches tabs.
        mViewPager.offscreenPageLimit = 10
        mTabLayout.setViewPager(mViewPager)
        // The price and checkout bar appears only after the tabs exist.
        ll_bottom_view.visibility = View.VISIBLE
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            // The bar is visible only on page 0, the technician tab, where a technician can be
            // chosen before checkout.
            override fun onPageSelected(position: Int) {
                if (position == 0)
                    ll_bottom_view.visibility = View.VISIBLE
                else
                    ll_bottom_view.visibility = View.GONE
            }
        })


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration here and unregistration in onDestroy keep the event subscription tied to
        // the activity's lifetime.
        EventBusUtil.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtil.unregister(this)
    }

    /**
     * Runs on the main thread. Only the scode "service_details_select_massager" is handled and its
     * data is stored as text, while a null event matches no branch and is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventReceived(event: Event<Any>?) {
        when (event?.scode) {
            "service_details_select_massager" -> {
                mMassagerId = event.data.toString()
            }
        }
    }


}
