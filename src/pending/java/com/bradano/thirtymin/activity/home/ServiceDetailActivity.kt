/*
 * Shows the details of one service whose id comes from the launch bundle. It fetches the service
 * record, then fills in the title, price, rating and follow state, swaps the placeholder banner
 * images for the record's photos, and renders one of three HTML fields in a WebView according to
 * the selected tab. init reads the id, and initViews sets up the tabs, the WebView and the banner
 * before loadData sends the request; its success callback hands the record to initViewData. The
 * categoryId read in init is reused by the request, the technician screen and the follow request.
 */
package com.bradano.thirtymin.activity.home

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.google.android.material.tabs.TabLayout
import com.bradano.action.base.ApiImpl
import com.bradano.action.bean.ServiceBean
import com.bradano.common.utils.AnimalsUtil
import com.bradano.httpapi.http.RequestBean
import com.bradano.thirtymin.R
import com.bradano.thirtymin.activity.technician.ChooseTechnicianActivity
import com.bradano.thirtymin.base.BaseActivity
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.utils.BannerLoader
import com.bradano.thirtymin.utils.LoginUtil
import com.youth.banner.Banner
import kotlinx.android.synthetic.main.activity_service_detail.*

/**
 * 功能描述： 服务详情
 */
class ServiceDetailActivity : BaseActivity() {
    // Stays empty until init reads it; getString with a default of "" keeps it non-null when the
    // "id" key is absent.
    private var categoryId = ""
    override fun setTopTitle(): String {
        return resources.getString(R.string.service_detail)
    }

    override fun init() {
        // Without a bundle, no listeners are wired and no request is sent, so the screen only
        // shows the net_error message.
        if (null != bundle) {
            categoryId = bundle!!.getString("id", "")
            initViews()
            loadData()
        } else {
            setNoContentVisible(true, getString(R.string.net_error))
        }
    }

    private fun initViews() {
        layout_collect.setOnClickListener(this)
        // The cast relies on the TabLayout's first child being the LinearLayout that holds the tab
        // views, so the dividers set below fall between the tabs.
        val ll = tablayout.getChildAt(0) as LinearLayout
        val typeArray = resources.getStringArray(R.array.service_detail_type)
        for (i in typeArray.indices) {
            // Only the first tab is added as selected, so selectedTabPosition starts at 0. Each
            // tag is the index that the listener in initViewData maps to a content field.
            if (i == 0) {
                tablayout.addTab(tablayout.newTab().setText(typeArray[i]).setTag(i), true)
            } else {
                tablayout.addTab(tablayout.newTab().setText(typeArray[i]).setTag(i))
            }
        }
        ll.showDividers =  LinearLayout.SHOW_DIVIDER_MIDDLE
        ll.dividerDrawable =  ContextCompat.getDrawable(ll.context, R.drawable.layout_divider_vertical)
        webview.settings.javaScriptEnabled = true
        webview.webChromeClient = WebChromeClient()
        webview.webViewClient = WebViewClient()
        // Four placeholder entries let the banner start before the photos arrive. banner.update in
        // initViewData replaces them.
        val urls: MutableList<String> = java.util.ArrayList()
        for (i in 0..3) {
            urls.add("  ")
        }
        // 不显示指示器
        banner.setBannerStyle(0)
        banner.setImageLoader(BannerLoader())
           //设置图片资源
        banner.setImages(urls)
        banner.start()
        tv_choose_technician.setOnClickListener(this)
    }

    override fun loadData() {
        // Each of the three callbacks calls onDialogEnd to close this dialog. onError shows the
        // message in the no-content view, while onFailure only toasts it and hides that view.
        onDialogStart()
        ApiImpl(this).getGoodsInfo(BaseApplication.user_id, categoryId).setiRequestListener(
            object : RequestBean.IRequestListener<Any?> {
                override fun onSuccess(s: String?, data: Any?) {
                    // The cast assumes the API delivers a ServiceBean; any other type throws here.
                    val bean: ServiceBean = data  as ServiceBean
                    initViewData(bean)
                    setNoContentVisible(false)
                    onDialogEnd()
                }

                override fun onError(s: String?) {
                    setNoContentVisible(true, s)
                    onDialogEnd()
                }

                override fun onFailure(i: Int, s: String?) {
                    showToast(s)
                    setNoContentVisible(false)
                    onDialogEnd()
                }
            }
        )
    }

