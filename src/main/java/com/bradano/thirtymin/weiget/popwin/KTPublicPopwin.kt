/*
 * Base popup that takes the full screen width and most of the screen height and closes the soft
 * keyboard. When its context is a BaseActivity, it dims the activity to half alpha on every show
 * variant and restores full alpha on dismiss. initPop must run before any show or dismiss call,
 * because context and view are lateinit and are read there.
 */
package com.bradano.thirtymin.weiget.popwin

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.bradano.common.base.BaseActivity
import com.bradano.thirtymin.utils.Utils
import com.luck.picture.lib.tools.ScreenUtils

open class KTPublicPopwin : PopupWindow {
    lateinit var context: Context
    /**
     * Flag set by initPop or setDismiss and returned by isDismiss().
     */
    internal var isDismiss = false
    private lateinit var view: View
    /**
     * True by default, so the show methods set the activity alpha to 0.5 and dismiss sets it back
     * to 1.
     */
    private var isAlpha = true
    var layoutId = 0
    /**
     * Only stores the layout resource; nothing is inflated until initPop runs.
     */
    constructor(layoutId: Int) {
        this.layoutId = layoutId
    }

    /**
     * 弹框窗口初始化
     *
     * @param context
     */
    open fun initPop(context: Context, isDismiss: Boolean) {
        this.context = context
        view = LayoutInflater.from(context).inflate(layoutId, null)
        this.isDismiss = isDismiss
        if (context is BaseActivity) {
            context.closeKeyBoard()
        }
        contentView = view
        val width = ScreenUtils.getScreenWidth(context)
        // The height is the screen height less 55 dp converted through Utils.dip2px, and the width
        // is the full screen width.
        val height = ScreenUtils.getScreenHeight(context) - Utils.dip2px(context, 55f)
        setWidth(width)
        setHeight(height)
        setFocusable(true)
        setOutsideTouchable(true)
    }

    fun getView(): View = view

    fun setAlpha(alpha: Boolean) {
        isAlpha = alpha
    }

    fun isDismiss(): Boolean {
        return isDismiss
    }

    fun setDismiss(dismiss: Boolean) {
        isDismiss = dismiss
    }

    /**
     * Each show override calls super first, then dims and closes the keyboard; both steps are
     * skipped when context is not a BaseActivity.
     */
    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        if (isAlpha) {
            if (context is BaseActivity) {
                (context as BaseActivity).backgroundAlpha(0.5f)
            }
        }
        if (context is BaseActivity) {
            (context as BaseActivity).closeKeyBoard()
        }
    }

    override fun showAsDropDown(anchor: View) {
        super.showAsDropDown(anchor)
        if (isAlpha) {
            if (context is BaseActivity) {
                (context as BaseActivity).backgroundAlpha(0.5f)
            }
        }
        if (context is BaseActivity) {
            (context as BaseActivity).closeKeyBoard()
        }
    }

    override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int) {
        super.showAsDropDown(anchor, xoff, yoff)
        if (isAlpha) {
            if (context is BaseActivity) {
                (context as BaseActivity).backgroundAlpha(0.5f)
            }
        }
        if (context is BaseActivity) {
            (context as BaseActivity).closeKeyBoard()
        }
    }

    override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int, gravity: Int) {
        super.showAsDropDown(anchor, xoff, yoff, gravity)
        if (isAlpha) {
            if (context is BaseActivity) {
                (context as BaseActivity).backgroundAlpha(0.5f)
            }
        }
        if (context is BaseActivity) {
            (context as BaseActivity).closeKeyBoard()
        }
    }

    /**
     * Full alpha is restored only when isAlpha is set, matching the dimming done by the show
     * methods.
     */
    override fun dismiss() {
        super.dismiss()
        if (isAlpha) {
            if (context is BaseActivity) {
                (context as BaseActivity).backgroundAlpha(1f)
            }
        }
    }

}
