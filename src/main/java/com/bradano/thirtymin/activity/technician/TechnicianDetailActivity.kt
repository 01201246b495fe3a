/*
 * Shows one technician's profile page. init reads the id from the launch bundle and wires the
 * views and adapters. loadData then finds a latitude and longitude from preferences, the cached
 * location, or a one-off location request that calls back into callAddressResult, and fetches the
 * technician and the order notes. initViewData fills the views from the returned TechnicianBean,
 * feeds its services into ServiceAdapter and builds the time picker from service_time_list.
 * Ticking services recalculates price and duration into mShopGoodList, and the buy button joins
 * the chosen goods ids into a comma list for a checkout call that opens the order screen or the
 * add-address screen.
 */
package com.bradano.thirtymin.activity.technician

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baidu.location.BDLocation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayout
import com.hitomi.tilibrary.transfer.TransferConfig
import com.hitomi.tilibrary.transfer.Transferee
import com.bradano.action.base.ApiImpl
import com.bradano.action.base.ShopGooditem
import com.bradano.action.bean.MyMsg
import com.bradano.action.bean.OrderServiceBean
import com.bradano.action.bean.ServiceBean
import com.bradano.action.bean.ServiceTime
import com.bradano.action.bean.TechnicianBean
import com.bradano.common.app.ActivityManager
import com.bradano.common.extension.abd
import com.bradano.common.newcode.loader.TransfereeImageLoader
import com.bradano.common.newcode.net.exception.ResponeThrowable
import com.bradano.common.newcode.net.http.HttpUtils
import com.bradano.common.newcode.net.request.RequestMap
import com.bradano.common.newcode.net.transformer.DefaultTransformer
import com.bradano.common.newcode.utils.ImageLoaderUtils
import com.bradano.common.newcode.utils.MLogger
import com.bradano.common.newcode.utils.ReflectionUtils
import com.bradano.common.newcode.utils.Tools
import com.bradano.thirtymin.widget.ExpandTextView
import com.bradano.common.utils.MathUtil
import com.bradano.common.utils.ShareUtil
import com.bradano.common.utils.ToastUtil
import com.bradano.common.utils.decoration.NormalLLRVDecoration
import com.bradano.common.weiget.CircleImageView
import com.bradano.common.weiget.PullToRefreshRecyclerView
import com.bradano.httpapi.http.RequestBean
import com.bradano.thirtymin.R
import com.bradano.thirtymin.activity.order.CheckOrderActivity2
import com.bradano.thirtymin.activity.technician.business_detail.BusinessDetailActivity
import com.bradano.thirtymin.activity.user.AddAddressActivity
import com.bradano.thirtymin.ui.login.activity.LoginActivity
import com.bradano.thirtymin.adapter.ServiceAdapter
import com.bradano.common.base.BaseActivity
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.bean.ShareBean
import com.bradano.thirtymin.bean.SkillBean
import com.bradano.thirtymin.businessmodule.home.activity.MassagerUserCommentActivity
import com.bradano.thirtymin.businessmodule.home.activity.RecommendMassagerDetailsActivity
import com.bradano.thirtymin.businessmodule.home.adapter.RecommendMassagerAdapter
import com.bradano.thirtymin.businessmodule.home.model.bean.RecommendMassagerBean
import com.bradano.thirtymin.netapi.NetApi
import com.bradano.thirtymin.utils.AppConfig
import com.bradano.thirtymin.utils.GetLocationHelper
import com.bradano.thirtymin.utils.HuaWeiAppGalleryUtils
import com.bradano.thirtymin.utils.LoginUtil
import com.bradano.thirtymin.utils.MainListItemDialog
import com.bradano.thirtymin.utils.OnItemClickListener
import com.bradano.thirtymin.widget.CustomRatingBar
import com.bradano.common.weiget.RoundImageView
import com.bradano.thirtymin.weiget.popwin.ChooseTimeWindow
import com.bradano.thirtyminTechnician.businessmodule.utlis.DownloadService
import com.bradano.thirtyminTechnician.http.RxBaseObserver
import com.bradano.thirtyminTechnician.http.model.NetModel
import com.luck.picture.lib.tools.ScreenUtils
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.text.DecimalFormat
import java.util.TreeMap

import kotlin.system.exitProcess

import org.pelnolia.location.LocationUtils

/**
 * Implements LocationUtils.CallAddressResult so that a one-off location request started by
 * loadData reports back through callAddressResult.
 */