    private fun initViewData(bean: ServiceBean) {
        tv_Title.text = bean.goods_name
        tv_detail_info.text = bean.post_excerpt
        // For example, a price of 98 and a service_time of 60 give "98¥/60/分钟".
        tv_Price.text = bean.price.toString() + "¥/" + bean.service_time + "/分钟"
        tv_OrdersNum.visibility = View.GONE
        tv_OrdersComment.text = "好评："+bean.comment_scale
        tv_total_price.text = "¥" + bean.price
        tv_time.text = "时间:" + bean.service_time + "/分钟"
        // A value of 1 means already followed. The tag mirrors this as 1 or 0.
        if (bean.is_collect == 1) {
            tv_collcet.text = "已关注"
            tv_collcet.tag = 1
            iv_collect.setImageResource(R.mipmap.comment_is_star_icon)
        } else {
            tv_collcet.text = "关注"
            tv_collcet.tag = 0
            iv_collect.setImageResource(R.mipmap.comment_not_star_icon)
        }
        val urls: MutableList<String> = java.util.ArrayList()
        // Photo order is kept, and an empty photos list clears the banner.
        for (i in 0 until bean.photos.size) {
            urls.add(bean.photos[i].image)
        }
        banner.update(urls)
        // Position 1 maps to explain, 2 to notice, and anything else, including 0, to
        // post_content.
        when (tablayout.selectedTabPosition) {
            1 -> webViewloadUrl(bean.explain)
            2 -> webViewloadUrl(bean.notice)
            else -> webViewloadUrl(bean.post_content)
        }
        // The listener is attached only after data arrives and captures this bean, so a tab chosen
        // before loading finishes gets its content from the load above.
        tablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val tag = tab?.tag
                // Tags are the Int indices set in initViews; a tag outside 0–2 loads nothing.
                when (tag as Int) {
                    0 -> {
                        webViewloadUrl(bean.post_content)
                    }
                    1 -> {
                        webViewloadUrl(bean.explain)
                    }
                    2 -> {
                        webViewloadUrl(bean.notice)
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        })
    }

    private fun webViewloadUrl(body: String) {
        // Wraps the body in a full HTML page and loads it as UTF-8 text/html.
        webview.loadDataWithBaseURL(null, getHtmlData(body), "text/html", "utf-8", null)
    }

    private fun getHtmlData(bodyHTML: String): String {
        // Images are capped at the WebView's width, and the body gets 10px padding and a 14px
        // font.
        val head =
            "<html><head><style>img{max-width: 100%; width:auto; height: auto;} body{padding: 10px; font-size:14px;}</style></head><body>"
        return "$head$bodyHTML</body></html>"
    }

    override fun setOnLoadingAgainClickListener(): OnLoadingAgainClickListener {
        return loadingAgainListener
    }

    override fun onClick(v: View?) {
        // The base handling runs before the cases below.
        super.onClick(v)
        when (v?.id) {
            R.id.tv_choose_technician -> {
                val bundle = Bundle()
                // The technician screen receives the same id, plus isShowBack set to true.
                bundle.putString("id", categoryId)
                bundle.putBoolean("isShowBack", true)
                openActivity(ChooseTechnicianActivity::class.java, bundle)
            }

            R.id.layout_collect -> {
                // The scale animation plays before the login check, so it also plays for users who
                // are not logged in.
                AnimalsUtil.setScalse(iv_collect)
                addCollect(categoryId)
            }

        }
    }

    private fun addCollect(categoryId: String) {
        // Without a login, only a toast is shown and no request is sent.
        if (!LoginUtil.isLogin(this)) {
            showToast(getString(R.string.please_login))
        } else {
            ApiImpl(this).addCollect(BaseApplication.user_id,categoryId,"1").setiRequestListener(
                object : RequestBean.IRequestListener<Any?> {
                    override fun onSuccess(s: String?, data: Any?) {
                        // The label text, not the tag, decides which way to toggle, so the tag
                        // keeps the value it had after loading.
                        if (tv_collcet.text == "关注") {
                            tv_collcet.text = "已关注"
                            iv_collect.setImageResource(R.mipmap.comment_is_star_icon)
                        } else {
                            tv_collcet.text = "关注"
                            iv_collect.setImageResource(R.mipmap.comment_not_star_icon)
                        }
                    }

                    override fun onError(s: String?) {
                        showToast(s)
                    }

                    override fun onFailure(i: Int, s: String?) {
                        showToast(s)
                    }
                }
            )
        }
    }


    override fun setLayout(): Int {
        // Layout whose view ids back the synthetic properties used throughout this class.
        return R.layout.activity_service_detail
    }
}
