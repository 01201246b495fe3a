/*
 * Shows a technician's health record, opened through start with an id that is sent to
 * NetModel.getHealthMassage. The response fills fixed text views, and its lists feed TempAdapter
 * in the recycler. A failed load calls netError, which simply repeats the same request.
 */
package com.bradano.thirtymin.activity.technician

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bradano.thirtymin.R
import com.bradano.thirtymin.adapter.TempAdapter
import com.bradano.thirtymin.base.BaseRXActivity
import com.bradano.thirtymin.bean.DangAnBean
import com.bradano.thirtyminTechnician.base.BaseView
import com.bradano.thirtyminTechnician.http.callback.RxHttpObserver
import com.bradano.thirtyminTechnician.http.model.NetModel

class DangAnActivity : BaseRXActivity() {

    companion object {
        /**
         * The extra key "massage_id" must match the key read in initView, or the id arrives empty.
         */
        fun start(context: Context, massage_id: String) {
            val intent = Intent(context, DangAnActivity::class.java)
            intent.putExtra("massage_id", massage_id)
            context.startActivity(intent)
        }
    }

    /**
     * 技师ID
     */
    private lateinit var mMassageId: String

    /**
     * Created empty on first use; replaceData later swaps in the server's lists.
     */
    private val tempAdapter   by lazy {
        TempAdapter(
            ArrayList()
        )
    }


    override fun getContentViewId(): Int {
       return R.layout.activity_dang_an
    }

    override fun setMainView(): Int {
        return R.id.scrollView
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
        findViewById<AppCompatTextView>(R.id.tv_title).text = "技师健康档案"
        // A missing extra falls back to an empty string, and the request is still sent with it.
        mMassageId = intent.getStringExtra("massage_id") ?: ""
        findViewById<RecyclerView>(R.id.recycler).adapter = tempAdapter

        // Loading starts only after mMassageId is set, because getData reads it.
        getData()
    }

    private fun getData() {
        val observer = object : RxHttpObserver<DangAnBean>(this as BaseView, DangAnBean::class.java) {
            // A null result or null data leaves every view unchanged.
            override fun onResult(result: DangAnBean?) {
                 result?.let {
                     result.data?.let {data->
                         findViewById<TextView>(R.id.tv_name).text = data.base.name
                         findViewById<TextView>(R.id.tv_shop_name).text = data.base.supplier_name
                         findViewById<TextView>(R.id.tv_sale).text = if (TextUtils.isEmpty(data.info.contact_status_txt)) "无" else data.info.contact_status_txt
                         // A temperature of exactly 0.0 is treated as no reading; for example,
                         // 36.5 shows as "36.5℃", while 0.0 shows "无".
                         findViewById<TextView>(R.id.tv_temp).text = if (data.info.temp == 0.0) "无" else data.info.temp.toString() + "℃"
                         findViewById<TextView>(R.id.tv_code_status).text = if (TextUtils.isEmpty(data.info.code_status_txt)) "无" else data.info.code_status_txt
                         findViewById<TextView>(R.id.tv_update_time).text = if (TextUtils.isEmpty(data.info.update_time)) "无" else data.info.update_time
                         tempAdapter.replaceData(data.lists)
                     }
                 }
            }
        }.setToast200(false).setLoadStyle(RxHttpObserver.STATUS.LOADING_PAGER)
        // requestStar is called before subscribing, so the loading pager is set up before any
        // result arrives.
        observer.requestStar()
        NetModel.getHealthMassage(mMassageId).subscribe(observer)
    }

    /**
     * Retries by running the whole request again, with the same id.
     */
    override fun netError() {
        getData()
    }
}
