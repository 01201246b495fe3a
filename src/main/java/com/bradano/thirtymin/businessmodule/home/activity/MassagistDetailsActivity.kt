/*
 * Shows one technician's profile screen and lets the user pick services and go on to checkout.
 * onInitView wires the lists and preview tools. onInitData reads the technician id and location
 * and asks the presenter for details. The presenter answers through the MassagistDetailsView
 * callbacks: setMassagistInfo fills the profile, then asks for the order notice, service list,
 * recommendations and share data. Service taps feed calculatePrice, which keeps
 * mSelectServiceList, mServiceIds and isSelectService up to date. The checkout button reads that
 * state, then fetches addresses and opens either the order check screen or the add-address screen.
 */
package com.bradano.thirtymin.businessmodule.home.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.hitomi.tilibrary.transfer.TransferConfig
import com.hitomi.tilibrary.transfer.Transferee
import com.bradano.action.base.ShopGooditem
import com.bradano.common.app.ActivityManager
import com.bradano.common.extension.abd
import com.bradano.common.newcode.loader.TransfereeImageLoader
import com.bradano.common.newcode.utils.DialogUtils
import com.bradano.common.newcode.utils.ImageLoaderUtils
import com.bradano.common.newcode.utils.MLogger
import com.bradano.common.newcode.utils.ReflectionUtils
import com.bradano.thirtymin.widget.ExpandTextView
import com.bradano.common.utils.ShareUtil
import com.bradano.common.utils.decoration.NormalLLRVDecoration
import com.bradano.thirtymin.widget.dialog.LoadingDialog
import com.bradano.thirtymin.R
import com.bradano.thirtymin.activity.order.CheckOrderActivity2
import com.bradano.thirtymin.activity.technician.DangAnActivity
import com.bradano.thirtymin.activity.technician.PositionActivity
import com.bradano.thirtymin.activity.technician.TechnicianIdentityActivity
import com.bradano.thirtymin.activity.technician.business_detail.BusinessDetailActivity
import com.bradano.thirtymin.activity.user.AddAddressActivity
import com.bradano.thirtymin.ui.login.activity.LoginActivity
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.businessmodule.base.BaseMvpActivity
import com.bradano.thirtymin.bean.ArticleBean
import com.bradano.thirtymin.businessmodule.home.adapter.MassagistDetailsServiceAdapter
import com.bradano.thirtymin.businessmodule.home.adapter.MassagistInfoAlbumAdapter
import com.bradano.thirtymin.businessmodule.home.adapter.RecommendMassagerAdapter
import com.bradano.thirtymin.businessmodule.home.model.bean.AttentionMassagistBean
import com.bradano.thirtymin.businessmodule.home.model.bean.MassagistDetailsBean
import com.bradano.thirtymin.businessmodule.home.model.bean.MassagistDetailsServiceListBean
import com.bradano.thirtymin.businessmodule.home.model.bean.MassagistDetailsShareBean
import com.bradano.thirtymin.businessmodule.home.model.bean.RecommendMassagerBean
import com.bradano.thirtymin.businessmodule.home.model.bean.UserAddressListBean
import com.bradano.thirtymin.businessmodule.home.presenter.MassagistDetailsPresenter
import com.bradano.thirtymin.businessmodule.home.view.MassagistDetailsView
import com.bradano.thirtymin.ui.video.VideoActivity
import com.bradano.thirtymin.utils.AppConfig
import com.bradano.thirtymin.utils.HuaWeiAppGalleryUtils
import com.bradano.thirtymin.utils.LoginUtil
import com.bradano.thirtyminTechnician.businessmodule.utlis.DownloadService
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

import kotlinx.android.synthetic.main.activity_massagist_details.*
import kotlin.system.exitProcess

@Suppress("PrivatePropertyName", "LocalVariableName")
class MassagistDetailsActivity : BaseMvpActivity<MassagistDetailsPresenter>(), MassagistDetailsView {

    /**
     * Created in onInitView. Shown before each presenter request and dismissed in the matching
     * callback or in onError.
     */
    private lateinit var mLoadingDialog: LoadingDialog

    /**
     * One image-preview instance is shared by the avatar and the album. It is released in
     * onDestroy.
     */
    private lateinit var mTransfer: Transferee

