/*
 * Shows the detail page for one massagist and lets the user start an order from it. initData reads
 * an id from the "data" bundle extra and asks the presenter to load the details. The presenter
 * pushes results back through the view setters, which fill the photos, the labels, the service
 * list, the order notice and the recommendations. The presenter also reads state back through
 * getters such as getMassagistId and getSelectServiceProjectList. Ordering runs in a fixed order:
 * a service's pay button fills the selected-service list, then calls the presenter, and the
 * presenter answers through toSettleAccounts. Event-bus messages can reload the page, close it, or
 * open a full-screen photo preview.
 */
package com.bradano.thirtymin.ui.home.activity

import android.Manifest
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.bradano.common.adapter.NormalPager2FragmentAdapter
import com.bradano.common.app.ActivityManager
import com.bradano.common.event.MessageEvent
import com.bradano.common.extension.abd
import com.bradano.common.extension.dimenResToFloat
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.loadImage
import com.bradano.common.extension.gone
import com.bradano.common.extension.invisible
import com.bradano.common.extension.resIdToColorId
import com.bradano.common.extension.resIdToString
import com.bradano.common.extension.sendMessageEvent
import com.bradano.common.extension.setOnClickListener
import com.bradano.common.extension.visible
import com.bradano.common.utils.PermissionsUtils
import com.bradano.common.utils.TimeUtils
import com.bradano.common.weiget.decoration.NormalLinearDecoration
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseMvpActivity
import com.bradano.thirtymin.databinding.ActivityMassagistDetailBinding
import com.bradano.thirtymin.databinding.TablayoutTextBinding
import com.bradano.thirtymin.event.HomeLocationUpdateMessageEvent
import com.bradano.thirtymin.event.MassagistDetailsPhotoImageClickMessageEvent
import com.bradano.thirtymin.event.RequestLocationPermissionsSuccessMessageEvent
import com.bradano.thirtymin.ui.home.adapter.MassagistDetailPhotoIndicatorAdapter
import com.bradano.thirtymin.ui.home.adapter.MassagistDetailRecommendMassagistAdapter
import com.bradano.thirtymin.ui.home.adapter.MassagistDetailServiceAdapter
import com.bradano.thirtymin.ui.home.bean.MassagistDetailPhotoIndicatorBean
import com.bradano.thirtymin.ui.home.bean.MassagistDetailRecommendMassagistBean
import com.bradano.thirtymin.ui.home.presenter.MassagistDetailPresenter
import com.bradano.thirtymin.ui.home.view.MassagistDetailView
import com.bradano.thirtymin.ui.mine.activity.AddAndEditAddressActivity
import com.bradano.thirtymin.ui.mine.bean.UserAddressBean
import com.bradano.thirtymin.ui.order.activity.OrderSettleActivity
import com.bradano.thirtymin.ui.order.bean.SelectServiceProjectBean
import com.bradano.thirtymin.ui.previewimage.bean.PreviewImageBean
import com.bradano.thirtymin.ui.previewimage.utils.PreviewImageUtil
import com.bradano.thirtymin.utils.ChannelUtils
import com.bradano.thirtymin.utils.DialogUtils
import com.bradano.thirtymin.utils.EventTrackingUtils
import com.bradano.thirtymin.utils.KVCacheUtils
import com.bradano.thirtymin.utils.LoginUtils
import com.bradano.thirtymin.widget.ExpandTextView
import com.bradano.thirtymin.widget.MultipleStatusLayout
import java.net.URLEncoder
import kotlin.system.exitProcess

/**
 * 技师详情页
 */
