/*
 * Shows the share-to-earn campaign screen and lets the user share it through a bottom-sheet share
 * menu. When data loads, it asks the presenter for the campaign description and the promotion
 * poster for BaseApplication.user_id. The presenter answers through getActivitiesDesc, which
 * stores the bean. The WeChat, Moments and poster actions read that bean and do nothing until it
 * has arrived. The share menu views are lateinit and assigned in initShareView, so onInitView must
 * run before addListener or the first listener access throws.
 */
package com.bradano.thirtymin.businessmodule.shareactivities.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bradano.thirtymin.R
import com.bradano.thirtymin.ui.login.activity.LoginActivity
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.businessmodule.base.BaseMvpActivity
import com.bradano.thirtymin.businessmodule.shareactivities.model.bean.ShareActivitiesBean
import com.bradano.thirtymin.businessmodule.shareactivities.presenter.ShareActivitiesPresenter
import com.bradano.thirtymin.businessmodule.shareactivities.view.ShareActivitiesView
import com.bradano.thirtymin.utils.AppConfig
import com.bradano.thirtymin.utils.LoginUtil
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 顺道赚活动界面
 * */
class ShareActivitiesActivity : BaseMvpActivity<ShareActivitiesPresenter>(), ShareActivitiesView {


    private lateinit var mShareView: BottomSheetDialog
    private lateinit var mLlWeiXin: LinearLayoutCompat
    private lateinit var mLlPYQ: LinearLayoutCompat
    private lateinit var mLlWeiBo: LinearLayoutCompat
    private lateinit var mLlQQ: LinearLayoutCompat

    /**
     * Stays null until getActivitiesDesc delivers data, so share and poster taps made before then
     * are ignored.
     */
    private var mBean: ShareActivitiesBean ? = null

    /**
     * 取消按钮
     * */
    private lateinit var mIvBadSymbol: ImageView
    /**
     * Created on the first WeChat or Moments tap, not when the screen opens, because the delegate
     * is lazy.
     */
    private val mWxapi: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(
            mContext,
            AppConfig.WEIXIN_APP_KEY,
            true
        )
    }

    /**
     * The presenter gets this activity as its view so that its results come back through
     * getActivitiesDesc and onError.
     */
    override fun getP(): ShareActivitiesPresenter {
        return ShareActivitiesPresenter().apply {
            setView(this@ShareActivitiesActivity)
        }
    }

    /**
     * initShareView must run here because addListener reads the dialog's lateinit views.
     */
    override fun onInitView(savedInstanceState: Bundle?) {
        setStatusBarColor(ContextCompat.getColor(mContext, R.color.white))
        setStatusBarTextBlackColor()
        initShareView()
    }

    override fun onInitData() {
        super.onInitData()
        //获取描述
        mPresenter.getShareActivitiesDesc(BaseApplication.user_id)
        //获取推广海报
        mPresenter.getPromotionPoster(BaseApplication.user_id)
    }

    override fun addListener() {
        //顶部返回
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            back()
        }
        //顶部分享
        findViewById<ImageView>(R.id.iv_share).setOnClickListener {
            mShareView.show()
        }
        //底部一级分享
        findViewById<TextView>(R.id.tv_share).setOnClickListener {
            mShareView.show()
        }
        //入口2，我的收益
        findViewById<LinearLayoutCompat>(R.id.ll_my_income).setOnClickListener {
            // A user who is not logged in is sent to login with a toast and stays on this screen.
            // A logged-in user has this screen replaced by the earnings screen, which in turn
            // finishes itself when it returns here.
            if (!LoginUtil.isLogin(mContext)) {
                //未登陆
                openActivity(LoginActivity::class.java)
                showToast(R.string.please_login_first)
                return@setOnClickListener
            }
            //跳转到入口页面1
            openActivityAndFinish(ShareGetMoneyActivity::class.java)
        }
        //微信
        mLlWeiXin.setOnClickListener {
            // The sheet is dismissed before the null check, so it closes even when no data has
            // loaded.
            mShareView.dismiss()
            if (mBean == null) return@setOnClickListener
            // The integer argument is 0 here and 1 in the Moments handler, and the presenter uses
            // it to choose the share target.
            mPresenter.share(mBean!!, 0, mWxapi)

        }
        //朋友圈
        mLlPYQ.setOnClickListener {
            mShareView.dismiss()
            if (mBean == null) return@setOnClickListener
            mPresenter.share(mBean!!, 1, mWxapi)
        }
        //微博
        mLlWeiBo.setOnClickListener {
            // Weibo and QQ only show a toast and close the sheet; nothing is shared.
            showToast("微博")
            mShareView.dismiss()
        }
        //QQ
        mLlQQ.setOnClickListener {
            showToast("qq")
            mShareView.dismiss()
        }
        //取消按钮
        mIvBadSymbol.setOnClickListener {
            mShareView.dismiss()
        }

        //我的推广海报
        findViewById<TextView>(R.id.tv_my_promotion_poster).setOnClickListener {
            // The share URL is passed to the poster screen under the key "QCCode", and nothing
            // opens until the description bean exists.
            mBean?.let { bean ->
                val bundle = Bundle()
                val intent = Intent(mContext, PromotionPosterActivity::class.java)
                bundle.putString("QCCode", bean.share.url)
                intent.putExtras(bundle)
                startActivity(intent)
            }

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_share_activities
    }

    /**
     * 初始化分享界面
     * */
    private fun initShareView() {
        // The layout is inflated with no parent because the dialog provides the container. The
        // sheet can be closed with back or by tapping outside it.
        mShareView = BottomSheetDialog(mContext).also {
            val view = LayoutInflater.from(mContext)
                .inflate(R.layout.dialog_bottom_sheet_share_view, null)
            it.setCancelable(true)
            it.setCanceledOnTouchOutside(true)
            it.setContentView(view)
            mLlWeiXin = view.findViewById(R.id.ll_weixin)
            mLlPYQ = view.findViewById(R.id.ll_pyq)
            mLlWeiBo = view.findViewById(R.id.ll_weibo)
            mLlQQ = view.findViewById(R.id.ll_qq)
            mIvBadSymbol = view.findViewById(R.id.iv_bad_symbol)
        }
    }

    /**
     * The bean is kept for later share and poster taps, and the presenter fills the description
     * container from it.
     */
    override fun getActivitiesDesc(bean: ShareActivitiesBean) {
        mBean = bean
        mPresenter.setActivitysInfo(findViewById<LinearLayoutCompat>(R.id.ll_activity_desc), bean)
    }

    /**
     * Shows a fixed failure message and ignores the code and message it was given.
     */
    override fun onError(code: Int, msg: String) {
        showToast("获取数据失败")
    }
}