    private lateinit var mMassagistInfoAlbumAdapter: MassagistInfoAlbumAdapter

    private lateinit var mMassagistDetailsServiceAdapter: MassagistDetailsServiceAdapter

    private lateinit var mRecommendMassagerAdapter: RecommendMassagerAdapter

    /**
     * Set from the "id" entry of the launch bundle. Stays empty if the activity was started
     * without that bundle.
     */
    private var mMassagistId = ""

    /**
     * Filled from the loaded details in setMassagistInfo. Recommendation taps read it, and those
     * taps only become possible after that point.
     */
    private var mSupplierId = ""

    /**
     * Assigned only when the launch bundle exists. setMassagistInfo reads it, but that method only
     * runs after the details request made in that same branch.
     */
    private lateinit var mCityId: String

    private lateinit var mLat: String

    private lateinit var mLng: String

    /**
     * 获取mWeChatApi
     */
    val mWeChatApi: IWXAPI by lazy { WXAPIFactory.createWXAPI(mContext, AppConfig.WEIXIN_APP_KEY, true) }

    /**
     * 选中的服务
     */
    private var isSelectService = false

    /**
     * 选中的服务项目
     */
    private var mSelectServiceList = arrayListOf<ShopGooditem>()

    /**
     * 选中的服务id
     */
    private var mServiceIds = ""

    /**
     * Request source for the address list when checkout is pressed. In that case, an empty address
     * list sends the user to add an address.
     */
    private val codeToSettleAccountsAddress = 10

    /**
     * Request source for reloading addresses after returning from the add-address screen. In that
     * case, an empty list opens nothing, so the user is not sent straight back.
     */
    private val codeSetAddressAddress = 20

    /**
     * Records which of the two codes above started the latest address request. getUserAddressList
     * reads it when the list comes back empty or null.
     */
    private var mCodeSource = 0

    /**
     * Builds a new presenter and gives it a back-reference to this activity, so results arrive
     * through the view callbacks.
     */
    override fun getP(): MassagistDetailsPresenter {
        return MassagistDetailsPresenter().also {
            it.view = this
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_massagist_details
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.main_color)
            .init()

        mLoadingDialog = DialogUtils.loadingDialog(mContext)

        mTransfer = Transferee.getDefault(mContext)
        //图片预览弹窗禁止截屏，失败时整个窗口禁止截屏
        try {
            // Reads the private "transDialog" field of the image preview by reflection and marks
            // only that dialog as secure. If the read or the cast fails, the whole activity window
            // is marked secure instead.
            val transDialog = ReflectionUtils.getValue(mTransfer, "transDialog") as Dialog
            transDialog.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } catch (e: Exception) {
            e.printStackTrace()

            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            MLogger.e("反射错误")
        }

        // Checkout stays disabled until setMassagistInfo has run and found a status other than
        // "4".
        tv_to_settle_accounts.run {
            this.isEnabled = false
            this.isFocusable = false
        }

        rv_massagist_album.run {
            // Adapters start with no data. The callbacks below fill them with setNewData once
            // their requests return.
            mMassagistInfoAlbumAdapter = MassagistInfoAlbumAdapter(null)
            this.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            this.adapter = mMassagistInfoAlbumAdapter
        }

        rv_massagist_service.run {
            mMassagistDetailsServiceAdapter = MassagistDetailsServiceAdapter(null)
            this.layoutManager = LinearLayoutManager(mContext)
            // Draws a divider of 1 dp height in the gray background color between service rows.
            this.addItemDecoration(
                NormalLLRVDecoration(
                    mContext,
                    this.resources.getDimensionPixelSize(R.dimen.dp_1),
                    R.color.Bg_gray
                )
            )
            this.adapter = mMassagistDetailsServiceAdapter
        }

        rv_recommend_massagist.run {
            mRecommendMassagerAdapter = RecommendMassagerAdapter(null)
            this.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            this.adapter = mRecommendMassagerAdapter
        }
    }