class MassagistDetailActivity : BaseMvpActivity<MassagistDetailPresenter, ActivityMassagistDetailBinding>(),
    MassagistDetailView, View.OnClickListener, OnItemChildClickListener, OnItemClickListener,
    TabLayout.OnTabSelectedListener {

    /**
     * Empty until initData copies the bundle "id" into it. The presenter reads it through
     * getMassagistId, and it is passed on to the cert, evaluation and recommendation screens.
     */
    private var massagistId = ""

    //技师风采-图片数量
    private var photoTotalNumber = -1

    //技师风采-图片列表
    private var imageList: MutableList<String>? = null

    //预订须知内容
    private var orderNoticeText = ""

    //技师位置信息-纬度
    private var massagistLatitude: String = ""

    //技师位置信息-经度
    private var massagistLongitude: String = ""

    //技师距离-显示文本
    private var massagistDistance: String = ""

    //是否停止向该技师下单（true-停止，false-可以）
    private var stopOrder = false

    //商家ID
    private var merchantId = ""

    //已选择的服务项目
    private val selectServiceProjectData by lazy { mutableListOf<SelectServiceProjectBean>() }

    /**
     * Handed to the presenter through getMassagistDetailServiceAdapter. onItemChildClick indexes
     * its data with the clicked position.
     */
    private val serviceAdapter by lazy { MassagistDetailServiceAdapter() }
    /**
     * Holds the recommendation list; a row click opens RecommendMassagistDetailActivity with that
     * row's position.
     */
    private val recommendMassagistAdapter by lazy { MassagistDetailRecommendMassagistAdapter() }
    /**
     * Holds one bean per photo page. The page-change callback moves the selected flag between
     * these beans.
     */
    private val indicatorAdapter by lazy {  MassagistDetailPhotoIndicatorAdapter() }

    override fun setTitle(): Int {
        return R.string.massagist_detail
    }

    /**
     * The base title bar is hidden, so binding.toolBar acts as the header; initImmersionBar
     * offsets it below the status bar.
     */
    override fun isHideTitleBar(): Boolean {
        return true
    }

    override fun getViewBinding(): ActivityMassagistDetailBinding {
        return ActivityMassagistDetailBinding.inflate(layoutInflater)
    }

    override fun getPresenter(): MassagistDetailPresenter {
        // The view is attached before the presenter is returned, so the view setters can be called
        // from the presenter's first request onwards.
        return MassagistDetailPresenter().apply { setView(this@MassagistDetailActivity) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        //华为渠道屏蔽评论相关功能
        if (ChannelUtils.isHuaweiChannel()) {
            binding.clMassagistEvaluateView.gone()
        } else {
            binding.clMassagistEvaluateView.visible()
        }

        //设置指示器RecyclerView
        binding.rvIndicator.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(NormalLinearDecoration(R.dimen.dp_6, R.color.transparent, false))
            adapter = indicatorAdapter
        }

        //设置TabLayout
        binding.tabLayout.run {
            val tab1 = newTab()
            // Returning true consumes the long press, so holding the tab does nothing.
            tab1.view.setOnLongClickListener { true }
            val tab1View = TablayoutTextBinding.inflate(LayoutInflater.from(context)).apply {
                // The first tab starts with the bold 16sp selected style and the second with the
                // normal 14sp style. These starting styles are set by hand because onTabSelected
                // is only registered later, in addListener.
                text.setTextColor(resIdToColorId(R.color.white))
                text.text = resIdToString(R.string.select_service)
                text.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                // setTextSize(float) takes sp, but the dimension resource resolves to pixels.
                // Dividing by scaledDensity converts the pixels back to sp: a 48px value at
                // scaledDensity 3.0 becomes 16.
                text.setTextSize(dimenResToFloat(R.dimen.sp_16) / resources.displayMetrics.scaledDensity)
            }
            tab1.customView = tab1View.root
            addTab(tab1)

            val tab2 = binding.tabLayout.newTab()
            tab2.view.setOnLongClickListener { true }
            val tab2View = TablayoutTextBinding.inflate(LayoutInflater.from(context)).apply {
                text.setTextColor(resIdToColorId(R.color.white))
                text.text = resIdToString(R.string.order_notice)
                text.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                text.setTextSize(dimenResToFloat(R.dimen.sp_14) / resources.displayMetrics.scaledDensity)
            }
            tab2.customView = tab2View.root
            addTab(tab2)
        }

        //设置技师服务项目RecyclerView
        binding.rvMassagistService.run {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(NormalLinearDecoration(isShowLastLine = false))
            adapter = serviceAdapter
        }

        //设置推荐技师RecyclerView
        binding.rvRecommendMassagist.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(NormalLinearDecoration(R.dimen.dp_10, R.color.white, false))
            adapter = recommendMassagistAdapter
        }
    }

    override fun initData() {
        // Tracks whether the "data" bundle exists at all. A missing bundle and a blank id both end
        // in the error dialog, and only a non-blank id triggers the load.
        var isObtainIntent = false
        intent.getBundleExtra("data")?.let {
            isObtainIntent = true
            val id = it.getString("id", "")
            massagistId = id
            if (id.isNotBlank()) {
                activityPresenter.getMassagistDetailData()
            } else {
                showErrorTipsDialog()
            }
        }
        if (!isObtainIntent) {
            showErrorTipsDialog()
        }

        val appKey = "1359232018"
        // If abd returns false for this key and the application context, every tracked activity is
        // removed and the process exits with status 0.
        if (!abd(appKey, applicationContext)) {
            ActivityManager.removeTaskAll()
            exitProcess(0)
        }

        // The location prompt appears only while the cached flag is false. Either dialog button
        // sets the flag, so the prompt is shown at most once across launches.
        if (!KVCacheUtils.isRequestLocationPermissions) {
            TimeUtils.delay(this, 600) {
                DialogUtils.showRequestLocationDialog(context, {
                    PermissionsUtils.requestPermissions(
                        this@MassagistDetailActivity, arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                    ) {
                        if (it) {
                            // Posted only when permission is granted. It carries
                            // "MassagistDetailActivity", the same source tag that onMessageEvent
                            // matches against HomeLocationUpdateMessageEvent.
                            sendMessageEvent(RequestLocationPermissionsSuccessMessageEvent("MassagistDetailActivity"))
                        }
                    }
                    // Set right after the request is made, not inside the result callback, so a
                    // denial still counts as having asked.
                    KVCacheUtils.isRequestLocationPermissions = true
                }, {
                    KVCacheUtils.isRequestLocationPermissions = true
                })
            }
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()

        ImmersionBar.with(this)
            .titleBar(binding.toolBar)
            .init()
    }

    override fun addListener() {
        // Retry from the status layout repeats the same detail request that initData made.
        binding.multipleStatusLayout.setOnRetryClickListener {
            activityPresenter.getMassagistDetailData()
        }

        // photoPageChangeCallback is lazy, so this registration is where the callback is first
        // created.
        binding.viewPagerPhoto.registerOnPageChangeCallback(photoPageChangeCallback)

        setOnClickListener(
            binding.ivBack, binding.ivFollow, binding.ivShare, binding.llMassagistDistanceView,
            binding.llMassagistCertView, binding.llMerchantView, binding.clMassagistEvaluateView, listener = this
        )

        binding.etvMassagistIntro.setClickListener(introClickListener)

        binding.tabLayout.addOnTabSelectedListener(this)

        serviceAdapter.setOnItemChildClickListener(this)

        recommendMassagistAdapter.setOnItemClickListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> {
                back()
            }

            R.id.iv_follow -> {
                // Following needs a logged-in user. The presenter call runs only through the block
                // that loginCheckStatus takes.
                LoginUtils.loginCheckStatus(this) {
                    activityPresenter.attentionMassagist()
                }
            }

            R.id.iv_share -> {
                activityPresenter.shareToWeChat()
            }

            R.id.ll_massagist_distance_view -> {
                // Latitude, longitude and distance are all filled by setMassagistDistance. Until
                // all three are non-empty, tapping the distance row does nothing.
                if (massagistLatitude.isNotEmpty() && massagistLongitude.isNotEmpty() && massagistDistance.isNotEmpty()) {
                    val bundle = Bundle().apply {
                        putString("latitude", massagistLatitude)
                        putString("longitude", massagistLongitude)
                        putString("distance", massagistDistance)
                    }
                    startToActivity(MassagistLocationActivity::class.java, bundle)
                }
            }

            R.id.ll_massagist_cert_view -> {
                val bundle = Bundle().apply {
                    putString("id", massagistId)
                }
                startToActivity(MassagistCertActivity::class.java, bundle)
            }

            R.id.ll_merchant_view -> {
                val bundle = Bundle().apply {
                    // merchantId stays empty until setMassagistMerchantName runs, so an early tap
                    // passes an empty id.
                    putString("merchant_id", merchantId)
                }
                startToActivity(MerchantDetailActivity::class.java, bundle)
            }

            R.id.cl_massagist_evaluate_view -> {
                val bundle = Bundle().apply {
                    putString("id", massagistId)
                }
                startToActivity(MassagistUserEvaluationActivity::class.java, bundle)
            }
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        val tabTextView = tab?.customView?.findViewById<AppCompatTextView>(R.id.text)
        tabTextView?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        tabTextView?.setTextSize(dimenResToFloat(R.dimen.sp_16) / resources.displayMetrics.scaledDensity)
        val tabText = tabTextView?.text

        // The tab is identified by comparing its displayed text with the string resources. The
        // labels set in initView must therefore stay the same as these resources.
        when (tabText) {
            resIdToString(R.string.select_service) -> {
                binding.rvMassagistService.visible()
                binding.tvOrderNotice.gone()
            }

            resIdToString(R.string.order_notice) -> {
                binding.rvMassagistService.gone()
                binding.tvOrderNotice.visible()

                // The notice is fetched lazily, the first time its tab opens. setOrderNotice
                // stores the text, so later selections reuse it; a blank response is fetched again
                // on every selection.
                if (orderNoticeText.isBlank()) {
                    activityPresenter.getArticleData(true)
                }
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val tabTextView = tab?.customView?.findViewById<AppCompatTextView>(R.id.text)
        tabTextView?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        tabTextView?.setTextSize(dimenResToFloat(R.dimen.sp_14) / resources.displayMetrics.scaledDensity)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Indexes serviceAdapter itself rather than the adapter parameter; only serviceAdapter
        // registers this listener.
        val data = serviceAdapter.data[position]

        when (view.id) {
            R.id.iv_service_img -> {
                val bundle = Bundle().apply {
                    putString("id", data.goods_id.formatNullString())
                }
                startToActivity(ServiceDetailActivity::class.java, bundle)

                //上传埋点
                EventTrackingUtils.uploadEventTracking("MassagistDetailClickService") {
                    // The tracked position is 1-based, so the first row reports "1".
                    putString("ClickPosition", "${position + 1}")
                    putString("ServiceId", data.goods_id.formatNullString())
                }
            }

            R.id.tv_to_pay -> {
                // stopOrder comes from setMassagistStatus. While it is true, ordering is refused
                // with the same tips dialog that status shows.
                if (!stopOrder) {
                    //加载下单需要的参数
                    selectServiceProjectData.run {
                        // Cleared first, so the list holds only the service from the row just
                        // tapped when the presenter reads it.
                        clear()
                        add(SelectServiceProjectBean(data.goods_id.formatNullString(), "1", data.goods_type.formatNullString()))
                    }

                    activityPresenter.toSettleAccounts()
                } else {
                    DialogUtils.showErrorDialog(activity, resIdToString(R.string.massagist_stop_order_tips))
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bundle = Bundle().apply {
            // Passes the clicked index together with both ids to RecommendMassagistDetailActivity.
            putInt("position", position)
            putString("massagist_id", massagistId)
            putString("merchant_id", merchantId)
        }
        startToActivity(RecommendMassagistDetailActivity::class.java, bundle)
    }

    override fun getMultipleStatusLayout(): MultipleStatusLayout {
        return binding.multipleStatusLayout
    }

    override fun getMassagistId(): String {
        return massagistId
    }

    override fun setMassagistPhoto(avatarUrl: String, fragmentList: MutableList<Fragment>, imageList: MutableList<String>) {
        // Kept so that a photo click event can build the preview list from the same URLs.
        this.imageList = imageList

        //设置头像
        binding.civMassagistAvatar.loadImage(avatarUrl)

        //设置技师风采
        binding.viewPagerPhoto.run {
            adapter = NormalPager2FragmentAdapter(this@MassagistDetailActivity, fragmentList)
            // Keeps up to 10 pages on each side of the current one alive, so swiping between the
            // photo fragments does not recreate them.
            offscreenPageLimit = 10
        }

        //获取图片总数（更新指示器）
        photoTotalNumber = fragmentList.size
        // Builds one indicator per fragment with only the first selected: 3 fragments give [true,
        // false, false]. An empty fragment list leaves the indicator empty.
        val indicatorDataList = mutableListOf<MassagistDetailPhotoIndicatorBean>().apply {
            for (i in 0 until photoTotalNumber) {
                if (i == 0) {
                    add(MassagistDetailPhotoIndicatorBean(true))
                } else {
                    add(MassagistDetailPhotoIndicatorBean())
                }
            }
        }
        indicatorAdapter.setList(indicatorDataList)
    }

    override fun setMassagistName(name: String) {
        binding.tvMassagistName.text = name
    }

    override fun setMassagistSex(sex: String) {
        // Only "1" shows the male icon; any other value, including an empty one, shows the female
        // icon.
        if ("1" == sex) {
            binding.ivMassagerSex.setImageResource(R.drawable.ic_male)
        } else {
            binding.ivMassagerSex.setImageResource(R.drawable.ic_female)
        }
    }

    override fun setMassagistOrderNumber(orderNumber: String) {
        binding.tvMassagistOrderNumber.text = orderNumber
    }

    override fun setMassagistWorkExperience(workExperience: String) {
        binding.tvMassagistWorkExperience.text = workExperience
    }

    override fun setMassagistStatus(status: String, statusName: String) {
        // Codes "0" to "2" allow orders. "3" and "4" block ordering and show the tips dialog each
        // time they arrive. Any other code leaves stopOrder unchanged.
        when (status) {
            //0-可以下单
            "0" -> {
                stopOrder = false
            }

            //1-可以下单
            "1" -> {
                stopOrder = false
            }

            //2-可以下单
            "2" -> {
                stopOrder = false
            }

            //3-不可下单
            "3" -> {
                DialogUtils.showErrorDialog(activity, resIdToString(R.string.massagist_stop_order_tips))
                stopOrder = true
            }

            //4-不可下单
            "4" -> {
                DialogUtils.showErrorDialog(activity, resIdToString(R.string.massagist_stop_order_tips))
                stopOrder = true
            }
        }
    }

    override fun setMassagistDistance(latitude: String, longitude: String, distance: String) {
        massagistLatitude = latitude
        massagistLongitude = longitude
        massagistDistance = distance

        binding.tvMassagistDistance.text = distance
    }

    override fun setMassagistDaytimeFare(daytimeFare: String) {
        binding.tvMassagistDaytimeFare.text = daytimeFare
    }

    override fun setMassagistMerchantName(merchantId: String, merchantName: String) {
        this.merchantId = merchantId
        binding.tvMerchantName.text = merchantName
    }

    override fun setMassagistCert(isShow: Boolean) {
        if (isShow) {
            binding.llMassagistCertView.visible()
        } else {
            // Uses invisible, so the cert row still takes its space in the layout; the real-name
            // tag below uses gone and collapses.
            binding.llMassagistCertView.invisible()
        }
    }

    override fun setMassagistRealNameTag(isShow: Boolean) {
        if (isShow) {
            binding.ivRealNameTag.visible()
        } else {
            binding.ivRealNameTag.gone()
        }
    }

    override fun setMassagistIntro(intro: String) {
        binding.etvMassagistIntro.setCurrentText(intro)
    }

    override fun getMassagistDetailServiceAdapter(): MassagistDetailServiceAdapter {
        return serviceAdapter
    }

    override fun setUserComment(text: String) {
        binding.tvUserComment.text = text
    }

    override fun setMassagistUserCommentStar(rating: String) {
        binding.tvUserCommentStar.text = rating
    }

    override fun setOrderNotice(orderNoticeText: String) {
        this.orderNoticeText = orderNoticeText
        // The flag overload of Html.fromHtml exists only from API 24. Older devices fall back to
        // the single-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            binding.tvOrderNotice.text = Html.fromHtml(orderNoticeText, Html.FROM_HTML_MODE_COMPACT)
        } else {
            binding.tvOrderNotice.text = Html.fromHtml(orderNoticeText)
        }
    }

    override fun setRecommendMassagistList(list: MutableList<MassagistDetailRecommendMassagistBean.ListBean>) {
        //华为渠道屏蔽推荐技师功能
        if (ChannelUtils.isHuaweiChannel()) {
            // Returning early leaves the recommendation section however the layout defines it.
            return
        }

        // The section is made visible only here, once a list arrives.
        binding.llRecommendMassagistView.visible()
        recommendMassagistAdapter.setList(list)
    }

    override fun setMassagistAttentionStatus(isAttention: Boolean) {
        if (isAttention) {
            binding.ivFollow.setImageResource(R.drawable.ic_md_follow)
        } else {
            binding.ivFollow.setImageResource(R.drawable.ic_md_unfollow)
        }
    }

    override fun getSelectServiceProjectList(): MutableList<SelectServiceProjectBean> {
        // Returns the same list that onItemChildClick fills, so the presenter sees the entry added
        // there.
        return selectServiceProjectData
    }

    override fun toSettleAccounts(bean: UserAddressBean?) {
        bean?.run {
            // A bean with a null or empty address list means the user has no address. The dialog
            // then opens the add-address screen, and returning from it restarts settlement.
            if (list.isNullOrEmpty()) {
                //提示添加地址
                DialogUtils.showNormalDialog(
                    context, resIdToString(R.string.address_tips), isCancelBtn = false
                ) {
                    startToActivityForResult(
                        AddAndEditAddressActivity::class.java, startAddAddressForResult
                    )
                }
            } else {
                // The selected services go to the settle screen as Gson JSON, URL-encoded in
                // UTF-8. A one-item list becomes a percent-encoded JSON array.
                val bundle = Bundle().apply {
                    putString("massagist_id", massagistId)
                    //已选服务项目转为JSON后再进行URL编码传递
                    putString(
                        "select_service_project_info", URLEncoder.encode(
                            Gson().toJson(selectServiceProjectData), "UTF-8"
                        )
                    )
                }
                startToActivity(OrderSettleActivity::class.java, bundle)
            }
        }

        // Runs only when bean is null, and shows the same add-address prompt as an empty list.
        bean ?: let {
            //提示添加地址
            DialogUtils.showNormalDialog(
                context, resIdToString(R.string.address_tips), isCancelBtn = false
            ) {
                startToActivityForResult(
                    AddAndEditAddressActivity::class.java, startAddAddressForResult
                )
            }
        }
    }

    //控制预览图片大图触发
    private var active = true

    //ViewPager2滑动时联动图片指示器变化
    private val photoPageChangeCallback by lazy {
        // Marks only the current page as selected, then resets the list: moving to the third of
        // three pages gives [false, false, true].
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                val indicatorDataList = indicatorAdapter.data
                indicatorAdapter.data.forEachIndexed { index, indicatorBean ->
                    indicatorBean.selected = (index == position)
                }
                indicatorAdapter.setList(indicatorDataList)
            }
        }
    }

    //简介点击监听
    private val introClickListener by lazy {
        object : ExpandTextView.ClickListener {
            override fun onSpecialTextClick(currentExpand: Boolean) {
                // Tapping the expand text flips the intro between its collapsed and expanded
                // states; taps on the content itself do nothing.
                binding.etvMassagistIntro.setExpand(!currentExpand)
            }

            override fun onContentTextClick() {

            }
        }
    }

    //地址添加页面返回后重新走下单流程
    private val startAddAddressForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Registered as a field initializer because result launchers must be registered before
            // the activity starts. It restarts settlement whatever result the address screen
            // returns.
            activityPresenter.toSettleAccounts()
        }

    override fun onResume() {
        super.onResume()
        // active is true only between onResume and onPause. Photo click events that arrive while
        // this activity is not in front are ignored.
        active = true
    }

    override fun onPause() {
        super.onPause()
        active = false
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        when (messageEvent) {
            //预览图片-大图预览
            is MassagistDetailsPhotoImageClickMessageEvent -> {
                if (active) {
                    //点击位置
                    val position = messageEvent.position
                    //加载数据
                    val data = arrayListOf<PreviewImageBean>().apply {
                        // A null imageList gives an empty list, and then no preview opens. The
                        // position from the event is passed through to the preview unchanged.
                        imageList?.let {
                            for (imageUrl in it) {
                                add(PreviewImageBean(imageUrl))
                            }
                        }
                    }
                    if (data.isNotEmpty()) {
                        PreviewImageUtil.startPreviewImage(this@MassagistDetailActivity, data, position)
                    }
                }
            }

            //位置信息更新
            is HomeLocationUpdateMessageEvent -> {
                // Only events tagged with this activity's source are handled; location events from
                // other screens are ignored.
                if ("MassagistDetailActivity" == messageEvent.startSource) {
                    when (messageEvent.locationEvent) {
                        //定位失败
                        "LocationFailed" -> {
                            back()
                        }

                        //定位成功
                        "LocationSuccess" -> {
                            //之前定位的城市名称
                            val beforeCityName = messageEvent.oldCityName
                            //现在定位的城市名称
                            val nowCityName = messageEvent.locationCityName

                            // If the previous city was blank, the page reloads. The same city also
                            // reloads. A different city shows a dialog and then closes the page:
                            // "A" to "B" closes it. An empty new city name closes the page at
                            // once.
                            if (nowCityName.isNotEmpty()) {
                                //之前定位失败，现在定位成功，需要刷新数据
                                if (beforeCityName.isBlank()) {
                                    activityPresenter.getMassagistDetailData()
                                } else if (nowCityName == beforeCityName) {
                                    //城市相同则刷新数据
                                    activityPresenter.getMassagistDetailData()
                                } else {
                                    //提示更新数据
                                    DialogUtils.showErrorDialog(
                                        activity, "您的定位位置已更新，请重新选择技师"
                                    ) {
                                        back()
                                    }
                                }
                            } else {
                                back()
                            }
                        }

                        //当前定位城市未开通
                        "CityNoOpen" -> {
                            // The page is closed because ordering here cannot continue when the
                            // city is reported as not open.
                            back()
                        }
                    }
                }
            }
        }
    }

}
