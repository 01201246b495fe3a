/*
 * Shows a swipeable pager of recommended massagists for one merchant and lets the user follow one
 * or open its detail page. initData reads the ids from the intent bundle and requests the list; on
 * success composeRecommendMassagistDetailsData builds one fragment per item and sets up the
 * ViewPager2 with margin and scale effects. A page callback keeps currentPosition and the follow
 * button in step with the visible page. currentPosition stays -1 until data arrives, and both
 * buttons check it before indexing the list. The loading overlay is hidden either by a delay or
 * when the first scroll settles, depending on the start page.
 */
package com.bradano.thirtymin.ui.home.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.bradano.common.adapter.NormalPager2FragmentAdapter
import com.bradano.common.extension.dimenResToInt
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.gone
import com.bradano.common.extension.resIdToColorId
import com.bradano.common.extension.resIdToString
import com.bradano.common.extension.setOnClickListener
import com.bradano.common.utils.TimeUtils
import com.bradano.httpapi.utils.LogUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.app.AppApplication
import com.bradano.thirtymin.base.BaseActivity
import com.bradano.thirtymin.bean.LocationInfoBean
import com.bradano.thirtymin.databinding.ActivityRecommendMassagistDetailBinding
import com.bradano.thirtymin.network.model.AppModel
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeDefault
import com.bradano.thirtymin.ui.home.bean.RecommendMassagistDetailBean
import com.bradano.thirtymin.ui.home.fragment.RecommendMassagistDetailFragment
import com.bradano.thirtymin.utils.DialogUtils
import com.bradano.thirtymin.utils.KVCacheUtils
import com.bradano.thirtymin.utils.LoginUtils
import com.bradano.thirtymin.widget.ScalePageTransformer

