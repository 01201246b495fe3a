/*
 * Shows the collected technicians for BaseApplication.user_id as a paged, pull-to-refresh list
 * that also has a selection and delete mode. onActivityCreated wraps the RecyclerView in a
 * PagerHelper and wires the views in init, then loadData requests the current page with type "2"
 * and hands the result to PagerHelper, which fills the adapter. refresh and loadMore update
 * PagerHelper before calling loadData again. In delete mode, tapping a row toggles its isChoose
 * flag and the select-all icon is recomputed. The row's delete button sends addCollect for that
 * technician and reloads the list on success.
 */
package com.bradano.thirtymin.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.bradano.action.base.ApiImpl
import com.bradano.action.bean.JsonListBean
import com.bradano.action.bean.TechnicianBean
import com.bradano.common.base.BaseFragment
import com.bradano.common.utils.decoration.NormalLLRVDecoration
import com.bradano.httpapi.http.RequestBean
import com.bradano.thirtymin.R
import com.bradano.thirtymin.activity.technician.TechnicianDetailActivity
import com.bradano.thirtymin.adapter.mine.CollcetTechnicianAdapter
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.utils.LoginUtil
import com.bradano.thirtymin.utils.PagerHelper
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout

class CollectTechnicianFragment : BaseFragment(), OnItemChildClickListener, View.OnClickListener, BaseRefreshListener {
    /**
     * This is a placeholder that onActivityCreated replaces with a helper bound to the
     * RecyclerView, so paging only works once the view exists.
     */
    private var pagerHelper = PagerHelper()
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.framgent_collect_technician, container, false)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onCreateView, so requireView() is valid here. init must run before
        // loadData, because onSuccess uses the lateinit adapter that init creates.
        pagerHelper = PagerHelper(
                activity,
                requireView().findViewById<RecyclerView>(R.id.recyclerview)
        )
        init()
        loadData()
    }

    /**
     * This is assigned in init. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var collcetTechnicianAdapter: CollcetTechnicianAdapter

    override fun loadData() {
        // The progress dialog started here is ended in every one of the three callbacks below.
        onDialogStart()
        // The page number sent is whatever PagerHelper currently holds, so refresh and loadMore
        // steer the request only through pagerHelper.
        ApiImpl(activity!!).myCollectionList(
                BaseApplication.user_id,
                pagerHelper.page.toString(),
                "2"
        ).setiRequestListener(object : RequestBean.IRequestListener<Any> {
            override fun onSuccess(s: String?, data: Any?) {
                data as JsonListBean<TechnicianBean>
                // The pager's page_count is stored first, so later rvLoadMore calls can tell
                // whether more pages remain.
                pagerHelper.setPageTotal(data.pager.page_count)
                pagerHelper.setRvAdapterList(
                        collcetTechnicianAdapter,
                        data.list
                )
                pagerHelper.setRvStatus(
                        requireView().findViewById(R.id.pull_layout),
                        data.list
                )
                // Both spinners are stopped whichever gesture triggered the load, because this
                // callback cannot tell refresh from load-more.
                requireView().findViewById<PullToRefreshLayout>(R.id.pull_layout).finishLoadMore()
                requireView().findViewById<PullToRefreshLayout>(R.id.pull_layout).finishRefresh()
                onDialogEnd()
            }

            // Error and failure clean up in the same way as success: a toast, both spinners
            // stopped, and the dialog closed, leaving the list unchanged.
            override fun onError(message: String?) {
                showToast(activity, message)
                requireView().findViewById<PullToRefreshLayout>(R.id.pull_layout).finishLoadMore()
                requireView().findViewById<PullToRefreshLayout>(R.id.pull_layout).finishRefresh()
                onDialogEnd()
            }

            override fun onFailure(code: Int, message: String?) {
                showToast(activity, message)
                requireView().findViewById<PullToRefreshLayout>(R.id.pull_layout).finishLoadMore()
                requireView().findViewById<PullToRefreshLayout>(R.id.pull_layout).finishRefresh()
                onDialogEnd()
            }

        })
    }

    override fun init() {
        requireView().findViewById<ImageView>(R.id.iv_choose_all).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_choose_all).setOnClickListener(this)


        requireView().findViewById<RecyclerView>(R.id.recyclerview).layoutManager =
                LinearLayoutManager(
                        activity
                )
        // The divider height comes from the spacing_line dimension, converted to whole pixels by
        // toInt().
        val decoration = NormalLLRVDecoration(
                activity!!,
                resources.getDimension(R.dimen.spacing_line).toInt(),
                R.color.Bg_gray
        )
        requireView().findViewById<RecyclerView>(R.id.recyclerview).addItemDecoration(decoration)
        // The adapter starts with an empty list and is filled by loadData through PagerHelper.
        collcetTechnicianAdapter = CollcetTechnicianAdapter(ArrayList())
        collcetTechnicianAdapter.setOnItemChildClickListener(this)
        requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter =
                collcetTechnicianAdapter

        requireView().findViewById<PullToRefreshLayout>(R.id.pull_layout).setRefreshListener(this)
    }

    /**
     * This only shows or hides the cl_delete bar and sets the adapter's isDelete flag. Existing
     * isChoose flags are left as they are when the mode changes.
     */
    fun setDeleteType(isDelete: Boolean) {
        if (isDelete) {
            requireView().findViewById<ConstraintLayout>(R.id.cl_delete).visibility = View.VISIBLE

            (requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter as CollcetTechnicianAdapter).isDelete = (
                    true
            )
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.cl_delete).visibility = View.GONE
            (requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter as CollcetTechnicianAdapter).isDelete = (
                    false
            )
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        adapter as CollcetTechnicianAdapter
        when (view?.id) {
            R.id.tv_delete -> {
                // The delete action sends the row's massage_id to addCollect, which reloads the
                // list if the request succeeds.
                addCollect(adapter.data[position].massage_id.toString())
            }
            R.id.cl_item -> {
                if (adapter.isDelete) {
                    // Only this row is toggled and redrawn. The select-all icon is then recomputed
                    // from the whole list.
                    adapter.data[position].isChoose = !adapter.data[position].isChoose
                    adapter.notifyItemChanged(position)
                    isChooseAll()
                } else {
                    var bundle = Bundle()
                    // The detail screen receives the technician id and an empty serviceId.
                    bundle.putString("id", adapter.data[position].massage_id.toString())
                    bundle.putString("serviceId", "")

                    openActivity(TechnicianDetailActivity::class.java, bundle)
                }
            }
        }
    }

    /**
     * This returns true only when every item is chosen, and an empty list also counts as all
     * chosen, which shows the checked icon. return@forEach only ends the current lambda call, so
     * every item is still visited, and the result is the same.
     */
    private fun isChooseAll(): Boolean {
        val data = (requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter as CollcetTechnicianAdapter).data
        var isChooseAll = true
        data.forEach {
            if (!it.isChoose) {
                isChooseAll = false
                return@forEach
            }
        }
        if (isChooseAll) {

            requireView().findViewById<ImageView>(R.id.iv_choose_all)
                    .setImageResource(R.mipmap.checkbox_check_red)
        } else {
            requireView().findViewById<ImageView>(R.id.iv_choose_all)
                    .setImageResource(R.mipmap.checkbox_uncheck)
        }
        return isChooseAll
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_choose_all, R.id.iv_choose_all -> {
                // If any item is chosen, clear all choices; otherwise choose every item
                var isChooseAll = false
                val data = (requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter as CollcetTechnicianAdapter).data
                data.forEach {
                    if (it.isChoose) {
                        isChooseAll = true
                        return@forEach
                    }
                }
                // For example, with flags [false, true, false] the flag is true, so all three
                // become false. With [false, false] both become true.
                data.forEach {
                    it.isChoose = !isChooseAll
                }
                (requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter as CollcetTechnicianAdapter).notifyDataSetChanged()
                // The icon is refreshed from the new flags, so clearing every item shows the
                // unchecked icon.
                isChooseAll()
            }
        }
    }

    override fun loadMore() {
        // When PagerHelper allows another page, loadData fetches the page number it now holds.
        // Otherwise only the load-more spinner is stopped and no request is made.
        if (pagerHelper.rvLoadMore()) {
            loadData()
        } else {
            requireView().findViewById<PullToRefreshLayout>(R.id.pull_layout).finishLoadMore()
        }
    }

    override fun refresh() {
        // PagerHelper is updated before the reload, so loadData reads the page number it sets.
        pagerHelper.rvRefresh()
        loadData()
    }

    private fun addCollect(id: String) {
        // When the user is not logged in, a toast is shown and no request is sent.
        if (!LoginUtil.isLogin(activity)) {
            showToast(activity, resources.getString(R.string.please_login))
            return
        }
        // The same type "2" as the list request is used. Success reloads the current page, while
        // error or failure only shows a toast.
        ApiImpl(activity!!).addCollect(BaseApplication.user_id, id, "2")
                .setiRequestListener(object : RequestBean.IRequestListener<Any> {
                    override fun onSuccess(s: String?, data: Any?) {
                        loadData()
                    }

                    override fun onError(message: String?) {
                        showToast(activity, message)
                    }

                    override fun onFailure(code: Int, message: String?) {
                        showToast(activity, message)
                    }

                })


    }

}
