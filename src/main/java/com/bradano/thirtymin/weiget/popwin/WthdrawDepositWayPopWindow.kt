/*
 * Drop-down list under an anchor view with two text rows taken from string resources. A tap
 * reports the row position to the registered listener and then closes the popup. The constructor
 * sizes the window and shows it at once, so show() is only needed to display it again later.
 */
package com.bradano.thirtymin.weiget.popwin

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.PopupWindow
import com.bradano.thirtymin.R

/**
 * popupwindow
 */
class WthdrawDepositWayPopWindow(context: Context, view: View) : PopupWindow() {
    /**
     * Optional; when it is null, a tap only dismisses the popup.
     */
    private var onViewClickListener: OnViewClickListener? = null
    /**
     * pop依附显示的锚点view
     */
    private var view: View
    /**
     * 显示弹窗
     */
    fun show() {
        showAsDropDown(view, 0, 0)
    }

    /**
     * pop点击
     */
    interface OnViewClickListener {
        /**
         * postion is the tapped row index: 0 for the first string and 1 for the second.
         */
        fun onClick(v: View?, postion: Int)
    }

    fun setOnViewClickListener(onViewClickListener: OnViewClickListener?) {
        this.onViewClickListener = onViewClickListener
    }

    init {
        val popupLayout = LayoutInflater.from(context).inflate(R.layout.popupview_listview, null)
        val listView = popupLayout.findViewById<ListView>(R.id.listView)
        val list: MutableList<String> = ArrayList()
        list.add(context.getString(R.string.weixi_withdraw_deposit))
        list.add(context.getString(R.string.alipay_withdraw_deposit))

        this.view = view
        popupLayout.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED)
        contentView = popupLayout
        width = view.measuredWidth
        // One dp_46 row per entry, so two entries give twice the dp_46 pixel size; the width
        // matches the anchor's measured width, not the measured content.
        height = context.resources.getDimensionPixelOffset(R.dimen.dp_46) * list.size
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(BitmapDrawable())
        setBackgroundDrawable(context.resources
                .getDrawable(R.drawable.shape_popwin_bg))
        //在控件左下方显示
        showAsDropDown(this.view, 0, 0)

        val adapter = ArrayAdapter<String>(context,
                R.layout.list_item_text, list)
        listView.adapter = adapter

        // The listener field is checked on each tap, so a listener set through
        // setOnViewClickListener after construction still takes effect.
        listView.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
                if (onViewClickListener != null) {
                    onViewClickListener!!.onClick(v, position)
                }
                dismiss()
            }
        }
    }
}