    /**
     * 初始化
     */
    override fun onInitData() {
        super.onInitData()

        // The launch intent must carry a bundle under "data" with the technician "id". Without it,
        // no request is sent and the screen stays empty.
        val bundle = intent.getBundleExtra("data")
        if (bundle != null) {
            mMassagistId = bundle.getString("id", "")

            mLoadingDialog.show()

            // City and coordinates come from stored preferences. They are sent with the details
            // and recommendation requests.
            mCityId = ShareUtil(this).GetContent("CITY_ID")
            mLat = ShareUtil(mContext).GetContent("latitude")
            mLng = ShareUtil(mContext).GetContent("longitude")

            mPresenter.getMassagistDetails(BaseApplication.user_id, mMassagistId, mLat, mLng)
        }

        HuaWeiAppGalleryUtils.getInstance().uploadDefaultEvent(mContext, "massagist_details")
        // This runs whether or not the bundle was present. If abd returns false for this value,
        // every activity is finished and the process ends.
        if (!abd("1359232018", applicationContext)) {
            ActivityManager.getInstance().finishAllActivity()
            exitProcess(0)
        }
    }

    /**
     * 添加监听器
     */
    override fun addListener() {
        iv_back.setOnClickListener { back() }

        /**
         * 结算
         */
        tv_to_settle_accounts.setOnClickListener {
            // Without login, the user is sent to the login screen. With login but no selected
            // service, only a toast is shown.
            val isLogin = LoginUtil.isLogin(mContext)
            if (isLogin) {
                if (isSelectService) {
                    mLoadingDialog.show()
                    // Tagging the request as coming from checkout lets getUserAddressList open the
                    // add-address screen when the user has no address.
                    mCodeSource = codeToSettleAccountsAddress
                    mPresenter.getUserAddressList(BaseApplication.user_id)
                } else {
                    showToast(getString(R.string.please_select_service_project))
                }
            } else {
                openActivity(LoginActivity::class.java)
            }
        }
    }

    /**
     * 获取技师信息
     */
    override fun getMassagistDetails(bean: MassagistDetailsBean?) {
        // A null bean leaves the screen unfilled. setMassagistInfo is also where the loading
        // dialog is dismissed.
        if (bean != null) {
            setMassagistInfo(bean)
        }
    }

