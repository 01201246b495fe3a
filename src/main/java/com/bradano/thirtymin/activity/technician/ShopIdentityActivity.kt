/*
 * Shows a shop's qualification images and opens them in a full-screen Transferee viewer. The
 * viewer is marked FLAG_SECURE to block capture. Ids from the bundle go to NetModel.getShopInfo.
 * The response becomes an IdentBean list, with the business licence first, in IdentAdapter.
 * Tapping an item opens the viewer on every URL, starting at the tapped index. The viewer is
 * destroyed with the activity.
 */
package com.bradano.thirtymin.activity.technician

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.hitomi.tilibrary.loader.ImageLoader
import com.hitomi.tilibrary.transfer.TransferConfig
import com.hitomi.tilibrary.transfer.Transferee
import com.bradano.action.bean.IdentBean
import com.bradano.common.newcode.loader.TransfereeImageLoader
import com.bradano.common.newcode.utils.MLogger
import com.bradano.common.newcode.utils.ReflectionUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.adapter.IdentAdapter
import com.bradano.thirtymin.base.BaseRXActivity
import com.bradano.thirtymin.bean.ShopIdentityBean
import com.bradano.thirtyminTechnician.base.BaseView
import com.bradano.thirtyminTechnician.http.callback.RxHttpObserver
import com.bradano.thirtyminTechnician.http.model.NetModel

/**
 * 商家资质
 */
class ShopIdentityActivity : BaseRXActivity() {

    private val mIdentAdapter by lazy { IdentAdapter(ArrayList()) }
    /**
     * These stay "0" until initView overwrites them from the bundle.
     */
    private var mMassageID: String = "0"
    private var mSupplierID: String = "0"

    override fun getContentViewId(): Int {
        return R.layout.activity_shop_identity
    }

    override fun setMainView(): Int {
        return R.id.scrollView
    }

    private lateinit var mTransfer: Transferee

    override fun initView(savedInstanceState: Bundle?) {
        // Created once per activity and reused for every tap; onDestroy releases it.
        mTransfer = Transferee.getDefault(this)
        try {
            // Reads the viewer's private "transDialog" field to mark its window secure. If that
            // fails, the whole activity window gets the flag instead.
            val transDialog = ReflectionUtils.getValue(mTransfer, "transDialog") as Dialog
            transDialog.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } catch (e: Exception) {
            e.printStackTrace()
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)  //禁止页面截图、录屏
            MLogger.e("反射错误")
        }

        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        findViewById<AppCompatTextView>(R.id.tv_title).text = getString(R.string.shop_detail)

        // A missing key gives getInt's default 0, so the id becomes "0". A null bundle yields the
        // string "null" through the safe call.
        mMassageID = bundle?.getInt("massage_id").toString()
        mSupplierID = bundle?.getInt("supplier_id").toString()
        findViewById<RecyclerView>(R.id.recycler).adapter = mIdentAdapter

        mIdentAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val arrayList = ArrayList<String>()
                // The URL list keeps adapter order, so the clicked position is also the right
                // index into it.
                mIdentAdapter.data.forEach { item ->
                    val bean = item as IdentBean
                    arrayList.add(bean.url)
                }

                mTransfer.apply(
                    TransferConfig.build()
                        .setSourceUrlList(arrayList)
                        .setImageLoader(
                            TransfereeImageLoader.with(applicationContext) as ImageLoader
                        ) //设置使用用户自定义的ImageLoader
                        .setMissPlaceHolder(R.drawable.default_image)
                        .setErrorPlaceHolder(R.drawable.default_image)
                        .setNowThumbnailIndex(position)
                        .bindRecyclerView(findViewById<RecyclerView>(R.id.recycler), R.id.iv_image)
                )?.show()
            }
        })
        loadData()
    }


    /**
     * Builds the list in order: the licence, if not empty, labelled "营业执照", then every entry of
     * ident.
     */
    fun loadData() {
        val observer = object : RxHttpObserver<ShopIdentityBean>(this as BaseView,
            ShopIdentityBean::class.java
        ) {
            override fun onResult(t: ShopIdentityBean?) {
                t?.let {
                    val arrayList = ArrayList<IdentBean>()
                    if (!TextUtils.isEmpty(it.data.license)) {
                        arrayList.add(IdentBean(it.data.license, "营业执照"))
                    }
                    arrayList.addAll(it.data.ident!!)
                    // replaceData discards the previous list, so a retry never duplicates items.
                    mIdentAdapter.replaceData(arrayList)
                }
            }
        }
        // The loading pager starts before subscribing, which keeps the request order the same as
        // the initial load.
        observer.setToast200(false).setLoadStyle(RxHttpObserver.STATUS.LOADING_PAGER).requestStar()
        NetModel.getShopInfo(mMassageID, mSupplierID).subscribe(observer)
    }

    override fun netError() {
        loadData()
    }

    /**
     * The viewer is destroyed after super.onDestroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        mTransfer.destroy()
    }
}
