/*
 * Loads the user's followed-items list in pages of ten and lets one entry be removed.
 * getAttentionData builds the encrypted request from the user, the view's type and its page, then
 * hands the observable to one of three subscribe helpers chosen by request code. Each success path
 * goes to composeAttentionListData, which fills or extends the view's adapter and ends load-more
 * on the last page. deleteAttention reads the tapped row from that same adapter and removes it
 * only after the server confirms.
 */
package com.bradano.thirtymin.ui.mine.presenter

import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.showToast
import com.bradano.thirtymin.app.AppApplication
import com.bradano.thirtymin.base.BasePresenter
import com.bradano.thirtymin.network.request.encrypt
import com.bradano.thirtymin.network.subscribe.subscribeComplexLayout
import com.bradano.thirtymin.network.subscribe.subscribeLoadMore
import com.bradano.thirtymin.network.subscribe.subscribeLoading
import com.bradano.thirtymin.network.subscribe.subscribeSwipeRefreshLayoutRefresh
import com.bradano.thirtymin.ui.mine.bean.AttentionListBean
import com.bradano.thirtymin.ui.mine.fragment.MyAttentionFragment
import com.bradano.thirtymin.utils.DialogUtils
import com.bradano.thirtymin.utils.RecyclerViewAdapterUtils

class MyAttentionPresenter : BasePresenter<MyAttentionFragment>(){
    /**获取我的关注信息
     * @param requestType 2000 ComplexLayout加载数据请求
     * 3000 SwipeRefreshLayout的刷新请求
     * 4000 加载更多
     */
    fun getAttentionData(requestType : Int) {
        // The page is read from the view when this runs, so the view must already hold the page
        // wanted; page_size is fixed at 10.
        val map = mutableMapOf(
            "user_id" to AppApplication.getUserId(),
            "type" to view.getType(),
            "page" to view.getPage().toString(),
            "page_size" to "10")
        val observable = model.getAttentionData(map.encrypt(),view)
        // Any code other than 2000, 3000 or 4000 matches no branch, so nothing subscribes to the
        // observable.
        when (requestType) {
            2000 -> {
                observable.subscribeComplexLayout(activity,view.getSwipeRefreshLayout(),view.getMultipleStatusLayout(),onSuccess = {
                    if (it != null) composeAttentionListData(it)
                })
            }
            3000 ->{
                observable.subscribeSwipeRefreshLayoutRefresh(activity,view.getSwipeRefreshLayout(),onSuccess = {
                    if (it != null) composeAttentionListData(it)
                })
            }
            4000 ->{
                // On load-more failure the message is toasted and setPageSubtract is called,
                // stepping back the page the view holds.
                observable.subscribeLoadMore(activity,view.getAttentionListAdapter(),onSuccess = {
                    if (it != null) composeAttentionListData(it)
                },onFailed = {errorCode,msg->
                    msg.showToast()
                    view.setPageSubtract()
                })
            }
        }
    }

    private fun composeAttentionListData(it: AttentionListBean){
        val list = it.list
        val adapter = view.getAttentionListAdapter()
        val page = view.getPage()
        // A missing pager counts as one page, so a first page with rows also ends load-more; with
        // page_count "3", it ends only when page is 3.
        val pageCount = it.pager?.page_count?.toInt() ?: 1
        if (list != null && list.isNotEmpty()) {
            for (bean in list){
                // Stamp each row with the list type, because deleteAttention reads it to choose
                // which id to send.
                bean.type = view.getType()
            }
            // Page 1 replaces all rows; later pages append to them.
            if (page==1){
                adapter.setList(list)
                // Only the first page passes true to loadMoreEnd; later pages use the default
                // argument.
                if (page == pageCount)
                    adapter.loadMoreModule.loadMoreEnd(true)    //数据全部加载完毕,显示没有更多数据
            } else {
                adapter.addData(list)
                if (page == pageCount)
                    adapter.loadMoreModule.loadMoreEnd()    //数据全部加载完毕,显示没有更多数据
            }
        } else {
            // With no rows, page 1 shows an image empty view, while a later page just ends
            // load-more.
            if (page == 1) {
                RecyclerViewAdapterUtils.addImageEmptyView(context, adapter)
            } else {
                adapter.loadMoreModule.loadMoreEnd()
            }
        }
    }

    fun deleteAttention(position: Int){
        val adapter = view.getAttentionListAdapter()
        // position must be a valid index into the adapter's current data.
        val listBean = adapter.data[position]
        // Type "2" rows are keyed by massage_id and others by goods_id, both passed through
        // formatNullString.
        val goodsId = if (listBean.type=="2") listBean.massage_id.formatNullString() else listBean.goods_id.formatNullString()
        val map = mutableMapOf(
            "user_id" to AppApplication.getUserId(),
            "collect_id" to goodsId,
            "type" to view.getType())
        val observable = model.attention(map.encrypt(),view)
        // The row at position is removed only on success; a failure shows an error dialog and
        // leaves the list as it was.
        observable.subscribeLoading(activity ,onSuccess = {
            adapter.removeAt(position)
        },onFailed = { _, msg ->
            DialogUtils.showErrorDialog(activity,msg)
        })
    }

}