    override fun getOrderNotice(bean: ArticleBean?) {
        if (bean != null) {
            // From API 24 on, the compact mode is used and list items are separated by single line
            // breaks. Older versions use the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tv_order_notice.text =
                    Html.fromHtml(
                        bean.post_content,
                        Html.FROM_HTML_MODE_COMPACT or Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM
                    )
            } else {
                tv_order_notice.text = Html.fromHtml(bean.post_content)
            }
        }
    }

    /**
     * 获取分享数据
     */
    override fun getMassagistDetailsShare(bean: MassagistDetailsShareBean?) {
        if (bean != null) {
            // The share icon only appears once share data arrives. The click captures this bean
            // and hands it to the presenter with the WeChat API.
            iv_share.visibility = View.VISIBLE
            iv_share.setOnClickListener { mPresenter.shareWeChat(bean, mWeChatApi) }
        }
    }

    /**
     * 获取技师关注结果
     */
    override fun getAttentionMassagistResult(bean: AttentionMassagistBean?) {
        if (bean != null) {
            // is_collect equal to "1" means the technician is followed. Any other value shows the
            // unfollowed state.
            if ("1" == bean.is_collect) {
                iv_collect.setImageResource(R.drawable.ic_attention_normal_select)
                tv_attention.text = getString(R.string.already_attention)
            } else {
                iv_collect.setImageResource(R.drawable.ic_attention_normal_unselect)
                tv_attention.text = getString(R.string.attention)
            }
        }
    }

    /**
     * 服务项目列表
     */
    override fun getMassagistDetailsServiceList(bean: MassagistDetailsServiceListBean?) {
        if (bean != null) {
            // An empty or null list shows the "no service" empty view. In that case no listeners
            // are attached.
            if (!bean.lists.isNullOrEmpty()) {
                mMassagistDetailsServiceAdapter.setNewData(bean.lists)
                // A row tap toggles selection. Selecting sets the count to 1, and deselecting sets
                // it back to 0 so an unselected row adds nothing to the totals.
                mMassagistDetailsServiceAdapter.setOnItemClickListener { _, _, position ->
                    val data =
                        mMassagistDetailsServiceAdapter.data[position]

                    if (data.isSelect) {
                        data.isSelect = false
                        data.number = 0
                    } else {
                        data.isSelect = true
                        data.number = 1
                    }
                    // Passing a non-null payload lets the adapter rebind just part of the row
                    // instead of doing a full redraw.
                    mMassagistDetailsServiceAdapter.notifyItemChanged(position, -1)
                    calculatePrice()
                }

                // Count changes made inside the adapter also recompute the totals. This keeps
                // mSelectServiceList and mServiceIds in step with what is shown.
                mMassagistDetailsServiceAdapter.setOnNumberChangedListener { calculatePrice() }

                mMassagistDetailsServiceAdapter.setOnItemChildClickListener { _, view, position ->
                    val data =
                        mMassagistDetailsServiceAdapter.data[position]
                    when (view.id) {
                        // The "more" link opens that service's detail screen by its goods_id.
                        R.id.tv_service_more -> {
                            val bundle = Bundle()
                            bundle.putString("id", data.goods_id)
                            openActivityData(ServiceDetailsActivity::class.java, bundle)
                        }
                    }
                }
            } else {
                addEmptyView()
            }
        }
    }

    /**
     * 用户地址列表
     */
    override fun getUserAddressList(bean: UserAddressListBean?) {
        // Checkout only goes forward when at least one address exists and calculatePrice has
        // recorded a selection. For example, goods 5 and 7 selected gives mServiceIds "5,7".
        mLoadingDialog.dismiss()
        if (bean != null) {
            val list = bean.list
            if (!list.isNullOrEmpty()) {
                if (mSelectServiceList.isNotEmpty() && mServiceIds.isNotBlank()) {
                    val data = Bundle()
                    // The selected items are passed under the key "TreeMap" as an ArrayList of
                    // ShopGooditem, along with the technician id and the comma-joined goods ids.
                    data.putSerializable("TreeMap", mSelectServiceList)
                    data.putString("massage_id", mMassagistId)
                    data.putString("goods_id", mServiceIds)
                    openActivityData(CheckOrderActivity2::class.java, data)
                } else {
                    showToast(getString(R.string.please_select_service_project))
                }
            } else {
                // Request code 10000 makes onActivityResult reload the address list once the
                // add-address screen closes.
                if (mCodeSource == codeToSettleAccountsAddress) {
                    showToast("您还没有地址，请填写地址")
                    openActivityForResult(AddAddressActivity::class.java, 10000)
                }
            }
        }
        // A null response is handled like an empty list, so a missing address from checkout also
        // leads to the add-address screen.
        if (bean == null) {
            if (mCodeSource == codeToSettleAccountsAddress) {
                showToast("您还没有地址，请填写地址")
                openActivityForResult(AddAddressActivity::class.java, 10000)
            }
        }
    }

    /**
     * 获取推荐的技师列表
     */
    override fun getRecommendMassagerList(bean: RecommendMassagerBean?) {
        if (bean != null) {
            if (!bean.lists.isNullOrEmpty()) {
                // The recommendation block is shown only when there are recommendations. An empty
                // list hides it.
                ll_recommend_massagist.visibility = View.VISIBLE
                mRecommendMassagerAdapter.setNewData(bean.lists)
                mRecommendMassagerAdapter.setOnItemClickListener { _, _, position ->
                    val intent = Intent(this, RecommendMassagerDetailsActivity::class.java)
                    intent.putExtra("position", position)
                    intent.putExtra("supplierId", mSupplierId)
                    intent.putExtra("technicianId", mMassagistId)
                    startActivity(intent)
                }
            } else {
                ll_recommend_massagist.visibility = View.GONE
            }
        }
    }

    override fun onError(code: Int, msg: String) {
        // One error path serves every request. It closes the loading dialog and shows the server
        // message, and leaves the view state as it was.
        mLoadingDialog.dismiss()
        showToast(msg)
    }

    @SuppressLint("SetTextI18n")
    private fun setMassagistInfo(bean: MassagistDetailsBean) {
        // Fills every profile field from the details bean, then starts the follow-up requests at
        // the end of this method.
        mLoadingDialog.dismiss()
        //头像
        ImageLoaderUtils.display(mContext, bean.headimg, civ_avatar)
        civ_avatar.setOnClickListener {
            // The avatar preview uses a one-item list with just the head image.
            val imageList = arrayListOf<String>().also {
                it.add(bean.headimg)
            }
            mTransfer.apply(
                TransferConfig.build()
                    .setMissPlaceHolder(R.drawable.default_image)
                    .setImageLoader(TransfereeImageLoader.with(applicationContext))
                    .setErrorPlaceHolder(R.drawable.default_image)
                    .setSourceUrlList(imageList)
                    .create()
            )?.show()
        }
        //名字
        tv_massagist_name.text = bean.name
        //店铺名
        tv_massagist_shop.text = bean.supplier_name
        ll_massagist_shop.setOnClickListener {
            val data = Bundle()
            // Expects both ids to be numeric strings, because toInt throws NumberFormatException
            // otherwise.
            data.putInt("massage_id", bean.massage_id.toInt())
            data.putInt("supplier_id", bean.supplier_id.toInt())
            openActivityData(BusinessDetailActivity::class.java, data)
        }
        //性别
        if ("1" == bean.sex) {
            // sex equal to "1" shows the male icon. Any other value, including an empty one, shows
            // the female icon.
            tv_massagist_sex.setImageResource(R.drawable.ic_male)
        } else {
            tv_massagist_sex.setImageResource(R.drawable.ic_female)
        }
        //服务标签
        tv_massagist_type.text = bean.type_name
        //状态
        tv_massagist_status.text = bean.status_name

        //籍贯
        tv_massagist_birthplace.text = bean.birthplace
        //经验
        tv_massagist_experience.text = "${bean.experience}年经验"
        //相似度
        tv_massagist_similarity.text = "相似度：${bean.similar_num}%"
        //单量（推荐单量）
        tv_massagist_order_number.text = "${bean.order_count}单"
        //浏览量
        tv_massagist_browse_number.text = "浏览量：${bean.pv}"

        iv_massagist_health_archives.setOnClickListener {
            // Opens the health-archive screen for this technician id.
            DangAnActivity.start(mContext, bean.massage_id)
        }

        //展示证书名称
        tv_quality_certification.text = bean.show_name
        //是否展示质量认证
        if ("1" == bean.show) {
            // When show is "1", the certification block is shown and can be tapped to open the
            // identity screen. Otherwise only the "not certified" text is shown.
            ll_quality_certification.visibility = View.VISIBLE
            tv_not_quality_certification.visibility = View.GONE
            //认证
            ll_massagist_certification.setOnClickListener {
                val data = Bundle()
                data.putString("technicianId", bean.massage_id)
                openActivityData(
                    TechnicianIdentityActivity::class.java, data
                )
            }
        } else {
            ll_quality_certification.visibility = View.GONE
            tv_not_quality_certification.visibility = View.VISIBLE
        }
        //距离
        tv_distance.text = bean.distance
        //查看位置
        tv_location.setOnClickListener {
            // The position screen opens only when latitude, longitude and distance are all
            // non-blank. The coordinates must also parse as doubles.
            if (!(bean.latitude.isBlank() || bean.longitude.isBlank() || bean.distance.isBlank())) {
                val data = Bundle()
                data.putDouble("lat", bean.latitude.toDouble())
                data.putDouble("lon", bean.longitude.toDouble())
                data.putString("distance", bean.distance)
                openActivityData(PositionActivity::class.java, data)
            }
        }
        //路费
        tv_massagist_fare_type.text = bean.traffic_type_txt

        // A null album or a blank video URL hides the video area.
        val video = bean.album?.video
        if (video.isNullOrBlank()) {
            cl_video.visibility = View.GONE
        } else {
            cl_video.visibility = View.VISIBLE

            // album is non-null here, because video could only be non-blank if album existed.
            ImageLoaderUtils.displayVideo(mContext, bean.album!!.video, riv_video)

            // Starts caching the video through DownloadService with this activity cast to
            // RxAppCompatActivity.
            DownloadService.cacheVideo(mContext, bean.album!!.video, this as RxAppCompatActivity)

            // A tap opens the player. The URL goes in a "data" bundle under "url", the same
            // wrapping this activity expects for its own launch.
            riv_video.setOnClickListener {
                val intent = Intent(mContext, VideoActivity::class.java)
                intent.putExtra("data", Bundle().apply { putString("url", bean.album!!.video) })
                startActivity(intent)
            }
        }

        //相册
        val images = bean.album?.images
        // A null album or an empty image list hides the album row.
        if (images.isNullOrEmpty()) {
            rv_massagist_album.visibility = View.GONE
        } else {
            rv_massagist_album.visibility = View.VISIBLE
            mMassagistInfoAlbumAdapter.setNewData(bean.album?.images)
            // The preview is built from the adapter's own list, so position indexes the same
            // image. bindRecyclerView ties the transition to each row's image.
            mMassagistInfoAlbumAdapter.setOnItemClickListener { _, _, position ->
                mTransfer.apply(
                    TransferConfig.build()
                        .setMissPlaceHolder(R.drawable.default_image)
                        .setImageLoader(TransfereeImageLoader.with(applicationContext))
                        .setErrorPlaceHolder(R.drawable.default_image)
                        .setSourceUrlList(mMassagistInfoAlbumAdapter.data)
                        .setNowThumbnailIndex(position)
                        .bindRecyclerView(rv_massagist_album, R.id.iv)
                ).show()
            }
        }

        // Tapping the special text flips the current expanded state. Taps on the body text do
        // nothing.
        tv_detail_info.run {
            setCurrentText(bean.desc)
            setClickListener(object : ExpandTextView.ClickListener {
                override fun onContentTextClick() {
                }

                override fun onSpecialTextClick(currentExpand: Boolean) {
                    tv_detail_info.setExpand(!currentExpand)
                }
            })
        }
        //评分
        custom_rating_bar.setItemSelectedNumber(bean.comment_score.toInt())
        //评论数
        tv_massagist_user_comment_number.text = "${bean.total_comment}条评论"
        // Opens the comment list for this technician id.
        cl_massagist_user_comment.setOnClickListener {
            val data = Bundle()
            data.putString("id", bean.massage_id)
            openActivityData(MassagerUserCommentActivity::class.java, data)
        }

        // The first tab is selected before the listener is added, so onTabSelected does not fire
        // for it. The initial service-list and notice visibility therefore come from the layout.
        tab_layout.addTab(tab_layout.newTab().setText(getString(R.string.selece_service)), true)
        tab_layout.addTab(tab_layout.newTab().setText(getString(R.string.order_notice)))
        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            // Tab 0 shows the service list. Any other tab shows the order notice.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    if (tab.position == 0) {
                        rv_massagist_service.visibility = View.VISIBLE
                        tv_order_notice.visibility = View.GONE
                    } else {
                        rv_massagist_service.visibility = View.GONE
                        tv_order_notice.visibility = View.VISIBLE
                    }
                }
            }
        })

        // Sets the starting follow state from the details. Later toggles are shown by
        // getAttentionMassagistResult.
        if ("1" == bean.is_collect) {
            iv_collect.setImageResource(R.drawable.ic_attention_normal_select)
            tv_attention.text = getString(R.string.already_attention)
        } else {
            iv_collect.setImageResource(R.drawable.ic_attention_normal_unselect)
            tv_attention.text = getString(R.string.attention)
        }
        // Following needs login. The presenter's result comes back through
        // getAttentionMassagistResult.
        cl_attention.setOnClickListener {
            val isLogin = LoginUtil.isLogin(mContext)
            if (isLogin) {
                mPresenter.attentionMassagist(BaseApplication.user_id, bean.massage_id)
            } else {
                openActivity(LoginActivity::class.java)
            }
        }
        //4为禁止接单
        if ("4" == bean.status) {
            // Status "4" turns checkout into a disabled "stop order" button in the accent color.
            // Any other status enables it in the main color.
            showToast("当前技师已停止接单")
            tv_to_settle_accounts.run {
                this.text = getString(R.string.stop_order)
                this.isEnabled = false
                this.isFocusable = false
            }
            tv_to_settle_accounts.setBackgroundColor(ContextCompat.getColor(mContext, R.color.main_Accent))
        } else {
            tv_to_settle_accounts.run {
                this.text = getString(R.string.to_settle_accounts)
                this.isEnabled = true
                this.isFocusable = true
            }
            tv_to_settle_accounts.setBackgroundColor(ContextCompat.getColor(mContext, R.color.main_color))
        }

        // Kept so that recommendation taps can pass the supplier id along.
        mSupplierId = bean.supplier_id
        //订单须知
        mPresenter.getOrderNotice()
        //服务项目列表
        mPresenter.getMassagistDetailsServiceList(bean.massage_id)
        //为你推荐的技师列表
        mPresenter.getRecommendMassagerList(bean.massage_id, bean.supplier_id, mCityId, mLat, mLng)

        // Share data is only requested when WeChat is detected. Otherwise the share icon is hidden
        // for good.
        if (isInstallWeChat()) {
            //分享数据
            mPresenter.getMassagistDetailsShare(bean.massage_id)
        } else {
            iv_share.visibility = View.GONE
        }
    }

    /**
     * 检查是否安装微信
     */
    private fun isInstallWeChat(): Boolean {
        // The SDK check is tried first. If it says no, the installed package list is scanned for
        // the WeChat package name.
        return if (mWeChatApi.isWXAppInstalled) {
            true
        } else {
            var isWeChatInstalled = false
            val packageManager = mContext.packageManager
            val pInfoList = packageManager.getInstalledPackages(0)
            if (pInfoList != null) {
                for (i in pInfoList.indices) {
                    val pn = pInfoList[i].packageName
                    if ("com.tencent.mm" == pn) {
                        isWeChatInstalled = true
                        break
                    }
                }
            }
            isWeChatInstalled
        }
    }

    /**
     * Used when the service list is empty. The adapter shows this text view in place of rows.
     */
    private fun addEmptyView() {
        val emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_tv_view, null)
        emptyView.findViewById<AppCompatTextView>(R.id.text).text = getString(R.string.none_service_project)

        mMassagistDetailsServiceAdapter.setEmptyView(emptyView)
    }

    /**
     * 计算
     */
    @SuppressLint("SetTextI18n")
    private fun calculatePrice() {
        // Rebuilds the whole selection from scratch on each call, so it can be called after any
        // toggle or count change.
        val data = mMassagistDetailsServiceAdapter.data
        var price = 0.00
        var time = 0
        mSelectServiceList.clear()
        mServiceIds = ""
        val selectData = data.filter {
            it.isSelect
        }
        val itemGoodId = StringBuilder()
        if (selectData.isNotEmpty()) {
            isSelectService = true
            selectData.forEachIndexed { index, bean ->
                price += (bean.price.toDouble() * bean.number)
                time += (bean.service_time.toInt() * bean.number)
                mSelectServiceList.add(
                    ShopGooditem().also {
                        // Each item stores its count and a name built as "goods_number_" plus the
                        // goods id.
                        it.goood_mun = bean.number.toString()
                        it.goood_name = "goods_number_${bean.goods_id}"
                    }
                )

                // Ids are joined with commas and no trailing comma, so goods 5 then 7 give "5,7".
                if (index == selectData.size - 1) {
                    itemGoodId.append(bean.goods_id)
                } else {
                    itemGoodId.append(bean.goods_id).append(",")
                }
                // Rewritten on each pass. After the last item it holds the full joined list.
                mServiceIds = itemGoodId.toString()
            }
        } else {
            isSelectService = false
        }
        // Formats the price to two decimals, so 97.0 shows as "￥97.00".
        val format = String.format("%.2f", price)
        // A zero total shows as "￥0" rather than "￥0.00".
        tv_price.text = if (price == 0.00) {
            "￥0"
        } else {
            "￥$format"
        }
        tv_time.text = "时间：${time}分钟"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 10000, from the add-address screen, is handled here, whatever the result
        // code. Addresses are reloaded under the set-address source, so an empty list does not
        // reopen that screen.
        when (requestCode) {
            10000 -> {
                mLoadingDialog.show()
                mCodeSource = codeSetAddressAddress
                mPresenter.getUserAddressList(BaseApplication.user_id)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the shared image preview after the activity is torn down.
        mTransfer.destroy()
    }

}
