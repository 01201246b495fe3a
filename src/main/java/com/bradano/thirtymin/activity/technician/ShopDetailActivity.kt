/*
 * Loads one shop's details and fills the screen: logo, name, address, an HTML introduction in a
 * WebView, a cover banner and a two-column grid of the ident list. init reads the massage and
 * supplier ids and calls loadData only when a bundle exists. loadData opens a progress dialog and
 * sends the request; every callback path ends the dialog. Success goes to initViewData for
 * binding, while error or failure shows the no-content view with the message.
 */
package com.bradano.thirtymin.activity.technician

import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradano.action.base.ApiImpl
import com.bradano.action.bean.ShopDetailBean
import com.bradano.common.utils.ImageUtil
import com.bradano.common.weiget.CircleImageView
import com.bradano.httpapi.http.RequestBean
import com.bradano.thirtymin.R
import com.bradano.thirtymin.adapter.IdentListBigAdapter
import com.bradano.common.base.BaseActivity
import com.bradano.thirtymin.loader.BannerImageLoader
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/**
 * 商店的详情
 */
class ShopDetailActivity : BaseActivity() {
    override fun setTopTitle(): String {
        return getString(R.string.shop_detail)
    }

    override fun setLayout(): Int {
        return R.layout.activity_shop_detail

    }

    /**
     * Both default to "0" and are Strings because getShopInfo takes string ids.
     */
    var MassageID: String = "0"
    var SupplierID: String = "0"

    override fun init() {
        if (bundle != null) {
            // getInt returns 0 for a missing key, so a bundle without "massage_id" sends "0".
            MassageID = bundle.getInt("massage_id").toString()
            SupplierID = bundle.getInt("supplier_id").toString()
            loadData()
        }

    }

    var shopDetailBean: ShopDetailBean? = null

    override fun loadData() {

        // Closed in each callback branch below, including a success that returns null.
        onDialogStart()

        ApiImpl(this).getShopInfo(MassageID, SupplierID).setiRequestListener(object : RequestBean.IRequestListener<Any> {
            override fun onSuccess(result: String?, t: Any?) {
                shopDetailBean = t as ShopDetailBean?
                if (shopDetailBean != null) {
                    initViewData(shopDetailBean!!)
                    // Hides a no-content view left by an earlier failed load.
                    setNoContentVisible(false)
                }
                onDialogEnd()
            }

            override fun onError(msg: String?) {
                setNoContentVisible(true, msg)
                onDialogEnd()
            }

            override fun onFailure(resultCode: Int, msg: String?) {
                setNoContentVisible(true, msg)
                showToast(msg)
                onDialogEnd()
            }
        })
    }

    private fun initViewData(shopDetailBean: ShopDetailBean) {
        ImageUtil.getInstance().loadImage(shopDetailBean.logo, findViewById<CircleImageView>(R.id.iv_logo))
        var tv_License_Name = findViewById<TextView>(R.id.tv_license_name)
        tv_License_Name.setText(shopDetailBean.supplier_name)

        var tv_Address = findViewById<TextView>(R.id.tv_Address)
        tv_Address.setText(shopDetailBean.address)

        var webview = findViewById<WebView>(R.id.webview)
        //设置支持js脚本
        webview.settings.javaScriptEnabled = true
        webview.webChromeClient = WebChromeClient()
        webview.webViewClient = WebViewClient()
        // intro is used as HTML body content, not fetched as a URL.
        webViewloadUrl(shopDetailBean.intro)

        var imagesUrl = ArrayList<String>()
        // The banner always gets a one-element list holding only the cover image.
        imagesUrl.add(shopDetailBean.cover)
        var banner = findViewById<Banner<String, BannerImageAdapter<String>>>(R.id.banner)
        // Each page loads its URL into the holder's ImageView through BannerImageLoader.
        banner.setAdapter(object : BannerImageAdapter<String>(imagesUrl) { override fun onBindView(holder: BannerImageHolder, data: String, position: Int, size: Int) = BannerImageLoader().displayImage(holder.itemView.context, data, holder.imageView) })
        banner.start()

        var arrayObjectAdapter = IdentListBigAdapter(this, shopDetailBean.ident)

        // Span count 2 lays the ident items out in two columns.
        var gridLayoutManagerV = GridLayoutManager(this, 2)
        var rv_Ident = findViewById<RecyclerView>(R.id.rv_ident);
        rv_Ident.adapter = arrayObjectAdapter
        rv_Ident.layoutManager = gridLayoutManagerV
    }

    /**
     * 通过webview加载网页
     */
    private fun webViewloadUrl(url: String) {
        val webView = findViewById<WebView>(R.id.webview)
         // With a null base URL the page loads as about:blank, so relative links and image paths
         // in the fragment won't resolve; images need absolute URLs.
         webView.loadDataWithBaseURL(null,getHtmlData(url),"text/html","utf-8",null)
    }

    /**
     * The CSS caps images at the view width and keeps their aspect ratio: a 1200px-wide image in a
     * 400px-wide view shows 400px wide.
     */
    private fun getHtmlData(bodyHTML: String): String {
        val head = ("<head>"
                +"<style>img{max-width: 100%; width:auto; height: auto;}</style>"
                + "</head>")
        return "<html>$head<body>$bodyHTML</body></html>"
    }


    override fun setOnLoadingAgainClickListener(): OnLoadingAgainClickListener {
        return loadingAgainListener;
    }
}
