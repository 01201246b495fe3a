/*
 * Loads the current user's promotion posters through the presenter, draws each one with a QR code
 * into a bitmap, and shows the results as a horizontal card list. The presenter reports one poster
 * per callback. Only when the last one arrives are the lists sorted, the cards composed and the
 * list built. The QR code comes from the "QCCode" extra when present, otherwise from the
 * callback's shareUrl. Save writes the centered card as a JPEG to the public Pictures folder after
 * a storage permission request. Share sends the same bitmap to WeChat through a bottom sheet. Both
 * need mAdapter and mCardScaleHelper, which exist only after the last callback.
 */
package com.bradano.thirtymin.businessmodule.shareactivities.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bradano.common.newcode.utils.DialogUtils
import com.bradano.thirtymin.widget.dialog.LoadingDialog
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseApplication
import com.bradano.thirtymin.businessmodule.base.BaseMvpActivity
import com.bradano.thirtymin.businessmodule.shareactivities.adapter.PromotionPosterAdapter
import com.bradano.thirtymin.businessmodule.shareactivities.model.bean.PromotionPosterBitmapBean
import com.bradano.thirtymin.businessmodule.shareactivities.model.bean.PromotionPosterUrlBean
import com.bradano.thirtymin.businessmodule.shareactivities.presenter.PromotionPosterPresenter
import com.bradano.thirtymin.businessmodule.shareactivities.view.PromotionPosterView
import com.bradano.common.utils.QRCodeUtils
import com.bradano.thirtymin.businessmodule.widget.CardScaleHelper
import com.bradano.thirtymin.businessmodule.widget.PosterView
import com.bradano.thirtymin.utils.AppConfig
import com.bradano.thirtymin.utils.HuaWeiAppGalleryUtils
import com.tbruyelle.rxpermissions3.RxPermissions
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import kotlinx.android.synthetic.main.activity_promotion_poster.*

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

class PromotionPosterActivity : BaseMvpActivity<PromotionPosterPresenter>(), PromotionPosterView {
    /**
     * Holds poster urls in the same order as the adapter's bitmaps, so one card position indexes
     * both; the save handler derives the file name from it.
     */
    val mImageList = ArrayList<String>() //用于保存图片

    private lateinit var mAdapter: PromotionPosterAdapter
    /**
     * Filled in arrival order by each callback, then sorted by index once all posters are present.
     */
    private val mImageBitMapList = ArrayList<PromotionPosterBitmapBean>()
    private val mImageUrlList = ArrayList<PromotionPosterUrlBean>()

    private lateinit var mShareView: BottomSheetDialog
    private lateinit var mLlWeiXin: LinearLayoutCompat
    private lateinit var mLlPYQ: LinearLayoutCompat
    private lateinit var mIvBadSymbol: ImageView
    private lateinit var mCardScaleHelper: CardScaleHelper
    private lateinit var mLoadingDialog: LoadingDialog
    /**
     * Drawn onto every poster; stays null until set from the intent extra or from shareUrl.
     */
    private var mQRCode: Bitmap? = null

