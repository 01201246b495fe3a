/*
 * Builds a share poster from a downloaded image plus a QR code for a link, shows it, and lets the
 * user save it to storage or send it to WeChat. initData reads the arguments set by newInstance.
 * The download callback renders SharePosterView into a bitmap through viewToBitmap and keeps it in
 * posterBitmap, which both save and share read. Save and share are started by message events that
 * carry a position, so only the fragment whose position matches reacts. Sharing goes through the
 * bottom sheet built in initView, whose two rows call share with scene 0 or 1.
 */
package com.bradano.thirtymin.ui.mine.fragment

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bradano.common.event.MessageEvent
import com.bradano.common.extension.gone
import com.bradano.common.extension.resIdToString
import com.bradano.common.extension.screenHeight
import com.bradano.common.extension.screenWidth
import com.bradano.common.extension.setOnClickListener
import com.bradano.common.extension.visible
import com.bradano.common.utils.ImageLoaderUtils
import com.bradano.common.utils.PermissionsUtils
import com.bradano.common.utils.QRCodeUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseFragment
import com.bradano.thirtymin.databinding.DialogBottomShareActivityShareBinding
import com.bradano.thirtymin.databinding.FragmentShareActivityPosterBinding
import com.bradano.thirtymin.event.ShareActivityPosterSaveMessageEvent
import com.bradano.thirtymin.event.ShareActivityPosterShareMessageEvent
import com.bradano.thirtymin.utils.DialogUtils
import com.bradano.thirtymin.utils.FileUtils
import com.bradano.thirtymin.utils.RequestPermissionUtil
import com.bradano.thirtymin.widget.SharePosterView
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class ShareActivityPosterFragment : BaseFragment<FragmentShareActivityPosterBinding>() , View.OnClickListener {
    /**
     * Lazy, so the API object is created on first use in share, with the fragment's context at
     * that moment.
     */
    private val wxApi: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true)
    }
    private var shareDialog:BottomSheetDialog? = null
    private var url:String = ""
    private var posterBitmap: Bitmap? = null
    /**
     * Compared with the position carried by incoming events, so that a single fragment answers an
     * event broadcast to several.
     */
    private var position = 0

    override fun getViewBinding(): FragmentShareActivityPosterBinding {
        return FragmentShareActivityPosterBinding.inflate(layoutInflater)
    }

    override fun initView(savedInstanceState: Bundle?) {
        initShareDialog()
    }

    override fun initData() {
        if(arguments != null){
            url = requireArguments().getString("share_poster_url","")
            val link = requireArguments().getString("share_link","")
            position = requireArguments().getInt("position",0)
            // The poster needs both values. If either is empty, or the arguments are missing, the
            // error dialog is shown and posterBitmap stays null.
            if (url.isNotEmpty() && !link.isNullOrEmpty()) {
                val defaultQRCode = QRCodeUtils.getDefaultQRCode(link)
                ImageLoaderUtils.downloadUrlImageToBitmap(requireContext(),url){
                    // Runs when the image has downloaded. The composed poster replaces the
                    // "generating" placeholder; until then posterBitmap is null.
                    posterBitmap = viewToBitmap(SharePosterView(requireContext()).setSharePosterBitmap(it).setQRCodeBitmap(
                        defaultQRCode))
                    binding.ivSharePoster.visible()
                    binding.ivSharePoster.setImageBitmap(posterBitmap)
                    binding.llImageGenerating.gone()
                }
            } else {
                showErrorTipsDialog()
            }
        }else {
            showErrorTipsDialog()
        }
    }

    /**
     * 将海报视图绘制成白底位图
     */
    private fun viewToBitmap(view: View): Bitmap {
        // AT_MOST lets the view pick its own size up to the screen. Layout has to follow measure
        // so that width and height are set before createBitmap uses them.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Filling white first makes transparent areas of the view come out white in the saved and
        // shared image.
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        return bitmap
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        when(messageEvent){
            is ShareActivityPosterSaveMessageEvent -> {
                if (position == messageEvent.position) {
                    // The callback saves straight away when permission is granted. If the user is
                    // sent to settings instead, the result launcher checks the permission again on
                    // return.
                    RequestPermissionUtil.requestWriteStoragePermission(activity as FragmentActivity, "save_poster",
                        savePhotoAlbumStartSettingsActivityForResult) {
                        save()
                    }
                }

            }
            is ShareActivityPosterShareMessageEvent -> {
                if(position == messageEvent.position){
                    shareDialog?.show()
                }
            }
        }
    }

    private fun initShareDialog(){
        context?.let { context ->
            val bindingDialog = DialogBottomShareActivityShareBinding.inflate(LayoutInflater.from(context))
            shareDialog = BottomSheetDialog(context,R.style.BottomSheetDialogNormalStyle).apply {
                this.setContentView(bindingDialog.root)
            }
            setOnClickListener(bindingDialog.llWechat, bindingDialog.llWechatPyq, listener = this)
        }
    }

    /**
     * 保存图片至本地
     */
    private fun save() {
        // Takes the text after the last slash, so "img/a/poster.jpg" gives "poster.jpg". With no
        // slash, -1 + 1 = 0 and the whole url is used.
        val imageFileName = url.substring(url.lastIndexOf("/")+1)
        FileUtils.saveImageFileToExternal(context, imageFileName, imageFileBitmap = posterBitmap)
    }

    /**
     * 微信分享
     * @param scene Integer 微信分享朋友：0，微信分享朋友圈：1
     */
    private fun share(scene: Int) {
        posterBitmap?.let {
            // 初始化 WXImageObject 和 WXMediaMessage 对象
            val imgObj = WXImageObject(it)
            val msg = WXMediaMessage()
            msg.mediaObject = imgObj
            // 设置缩略图
            msg.setThumbImage(Bitmap.createScaledBitmap(it, 270, 480, true))
            val req = SendMessageToWX.Req()
            // transaction 用于唯一标识一个请求
            req.transaction = "img" + System.currentTimeMillis()
            req.message = msg
            req.scene = scene
            wxApi.sendReq(req)
        }
        // Handles the case the let block skipped, such as tapping share before the download
        // finishes or after an argument error.
        if (posterBitmap == null) {
            DialogUtils.showNormalDialog(context, resIdToString(R.string.share_failure))
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ll_wechat -> {
                // The sheet is closed before the share request is sent.
                shareDialog?.dismiss()
                share(0)
            }
            R.id.ll_wechat_pyq -> {
                shareDialog?.dismiss()
                share(1)
            }
        }
    }

    override fun isHideTitleBar(): Boolean {
        return true
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed, as the Activity Result API requires. The result code is ignored; only the
     * current permission state decides whether to save.
     */
    private val savePhotoAlbumStartSettingsActivityForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if(PermissionsUtils.isHaveWriteStoragePermission(context)){
            save()
        }
    }

    companion object{
        /**
         * These keys must match the ones initData reads.
         */
        fun newInstance(url:String,link:String,position:Int):ShareActivityPosterFragment{
            val fragment = ShareActivityPosterFragment()
            val bundle = Bundle()
            bundle.putString("share_poster_url",url)
            bundle.putString("share_link",link)
            bundle.putInt("position",position)
            fragment.arguments = bundle
            return fragment
        }
    }
}
