/*
 * Shows a business's detail screen: a header filled from one detail request, plus three tabbed
 * fragments that all receive the same supplier id. getFragments builds the tab pages, and initView
 * wires the back button and the tab listener, then starts getData. When the response arrives,
 * getData fills the header, stores the intro text for the intro dialog and attaches the click
 * handlers that open the identity and entry screens. netError reruns the same request, so a failed
 * load can be retried without rebuilding the screen.
 */
package com.bradano.thirtymin.activity.technician.business_detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.bradano.common.newcode.utils.DialogUtils
import com.bradano.common.newcode.utils.ImageLoaderUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.activity.technician.ShopIdentityActivity
import com.bradano.thirtymin.base.BaseRxFragmentActivity
import com.bradano.thirtymin.bean.BusinessBean
import com.bradano.thirtymin.businessmodule.business.fragment.BusinessMassagerFragment
import com.bradano.thirtymin.businessmodule.business.fragment.BusinessOrderEvaluationFragment
import com.bradano.thirtymin.businessmodule.business.fragment.BusinessServiceProjectFragment
import com.bradano.thirtymin.ui.home.activity.EntryConsultationActivity as MassagistEnterApplyActivity
import com.bradano.thirtyminTechnician.http.callback.RxHttpObserver
import com.bradano.thirtyminTechnician.http.model.NetModel

class BusinessDetailActivity : BaseRxFragmentActivity() {

    override fun getFragments(): Array<Fragment> {
        // A missing bundle or key gives supplier id 0, so every fragment receives "0" rather than
        // null.
        val id = (bundle?.getInt("supplier_id", 0) ?: 0).toString()
        // The order of this array matters: the indices 0, 1 and 2 passed to chooseFragment in the
        // tab listener refer to these positions.
        return arrayOf(BusinessMassagerFragment.newInstance(id),
                BusinessServiceProjectFragment.newInstance(id),
                BusinessOrderEvaluationFragment.newInstance(id))
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        findViewById<ImageView>(R.id.back).setOnClickListener {
            finish()
        }
        findViewById<TabLayout>(R.id.tab_layout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs are matched by their visible title, not their position, so renaming a tab
                // in the layout breaks this mapping and leaves the selection without a fragment
                // switch.
                when(tab.text.toString()) {
                    "技师" -> chooseFragment(0)
                    "全部项目" -> chooseFragment( 1)
                    "用户评价" -> chooseFragment( 2)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }
        })
        // The request is fired before the intro click handler is attached, but that handler reads
        // mMerchantIntro only when tapped, so the order is harmless.
        getData()
        findViewById<LinearLayoutCompat>(R.id.rl_shop_introduction).setOnClickListener {
            // The intro is only known once the detail request has returned
            mMerchantIntro?.let { DialogUtils.showShopIntroductionDialog(this, it) }
        }
    }

    private var mMerchantIntro: String? = null

    @SuppressLint("SetTextI18n")
    private fun getData() {
        // Both ids default to 0 when absent and are sent as strings, so a missing id is sent as
        // "0".
        val massageId = bundle?.getInt("massage_id", 0) ?: 0
        val supplierId = bundle?.getInt("supplier_id", 0) ?: 0
        val observer = object : RxHttpObserver<BusinessBean>(this@BusinessDetailActivity, BusinessBean::class.java) {
            override fun onResult(result: BusinessBean?) {
                if (result != null) {
                    // This handler and the one on ll_enter_merchant are attached only here, after
                    // a non-null result arrives.
                    findViewById<ConstraintLayout>(R.id.cl_zz).setOnClickListener {
                        val bundle = Bundle().apply {
                            putInt("supplier_id", supplierId)
                            // Only register_type "1" forwards the massage id from this screen's
                            // bundle; any other value, including null, forwards the fixed 57.
                            putInt("massage_id", if (result.data.register_type == "1") massageId else 57)
                        }
                        openActivity(ShopIdentityActivity::class.java, bundle)
                    }
                    ImageLoaderUtils.display(getActivityContext(), result.data.cover, findViewById(R.id.iv_banner))
                    findViewById<TextView>(R.id.tv_service_count).text = "服务次数：${result.data.order_count}"
                    findViewById<TextView>(R.id.tv_high_evaluate).text = "好评率：${result.data.high_evaluate}%"
                    findViewById<TextView>(R.id.tv_entry_time).text = "开店时间：${result.data.entry_time}"
                    findViewById<TextView>(R.id.tv_service_time).text = "服务时间：${result.data.business_time}"
                    findViewById<TextView>(R.id.tv_name).text = result.data.supplier_name
                    // Stored for the rl_shop_introduction click handler; it stays null until a
                    // response with data arrives.
                    mMerchantIntro = result.data.intro
                    findViewById<LinearLayoutCompat>(R.id.ll_enter_merchant).setOnClickListener {
                        val bundle = Bundle().apply {
                            // The entry screen receives the supplier id as a string under
                            // "merchantId", unlike the int extras used for the identity screen.
                            putString("merchantId", supplierId.toString())
                            val merchantName = result.data.supplier_name
                            putString("merchantName", merchantName)
                        }
                        openActivity(MassagistEnterApplyActivity::class.java, bundle)
                    }
                }
            }
        }.setToast200(false).setLoadStyle(RxHttpObserver.STATUS.LOADING_PAGER).apply { requestStar() }
        NetModel.getBusinessDetail(massageId.toString(), supplierId.toString()).subscribe(observer)
    }

    override fun netError() {
        // Retrying reads the same bundle ids and builds a new observer, so every retry repeats the
        // full header fill and reattaches the handlers.
        getData()
    }

    /**
     * Layout ids handed to the base class: the content view and the container in which the tab
     * fragments are placed.
     */
    override fun setMainView(): Int = R.id.cl_content

    override fun replaceLayout(): Int = R.id.fl_content

    override fun getContentViewId(): Int = R.layout.activity_business_detail
}
