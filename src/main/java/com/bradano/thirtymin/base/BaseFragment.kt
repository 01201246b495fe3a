/*
 * Gives each screen fragment a shared shell with a title bar and a container for the subclass's
 * own view binding. onCreateView inflates only the shell; onViewCreated adds the subclass root
 * into the container, wires the title bar clicks, then runs initView, initData and addListener in
 * that order before applying the hide flags. The fragment is on the event bus from onCreate to
 * onDestroy, and loadDataOnce runs on the first resume while not hidden. The navigation helpers
 * close the keyboard, pass an optional bundle and play matching slide transitions on the host
 * activity.
 */
package com.bradano.thirtymin.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.viewbinding.ViewBinding

import com.gyf.immersionbar.ImmersionBar
import com.bradano.common.event.EventBusUtils
import com.bradano.common.event.MessageEvent
import com.bradano.common.extension.gone
import com.bradano.common.extension.resIdToColorId
import com.bradano.common.extension.resIdToString
import com.bradano.common.extension.visible
import com.bradano.common.utils.KeyboardUtils
import com.bradano.thirtymin.R
import com.bradano.thirtymin.databinding.FragmentBaseBinding
import com.bradano.thirtymin.utils.DialogUtils
import com.trello.rxlifecycle4.components.support.RxFragment

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseFragment<VB : ViewBinding>  : RxFragment() {

    private var _baseBinding: FragmentBaseBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView assigns the shell binding.
     */
    private val baseBinding get() = _baseBinding!!
    private var _binding: VB? = null
    /**
     * Null until onViewCreated calls getViewBinding, so subclasses must not read it earlier, for
     * example in onCreate.
     */
    protected val binding get() = _binding!!
    /**
     * Set only after loadDataOnce runs; a subclass can reset it to false to load again on the next
     * resume.
     */
    protected var hasLoadedData = false

    /**
     * Called once per onViewCreated, and its root is passed to addView, so it must return a view
     * that has no parent yet.
     */
    abstract fun getViewBinding(): VB

    abstract fun initData()

    abstract fun initView(savedInstanceState: Bundle?)

    open fun isHideBackButton(): Boolean = false

    open fun isHideTitleBar(): Boolean = false

    open fun addListener() {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _baseBinding = FragmentBaseBinding.inflate(inflater, container, false)
        return baseBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        baseBinding.titleBar.ivBack.setOnClickListener { back() }

        // Runs before initView, so showLeftTitle called there will replace this centred title.
        baseBinding.titleBar.tvTitle.text = getString(setTitle())

        _binding = getViewBinding()
        baseBinding.clViewContainer.addView(binding.root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        initImmersionBar()
        baseBinding.titleBar.ivRightImage.setOnClickListener { rightBntOnClick() }

        baseBinding.titleBar.tvRightText.setOnClickListener { rightTextOnClick() }

        // The hide flags are applied after these three calls, so they win over any visibility a
        // subclass sets in initView.
        initView(savedInstanceState)
        initData()
        addListener()

        if (isHideBackButton()){
            hideBackButton()
        }
        if (isHideTitleBar()){
            hideTitleBar()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy, so events can arrive while the view is not
        // created.
        EventBusUtils.registerEvent(this)
    }

    /**
     * Finishes the whole host activity rather than popping this fragment.
     */
    open fun back() {
        KeyboardUtils.closeKeyBoard(activity)
        activity?.finish()
        activityExitAnimation()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(messageEvent: MessageEvent) {

    }

    open fun initImmersionBar() {
        activity?.window?.navigationBarColor = R.color.white.resIdToColorId()
        ImmersionBar.with(this).apply {
            // Lets ImmersionBar offset the toolbar below the status bar.
            titleBar(baseBinding.titleBar.toolBar)
            navigationBarColor(R.color.white)
            navigationBarDarkIcon(true)
            statusBarDarkFont(true)
            init()
        }
    }

    open fun rightBntOnClick() {
    }

    open fun rightTextOnClick() {
    }

    open fun setTitle(): Int {
        return R.string.app_name
    }

    fun startToActivity(cls: Class<*>, bundle: Bundle? = null) {
        val intent = Intent(context, cls).apply {
            bundle?.let {
                // The bundle is nested under the "data" key, so the target reads it with
                // getBundleExtra("data"); a null bundle adds no extra.
                putExtra("data", bundle)
            }
        }

        KeyboardUtils.closeKeyBoard(activity)

        startActivity(intent)

        // Called straight after starting so the transition applies to this launch.
        activityEnterAnimation()
    }

    fun startToActivityAndFinish(cls: Class<*>, bundle: Bundle? = null) {
        startToActivity(cls, bundle)

        // Finishes only after the start call, so the new activity replaces this one.
        activity?.finish()
    }

    fun startToActivityForResult(cls: Class<*>, activityResultLauncher: ActivityResultLauncher<Intent>, bundle: Bundle? = null) {
        val intent = Intent(context, cls).apply {
            bundle?.let {
                putExtra("data", bundle)
            }
        }

        KeyboardUtils.closeKeyBoard(activity)

        // The launcher must already be registered, as the Activity Result API requires
        // registration before the fragment is started.
        activityResultLauncher.launch(intent)

        activityEnterAnimation()
    }

    open fun activityEnterAnimation() {
        activity?.overridePendingTransition(R.anim.activity_in_from_right, R.anim.activity_out_to_left)
    }

    open fun activityExitAnimation() {
        activity?.overridePendingTransition(R.anim.activity_in_from_left, R.anim.activity_out_to_right)
    }

    private fun hideTitleBar() {
        baseBinding.titleBar.toolBar.gone()
    }

    fun hideTitleBarVisible() {
        baseBinding.titleBar.toolBar.visible()
    }

    fun getToolBar() = baseBinding.titleBar.toolBar

    private fun hideBackButton() {
        baseBinding.titleBar.ivBack.gone()
    }

    /**
     * The left title and centred title are shown one at a time; the same pairing holds for the
     * right image and right text below.
     */
    fun showLeftTitle(resId: Int) {
        baseBinding.titleBar.tvLeftTitle.visible()
        baseBinding.titleBar.tvTitle.gone()
        baseBinding.titleBar.tvLeftTitle.text = getString(resId)
    }

    fun showRightImage(resId: Int) {
        baseBinding.titleBar.ivRightImage.visible()
        baseBinding.titleBar.tvRightText.gone()
        baseBinding.titleBar.ivRightImage.setImageResource(resId)
    }

    fun showRightText(resId: Int) {
        baseBinding.titleBar.tvRightText.visible()
        baseBinding.titleBar.ivRightImage.gone()
        baseBinding.titleBar.tvRightText.text = getString(resId)
    }

    fun getRightTextView(): TextView = baseBinding.titleBar.tvRightText

    protected fun showErrorTipsDialog(isExecuteDefaultConfirmOperation: Boolean = true) {
        DialogUtils.showErrorDialog(activity, R.string.data_error.resIdToString(), isExecuteDefaultConfirmOperation = isExecuteDefaultConfirmOperation)
    }

    override fun onResume() {
        super.onResume()

        // Load data only the first time the fragment is resumed while visible
        if (!hasLoadedData) {
            // A fragment added hidden does not load here; it loads only at a later onResume after
            // it is shown, since hidden changes are not handled in this class.
            if (!isHidden && isResumed) {
                loadDataOnce()
                // Set after the call, so if loadDataOnce throws, the flag stays false and loading
                // is retried on the next resume.
                hasLoadedData = true
            }
        }
    }

    open fun loadDataOnce() {
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregisterEvent(this)
    }

}
