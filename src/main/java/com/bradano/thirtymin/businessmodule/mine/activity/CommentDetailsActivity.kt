/*
 * Shows one comment's details. onInitData reads the comment id from the launching intent and calls
 * getCommentDetails, which sends a signed request through NetApi. On success it fills in the
 * content, rating, time and the optional merchant reply; on failure it shows the error message as
 * a toast. The request's Disposable goes into a lazily created CompositeDisposable that onDestroy
 * clears, so the result callback is dropped once the screen is destroyed. The back icon finishes
 * the activity.
 */
package com.bradano.thirtymin.businessmodule.mine.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.bradano.common.newcode.net.exception.ResponeThrowable
import com.bradano.common.newcode.net.http.HttpUtils
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.common.newcode.net.transformer.DefaultTransformer
import com.bradano.thirtymin.R
import com.bradano.thirtymin.businessmodule.base.BaseActivity
import com.bradano.thirtymin.businessmodule.mine.model.bean.CommentDetailsBean
import com.bradano.thirtymin.netapi.NetApi
import com.bradano.thirtymin.widget.CustomRatingBar
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class CommentDetailsActivity : BaseActivity() {

    /**
     * Stays null when the intent has no extras, and then getCommentDetails sends no request at
     * all.
     */
    private var mCommentId :String? = null
    private var mCompositeDisposable: CompositeDisposable? = null
    override fun getLayoutId(): Int {
      return R.layout.activity_comment_details
    }

    override fun onInitView(savedInstanceState: Bundle?) {
    }



    override fun onInitData() {
        val bundle = intent.extras
        bundle?.let {
            // When extras exist but lack the "comment_id" key, this yields an empty string rather
            // than null, so a request is still sent with an empty id.
            mCommentId = it.getString("comment_id","")
        }
        getCommentDetails()
    }

    override fun addListener() {
        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun getCommentDetails() {
        mCommentId?.let {
            val map = RequestMap()
            map["comment_id"] = it
            val disposable = HttpUtils.getInstance(this).retofitClinet.builder(NetApi::class.java)
                .getCommentDetails(map.sign())
                .compose(DefaultTransformer<CommentDetailsBean>())
                .subscribe({
                    findViewById<TextView>(R.id.tv_comment_content).text = it.content
                    // comment_rank is converted with toInt before it reaches the rating bar, which
                    // takes a whole number of selected items.
                    findViewById<CustomRatingBar>(R.id.custom_ratingbar).setItemSelectedNumber(it.comment_rank.toInt())
                    findViewById<TextView>(R.id.tv_comment_time).text = it.add_time
                    // The merchant reply block is shown only when both reply text and reply time exist
                    if(!it.supplier_reply.isBlank() && !it.reply_time.isBlank()){
                        findViewById<LinearLayoutCompat>(R.id.ll_merchant_reply).visibility = View.VISIBLE
                        findViewById<AppCompatTextView>(R.id.tv_merchant_reply).text = "商家回复："+it.supplier_reply
                        findViewById<AppCompatTextView>(R.id.tv_merchant_reply_time).text = "回复时间："+it.reply_time
                    }else {
                        // Setting GONE explicitly keeps the reply block hidden whatever visibility
                        // the layout declares.
                        findViewById<LinearLayoutCompat>(R.id.ll_merchant_reply).visibility = View.GONE
                    }

                }, {
                    val throwable = it as ResponeThrowable
                    showToast(throwable.msg)
                })
            addSubscribe(disposable)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unSubscribe()
    }

    private fun unSubscribe(){
        // clear disposes every held subscription but leaves the container reusable; dispose would
        // make it reject later additions.
        mCompositeDisposable?.clear()
    }
    private fun addSubscribe(disposable: Disposable) {
        // The container is created on first use, so unSubscribe before any request finds it null
        // and does nothing.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = CompositeDisposable()
        }
        mCompositeDisposable?.add(disposable)
    }
}