class RecommendMassagistDetailActivity :
    BaseActivity<ActivityRecommendMassagistDetailBinding>(),
    View.OnClickListener {

    /**
     * Filled from the response list and null until the detail request succeeds; indexed by
     * currentPosition and by the pager's page index.
     */
    private var massagistList: List<RecommendMassagistDetailBean.ListBean>? = null
    /**
     * Start page index from the bundle, default 0; it also decides which path hides the loading
     * overlay.
     */
    private var position = 0
    /**
     * Read from KVCacheUtils once, on first access; a null value still sends city and coordinates,
     * each passed through formatNullString.
     */
    private val locationInfoBean: LocationInfoBean? by lazy {
        KVCacheUtils.locationData
    }
    /**
     * Stays true until the overlay is hidden, so later idle scroll events do not run the hide
     * again.
     */
    private var firstEnter = true
    /**
     * -1 means no data has been shown yet.
     */
    private var currentPosition = -1

    override fun getViewBinding(): ActivityRecommendMassagistDetailBinding =
        ActivityRecommendMassagistDetailBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {}

    override fun setTitle(): Int = R.string.shop_massagist_md

    /**
     * A missing bundle, or a blank massagist or merchant id, shows the error dialog and sends no
     * request.
     */
    override fun initData() {
        intent.getBundleExtra("data")?.run {
            position = getInt("position", 0)
            val serverId = getString("massagist_id", "")
            val supplierId = getString("merchant_id", "")
            if (serverId.isNullOrBlank() || supplierId.isNullOrBlank()) {
                showErrorTipsDialog()
                // This return leaves initData itself, because run is inline, so the elvis branch
                // below does not show a second dialog.
                return
            }

            getRecommendMassagistDetailsData(serverId, supplierId)
        } ?: showErrorTipsDialog()
    }

    override fun addListener() {
        // Both views are routed to onClick.
        setOnClickListener(binding.tvFollow, binding.tvSelect, listener = this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_follow -> {
                if (currentPosition != -1 && !massagistList.isNullOrEmpty()) {
                    // The follow request is passed to LoginUtils.loginCheckStatus as a callback
                    // rather than sent directly.
                    LoginUtils.loginCheckStatus(activity as BaseActivity<*>) {
                        attentionMassagist(massagistList?.get(currentPosition)?.massage_id.formatNullString())
                    }
                }
            }
            R.id.tv_select -> {
                if (currentPosition != -1) {
                    if (!massagistList.isNullOrEmpty()) {
                        // MassagistDetailActivity receives the current item's massage_id under the
                        // key "id".
                        val bundle = Bundle().apply {
                            putString("id", massagistList?.get(currentPosition)?.massage_id.formatNullString())
                        }
                        startToActivity(MassagistDetailActivity::class.java, bundle)
                    }
                }
            }
        }
    }

    /**
     * 推荐按摩师-对应推荐店铺的详情（详情）
     */
    private fun getRecommendMassagistDetailsData(serverId: String, supplierId: String) {
        // The parameter map carries the user id and the cached location with the two ids; it is
        // encrypted before AppModel sends it.
        mutableMapOf<String, Any>().apply {
            put("user_id", AppApplication.userId)
            put("massage_id", serverId)
            put("supplier_id", supplierId)
            put("city_id", locationInfoBean?.cityId.formatNullString())
            put("lat", locationInfoBean?.latitude.formatNullString())
            put("lng", locationInfoBean?.longitude.formatNullString())
        }.run {
            encrypt(this)
        }.run {
            AppModel()
                .getRecommendMassagistDetailData(this, owner = this@RecommendMassagistDetailActivity)
        }.subscribeDefault(
            activity, onSuccess = {
                // 填充数据
                when {
                    // A null body changes nothing, so the loading overlay stays up.
                    it == null -> {}
                    else -> composeRecommendMassagistDetailsData(it)
                }
            }, onFailed = { _, msg ->
                DialogUtils.showErrorDialog(activity, msg)
            }
        )
    }

    /**
     * 填充数据
     */
    private fun composeRecommendMassagistDetailsData(bean: RecommendMassagistDetailBean) {
        // 按摩师列表
        massagistList = bean.lists

        if (!massagistList.isNullOrEmpty()) {
            // Set before the follow button is styled below, so the styling matches the page about
            // to be shown.
            currentPosition = position
            val mList = ArrayList<Fragment>()
            val supplierName = bean.supplier_info?.supplier_name ?: ""
            for ((index, item) in massagistList!!.withIndex()) {
                // Each item is given the shop name from supplier_info for its fragment; isSelect
                // marks only the start page.
                item.supplier_name = supplierName
                item.isSelect = index == position
                val mFragment = RecommendMassagistDetailFragment.newInstance(item)
                mList.add(mFragment)
            }
            binding.viewPager.adapter = NormalPager2FragmentAdapter(activity as FragmentActivity, mList)
            // Equal to the page count, so ViewPager2 keeps every page's fragment alive instead of
            // recreating it on swipe.
            binding.viewPager.offscreenPageLimit = mList.size
            // Child 0 of a ViewPager2 is its inner RecyclerView; any exception here is only
            // logged.
            try {
                (binding.viewPager.getChildAt(0)).overScrollMode =
                    View.OVER_SCROLL_NEVER
            } catch (e: Exception) {
                LogUtils.e("ViewPager2 设置关闭过度滑动的效果 错误 = $e")
            }
            // A dp_15 gap between pages is combined with ScalePageTransformer.
            binding.viewPager.setPageTransformer(
                CompositePageTransformer().apply {
                    addTransformer(MarginPageTransformer(R.dimen.dp_15.dimenResToInt()))
                    addTransformer(ScalePageTransformer())
                }
            )
            binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    // 0 is ViewPager2.SCROLL_STATE_IDLE. When the pager jumps to a non-zero start
                    // page, the first settle marks that it has landed and hides the overlay.
                    if (state == 0) {
                        if (firstEnter) {
                            binding.llLoadingView.gone()
                            firstEnter = false
                        }
                    }
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    currentPosition = position
                    // A collect value of "1" means followed; any other value, null included after
                    // formatting, shows the follow style.
                    if ("1" == massagistList?.get(position)?.collect.formatNullString()) {
                        binding.tvFollow.setBackgroundResource(R.drawable.shape_rmd_followed)
                        binding.tvFollow.setTextColor(R.color.gray_B2B2B2.resIdToColorId())
                        binding.tvFollow.text = R.string.followed.resIdToString()
                    } else {
                        binding.tvFollow.setBackgroundResource(R.drawable.shape_rmd_follow)
                        binding.tvFollow.setTextColor(R.color.red_FF4033.resIdToColorId())
                        binding.tvFollow.text = R.string.follow.resIdToString()
                    }
                }
            })
            // Styles the follow button for the start page directly, using the same two branches as
            // onPageSelected.
            if ("1" == massagistList?.get(currentPosition)?.collect.formatNullString()) {
                binding.tvFollow.setBackgroundResource(R.drawable.shape_rmd_followed)
                binding.tvFollow.setTextColor(R.color.gray_B2B2B2.resIdToColorId())
                binding.tvFollow.text = R.string.followed.resIdToString()
            } else {
                binding.tvFollow.setBackgroundResource(R.drawable.shape_rmd_follow)
                binding.tvFollow.setTextColor(R.color.red_FF4033.resIdToColorId())
                binding.tvFollow.text = R.string.follow.resIdToString()
            }

            // At page 0 no jump happens, so no settle event is waited for: firstEnter is cleared
            // and the overlay is hidden through TimeUtils.delay.
            if (position == 0) {
                firstEnter = false
                TimeUtils.delay(this@RecommendMassagistDetailActivity) {
                    binding.llLoadingView.gone()
                }
            } else {
                // Jumping to the start page triggers the scroll whose idle state hides the overlay
                // in the callback above.
                binding.viewPager.currentItem = position
            }
        }
    }

    /**
     * 关注/取关 按摩师 店铺
     */
    private fun attentionMassagist(id: String) {
        // Captures the page at request time. If the user follows on page 2 and swipes to page 3
        // before the reply, only item 2 is updated and the button is not repainted.
        val targetPosition = currentPosition
        mutableMapOf<String, Any>().apply {
            put("user_id", AppApplication.userId)
            put("collect_id", id)
            put("type", "2")
        }.run {
            encrypt(this)
        }.run {
            AppModel().attention(this, owner = this@RecommendMassagistDetailActivity)
        }.subscribeDefault(
            activity,
            onSuccess = {
                // 修改关注/取关 按钮UI态
                // 1、修改内存中当前 item 信息
                // 2、修改页面UI态
                when {
                    it == null -> {}
                    else -> {
                        // Stores the server's is_collect on the item, so onPageSelected shows the
                        // right state when the user swipes back to it.
                        massagistList?.get(targetPosition)?.collect = it.is_collect.formatNullString()
                        // The button is repainted only if the followed page is still the one on
                        // screen.
                        if (targetPosition == currentPosition) {
                            if ("1" == it.is_collect.formatNullString()) {
                                binding.tvFollow.setBackgroundResource(R.drawable.shape_rmd_followed)
                                binding.tvFollow.setTextColor(R.color.gray_B2B2B2.resIdToColorId())
                                binding.tvFollow.text = R.string.followed.resIdToString()
                            } else {
                                binding.tvFollow.setBackgroundResource(R.drawable.shape_rmd_follow)
                                binding.tvFollow.setTextColor(R.color.red_FF4033.resIdToColorId())
                                binding.tvFollow.text = R.string.follow.resIdToString()
                            }
                        }
                    }
                }
            },
            onFailed = { _, msg ->
                DialogUtils.showErrorDialog(activity, msg)
            }
        )
    }
}
