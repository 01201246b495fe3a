/*
 * Shows QuanBean rows in a dialog and lets the user claim one by tapping it. The init block
 * inflates the layout, attaches a QuansAdapter and installs the tap and close handlers, and
 * setListDatas feeds rows in from outside. A tap passes the row's type_id to getThisQuans. That
 * method calls getBonus and, on success, tags the matching rows and swaps in a new adapter over a
 * copy so the rows rebind.
 */
package com.bradano.thirtymin.weiget.Dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradano.action.base.ApiImpl
import com.bradano.action.bean.JsonMessageBean
import com.bradano.action.bean.QuanBean
import com.bradano.common.utils.ToastUtil
import com.bradano.common.utils.decoration.NormalLLRVDecoration
import com.bradano.httpapi.http.RequestBean
import com.bradano.thirtymin.R
import com.bradano.thirtymin.adapter.QuansAdapter
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.utils.OnItemClickListener

class QuansDialog(context: Context) : Dialog(context, R.style.quans_dialog) {
    private val ivClose: ImageView
    private val rvQuans: RecyclerView
    private val emptyView: View
    /**
     * Copy of list that backs the adapter built after each successful claim; getThisQuans clears
     * it and refills it every time.
     */
    var mata = ArrayList<QuanBean>()
    /**
     * Rows the dialog keeps for itself; getThisQuans searches them by type_id, so they must match
     * what the adapter shows.
     */
    private var list: ArrayList<QuanBean>? = null
    private var quanAdapter: QuansAdapter? = null

    /**
     * An empty input only reveals the empty view and leaves the stored rows and the adapter
     * untouched. Otherwise the stored list is cleared or recreated and refilled, and the adapter
     * gets the same input through updatalist.
     */
    fun setListDatas(lists: List<QuanBean>) {
        val quansAdapter = rvQuans.adapter as QuansAdapter
        if (lists.isNullOrEmpty()) {
            emptyView.visibility = View.VISIBLE
        } else {
            emptyView.visibility = View.GONE
            if (list != null && list!!.size > 0) {
                list!!.clear()
            } else {
                list = ArrayList<QuanBean>()
            }
            list!!.addAll(lists)
            quansAdapter.updatalist(lists)
        }
    }

    init {
        val view = View.inflate(context, R.layout.pop_quans, null)
        setContentView(view)
        ivClose = view.findViewById(R.id.iv_close)
        rvQuans = view.findViewById(R.id.rv_list)
        emptyView = view.findViewById(R.id.content_layout)
        list = ArrayList()
        quanAdapter = QuansAdapter(context, R.layout.item_quans, list)
        rvQuans.adapter = quanAdapter
        rvQuans.layoutManager = LinearLayoutManager(context)
        rvQuans.addItemDecoration(NormalLLRVDecoration(context, context.resources.getDimensionPixelSize(R.dimen.Space_10), R.color.white))
        setCanceledOnTouchOutside(false)

        // The row is read from quanAdapter at click time, so after getThisQuans swaps adapters,
        // positions resolve against the new data.
        quanAdapter?.onItemClickListener = object : OnItemClickListener {
            override fun itemClick(view: View?, position: Int) {
                var item: QuanBean = quanAdapter?.getDatas()?.get(position) as QuanBean
                getThisQuans(item.type_id)
            }
        }
        ivClose?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
    }

    private fun getThisQuans(type_id: Int) {
        // The request sends the current user id and the type id as a string, and each outcome
        // shows a toast with the returned message.
        ApiImpl(getContext()).getBonus(BaseApplication.user_id, type_id.toString()).setiRequestListener(object : RequestBean.IRequestListener<Any> {
            override fun onSuccess(tag: String?, t: Any?) {
                val bean = t as JsonMessageBean
                ToastUtil.showToast(getContext(), bean.getMessage())
                try {
                    // Every row sharing the claimed type_id is marked, not only the tapped one:
                    // two rows with type_id 3 both get tag "1".
                    for (i in list!!.indices) {
                        if (type_id == list!![i].type_id) {
                            list!![i].tag = "1"
                        }
                    }
                    if (mata.size > 0) {
                        mata.clear()
                    } else {
                        mata = ArrayList()
                    }
                    mata.addAll(list!!)
                    val itemClickListener = quanAdapter?.onItemClickListener
                    // The saved listener is reattached to the new adapter; without this, taps
                    // would stop after the first claim.
                    quanAdapter = QuansAdapter(getContext(), R.layout.item_quans, mata)
                    quanAdapter?.onItemClickListener = itemClickListener
                    rvQuans.adapter = quanAdapter
                } catch (ex: Exception) {
                }
            }

            override fun onError(message: String?) {
                ToastUtil.showToast(getContext(), message)
            }

            override fun onFailure(code: Int, message: String?) {
                ToastUtil.showToast(getContext(), message)
            }
        })
    }


}
