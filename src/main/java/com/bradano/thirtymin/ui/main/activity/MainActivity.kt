/*
 * Hosts a five-tab screen. A bottom navigation bar switches between home, massagist, dynamic,
 * order and mine fragments, which live together in one container. On a fresh start, initView
 * creates and adds the fragments under the tags "0" to "4". After recreation, it finds them again
 * by those tags. On startup the screen also checks the login state, starts several network
 * requests, and fetches the device OAID once.
 */
package com.bradano.thirtymin.ui.main.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import com.bradano.common.app.ActivityManager
import com.bradano.common.extension.formatNullString
import com.bradano.common.extension.showToast
import com.bradano.thirtymin.R
import com.bradano.thirtymin.app.AppApplication
import com.bradano.thirtymin.base.BaseMvpActivity
import com.bradano.thirtymin.databinding.ActivityMainBinding
import com.bradano.thirtymin.ui.dynamic.fragment.DynamicStateFragment
import com.bradano.thirtymin.ui.home.fragment.HomeFragment
import com.bradano.thirtymin.ui.main.presenter.MainPresenter
import com.bradano.thirtymin.ui.massagist.fragment.MassagistFragment
import com.bradano.thirtymin.ui.mine.fragment.MineFragment
import com.bradano.thirtymin.ui.order.fragment.OrderFragment
import com.bradano.thirtymin.utils.AdvanceNetWorkUtils
import com.bradano.thirtymin.utils.KVCacheUtils
import com.bradano.thirtymin.utils.Koly
import com.bradano.thirtymin.utils.LoginUtils
import com.bradano.thirtymin.utils.OAIDHelper
import kotlin.properties.Delegates
import kotlin.system.exitProcess

class MainActivity : BaseMvpActivity<MainPresenter, ActivityMainBinding>() {

    private var fragmentList: MutableList<Fragment>? = null
    private var fragmentTagList: MutableList<String>? = null
    /**
     * Each back press stores the current time, and the observer compares it with the previous
     * press. For example, a press at 10000 ms after a stored 0 differs by 10000, which is more
     * than 2000, so only the tip toast appears. A second press at 11500 differs by 1500, so every
     * activity is removed and this one finishes.
     */
    private var exitTime by Delegates.observable(0L) { _, oldValue, newValue ->
        if (newValue - oldValue > 2000) {
            R.string.exit_tips.showToast()
        } else {
            // 移除全部已应用的Activity
            ActivityManager.removeTaskAll()
            finish()
        }
    }

    override fun getViewBinding(): ActivityMainBinding =
        ActivityMainBinding.inflate(layoutInflater)

    @SuppressLint("HardwareIds")
    override fun initView(savedInstanceState: Bundle?) {
        binding.bottomNavigationBar.setActivity(this)
        checkLoginStatus()
        AdvanceNetWorkUtils.getContactUsDataNetWork(this, false)
        activityPresenter.getLaunchImage()
        AdvanceNetWorkUtils.getCustomerServiceWechat(this)
        // A non-null bundle means the fragment manager has already restored the fragments, so they
        // are looked up rather than added again.
        if (savedInstanceState == null)
            initView()
        else
            initSavedInstanceStateView()

        // The OAID callback switches to the UI thread before writing the flag and the caches and
        // uploading the value. Once the flag is true, this block is skipped.
        if (!KVCacheUtils.isHomeGetOAID) {
            OAIDHelper {
                runOnUiThread {
                    KVCacheUtils.isHomeGetOAID = true
                    AppApplication.oaid = it.formatNullString()
                    KVCacheUtils.oaid = it.formatNullString()
                    activityPresenter.uploadOAIDFromHome(it.formatNullString())
                }
            }.getOAID(context!!)
        }
    }

    override fun initData() {
        // 校验不通过则退出应用
        if (!Koly.isCertificateValid(applicationContext)) {
            // 移除全部已应用的Activity
            ActivityManager.removeTaskAll()
            exitProcess(0)
        }
    }

    override fun getPresenter(): MainPresenter =
        MainPresenter().apply {
            setView(this@MainActivity)
        }

    override fun addListener() {
        binding.bottomNavigationBar.setOnBottomNavigationClickListener {
            showFragment(it)
        }
    }

    private fun initSavedInstanceStateView() {
        var fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentList = arrayListOf()
        fragmentTagList = arrayListOf()

        (0..4).forEach {
            fragmentTagList?.add(it.toString())
            fragmentList?.add(
                supportFragmentManager.findFragmentByTag(fragmentTagList?.get(it))!!
            )
            fragmentTransaction.hide(fragmentList?.get(it)!!)
        }
        // Hiding everything is committed first, and the first tab is then shown in a separate
        // transaction, so the home tab is visible after restore.
        fragmentTransaction.commit()
        fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.show(fragmentList?.get(0)!!).commit()
    }

    private fun initView() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentList = mutableListOf(
            HomeFragment.newInstance(),
            MassagistFragment.newInstance(),
            DynamicStateFragment.newInstance(),
            OrderFragment.newInstance(),
            MineFragment.newInstance()
        )
        fragmentTagList = arrayListOf()
        // Clearing the container first stops leftover views from sitting under the newly added
        // fragments.
        binding.fragmentContainer.removeAllViews()
        // Each fragment's list index becomes its tag, which is what initSavedInstanceStateView
        // later looks up.
        fragmentList?.forEachIndexed { index, fragment ->
            fragmentTagList?.add(index.toString())
            fragmentTransaction.add(
                R.id.fragment_container, fragmentList!![index],
                fragmentTagList?.get(index)
            ).hide(
                fragmentList!![index]
            )
        }
        fragmentTransaction.commit()

        val fragmentTransaction2 = supportFragmentManager.beginTransaction()
        fragmentTransaction2.show(fragmentList?.get(0)!!).commit()
    }

    @SuppressLint("CommitTransaction")
    private fun showFragment(position: Int) {
        // All fragments are hidden in one transaction, and only the chosen one is shown in the
        // next. Fragments stay attached, so their state survives tab switches.
        val t = supportFragmentManager.beginTransaction()
        fragmentList?.forEach {
            t.hide(it)
        }
        t.commit()

        val t2 = supportFragmentManager.beginTransaction()
        // The position must be 0 to 4, because it indexes the five-element fragment list directly.
        t2.show(fragmentList!![position]).commit()
    }

    private fun checkLoginStatus() {
        // A valid session restores the user id into AppApplication, and an expired one is logged
        // out. The version update check runs only when no user is logged in.
        if (LoginUtils.isLogin()) {
            if (!LoginUtils.isLoginTimeout())
                AppApplication.userId = KVCacheUtils.userId.formatNullString()
            else
            // 退出登录
                LoginUtils.logout(activity)
        } else {
            activityPresenter.getVersionsUpdateInfo()
        }
    }

    /**
     * Moves the bottom bar selection as well as the visible fragment, unlike a bar click, which
     * only calls showFragment.
     */
    fun switchoverTo(position: Int) {
        binding.bottomNavigationBar.switchoverTo(position)
        showFragment(position)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed here so the exitTime observer decides between showing the tip and
            // exiting.
            exitTime = System.currentTimeMillis()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun isHideTitleBar() = true

    override fun setTitle(): Int = R.string.app_name
}
