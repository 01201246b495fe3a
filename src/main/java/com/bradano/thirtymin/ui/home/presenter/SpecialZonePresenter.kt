/*
 * Loads the special zone screen's banner images and its paged list of items, and sends banner taps
 * to the right screen. getBannerData keeps the last non-empty banner response in bannerBean, which
 * bannerClick later reads, so taps do nothing until a banner load has succeeded.
 * getSpecialZoneData picks a subscription helper by request type. Every success path leads into
 * composeSpecialZoneData, which uses the view's current page number to decide between replacing,
 * appending or ending the list.
 */
package com.bradano.thirtymin.ui.home.presenter

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.showToast
import com.bradano.httpapi.utils.LogUtils
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.bean.BannerBean
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeComplexLayout
import com.bradano.thirtymin.network.subscribe.subscribeDefault
import com.bradano.thirtymin.network.subscribe.subscribeLoadMore
import com.bradano.thirtymin.network.subscribe.subscribeSwipeRefreshLayoutRefresh
import com.bradano.thirtymin.ui.home.activity.SpecialZoneActivity
import com.bradano.thirtymin.ui.home.bean.SpecialZoneBean
import com.bradano.thirtymin.ui.video.VideoActivity
import com.bradano.thirtymin.ui.webview.WebViewActivity
import com.bradano.thirtymin.utils.KVCacheUtils
import com.bradano.thirtymin.utils.LoginUtils
import com.bradano.thirtymin.utils.RecyclerViewAdapterUtils
import java.util.regex.Pattern

class SpecialZonePresenter : BasePresenter<SpecialZoneActivity>() {

    /**
     * Banner response whose list is mapped one-to-one onto the displayed images, so a banner
     * position can index straight into its list.
     */
    private var bannerBean: BannerBean? = null

    /*   获取轮播图数据  */
    fun getBannerData() {
        val parameters = mutableMapOf(
            "slide_type" to "5"
        )
        // Banner request errors are ignored: the failure callback is empty and no message is
        // shown.
        model.getBannerData(parameters.encrypt(), view).subscribeDefault(activity, { bean ->
            bean?.let {
                // The stored banner is replaced only by a non-empty list, so an empty response
                // leaves the previous banners clickable.
                if (!it.list.isNullOrEmpty()) bannerBean = it
                if (!it.list.isNullOrEmpty()) {
                    val images = arrayListOf<String>()
                    // Every entry adds exactly one string, null entries included, so image index N
                    // always matches list index N used by bannerClick.
                    it.list?.forEach { image ->
                        images.add(image?.image.formatNullString())
                    }
                    if (images.isNotEmpty()) view.setBannerData(images)
                }
            }
        }, { _: Int, _: String ->
        })
    }

    /*  获取特殊专区数据 */
    fun getSpecialZoneData(requestType: Int) {
        // Uses the city id from the cached location, passed through formatNullString when no
        // location is cached.
        val cityId = KVCacheUtils.locationData?.cityId.formatNullString()
        val parameters = mutableMapOf(
            "city_id" to cityId,
            "page" to view.getPage().toString(),
            "page_size" to "10"
        )
        val flowable = model.getSpecialZoneData(parameters.encrypt(), view)
        // 2000 drives the swipe layout and the multiple-status layout, 3000 only the swipe
        // refresh, and 4000 the adapter's load-more. Any other value subscribes to nothing.
        when (requestType) {
            2000 -> flowable.subscribeComplexLayout(activity, view.getSwipeRefreshLayout(), view.getMultipleStatusLayout(), onSuccess = { bean ->
                bean?.let {
                    composeSpecialZoneData(it)
                }
            })

            3000 -> flowable.subscribeSwipeRefreshLayoutRefresh(activity, view.getSwipeRefreshLayout(), onSuccess = { bean ->
                bean?.let {
                    composeSpecialZoneData(it)
                }
            })

            4000 -> flowable.subscribeLoadMore(
                activity,
                view.getSpecialZoneAdapter(),
                onSuccess = { bean ->
                    bean?.let {
                        composeSpecialZoneData(it)
                    }
                },
                onFailed = { _: Int, message ->
                    message.showToast()
                    view.setPageSubtract()
                }
            )
        }
    }

