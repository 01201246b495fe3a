/*
 * Shows an agreement page with a title and HTML body in a WebView. The page content comes from one
 * of two sources: a PhoneArticleListBean.Data passed in the Intent, or a network fetch keyed by a
 * type string. Each start overload sets only one of the "type" and "data" extras, and initView
 * branches on whether "type" is empty.
 */
package com.bradano.thirtymin.activity.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.bradano.common.utils.WebViewUtil
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseRXActivity
import com.bradano.thirtymin.bean.PhoneArticleBean
import com.bradano.thirtymin.bean.PhoneArticleListBean
import com.bradano.thirtyminTechnician.http.callback.RxHttpObserver
import com.bradano.thirtyminTechnician.http.model.NetModel

/**
 * 协议
 * type：1为移动，2为联通
 */
class PhoneArticleActivity : BaseRXActivity() {
    /**
     * Created in initView around the layout's webview and reused by whichever branch loads the
     * content.
     */
    private var webViewUtil: WebViewUtil? = null

    override fun getContentViewId(): Int {
        return R.layout.activity_phone_article
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        // A missing extra gives null; TextUtils.isEmpty treats null and "" alike, so both send the
        // intent down the "data" branch.
        val type = intent.getStringExtra("type")
        webViewUtil = WebViewUtil(this, findViewById(R.id.webview))
        if (TextUtils.isEmpty(type)) {
            // This cast to a non-null type throws if the intent carries neither extra.
            val data = intent.getSerializableExtra("data") as PhoneArticleListBean.Data
            findViewById<AppCompatTextView>(R.id.tv_title).text = data.post_title
            webViewUtil!!.loadContent(findViewById(R.id.webview), data.post_content)
        } else {
            val observer = object : RxHttpObserver<PhoneArticleBean>(this, PhoneArticleBean::class.java) {
                override fun onResult(result: PhoneArticleBean?) {
                    // A null result leaves the title and the page blank.
                    result?.let {
                        findViewById<AppCompatTextView>(R.id.tv_title).text = it.data.post_title
                        webViewUtil!!.loadContent(findViewById(R.id.webview), it.data.post_content)
                    }
                }
            }.setToast200(false).setLoadStyle(RxHttpObserver.STATUS.LOADING_DIALOG)
            observer.requestStar()
            // The !! cannot fail here, because the else branch is reached only when type is
            // non-empty.
            NetModel.getPhoneArticle(type!!).subscribe(observer)
        }
    }

    companion object {
        fun start(context: Context,type:String){
            val intent = Intent(context,PhoneArticleActivity::class.java)
            intent.putExtra("type",type)
            context.startActivity(intent)
        }
        fun start(context: Context,data: PhoneArticleListBean.Data){
            val intent = Intent(context,PhoneArticleActivity::class.java)
            intent.putExtra("data",data)
            context.startActivity(intent)
        }
    }
}
