/*
 * Shows a technician's qualification documents as a tappable image list. loadData fetches skill
 * data for the technicianId passed in the activity bundle and turns the certificate and health
 * images into IdentBean rows. Tapping a row opens those images in a Transferee full-screen viewer.
 * The viewer is created in initView, protected against screen capture there, and destroyed in
 * onDestroy.
 */
package com.bradano.thirtymin.activity.technician

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.hitomi.tilibrary.transfer.TransferConfig
import com.hitomi.tilibrary.transfer.Transferee
import com.bradano.action.bean.IdentBean
import com.bradano.common.newcode.loader.TransfereeImageLoader
import com.bradano.common.newcode.utils.MLogger
import com.bradano.common.newcode.utils.ReflectionUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.adapter.IdentAdapter
import com.bradano.thirtymin.base.BaseRXActivity
import com.bradano.thirtymin.bean.SkillBean
import com.bradano.thirtyminTechnician.http.callback.RxHttpObserver
import com.bradano.thirtyminTechnician.http.model.NetModel

import io.reactivex.disposables.Disposable

//技师资质认证
class TechnicianIdentityActivity : BaseRXActivity() {
    override fun setMainView(): Int {
        return R.id.ll_root
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_technician_identity
    }

    /**
     * Created lazily with an empty list; rows arrive only through replaceData in loadData.
     */
    private val mIdentAdapter by lazy { IdentAdapter(mutableListOf()) }
    /**
     * This is lateinit, so initView must run before onDestroy calls destroy on it.
     */
    private lateinit var mTransfer : Transferee

    override fun initView(savedInstanceState: Bundle?) {
        mTransfer = Transferee.getDefault(this)
        // Reflection reaches the viewer's private transDialog to set FLAG_SECURE on its window,
        // which blocks screenshots of the enlarged documents.
        try {
            (ReflectionUtils.getValue(mTransfer, "transDialog") as Dialog).window.addFlags(
                WindowManager.LayoutParams.FLAG_SECURE)
        }catch (e : Exception){
            e.printStackTrace()
            // If reflection fails, the flag goes on the activity window instead, so the list
            // screen is protected while the viewer dialog may not be.
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            MLogger.e("反射错误")
        }

        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener { finish() }

        findViewById<AppCompatTextView>(R.id.tv_title).text = "资质认证"

        findViewById<RecyclerView>(R.id.recycler).adapter = mIdentAdapter

        mIdentAdapter.setOnItemClickListener { adapter, view, position ->
            val data = mIdentAdapter.data
            // URLs are collected in adapter order so the clicked position indexes the same item.
            // With rows [certificate, health], a tap at position 1 opens the health image. Null
            // URLs are kept so the indices stay aligned.
            val imgs = mutableListOf<String?>()
            for (datum in data) {
                imgs.add(datum.url)
            }
            val apply = mTransfer.apply(TransferConfig.build()
                .setSourceUrlList(imgs)
                .setMissPlaceHolder(R.drawable.default_image)
                .setImageLoader(TransfereeImageLoader.with(applicationContext))
                .setErrorPlaceHolder(R.drawable.default_image)
                .setNowThumbnailIndex(position)
                //列表项中的图片控件id
                .bindRecyclerView(findViewById<RecyclerView>(R.id.recycler), R.id.iv_image)
            )
            // The safe call means show runs only if apply returned a non-null viewer.
            apply?.show()
        }

        loadData()
    }

    /**
     * 加载数据
     */
    fun loadData() {
        // No request is made when the activity has no bundle, so the list stays empty.
        if (bundle != null) {
            // The id is read under technicianId, the key that the detail page's identity click
            // listener writes.
            NetModel.getMassageSkill(bundle!!.getString("technicianId", ""))
                .subscribe(object :RxHttpObserver<SkillBean>(this, SkillBean::class.java){
                    override fun onSubscribe(d: Disposable) {
                        composite?.add(d)
                    }

                    override fun onResult(result: SkillBean?) {
                        if (result != null&&result.data!=null) {
                            var listOf = mutableListOf<IdentBean>()
                            // Each document is added only if its URL is non-empty. The zhige image
                            // is labelled with skill_name and the health image with a fixed label,
                            // giving zero, one or two rows in that order.
                            if(!TextUtils.isEmpty(result.data.zhige)){
                                listOf.add(IdentBean(result.data.zhige, result.data.skill_name))
                            }
                            if(!TextUtils.isEmpty(result.data.health)){
                                listOf.add(IdentBean(result.data.health, "健康证"))
                            }
                            // replaceData swaps out the whole list, so an empty result clears old
                            // rows; a null result or null data leaves the list unchanged.
                            mIdentAdapter.replaceData(listOf)
                        }
                    }

                }.setToast(false).setLoadStyle(
                RxHttpObserver.STATUS.LOADING_PAGER))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mTransfer.destroy()
    }

    /**
     * A network error triggers another loadData call, repeating the same request.
     */
    override fun netError(){
        loadData()
    }
}