    private fun composeSpecialZoneData(bean: SpecialZoneBean) {
        val page = view.getPage()
        val specialZoneAdapter = view.getSpecialZoneAdapter()
        val lists = bean.lists
        // Falls back to 1 when the pager or page_count is missing, so a single page is assumed.
        val pageTotal = bean.pager?.page_count?.toInt() ?: 1
        if (!lists.isNullOrEmpty()) {
            // Page 1 replaces the list, later pages append. For example, page 1 of 1 calls setList
            // then loadMoreEnd(true), and page 3 of 3 calls addData then loadMoreEnd(false).
            if (page == 1) {
                specialZoneAdapter.setList(lists)
                if (page == pageTotal) specialZoneAdapter.loadMoreModule.loadMoreEnd(true)
            } else {
                specialZoneAdapter.addData(lists)
                if (page == pageTotal) specialZoneAdapter.loadMoreModule.loadMoreEnd(false)
            }
        } else {
            // An empty first page shows the image empty view, while an empty later page just ends
            // load-more.
            if (page == 1) {
                RecyclerViewAdapterUtils.addImageEmptyView(context, specialZoneAdapter)
            } else {
                specialZoneAdapter.loadMoreModule.loadMoreEnd(false)
            }
        }
    }

    /**
     * position must be within bannerBean.list, because it is indexed directly without a bounds
     * check.
     */
    fun bannerClick(position: Int) {
        bannerBean?.let {
            it.list?.let { listBanner ->
                listBanner[position]?.let { item ->
                    val url = item.url
                    val openType = item.open_type
                    // open_type "1" opens inside the app according to url_type, and "2" hands a
                    // matching URL to an external handler. Other values do nothing.
                    if (openType == "1") {
                        val urlType = item.url_type
                        if (urlType != null) {
                            when (urlType) {
                                "1" -> {
                                    //跳转H5
                                    if (!url.isNullOrEmpty()) {
                                        view.startToActivity(WebViewActivity::class.java, Bundle().apply {
                                            putString("url", url)
                                            putString("title", item.title)
                                        })
                                    }
                                }

                                "2" -> {
                                    //跳转视频
                                    if (!url.isNullOrEmpty()) view.startToActivity(VideoActivity::class.java, Bundle().apply {
                                        putString("url", url)
                                    })
                                }

                                "3" -> {
                                    //跳转原生
                                    if (!url.isNullOrEmpty()) {
                                        try {
                                            // Native targets are written as
                                            // "className###flag======rest". For example,
                                            // "a.B###1======x" splits into ["a.B", "1"], so a
                                            // login check runs first. Without both separators
                                            // nothing starts, and the part after "======" is never
                                            // read.
                                            val urlParts = url.split("======")
                                            if (urlParts.size > 1) {
                                                val classAndFlag = urlParts[0].split("###")
                                                if (classAndFlag.size > 1) {
                                                    //属于需要登录才能进入
                                                    if ("1" == classAndFlag[1]) {
                                                        // The start call is handed to loginCheckStatus as a
                                                        // callback instead of being run directly.
                                                        LoginUtils.loginCheckStatus(activity) { view.startToActivity(Class.forName(classAndFlag[0])) }
                                                    } else {
                                                        view.startToActivity(Class.forName(classAndFlag[0]))
                                                    }
                                                }
                                            }
                                        } catch (e: Exception) {
                                            // Catches Class.forName failures for unknown class
                                            // names, logs them, and skips navigation.
                                            LogUtils.e("转换Class错误 = $e")
                                        }
                                    }
                                }
                            }
                        }
                    } else if (openType == "2") {
                        //打开网页
                        if (!url.isNullOrEmpty()) {
                            // Only URLs whose scheme is http, https or ftp, in any letter case,
                            // and that fully match this pattern are opened. Anything else is
                            // skipped without notice.
                            val regex =
                                "^([hH][tT]{2}[pP]:/*|[hH][tT]{2}[pP][sS]:/*|[fF][tT][pP]:/*)(([A-Za-z0-9-~]+).)+([A-Za-z0-9-~/])+(\\??(([A-Za-z0-9-~]+=?)([A-Za-z0-9-~]*)&?)*)$"
                            val pattern = Pattern.compile(regex)
                            val matcher = pattern.matcher(url)
                            if (matcher.matches()) {
                                val intent = Intent()
                                // The generic VIEW action with the URL as data lets the system
                                // choose which app opens it.
                                intent.action = "android.intent.action.VIEW"
                                intent.data = Uri.parse(url)
                                view.startActivity(intent)
                            }
                        }
                    }
                }
            }
        }
    }
}
