/*
 * Provides an abstract activity base that wraps each screen's own view binding inside a shared
 * shell layout with a title bar. onCreate runs a fixed sequence: inflate the shell, register with
 * ActivityManager and EventBus, lock portrait, wire the title-bar clicks, insert the subclass
 * binding, then call initView, initData and addListener before applying the hide flags. The
 * title-bar helpers all act on the shell binding, so they only work once onCreate has inflated it.
 * Navigation helpers close the keyboard and play paired slide animations, font scale is pinned to
 * 1.0, and onDestroy undoes the registrations.
 */
package com.bradano.thirtymin.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.bradano.common.app.ActivityManager
import com.bradano.common.event.EventBusUtils
import com.bradano.common.event.MessageEvent
import com.bradano.common.extension.gone
import com.bradano.common.extension.resIdToColorId
import com.bradano.common.extension.resIdToString
import com.bradano.common.extension.visible
import com.bradano.common.utils.KeyboardUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.databinding.ActivityBaseBinding
import com.bradano.thirtymin.utils.DialogUtils
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Description: BaseActivity
 */

abstract class BaseActivity<VB : ViewBinding> : RxAppCompatActivity() {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var activity: Activity
        protected set
    protected var context: Context? = null
    /**
     * The same reference object is passed to pushTask and later to removeTask, so both calls refer
     * to one entry.
     */
    private var activityWeakReference: WeakReference<Activity>? = null

    private var _baseBinding: ActivityBaseBinding? = null
    /**
     * Throws a NullPointerException if used before onCreate inflates the shell, so none of the
     * title-bar helpers may run earlier.
     */
    private val baseBinding get() = _baseBinding!!

