/*
 * Draws a five-tab bottom navigation bar and tracks which tab is selected. Clicks arrive in
 * onClick, which maps each tab container's id to a position from 0 to 4, skips the tab that is
 * already current, then clears every tab with setUnSelect, highlights the new one with setSelect
 * and passes the position to the listener. switchoverTo uses the same repaint without notifying
 * the listener. The order tab is only switched inside a LoginUtils callback that receives the
 * activity from setActivity, so setActivity should be called before that tab is used.
 */
package com.bradano.thirtymin.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.bradano.common.extension.gone
import com.bradano.common.extension.setOnClickListener
import com.bradano.common.extension.visible
import com.bradano.thirtymin.R
import com.bradano.thirtymin.base.BaseActivity
import com.bradano.thirtymin.databinding.ViewBottomNavigationBarBinding
import com.bradano.thirtymin.utils.ChannelUtils
import com.bradano.thirtymin.utils.LoginUtils

/**
 *
 * 功能描述: 底部导航栏View
 *
 */
class BottomNavigationBarView : LinearLayoutCompat, View.OnClickListener {
    /**
     * Null until setActivity is called, and passed as-is to LoginUtils.loginCheckStatus when the
     * order tab is tapped.
     */
    private var activity: BaseActivity<*>? = null
    private lateinit var binding: ViewBottomNavigationBarBinding

    /** 当前选项卡位置 */
    private var currentPosition = 0

    /**
     * Receives the new position (0 to 4) after a click-driven switch; it is the same field that
     * setOnBottomNavigationClickListener assigns.
     */
    var listener: ((Int) -> Unit)? = null

    /**
     * Delegates with null attributes, so code-created instances also run initView.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    private fun initView(context: Context) {
        // 通过ViewBinding的方式inflate Layout，并且将当前Layout绑定到当前这个自定义View上
        binding = ViewBottomNavigationBarBinding.inflate(LayoutInflater.from(context), this, true)
        // On the listed channels the third tab container is gone, so clicks can never select
        // position 2, though switchoverTo(2) can still highlight it.
        if (ChannelUtils.isOppoChannel() || ChannelUtils.isYYBChannel() || ChannelUtils.isVivoChannel() || ChannelUtils.isHuaweiChannel() || ChannelUtils.isHonor()) {
            binding.llBottomNavigationBar3.gone()
        } else {
            binding.llBottomNavigationBar3.visible()
        }
        // Registers this view as the click handler for all five tab containers, including the
        // third one even when it is hidden.
        arrayOf<View>(
            binding.llBottomNavigationBar1,
            binding.llBottomNavigationBar2,
            binding.llBottomNavigationBar3,
            binding.llBottomNavigationBar4,
            binding.llBottomNavigationBar5
        ).setOnClickListener(this)
    }

    /**
     * Ids that match none of the five containers are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_bottom_navigation_bar_1 -> { // 首页
                // Tapping the current tab returns before repainting or notifying. currentPosition
                // starts at 0 without any repaint, so tapping the first tab before any other
                // switch does nothing.
                if (currentPosition == 0)
                    return
                setUnSelect()
                currentPosition = 0
                setSelect(0)
                listener?.invoke(currentPosition)
            }
            R.id.ll_bottom_navigation_bar_2 -> { // 按摩师
                if (currentPosition == 1)
                    return
                setUnSelect()
                currentPosition = 1
                setSelect(1)
                listener?.invoke(currentPosition)
            }
            R.id.ll_bottom_navigation_bar_3 -> { // 动态
                if (currentPosition == 2)
                    return
                setUnSelect()
                currentPosition = 2
                setSelect(2)
                listener?.invoke(currentPosition)
            }
            R.id.ll_bottom_navigation_bar_4 -> { // 订单
                if (currentPosition == 3)
                    return
                // The switch to position 3 is handed to LoginUtils as a callback, so whether and
                // when it runs is decided there. Until it runs, currentPosition and the highlight
                // stay on the previous tab.
                LoginUtils.loginCheckStatus(activity, {
                    setUnSelect()
                    currentPosition = 3
                    setSelect(currentPosition)
                    listener?.invoke(currentPosition)
                })
            }
            R.id.ll_bottom_navigation_bar_5 -> { // 我的
                if (currentPosition == 4)
                    return
                setUnSelect()
                currentPosition = 4
                setSelect(4)
                listener?.invoke(currentPosition)
            }
        }
    }

    /**
     * Resets the title colour and icon of all five tabs to their normal resources. Callers must
     * run this before setSelect so only one tab stays highlighted.
     */
    private fun setUnSelect() {
        binding.tvTitle1.setTextColor(ContextCompat.getColor(context, R.color.bottom_nav_bar_normal_color))
        binding.tvTitle2.setTextColor(ContextCompat.getColor(context, R.color.bottom_nav_bar_normal_color))
        binding.tvTitle3.setTextColor(ContextCompat.getColor(context, R.color.bottom_nav_bar_normal_color))
        binding.tvTitle4.setTextColor(ContextCompat.getColor(context, R.color.bottom_nav_bar_normal_color))
        binding.tvTitle5.setTextColor(ContextCompat.getColor(context, R.color.bottom_nav_bar_normal_color))

        binding.ivIcon1.setImageResource(R.drawable.ic_main_home_normal)
        binding.ivIcon2.setImageResource(R.drawable.ic_main_massagist_normal)
        binding.ivIcon3.setImageResource(R.drawable.ic_main_dynamic_state_normal)
        binding.ivIcon4.setImageResource(R.drawable.ic_main_order_normal)
        binding.ivIcon5.setImageResource(R.drawable.ic_main_mine_normal)
    }

