/*
 * Gives every fragment a shared frame: the root view is inflated once and reused, and after each
 * view creation onInitView, onInitData and addListener run in that order. setUserVisibleHint,
 * onResume and onPause pass visibility changes to onVisibleToUser and onInvisibleToUser.
 * onLazyLoadOnce runs the first time the fragment becomes visible. The start-activity helpers
 * match BaseActivity, but finishing closes the host activity.
 */
package com.bradano.thirtymin.businessmodule.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.trello.rxlifecycle3.components.support.RxFragment

abstract class BaseFragment : RxFragment() {
    private var mContentView: View? = null
    /**
     * Set on the first visible event and never cleared, so onLazyLoadOnce runs at most once for
     * each fragment instance, even if its view is rebuilt.
     */
    private var mIsLoadedData: Boolean = false
    /**
     * Renamed getter for the same JVM name clash with getMContext() as in BaseActivity.
     */
    @get:JvmName("mContext")
    lateinit var mContext: Context
        protected set

    fun getMContext(): Context = mContext
    lateinit var mActivity: FragmentActivity
        protected set
    val REQUEST_CODE = 20000


    protected abstract fun getLayoutId(): Int

    protected abstract fun onInitView(savedInstanceState: Bundle?, rootView: View)

    protected abstract fun onInitData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // The view is cached across view recreations. A reused view is first removed from its old
        // parent, because a view can have only one parent. Inflating with a null root means the
        // root's layout params from XML are not applied.
        if (mContentView == null) {
            mContentView = LayoutInflater.from(requireActivity()).inflate(getLayoutId(), null)
        } else {
            val parent = mContentView!!.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(mContentView)
            }
        }
        return mContentView!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so with a cached view the hooks run again on the same view;
        // they must tolerate being called twice.
        onInitView(savedInstanceState, mContentView!!)
        onInitData()
        addListener()
    }

    open fun addListener() {}

    /**
     * onCreate runs before onCreateView, so mContext and mActivity are ready before any hook.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = requireContext()
        mActivity = requireActivity()
    }

    /**
     * A hint that changes while the fragment is not resumed is ignored here; onResume sends it
     * later if the fragment is still marked visible.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isResumed) {
            handleOnVisibilityChangedToUser(isVisibleToUser)
        }
    }

    override fun onResume() {
        super.onResume()
        if (userVisibleHint) {
            handleOnVisibilityChangedToUser(true)
        }
    }

    override fun onPause() {
        super.onPause()
        if (userVisibleHint) {
            handleOnVisibilityChangedToUser(false)
        }
    }

    /**
     * Example: a pager shows this fragment while it is resumed, giving onVisibleToUser and then
     * onLazyLoadOnce. Swiping away gives onInvisibleToUser, and coming back gives only
     * onVisibleToUser.
     */
    private fun handleOnVisibilityChangedToUser(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            onVisibleToUser()
            if (!mIsLoadedData) {
                mIsLoadedData = true
                onLazyLoadOnce()
            }
        } else {
            onInvisibleToUser()
        }
    }

    fun showToast(resId: Int) {
        showToast(getString(resId))
    }

    /**
     * Uses a short toast, where BaseActivity uses a long one.
     */
    fun showToast(msg: String) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show()
    }

    fun openActivity(cls: Class<*>) {
        openActivity(cls, null)
    }

    fun openActivity(cls: Class<*>, bundle: Bundle?) {
        val intent = Intent(mContext, cls)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
    }

    /**
     * Stores the bundle as one "data" extra, like BaseActivity.openActivityData.
     */
    fun openActivityData(cls: Class<*>, bundle: Bundle?) {
        val intent = Intent(mContext, cls)
        if (bundle != null) {
            intent.putExtra("data", bundle)
        }
        startActivity(intent)
    }

    /**
     * Finishes the host activity, not just this fragment, right after starting the target.
     */
    fun openActivityAndFinish(cls: Class<*>) {
        openActivity(cls)
        requireActivity().finish()
    }

    fun openActivityAndFinish(cls: Class<*>, bundle: Bundle) {
        openActivity(cls, bundle)
        requireActivity().finish()
    }

    open fun openActivityForResult(cls: Class<*>?) {
        openActivityForResult(cls, null)
    }

    open fun openActivityForResult(cls: Class<*>?, bundle: Bundle?) {
        val intent = Intent(mContext, cls)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivityForResult(intent, REQUEST_CODE)
    }

    open fun openActivityForResult(cls: Class<*>?, requestcode: Int) {
        openActivityForResult(cls, requestcode, null)
    }


    open fun openActivityForResult(cls: Class<*>?, requestcode: Int, bundle: Bundle?) {
        val intent = Intent(mContext, cls)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivityForResult(intent, requestcode)

    }

    open fun openActivityForResultData(cls: Class<*>?, bundle: Bundle?) {
        val intent = Intent(mContext, cls)
        if (bundle != null) {
            intent.putExtra("data", bundle)
        }
        startActivityForResult(intent, REQUEST_CODE)
    }

    // =========lazy load===========
    // 首次加载
    open fun onLazyLoadOnce() {
        // 初始化adapter、
        // 添加Decoration修饰
        // 添加list的 item 的点击事件
        // 添加 加载更多、下拉刷新监听
        // 首次网络请求
    }

    // 当Fragment进行ShowHide操作时
    open fun onVisibleToUser() {
    }

    // 当Fragment进行ShowHide操作时
    open fun onInvisibleToUser() {

    }
}