class TechnicianDetailActivity : BaseActivity(), LocationUtils.CallAddressResult {
    /**
     * Getter that returns the activity itself; the image loader and the video cache take it as
     * their Context.
     */
    val mContext: Context get() = this
    private var mDialog: MainListItemDialog? = null
    private var mBigImgList: ArrayList<String>? = null
    /**
     * Created only on first access, with the app key from AppConfig.
     */
    val mWxapi by lazy { WXAPIFactory.createWXAPI(activity, AppConfig.WEIXIN_APP_KEY,true) }
    private var mTechinicianBean: TechnicianBean? = null
    /**
     * Rebuilt by calculatedTotalPrice on every service tap. Each entry carries a chosen count and
     * a "goods_number_<goods_id>" name, and the list goes to CheckOrderActivity2 under the
     * "TreeMap" key when it is non-empty.
     */
    private var mShopGoodList: ArrayList<ShopGooditem>? = null
    private var mServiceAdapter: ServiceAdapter? = null
    lateinit var mTransfer: Transferee
    /**
     * Holds the skill request subscription from init and is cleared in onDestroy. It is separate
     * from mCompositeDisposable, which addSubscribe creates lazily.
     */
    var mComposite = CompositeDisposable()
    /**
     * Stays "0" when the activity starts without a bundle, because init reads the "id" extra only
     * inside bundle?.apply.
     */
    var mTechnicianId = "0"
    private var mSupplierId = ""
    private var mServiceID = ""
    /**
     * Coordinates kept as strings. init reads them from stored preferences, and loadData fills
     * them from the cached location only when both are still empty.
     */
    private var mLat = ""
    private var mLon = ""
    /**
     * Starts as the server's suggested date and time and is replaced by the title the time picker
     * confirms.
     */
    private var mServiceTime = ""
    private var mHeadIcon = ""
    private var mSkillName=""

    private var mSkillUrl="'"

    /**
     * Comma-separated goods ids of the ticked services. It is set when the buy button is pressed
     * and sent both to checkout and to the order screen.
     */
    private var mServiceId = ""
    /**
     * Defaults to "2", which ShopClick treats as not viewable. It is replaced only after a
     * non-null TechnicianBean arrives, so ShopClick never dereferences mTechinicianBean while this
     * still holds the default.
     */
    private var mRegisterType = "2"
    /**
     * Receives the result of the one-off location request from loadData. The location is stored in
     * GetLocationHelper first, so the repeated loadData finds a cached location instead of
     * requesting again. A null location ends the chain with nothing loaded.
     */
    override fun callAddressResult(location: BDLocation?) {
        if (null != location) {
            GetLocationHelper.getInstance(
                activity,
                "0"
            ).setMyBDlocations(location)
            loadData()
        }
    }

    override fun setTopTitle(): String {
        return getString(R.string.technician_detail)
    }

    override fun setLayout(): Int {
        return R.layout.act_technician_detail
    }