    /**
     * Positions outside 0 to 4 match no branch, leaving every tab in its normal look.
     */
    private fun setSelect(position: Int) {
        when (position) {
            0 -> {
                binding.tvTitle1.setTextColor(ContextCompat.getColor(context, R.color.bottom_nav_bar_selected_color))
                binding.ivIcon1.setImageResource(R.drawable.ic_main_home_selected)
            }
            1 -> {
                binding.tvTitle2.setTextColor(ContextCompat.getColor(context, R.color.bottom_nav_bar_selected_color))
                binding.ivIcon2.setImageResource(R.drawable.ic_main_massagist_selected)
            }
            2 -> {
                binding.tvTitle3.setTextColor(ContextCompat.getColor(context, R.color.bottom_nav_bar_selected_color))
                binding.ivIcon3.setImageResource(R.drawable.ic_main_dynamic_state_selected)
            }
            3 -> {
                binding.tvTitle4.setTextColor(ContextCompat.getColor(context, R.color.bottom_nav_bar_selected_color))
                binding.ivIcon4.setImageResource(R.drawable.ic_main_order_selected)
            }
            4 -> {
                binding.tvTitle5.setTextColor(ContextCompat.getColor(context, R.color.bottom_nav_bar_selected_color))
                binding.ivIcon5.setImageResource(R.drawable.ic_main_mine_selected)
            }
        }
    }

    /**
     * 选项卡切换
     *
     * @param position 目标选项卡位置（不会触发点击监听）
     */
    fun switchoverTo(position: Int) {
        // No range check is made. For example, switchoverTo(7) stores 7 and clears all highlights,
        // and any later tab click then passes its early-return check.
        currentPosition = position
        setUnSelect()
        setSelect(position)
    }

    /**
     * 设置选择选项卡监听器
     */
    fun setOnBottomNavigationClickListener(listener: ((Int) -> Unit)) {
        this.listener = listener
    }

    /**
     * Passing null is accepted and stored.
     */
    fun setActivity(activity: BaseActivity<*>?) {
        this.activity = activity
    }

}