    /**
     * Built on first use, which is the first share.
     */
    private val mWxApi: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(mContext, AppConfig.WEIXIN_APP_KEY, true)
    }

    override fun getP(): PromotionPosterPresenter {
        val presenter = PromotionPosterPresenter()
        presenter.setView(this)
        return presenter
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_promotion_poster
    }

    override fun onInitView(savedInstanceState: Bundle?) {
        mLoadingDialog = DialogUtils.loadingDialog(this)
        initShareView()
    }

    override fun onInitData() {
        super.onInitData()
        intent.extras?.let {
            // When this extra is present, shareUrl is ignored, because the later fallback only
            // runs while the code is still null.
            mQRCode = QRCodeUtils.getDefaultQRCode(it.getString("QCCode")!!)
        }
        mLoadingDialog.show()
        mPresenter.getPromotionPoster(BaseApplication.user_id!!)
    }

    /**
     * Runs once per poster, and imageListSize is the expected total. With 3 posters, the first two
     * calls only store their beans, and the third builds the list.
     */
    override fun getPromotionPosterInfo(urlBean: PromotionPosterUrlBean, bitmapBean: PromotionPosterBitmapBean, imageListSize: Int, shareUrl: String) {
        runOnUiThread {
            mImageUrlList.add(urlBean)
            mImageBitMapList.add(bitmapBean)
            if (mImageBitMapList.size == imageListSize) {
                if (mQRCode==null) {
                    mQRCode = QRCodeUtils.getDefaultQRCode(shareUrl)
                }
                val bitmapList = ArrayList<Bitmap>()

                // Sorting both lists by index keeps each poster's url and bitmap at the same
                // position; indexes arriving as 2, 0, 1 end up as 0, 1, 2 in both lists.
                mImageUrlList.sortWith { o1, o2 -> compareValues(o1.index, o2.index)}
                mImageBitMapList.sortWith { o1, o2 -> compareValues(o1.index, o2.index)}

                mImageBitMapList.forEachIndexed { index, bitmap ->
                    val posterView = PosterView(this).setPromotionPosterBitmap(bitmap.bitmap).setQRCodeBitmap(mQRCode)
                    // Composes the poster view offscreen into a plain bitmap for the adapter.
                    val viewBitmap = viewToBitmap(posterView)
                    bitmapList.add(viewBitmap!!)
                    mImageList.add(mImageUrlList[index].url)
                }

                initRecyclerView(bitmapList)
                mLoadingDialog.dismiss()
            }
        }
    }

    private fun initRecyclerView(data: List<Bitmap>) {
        mAdapter = PromotionPosterAdapter(data)
        rv_promotion_poster.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rv_promotion_poster.adapter = mAdapter
        mCardScaleHelper = CardScaleHelper()
        // Starts with the first card as the current item.
        mCardScaleHelper.setCurrentItemPos(0)
        mCardScaleHelper.attachToRecyclerView(rv_promotion_poster)
    }

    override fun onError(code: Int, msg: String) {
        mLoadingDialog.dismiss()
        showToast(msg)
    }

    override fun addListener() {
        iv_back.setOnClickListener { back() }

        tv_save.setOnClickListener {
            // The centered card's position indexes the adapter data and mImageList alike.
            val position = mCardScaleHelper.getCurrentItemPos()
            val bitmap = mAdapter.getData()[position]
            val url = mImageList[position]
            // Takes the last url path segment, so ".../img/p1.jpg" gives "p1.jpg"; saveImg uses
            // this name to spot a poster already saved.
            var fileNmae = url.substring(url.lastIndexOf("/") + 1)
            RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe { aBoolean ->
                if (aBoolean) {
                    saveImg(mContext, fileNmae, bitmap)
                } else {
                    AlertDialog.Builder(mContext)
                        .setMessage("如需正常使用保存相册功能，请授权存储权限")
                        .setTitle("提示")
                        .setPositiveButton("去设置") { dialog, which ->
                            //点击时间后的逻辑

                            val intent = Intent()
                            // Opens this app's system details page, where the user can grant
                            // storage access.
                            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                            val uri = Uri.parse("package:$packageName")
                            intent.data = uri
                            startActivity(intent)
                        }
                        .setNegativeButton(
                            "取消"
                        ) { dialog, which ->
                        }
                        .create()
                        .show()
                }
            }
            // Positions are reported starting from 1, so card 0 logs "save_haibao_1". The event is
            // sent right away and does not wait for the permission result.
            HuaWeiAppGalleryUtils.getInstance().uploadDefaultEvent(this@PromotionPosterActivity, "save_haibao_${position + 1}")
        }

        tv_share.setOnClickListener {
            mShareView.show()

            HuaWeiAppGalleryUtils.getInstance()
                .uploadDefaultEvent(this@PromotionPosterActivity, "share_haibao_${mCardScaleHelper.getCurrentItemPos() + 1}")
        }

        mLlWeiXin.setOnClickListener {
            mShareView.dismiss()
            // 0 selects a chat; the timeline button passes 1.
            share(0)

            HuaWeiAppGalleryUtils.getInstance()
                .uploadDefaultEvent(this@PromotionPosterActivity, "share_haibao_wx_${mCardScaleHelper.getCurrentItemPos() + 1}")
        }

        mLlPYQ.setOnClickListener {
            mShareView.dismiss()
            share(1)

            HuaWeiAppGalleryUtils.getInstance()
                .uploadDefaultEvent(this@PromotionPosterActivity, "share_haibao_pyq_${mCardScaleHelper.getCurrentItemPos() + 1}")
        }

        mIvBadSymbol.setOnClickListener { mShareView.dismiss() }
    }

    private fun initShareView() {
        // The sheet is inflated once and reused for every share.
        val view = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom_sheet_share_view, null)
        mShareView = BottomSheetDialog(mContext)
        mShareView.setCancelable(true)
        mShareView.setCanceledOnTouchOutside(true)
        mShareView.setContentView(view)
        mLlWeiXin = view.findViewById(R.id.ll_weixin)
        mLlPYQ = view.findViewById(R.id.ll_pyq)
        mIvBadSymbol = view.findViewById(R.id.iv_bad_symbol)
    }

    private fun share(type: Int) {
        // Shares the full-size bitmap of the centered card.
        val bitmap = mAdapter.getData()[mCardScaleHelper.getCurrentItemPos()]
        val imageObj = WXImageObject(bitmap)
        var message = WXMediaMessage()
        message.mediaObject = imageObj
        //设置缩略图
        var bmp = Bitmap.createScaledBitmap(bitmap, 270, 480, true)
        // The thumbnail is a filtered 270 by 480 copy of the poster.
        message.setThumbImage(bmp);
        var req = SendMessageToWX.Req()
        //transaction字段用于唯一标识一个请求
        req.transaction = "img" + System.currentTimeMillis();
        req.message = message;
        // 0 picks a chat, and any other value picks the timeline.
        if (type == 0) {
            //好友
            req.scene = SendMessageToWX.Req.WXSceneSession
        } else {
            //朋友圈
            req.scene = SendMessageToWX.Req.WXSceneTimeline
        }
        //调用api接口，发送数据到微信
        mWxApi.sendReq(req);
    }

    private fun viewToBitmap(view: View): Bitmap? {
        val dm = DisplayMetrics()
        windowManager!!.defaultDisplay.getMetrics(dm)
        val width: Int = dm.widthPixels
        val height: Int = dm.heightPixels

        // AT_MOST lets the view size itself to its content, capped at the screen's width and
        // height.
        val widthpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST)
        val heightpec: Int = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST)

        view.measure(widthpec, heightpec)
        // 布局位于（0,0）,宽高不超过屏幕宽高
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        // Uses view.width and view.height, which are only non-zero after the layout call above; a
        // zero size would make createBitmap throw.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // A white fill first, so transparent areas come out white instead of clear.
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        return bitmap
    }

    /**
     * 保存图片到图库
     */
    internal fun saveImg(context: Context, name: String, bmp: Bitmap) {
        // Saves into a "33oncall" folder under public Pictures, creating it when missing. An
        // existing file with the same name stops with a toast and is not overwritten. Only
        // FileNotFoundException is caught here.
        try {
            // 首先保存图片
            val appDir =
                File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).path + "/33oncall/")
            if (!appDir.exists()) {
                appDir.mkdirs()
            }
            val file = File(appDir.path + "/" + name)
            if (file.exists()) {
                showToast("此海报已存在")
                return
            }
            // JPEG at quality 100; use closes the stream even if compress fails.
            FileOutputStream(file).use { fos -> bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos) }
            // 最后通知图库更新
            val uri = Uri.fromFile(file)
            // The media scanner broadcast makes the new file show up in the gallery.
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
            showToast("保存成功")
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            showToast("保存失败")
        }

    }

}