    override fun init() {
        // Transferee is the full-screen viewer for the head icon. It must exist before onDestroy,
        // which destroys it unconditionally.
        mTransfer = Transferee.getDefault(this)
        mBigImgList = ArrayList()
        // Reads the viewer's private transDialog field by reflection and marks its window
        // FLAG_SECURE, which blocks screenshots of the enlarged images. If the field lookup, the
        // cast to Dialog or the window access throws, the flag goes on this activity's window
        // instead.
        try {
            val transDialog = ReflectionUtils.getValue(mTransfer, "transDialog") as Dialog
            transDialog.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            MLogger.e("反射错误")
        }
        // Stored coordinates are optional here. On failure mLat and mLon stay empty and loadData
        // falls back to the location helper.
        try {
            mLat = ShareUtil(activity).GetContent(AppConfig.latitude)
            mLon = ShareUtil(activity).GetContent(AppConfig.longitude)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Inside apply the receiver is the Bundle, so the activity must be named as
        // this@TechnicianDetailActivity when it is passed as a listener. Without a bundle no views
        // are wired and no data is loaded.
        bundle?.apply {
            mTechnicianId = getString("id", "")
            mServiceID = getString("serviceId", "")
            findViewById<LinearLayoutCompat>(R.id.cl_attention).setOnClickListener(this@TechnicianDetailActivity)
            // The adapters are created before loadData because initViewData fills mServiceAdapter
            // and getRecommendMassagerList uses the lateinit mRecommendMassagerAdapter.
            initRvList()
            initTabLayout()
            initRecommendMassagerRecyclerView()
            loadData()
            // right_img is the header's right-hand icon. It becomes the share button, with 12dp
            // converted to pixels as padding on every side.
            right_img.visibility = View.VISIBLE
            val i = ScreenUtils.dip2px(this@TechnicianDetailActivity, 12f)
            right_img.setPadding(i, i, i, i)
            right_img.setImageResource(R.mipmap.ic_share)
            right_img.setOnClickListener(TechnicianDetailShareClickListener(this@TechnicianDetailActivity))
        }
        // Runs whether or not a bundle was present, so without one it asks for the skills of
        // technician "0". onSubscribe adds the subscription to mComposite so that onDestroy can
        // clear it.
        NetModel.getMassageSkill(mTechnicianId).subscribe(object :
            RxBaseObserver<SkillBean>(this, SkillBean::class.java) {
            override fun onSubscribe(d: Disposable) {
                mComposite.add(d)
            }

            // Only a non-null response with non-null data overwrites the skill name and the zhige
            // value. Missing fields become empty strings.
            override fun onResult(skillBean: SkillBean?) {
                    skillBean?.apply {
                        if(skillBean.data!=null){
                            mSkillName = skillBean.data.skill_name ?: ""
                            mSkillUrl = skillBean.data.zhige ?: ""
                        }
                    }
            }

        }.setToast(false))
        // Reports the "massagist_details" event each time the screen is initialised.
        HuaWeiAppGalleryUtils.getInstance()
            .uploadDefaultEvent(
                this,
                "massagist_details"
            )
        val app = applicationContext
        // When abd returns false for this value and the application context, every activity
        // tracked by ActivityManager is finished and the process exits with status 0.
        if (!abd("1359232018", app)) {
            //校验失败的处理逻辑
            ActivityManager.getInstance().finishAllActivity()
            exitProcess(0)
        }
    }

    /**
     * Starts TechnicianDetailShareThread with the share data; the argument must not be null.
     */
    fun initSend(shareBean: ShareBean.Data?){
        TechnicianDetailShareThread(this, shareBean!!).start()
    }

    /**
     * Appends the current time in milliseconds to type, or returns the bare milliseconds when type
     * is null. For example, "img" becomes "img" followed by the millisecond count.
     */
    fun buildTransaction(type: String?): String {
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    private fun initTabLayout() {
        // The first tab is selected as it is added, before the listener is attached. The initial
        // visibility of the goods list and the order notes therefore comes from the layout, not
        // from onTabSelected.
        val tabLayout = findViewById<TabLayout>(R.id.tab_layout)
        for ((i, title) in listOf("选择项目", "下单须知").withIndex()) {
            tabLayout.addTab(tabLayout.newTab().setText(title), i == 0)
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.apply {
                    // Position 0 shows the service list and hides the order notes; any other
                    // position does the reverse.
                    if (tab.position == 0) {
                        findViewById<PullToRefreshRecyclerView>(R.id.rv_goodsList).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_order_tip).visibility = View.GONE
                    } else {
                        findViewById<PullToRefreshRecyclerView>(R.id.rv_goodsList).visibility = View.GONE
                        findViewById<TextView>(R.id.tv_order_tip).visibility = View.VISIBLE
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    private fun initRvList() {
        // The head icon, location, file icon and buy button all route to onClick, which switches
        // on the view id.
        findViewById<CircleImageView>(R.id.civ_head_icon).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_location).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_dang_an).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_buyIt).setOnClickListener(this)

        // 初始化适配器
        var itemList = ArrayList<ServiceBean>()
        // The adapter starts empty. initViewData fills it through updatalist once the technician
        // data arrives.
        mServiceAdapter = ServiceAdapter(this, itemList)
        findViewById<PullToRefreshRecyclerView>(R.id.rv_goodsList).setAdapter(mServiceAdapter)
        findViewById<PullToRefreshRecyclerView>(R.id.rv_goodsList).layoutManager = LinearLayoutManager(this)

        // 设置边距
        val decoration = NormalLLRVDecoration(
            this, resources.getDimensionPixelSize(R.dimen.dp_8),
            R.color.Bg_gray
        )
        findViewById<PullToRefreshRecyclerView>(R.id.rv_goodsList).addItemDecoration(decoration)

        // 设置点击事件
        mServiceAdapter?.setOnItemClickListener(object : OnItemClickListener {
            // Each tap recomputes the totals from the adapter's whole list, so the price, the
            // duration and mShopGoodList reflect every ticked item, not only the tapped one.
            override fun itemClick(view: View?, position: Int) {
                // 重新计算所选服务的总价
                val dataList: List<ServiceBean>? = mServiceAdapter?.datas
                calculatedTotalPrice(dataList!!)
            }
        })
        // Pull-to-refresh and load-more are both off because the whole service list comes in one
        // technician response.
        findViewById<PullToRefreshRecyclerView>(R.id.rv_goodsList).setPullRefreshEnabled(false)
        findViewById<PullToRefreshRecyclerView>(R.id.rv_goodsList).setLoadingMoreEnabled(false)
    }

    /**
     * Recomputes price and duration from scratch on every call. mShopGoodList is emptied first. If
     * the adapter has no items, the method returns at that point, leaving the list empty and the
     * time and price views unchanged.
     */
    @SuppressLint("SetTextI18n")
    private fun calculatedTotalPrice(listData: List<ServiceBean>) {
        var price = "0"
        if (mShopGoodList == null) {
            mShopGoodList = ArrayList<ShopGooditem>()
        } else {
            mShopGoodList!!.clear()
        }
        if (mServiceAdapter == null || mServiceAdapter!!.datas == null || mServiceAdapter!!.datas.size <= 0) {
            return
        }
        val adapterLists: List<ServiceBean> = mServiceAdapter!!.datas
        val size = adapterLists.size
        var serviceTime = 0 // 服务总时长
        for (i in 0 until size) {
            // Only ticked items count. Example: price "38" with set_mun 2 and service_time 60
            // gives a line price of "76.00" and 120 minutes. A second ticked item at "20" with
            // set_mun 1 brings the total to 96.
            if (adapterLists[i].isChoose()) {
                val time: Int = adapterLists[i].service_time
                val goodItem = ShopGooditem()
                val chooseNum = adapterLists[i].set_mun
                // The ".00" pattern always prints two decimals but no leading zero, so 0.5 is
                // formatted as ".50".
                val df = DecimalFormat(".00")
                val calPrice: String =
                    df.format(java.lang.Float.valueOf(adapterLists[i].price) * chooseNum)

                // 计算总时长
                serviceTime += time * chooseNum

                // 计算服务的总价
                price = MathUtil.round(MathUtil.add(price, calPrice), 2)
                // goood_mun and goood_name carry the per-item count on to the order screen.
                goodItem.goood_mun = "" + chooseNum
                goodItem.goood_name = "goods_number_" + adapterLists[i].goods_id
                mShopGoodList?.add(goodItem)
            }
        }

        // With nothing ticked, these views read 0 minutes and ￥0.
        findViewById<TextView>(R.id.tv_time).text = "时间：${serviceTime}分钟"
        findViewById<TextView>(R.id.tv_shopCartPirce).text = "￥${price}"
    }

    /**
     * Needs coordinates before requesting the technician. It looks at the cached location only
     * when both mLat and mLon are empty. With none cached, it starts a one-off request and
     * returns, and callAddressResult calls loadData again once a location arrives.
     */
    override fun loadData() {
        if (TextUtils.isEmpty(mLat) && TextUtils.isEmpty(mLon)) {
            if (null == GetLocationHelper.getInstance(activity).myBDLocations) {
                LocationUtils.getLocationOnce(activity, this)
                return
            }
            mLat = GetLocationHelper.getInstance(activity, "0")
                .myBDLocations.latitude
                .toString()
            mLon = GetLocationHelper.getInstance(activity, "0")
                .myBDLocations.longitude
                .toString()
        }
        // Every branch of the technician listener calls onDialogEnd, so the loading dialog closes
        // on success, failure and error alike.
        onDialogStart()
        ApiImpl(this).getMassageInfo(
            mLat,
            mLon,
            BaseApplication.user_id,
            mTechnicianId
        )
            .setiRequestListener(object : RequestBean.IRequestListener<Any> {
                override fun onSuccess(requestCode: String?, data: Any?) {
                    // A null result changes nothing except closing the dialog. Only a non-null
                    // bean updates mRegisterType, fills the views and hides the empty state.
                    mTechinicianBean = data as TechnicianBean?
                    if (null != mTechinicianBean) {
                        mRegisterType = mTechinicianBean?.register_type ?: "2"
                        initViewData(mTechinicianBean!!)
                        setNoContentVisible(false)
                    }
                    onDialogEnd()
                }

                // A failure shows the empty state with the server message and also toasts it.
                // onError shows the empty state without a toast.
                override fun onFailure(requestCode: Int, message: String?) {
                    setNoContentVisible(true, message)
                    showToast(message)
                    onDialogEnd()
                }

                override fun onError(msg: String?) {
                    setNoContentVisible(true, msg)
                    onDialogEnd()
                }
            })

        // 获取下单须知
        ApiImpl(this).getArticle("6")
            .setiRequestListener(object : RequestBean.IRequestListener<Any> {
                // Article "6" supplies the order notes shown in the second tab. The HTML string is
                // rendered with Html.fromHtml, and failures leave the text unchanged.
                override fun onSuccess(requestCode: String, data: Any?) {
                    findViewById<TextView>(R.id.tv_order_tip).text =
                        Html.fromHtml(data as String)
                }

                override fun onFailure(requestCode: Int, message: String) {}
                override fun onError(msg: String) {}
            })
    }

    /**
     * Fills the page from one technician response. It sets mSupplierId before calling
     * getRecommendMassagerList, which sends that id, so that order must be kept.
     */
    @SuppressLint("SetTextI18n")
    private fun initViewData(techinicianBean: TechnicianBean) {
        // With no video, the video block and its divider are hidden. Otherwise the first frame is
        // shown and the video is passed to DownloadService.cacheVideo.
        if (TextUtils.isEmpty(techinicianBean.album.video)) {
            findViewById<RelativeLayout>(R.id.rl_video).visibility = View.GONE
            findViewById<View>(R.id.view1).visibility = View.GONE
        } else {
            findViewById<RelativeLayout>(R.id.rl_video).visibility = View.VISIBLE
            findViewById<View>(R.id.view1).visibility = View.VISIBLE

            // 展示第一帧
            val ivView = findViewById<RoundImageView>(R.id.iv_album)
            ImageLoaderUtils.displayVideo(mContext, techinicianBean.album.video, ivView)
            DownloadService.cacheVideo(mContext, techinicianBean.album.video, this)

            // Taps on the album cover go to TechnicianDetailVideoClickListener, which receives the
            // bean twice.
            findViewById<RoundImageView>(R.id.iv_album).setOnClickListener(TechnicianDetailVideoClickListener(techinicianBean, this,techinicianBean))
        }

        // 展示图片
        if (null == techinicianBean.album.images) {
            // A null image list and an empty one both hide the album strip.
            findViewById<RecyclerView>(R.id.recycler_album).visibility = View.GONE
        } else {
            if (techinicianBean.album.images.isEmpty()) {
                findViewById<RecyclerView>(R.id.recycler_album).visibility = View.GONE
            } else {
                // Non-empty images become a horizontal strip backed by AlbumAdapter, whose item
                // clicks go to TechnicianDetailAlbumItemClickListener.
                findViewById<RecyclerView>(R.id.recycler_album).layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                findViewById<RecyclerView>(R.id.recycler_album).visibility = View.VISIBLE
                val images = techinicianBean.album.images
                val albumAdapter = AlbumAdapter(images)
                findViewById<RecyclerView>(R.id.recycler_album).adapter = albumAdapter
                albumAdapter.setOnItemClickListener(TechnicianDetailAlbumItemClickListener(albumAdapter, this,techinicianBean))
            }
        }
        mSkillIdent = techinicianBean.skill_ident_val
        // Kept as a string; getRecommendMassagerList and the recommended-item intents send it.
        mSupplierId = techinicianBean.supplier_id.toString()
        getRecommendMassagerList()

        //技师认证
        findViewById<ImageView>(R.id.iv_arrow).visibility =
            if (techinicianBean.show == 1) View.VISIBLE else View.GONE
        // Together with the arrow above, show == 1 turns the badge on and draws the label in black
        // on a white rounded background. Any other value hides them and uses white text on the
        // gray shape.
        findViewById<ImageView>(R.id.iv_zzrz).visibility =
            if (techinicianBean.show == 1) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_jn_rz).text = techinicianBean.show_name
        findViewById<TextView>(R.id.tv_jn_rz).setTextColor(if (techinicianBean.show == 1)
            Color.BLACK else Color.WHITE)
        findViewById<TextView>(R.id.tv_jn_rz).background = ContextCompat.getDrawable(
            activity,
            if (techinicianBean.show == 1) R.drawable.white_background_10r else R.drawable.shape_gray_pass
        )
        // The certification row opens through TechnicianDetailIdentityClickListener whatever the
        // value of show.
        findViewById<LinearLayout>(R.id.linear_jn_rz).setOnClickListener(TechnicianDetailIdentityClickListener(techinicianBean, this, techinicianBean))

        // 判断技师状态
        if (techinicianBean.status == 4) {
            // Status 4 toasts that the technician has stopped taking orders, and the buy button is
            // relabelled, disabled and given the accent color. Every other status re-enables the
            // button with the main color, which matters when the data is loaded again.
            ToastUtil.showToast(activity, "当前技师已停止接单")
            findViewById<TextView>(R.id.tv_buyIt).text = "停止接单"
            findViewById<TextView>(R.id.tv_buyIt).isEnabled = false
            findViewById<TextView>(R.id.tv_buyIt).isFocusable = false
            findViewById<TextView>(R.id.tv_buyIt).setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.main_Accent
                )
            )
        } else {
            findViewById<TextView>(R.id.tv_buyIt).text = "去结算"
            findViewById<TextView>(R.id.tv_buyIt).isEnabled = true
            findViewById<TextView>(R.id.tv_buyIt).isFocusable = true
            findViewById<TextView>(R.id.tv_buyIt).setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.main_color
                )
            )
        }
        findViewById<TextView>(R.id.tv_user_name).text = techinicianBean.name
        findViewById<TextView>(R.id.tv_user_types).text = techinicianBean.type_name
        findViewById<TextView>(R.id.tv_workStatus).text = techinicianBean.status_name

        // 显示用户头像
        mHeadIcon = techinicianBean.headimg
        // mHeadIcon keeps this URL for the enlarged view that opens when the head icon is tapped.
        ImageLoaderUtils.display(this, techinicianBean.headimg, findViewById<CircleImageView>(R.id.civ_head_icon))
        findViewById<TextView>(R.id.tv_ordersNums).text = "${techinicianBean.order_count}单"
        findViewById<TextView>(R.id.tv_workTimes).text = "${techinicianBean.experience}年经验"
        findViewById<TextView>(R.id.tv_address).text = techinicianBean.birthplace.toString()
        findViewById<TextView>(R.id.tv_looks).text = "浏览量：${techinicianBean.pv}"
        // 个人详情
        findViewById<ExpandTextView>(R.id.tv_detail_info).setCurrentText(techinicianBean.desc)
        // Tapping the expand marker flips the expanded state; taps on the body text do nothing.
        findViewById<ExpandTextView>(R.id.tv_detail_info).setClickListener(object : ExpandTextView.ClickListener {
            override fun onSpecialTextClick(hasExpand: Boolean) {
                findViewById<ExpandTextView>(R.id.tv_detail_info).setExpand(!hasExpand)
            }

            override fun onContentTextClick() {}
        })

        // Similarity appears only when similar_num is non-empty and above zero; for example, "85"
        // shows 85%. Otherwise the view keeps its layout text.
        if (!TextUtils.isEmpty(techinicianBean.similar_num) && techinicianBean.similar_num.toFloat() > 0) {
            findViewById<TextView>(R.id.tv_similarity).text = "相似度：${techinicianBean.similar_num}%"
        }
        findViewById<TextView>(R.id.tv_shopName).text = "店铺:${techinicianBean.supplier_name}"
        findViewById<TextView>(R.id.tv_comment_num).text = "${techinicianBean.total_comment}条评论"
        findViewById<CustomRatingBar>(R.id.custom_ratingbar).setItemSelectedNumber(techinicianBean.total_rank.toInt())


        // 性别展示
        if (techinicianBean.sex == 1) {
            // sex 1 uses the men icon. Any other value uses the women icon.
            findViewById<ImageView>(R.id.iv_user_sex).setImageResource(R.mipmap.men_icon)
        } else {
            findViewById<ImageView>(R.id.iv_user_sex).setImageResource(R.mipmap.women_icon)
        }

        techinicianBean.latitude = techinicianBean.latitude
        techinicianBean.longitude = techinicianBean.longitude

        // 判断是否收藏
        if (techinicianBean.is_collect == 1) {
            // is_collect 1 shows the followed icon and anything else the unfollowed one.
            // collectTechnician updates the same icon later.
            findViewById<AppCompatImageView>(R.id.iv_collect).setImageResource(R.drawable.ic_attention_normal_select)
        } else {
            findViewById<AppCompatImageView>(R.id.iv_collect).setImageResource(R.drawable.ic_attention_normal_unselect)
        }

        // 将服务列表展现出来
        mServiceAdapter?.updatalist(techinicianBean.list)
        // The server's suggested slot is displayed and kept in mServiceTime until the picker
        // replaces it.
        findViewById<TextView>(R.id.tv_chooseTime).text = techinicianBean.sel_service_date +
                " " + techinicianBean.sel_service_time
        mServiceTime = techinicianBean.sel_service_date +
                " " + techinicianBean.sel_service_time

        // 选择预约时间
        val dataList: MutableList<HashMap<String, String>> = ArrayList<HashMap<String, String>>()
        // dataList holds one day entry per service_time_list element, and timeList holds an
        // OrderServiceBean at the same index. The outer loop index therefore addresses both.
        val serviceTime = ServiceTime()
        val timeList: MutableList<OrderServiceBean> = ArrayList<OrderServiceBean>()
        for (index in techinicianBean.service_time_list.indices) {
            val stringBeanHashMap = HashMap<String, String>()
            val orderServiceBean = OrderServiceBean()
            timeList.add(orderServiceBean)
            // Each day stores its date under "day" and a title. The first three days are titled
            // today, tomorrow and the day after, and later days use their date string.
            stringBeanHashMap["day"] = techinicianBean.service_time_list[index].date

            // 设置标题
            when (index) {
                0 -> {
                    stringBeanHashMap["title"] = "今天"
                }

                1 -> {
                    stringBeanHashMap["title"] = "明天"
                }

                2 -> {
                    stringBeanHashMap["title"] = "后天"
                }

                else -> {
                    stringBeanHashMap["title"] = techinicianBean.service_time_list[index].date
                }
            }
            dataList.add(stringBeanHashMap)

            // 循环获取的服务时间
            val serviceTimeList = techinicianBean.service_time_list[index].time_list
            for (item in serviceTimeList.indices) {
                val timeBean = serviceTimeList[item]
                // Only the hour part of each bound is used, so "09:30" counts as 9. The end hour
                // is excluded: "09:00" to "12:00" gives 09, 10, 11, zero-padded below 10, added
                // to the hours of the day's earlier ranges. Minutes are always 00 and 30.
                val startArray = timeBean.start_time.split(":")
                val endArray = timeBean.end_time.split(":")
                val start = startArray[0].toInt()
                val end = endArray[0].toInt()
                val hourList = ArrayList<String>()
                val minuteList = ArrayList<String>()
                for (i in start until end) {
                    if (i < 10) {
                        hourList.add("0$i")
                    } else {
                        hourList.add("$i")
                    }
                }
                minuteList.add("00")
                minuteList.add("30")
                timeList[index].hours.addAll(hourList)
                timeList[index].minutes = minuteList
            }
            // The same timeList object is assigned on every pass, so the final value already holds
            // all days.
            serviceTime.chooseTimes = timeList
        }
        // The picker is built only if the server sent at least one day. Otherwise the time row
        // gets no click listener and keeps the suggested slot.
        if (timeList.size > 0) {
            // The picker spans the full screen width and a third of the screen height.
            val win = ChooseTimeWindow(
                this, serviceTime,
                dataList as List<Map<String, String>>,
                BaseApplication.screenWidth,
                BaseApplication.screenHeight / 3
            )
            win.setOnViewConfirmListener(object : ChooseTimeWindow.OnViewConfirmListener {
                override fun onConfirm(date: View?, title: String) {
                    // Confirming stores the picker's title as the chosen time and shows it in the
                    // time row.
                    mServiceTime = title
                    findViewById<TextView>(R.id.tv_chooseTime).text = mServiceTime
                }
            })
            findViewById<FrameLayout>(R.id.layout_time).setOnClickListener(TechnicianDetailTimeClickListener(win))
        }

        // 出行方式以及距离
        val trafficTypeTxt = techinicianBean.traffic_type_txt
        // The traffic text and the distance overwrite their views only when present.
        if (trafficTypeTxt != null) {
            findViewById<TextView>(R.id.tv_traffic_type).text = trafficTypeTxt
        }
        techinicianBean.distance?.let { findViewById<TextView>(R.id.tv_distance).text = it }
    }

    /*
    技师评论
     */
    fun layoutComment(v: View) {
        // Opens the comment list for the current technician id.
        val bundle = Bundle()
        bundle.putString("id", mTechnicianId)
        openActivity(MassagerUserCommentActivity::class.java, bundle)
    }


    /**
     * Blocked with a toast while mRegisterType is "2", which includes the time before any
     * technician data arrives. Otherwise the shop page opens with the technician's massage_id and
     * supplier_id.
     */
    fun ShopClick(v: View) {
        if ("2" == mRegisterType) {
            ToastUtil.showToast(this, "此店铺不支持查看")
            return
        }
        val bundle = Bundle()
        bundle.putInt("massage_id", mTechinicianBean!!.massage_id)
        bundle.putInt("supplier_id", mTechinicianBean!!.supplier_id)
        openActivity(BusinessDetailActivity::class.java, bundle)
    }

    /**
     * Returns loadingAgainListener as the retry handler for the empty state.
     */
    override fun setOnLoadingAgainClickListener(): BaseActivity.OnLoadingAgainClickListener {
        return loadingAgainListener
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Following needs a logged-in user. Without one only a toast appears, whereas the buy
            // button opens the login screen.
            R.id.cl_attention -> {
                if (!LoginUtil.isLogin(this)) {
                    showToast(resources.getString(R.string.please_login))
                    return
                }
                collectTechnician()
            }

            R.id.civ_head_icon -> { // 获取大头像
                // Shows the single head image URL in the Transferee viewer, with the default image
                // both while loading and on error. Before the data arrives, mHeadIcon is still
                // empty.
                val urls = ArrayList<String>()
                urls.add(mHeadIcon)

                mTransfer.apply(
                    TransferConfig.build()
                        .setMissPlaceHolder(R.drawable.default_image) // 加载占位图
                        .setImageLoader(TransfereeImageLoader.with(applicationContext)) // 使用自定义加载控件
                        .setErrorPlaceHolder(R.drawable.default_image)
                        .setSourceUrlList(urls) // 大图显示列表
                        .create()
                )?.show()
            }
            R.id.tv_location -> { // 查看技师位置
                // Does nothing until a technician with a longitude is loaded. The coordinates go
                // to PositionActivity as doubles, together with the distance text.
                if (null == mTechinicianBean?.longitude) return

                // 经纬度
                val bd = Bundle()
                bd.putDouble("lat", mTechinicianBean!!.latitude.toDouble())
                bd.putDouble("lon", mTechinicianBean!!.longitude.toDouble())
                bd.putString("distance", mTechinicianBean!!.distance)
                openActivity(PositionActivity::class.java, bd)
            }

            R.id.iv_dang_an ->// 跳转档案
                DangAnActivity.start(this, mTechnicianId)
            R.id.tv_buyIt -> { // 去结算
                if (!LoginUtil.isLogin(this)) {
                    openActivity(LoginActivity::class.java)
                    return
                }
                // Joins the ticked services into a comma list of goods ids. An empty result means
                // nothing was ticked, so checkout is not called.
                mServiceId = getServiceList(mServiceAdapter?.datas)
                if (mServiceId.isEmpty()) {
                    showToast("请选择服务项目")
                    return
                }
                // Type 0 marks the first attempt, which may still send the user on to add an
                // address.
                checkAddress(0)
            }
        }
    }

    /**
     * Asks the server to check out the chosen services. Success opens CheckOrderActivity2 with the
     * technician id, the goods id list and, when non-empty, mShopGoodList. On the first attempt
     * (type 0), code 40001 sends the user to AddAddressActivity, and any other failure code still
     * opens the order screen with the same bundle. On the retry (type 1), a failure only closes
     * the dialog, so the flow cannot loop back to adding an address.
     */
    private fun checkAddress(type: Int) {
        onDialogStart()
        MLogger.d("supplierId = $mSupplierId , technicianId = $mTechnicianId")
        ApiImpl(this).checkout(
            mTechnicianId, BaseApplication.user_id,
            mServiceId, "", "", "",
            TreeMap(), Tools.getVersionName(this)
        ).setiRequestListener(object : RequestBean.IRequestListener<Any> {
            override fun onSuccess(requestCode: String?, data: Any?) {
                val baby = Bundle()
                if (null != mShopGoodList && mShopGoodList!!.size > 0) {
                    baby.putSerializable("TreeMap", mShopGoodList)
                }
                baby.putString("massage_id", mTechnicianId)
                baby.putString("goods_id", mServiceId)
                onDialogEnd()
                openActivity(CheckOrderActivity2::class.java, baby)
            }

            override fun onFailure(requestCode: Int, message: String?) {
                onDialogEnd()
                //40001=没有收获地址
                if (type == 0) {
                    if (40001 == requestCode) {
                        showToast("您还没有地址，请填写地址")
                        // Request code 10000 is matched in onActivityResult, which retries
                        // checkout.
                        openActivityForResult(AddAddressActivity::class.java, 10000)
                    } else {
                        // 跳转到确认订单页面
                        val bundle = Bundle()
                        if (null != mShopGoodList && mShopGoodList!!.size > 0) {
                            bundle.putSerializable(
                                "TreeMap",
                                mShopGoodList
                            )
                        }
                        // 跳转确认订单
                        bundle.putString("massage_id", mTechnicianId)
                        bundle.putString("goods_id", mServiceId)
                        openActivity(CheckOrderActivity2::class.java, bundle)
                    }
                }
            }

            override fun onError(msg: String?) {
                showToast(msg)
                onDialogEnd()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any return from the add-address screen retries checkout with type 1, whatever the result
        // code, even when the user backed out without adding one.
        if (requestCode == 10000) { //添加地址
            checkAddress(1)
        }
    }

    /**
     * Sends the follow request with type "2" and sets the icon from the is_collect value in the
     * reply: 0 shows unfollowed and anything else followed. A null reply also shows followed.
     */
    private fun collectTechnician() {
        onDialogStart()
        ApiImpl(this).collectTechnician(
            BaseApplication.user_id,
            mTechnicianId, "2"
        )
            .setiRequestListener(object : RequestBean.IRequestListener<Any> {
                override fun onSuccess(requestCode: String?, data: Any?) {
                    val bean = data as MyMsg?
                    if (null != bean) {
                        if (bean.is_collect == 0) {
                            findViewById<AppCompatImageView>(R.id.iv_collect).setImageResource(R.drawable.ic_attention_normal_unselect)
                        } else {
                            findViewById<AppCompatImageView>(R.id.iv_collect).setImageResource(R.drawable.ic_attention_normal_select)
                        }
                    } else {
                        findViewById<AppCompatImageView>(R.id.iv_collect).setImageResource(R.drawable.ic_attention_normal_select)
                    }
                    onDialogEnd()
                }

                override fun onFailure(requestCode: Int, message: String?) {
                    showToast(message)
                    onDialogEnd()
                }

                override fun onError(msg: String?) {
                    showToast(msg)
                    onDialogEnd()
                }
            })
    }

    private var mSkillIdent = 0

    /**
     * 获取用户服务的集合
     */
    private fun getServiceList(list: List<ServiceBean>?): String {
        // Collects the indices of ticked items first, then joins their goods ids with commas and
        // drops the last comma, so ticked ids 3 and 7 give "3,7". A null list or no ticked item
        // gives an empty string.
        var mIds = ""
        if (null != list) {
            val removeList: MutableList<Int> = ArrayList()
            for (i in list.indices) {
                if (list[i].isChoose()) {
                    removeList.add(i)
                }
            }
            for (index in removeList) {
                mIds += list[index].goods_id.toString() + ","
            }
        }
        if (mIds.length > 0) {
            mIds = mIds.substring(0, mIds.length - 1)
        }
        return mIds
    }

    /**
     * Clears the skill subscription, dismisses mDialog when set, destroys the image viewer and
     * clears the subscriptions made through addSubscribe.
     */
    override fun onDestroy() {
        super.onDestroy()
        mComposite.clear()
        try {
            mDialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mTransfer.destroy()
        unSubscribe()
    }

    /**
     * 推荐的按摩师列表
     */
    private fun initRecommendMassagerRecyclerView() {
        // The adapter starts with no data. The section stays as laid out until
        // getRecommendMassagerList either fills it or hides it.
        mRecommendMassagerAdapter = RecommendMassagerAdapter(null)
        findViewById<RecyclerView>(R.id.rv_recommend_massager).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rv_recommend_massager).adapter = mRecommendMassagerAdapter
        // A tap opens the recommended-technician screen with the tapped position plus the current
        // supplier and technician ids.
        mRecommendMassagerAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position ->
            val intent =
                Intent(this@TechnicianDetailActivity, RecommendMassagerDetailsActivity::class.java)
            intent.putExtra("position", position)
            intent.putExtra("supplierId", mSupplierId)
            intent.putExtra("technicianId", mTechnicianId)
            startActivity(intent)
        }
    }

    /**
     * Set in initRecommendMassagerRecyclerView, which init calls before any data is loaded.
     */
    private lateinit var mRecommendMassagerAdapter: RecommendMassagerAdapter
    /**
     * Created on first use by addSubscribe and cleared by unSubscribe in onDestroy.
     */
    private var mCompositeDisposable: CompositeDisposable? = null

    /**
     * 获取推荐的按摩师
     */
    private fun getRecommendMassagerList() {
        // City and coordinates come straight from stored preferences, not from mLat and mLon, so
        // they can differ from those used for the technician request.
        val city_id = ShareUtil(this).GetContent("CITY_ID")
        val latitude = ShareUtil(this).GetContent("latitude")
        val longitude = ShareUtil(this).GetContent("longitude")
        val requestMap = RequestMap()
        requestMap.put("massage_id", mTechnicianId)
        requestMap.put("supplier_id", mSupplierId)
        requestMap.put("city_id", city_id)
        requestMap.put("lat", latitude)
        requestMap.put("lng", longitude)
        // Sends the result of requestMap.sign(), ties the stream to the activity's lifecycle and
        // passes it through DefaultTransformer. Errors are cast to ResponeThrowable, and their msg
        // is toasted.
        val disposable = HttpUtils.getInstance(this)
            .retofitClinet.builder(NetApi::class.java)
            .getRecommendMassagerList(requestMap.sign())
            .compose(AndroidLifecycle.createLifecycleProvider(this).bindToLifecycle())
            .compose(DefaultTransformer())
            .subscribe({ bean: RecommendMassagerBean? ->
                if (bean != null) {
                    // A non-empty list shows the section and replaces the adapter data, and an
                    // empty list hides it. A null bean changes nothing.
                    if (!bean.lists.isEmpty()) {
                        findViewById<LinearLayoutCompat>(R.id.ll_recommend_massager).visibility = View.VISIBLE
                        mRecommendMassagerAdapter.setNewData(bean.lists)
                    } else {
                        findViewById<LinearLayoutCompat>(R.id.ll_recommend_massager).visibility =  View.GONE
                    }
                }
            }) { e: Throwable? ->
                val throwable = e as ResponeThrowable?
                showToast(activity, throwable!!.msg)
            }
        // Keeps the disposable so that onDestroy can clear it through unSubscribe.
        addSubscribe(disposable)
    }

    /**
     * Does nothing if addSubscribe was never called.
     */
    private fun unSubscribe() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable!!.clear()
        }
    }

    /**
     * Creates the composite lazily, so a screen that never requested recommendations holds none.
     */
    private fun addSubscribe(disposable: Disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = CompositeDisposable()
        }
        mCompositeDisposable!!.add(disposable)
    }
}