    // 页面视图  binding
    private var _binding: VB? = null
    /**
     * Filled only when onCreate calls getViewBinding, so subclasses can use it from initView
     * onward but not inside getViewBinding itself.
     */
    val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _baseBinding = ActivityBaseBinding.inflate(layoutInflater)
        // The shell root is the content view; the subclass layout is never set directly and lives
        // inside clViewContainer.
        setContentView(baseBinding.root)
        context = this
        activity = this
        activityWeakReference = WeakReference(activity!!)
        ActivityManager.pushTask(activityWeakReference)
        //强制把设置为纵向,禁止横屏
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        //注册event bus
        EventBusUtils.registerEvent(this)
        //设置标题栏
        //设置返回按钮点击事件
        baseBinding.titleBar.ivBack.setOnClickListener {
            back()
        }
        //设置标题资源id
        baseBinding.titleBar.tvTitle.text = getString(setTitle())
        _binding = getViewBinding()
        val lp = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        // The page fills the whole container in both directions, below the title bar in the shell
        // layout.
        baseBinding.clViewContainer.addView(binding.root, lp)
        //初始化状态栏
        initImmersionBar()
        //设置toolbar右侧图标、文字点击事件
        baseBinding.titleBar.ivRightImage.setOnClickListener {
            rightImageOnClickListener()
        }
        baseBinding.titleBar.tvRightText.setOnClickListener {
            rightTextOnClickListener()
        }
        // The subclass hooks run after the binding is attached and the title bar is wired, so they
        // can call showRightText and similar helpers. The hide flags are applied afterwards, so
        // isHideBackButton returning true overrides a showBackButton call made in initView.
        initView(savedInstanceState)
        initData()
        addListener()
        if (isHideBackButton()) {
            hideBackButton()
        }
        if (isHideTitleBar()) {
            hideTitleBar()
        }
    }

    /**
     * Shared by the title-bar back icon and the hardware back key, so overriding it changes both.
     */
    open fun back() {
        KeyboardUtils.closeKeyBoard(this)
        finish()
        // overridePendingTransition is called after finish so the exit animation replaces the
        // default close transition.
        activityExitAnimation()
    }

    fun startToActivity(cls: Class<*>, bundle: Bundle? = null) {
        val intent = Intent(context, cls)
        bundle?.run {
            // Extras travel as a nested Bundle under the key "data", not as individual top-level
            // extras.
            intent.putExtra("data", bundle)
        }
        KeyboardUtils.closeKeyBoard(this)
        startActivity(intent)
        activityEnterAnimation()
    }
    fun startToActivityAndFinish(cls: Class<*>, bundle: Bundle? = null) {

        startToActivity(cls, bundle)
        // The new activity is started with its enter animation before this one is finished,
        // removing the current page from the back stack.
        finish()
    }
    /**
     * The result arrives in the launcher's registered callback; the launcher must already be
     * registered by the subclass.
     */
    fun startToActivityForResult(cls: Class<*>, activityResultLauncher: ActivityResultLauncher<Intent>, bundle: Bundle? = null) {
        val intent = Intent(context, cls)
        bundle?.run {
            intent.putExtra("data", bundle)
        }
        KeyboardUtils.closeKeyBoard(this)
        activityResultLauncher.launch(intent)
        activityEnterAnimation()
    }
    /**
     * 禁止字体随系统设置变化
     */
    override fun getResources(): Resources {
        // Runs on every resources lookup and resets fontScale to 1.0 on the shared Resources
        // before returning it.
        val resources = super.getResources()
        val configuration = Configuration()
        //1.0f是字体标准状态
        configuration.fontScale = 1.0f
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return resources
    }

    /**
     * 监听字体随系统设置变化并禁止
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.fontScale != 1.0f) {
            // The value is discarded; reading resources only triggers the getResources override so
            // the scale is reset before the superclass handles the change.
            resources
        }
        super.onConfigurationChanged(newConfig)
    }

    /**
     * 禁止字体随系统设置变化
     */
    override fun attachBaseContext(newBase: Context) {
        // Rewrites the incoming configuration so the wrapped context is created at scale 1.0; a
        // system scale of 1.3 becomes 1.0 here.
        val configuration = newBase.resources.configuration
        configuration.fontScale = 1.0f
        super.attachBaseContext(newBase.createConfigurationContext(configuration))
    }

    /**
     * activity打开动画
     */
    open fun activityEnterAnimation() {
        // On opening, the new page slides in from the right while the current one slides out to
        // the left; the exit animation mirrors this.
        overridePendingTransition(R.anim.activity_in_from_right, R.anim.activity_out_to_left)
    }

    /**
     * activity关闭动画
     */
    open fun activityExitAnimation() {
        overridePendingTransition(R.anim.activity_in_from_left, R.anim.activity_out_to_right)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is consumed by returning true, so the default handling does not also finish
        // the activity; all other keys fall through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    // 获取标题栏
    protected val toolBar: Toolbar
        get() = baseBinding.titleBar.toolBar

    /**
     * 初始化状态栏
     */
    open fun initImmersionBar() {
        // titleBar() lets ImmersionBar pad the toolbar below the status bar, with dark status-bar
        // text and icons over a white navigation bar.
        ImmersionBar.with(this)
            .titleBar(baseBinding.titleBar.toolBar)
            .navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true)
            .statusBarDarkFont(true)
            .init()
    }

    /**
     * 是否隐藏返回键
     * @return
     */
    open fun isHideBackButton(): Boolean {
        return false
    }

    /**
     * 是否隐藏标题栏
     * @return
     */
    open fun isHideTitleBar(): Boolean {
        return false
    }

    /**
     * 隐藏标题栏
     */
    private fun hideTitleBar() {
        // Hides the entire toolbar, including the back icon and the right-side views.
        baseBinding.titleBar.toolBar.gone()
    }


    /**
     * 隐藏返回键
     */
    private fun hideBackButton() {
        baseBinding.titleBar.ivBack.gone()
    }

    /**
     * 显示返回键
     */
    protected fun showBackButton() {
        baseBinding.titleBar.ivBack.visible()
    }

    /**
     * 设置返回键图片
     *
     * @param resId
     */
    protected fun setBackImage(resId: Int) {
        baseBinding.titleBar.ivBack.setImageResource(resId)
    }

    /**
     * 显示左边的标题
     *
     * @param resId
     */
    protected fun showLeftTitle(resId: Int) {
        // The left title and the centre title are exclusive: showing one makes the other gone.
        baseBinding.titleBar.tvLeftTitle.visible()
        baseBinding.titleBar.tvTitle.gone()
        baseBinding.titleBar.tvLeftTitle.text = getString(resId)
    }

    /**
     * 设置标题栏背景颜色
     *
     * @param color
     */
    protected fun setToolbarBackgroundColor(color: Int) {
        // Expects a color resource id, which resIdToColorId converts; passing an already resolved
        // color int gives the wrong result.
        baseBinding.titleBar.toolBar.setBackgroundColor(resIdToColorId(color))
    }

    /**
     * 显示右边的图标
     *
     * @param resId
     */
    protected fun showRightImage(resId: Int) {
        // The right image and the right text are exclusive; their click handlers were already
        // wired in onCreate, so subclasses only override the listener methods.
        baseBinding.titleBar.ivRightImage.visible()
        baseBinding.titleBar.tvRightText.gone()
        baseBinding.titleBar.ivRightImage.setImageResource(resId)
    }

    /**
     * 显示右边的文字
     *
     * @param resId
     */
    protected fun showRightText(resId: Int) {
        baseBinding.titleBar.tvRightText.visible()
        baseBinding.titleBar.ivRightImage.gone()
        baseBinding.titleBar.tvRightText.text = getString(resId)
    }

    /**
     * 标题栏右边的图标点击事件
     */
    open fun rightImageOnClickListener() {}

    /**
     * 标题栏右边的文字点击事件
     */
    open fun rightTextOnClickListener() {}

    /**
     * 标题栏右边的按钮点击事件
     */
    open fun rightButtonOnClickListener() {}

    /**
     * 获取右侧文字
     *
     * @return
     */
    protected val rightTextView: TextView
        get() = baseBinding.titleBar.tvRightText

    /**
     * 设置标题
     *
     * @param resId
     */
    protected fun setCenterTitle(resId: Int) {
        baseBinding.titleBar.tvTitle.text = getString(resId)
    }

    /**
     * 设置标题
     *
     * @param title
     */
    protected fun setCenterTitle(title: String) {
        baseBinding.titleBar.tvTitle.text = title
    }

    /**
     * 设置标题文字颜色
     *
     * @param colorId
     */
    protected fun setCenterTitleColor(colorId: Int) {
        baseBinding.titleBar.tvTitle.setTextColor(resIdToColorId(colorId))
    }

    /**
     * 数据错误弹窗提示
     */
    protected fun showErrorTipsDialog() {
        // The dialog can be dismissed by the user, and the message comes from the data_error
        // string.
        DialogUtils.showErrorDialog(
            activity,
            resIdToString(R.string.data_error),
            isCancelable = true
        )
    }

    /**
     * 收起键盘
     *
     * @param ev
     * @return
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val view: View? = currentFocus
        if (view != null && ev != null) {
            // Only finger lifts and drags are checked, and only when an EditText outside a WebView
            // has focus.
            if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_MOVE) {
                if (view is EditText) {
                    val v: View = view
                    //如果是webview内部的EditText,单独处理
                    val isWebView = v.javaClass.name.startsWith("android.webkit.")
                    if (!isWebView) {
                        val location = IntArray(2)
                        v.getLocationOnScreen(location)
                        // Maps the screen touch into the view's parent coordinates. For a view
                        // with left 40 and right 240 sitting at screen x 60, a touch at rawX 300
                        // gives 300 + 40 - 60 = 280, which is beyond 240, so the keyboard is
                        // hidden; a touch at rawX 100 gives 80, inside the bounds.
                        val x: Float = ev.rawX + v.left - location[0]
                        val y: Float = ev.rawY + v.top - location[1]
                        if (x < v.left || x > v.right || y < v.top || y > v.bottom) {
                            val imm =
                                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(v.windowToken, 0)
                        }
                    }
                }
            }
        }
        // The touch is still dispatched normally whether or not the keyboard was hidden.
        return super.dispatchTouchEvent(ev)
    }

    /**
     * event bus 接收消息通知
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(messageEvent: MessageEvent) {
    }

    /**
     * 设置页面头部标题
     */
    abstract fun setTitle(): Int

    /**
     * 初始化控件view
     */
    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * 初始化数据
     */
    abstract fun initData()

    // 获取viewBinding
    abstract fun getViewBinding(): VB

    /**
     * 设置监听
     */
    open fun addListener() {}

    /**
     * Removes the task entry with the same weak reference pushed in onCreate, then stops EventBus
     * delivery to this instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        ActivityManager.removeTask(activityWeakReference)
        // 解除注册event bus
        EventBusUtils.unregisterEvent(this)
    }
}
