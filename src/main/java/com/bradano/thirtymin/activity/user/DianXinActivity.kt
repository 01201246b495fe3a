/*
 * Shows a list of service and privacy agreements. initView wires the back button and title,
 * creates the adapter, adds a divider, attaches the adapter to the recycler and only then calls
 * getData. getData asks NetModel.getPhoneArticle("3") for a PhoneArticleListBean and fills the
 * adapter with its data. Tapping a row hands that row's bean to PhoneArticleActivity.
 */
package com.bradano.thirtymin.activity.user

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.bradano.common.utils.decoration.NormalLLRVDecoration
import com.bradano.thirtymin.R
import com.bradano.thirtymin.adapter.DianXinAdapter
import com.bradano.thirtymin.base.BaseRXActivity
import com.bradano.thirtymin.bean.PhoneArticleListBean
import com.bradano.thirtyminTechnician.http.callback.RxHttpObserver
import com.bradano.thirtyminTechnician.http.model.NetModel
import kotlinx.android.synthetic.main.activity_dian_xin.*

class DianXinActivity : BaseRXActivity() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, DianXinActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getContentViewId() = R.layout.activity_dian_xin

    override fun setMainView(): Int = R.id.recycler

    // This is assigned in initView before getData runs; onResult writes into it, so any earlier
    // access would throw.
    private lateinit var dianXinAdapter: DianXinAdapter


    override fun initView(savedInstanceState: Bundle?) {

        iv_back.setOnClickListener {
            finish()
        }

        tv_title.text = "服务与隐私协议"

        dianXinAdapter = DianXinAdapter(mutableListOf())

        // The guard keeps a second divider from stacking on the recycler if initView runs again.
        if (recycler.itemDecorationCount == 0) {
            recycler.addItemDecoration(
                NormalLLRVDecoration(
                    resources.getDimensionPixelSize(R.dimen.spacing_line)
                    ,
                    ColorDrawable(ContextCompat.getColor(this, R.color.Bg_gray))
                )
            )
        }

        recycler.adapter = dianXinAdapter

        dianXinAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = dianXinAdapter.getItem(position)!!

            PhoneArticleActivity.start(
                this@DianXinActivity,
                bean
            )

        }

        getData()
    }


    private fun getData() {
        val observer = object : RxHttpObserver<PhoneArticleListBean>(
            this,
            PhoneArticleListBean::class.java
        ) {
            override fun onResult(t: PhoneArticleListBean?) {
                // Clearing first makes each reply replace the list rather than append to it. A
                // null reply leaves the list empty.
                dianXinAdapter.data.clear()
                t?.let {
                    dianXinAdapter.addData(t.data)
                }
            }

        }.setToast200(false).setLoadStyle(RxHttpObserver.STATUS.LOADING_PAGER)
        observer.requestStar()
        // "3" is the fixed argument this screen passes when asking for its article list.
        NetModel.getPhoneArticle("3").subscribe(observer)

    }
}
