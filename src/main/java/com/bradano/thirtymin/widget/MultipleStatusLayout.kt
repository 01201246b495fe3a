/*
 * Switches a `LinearLayoutCompat` between its own content children and overlay status views for
 * loading, load error, common error, no data and no network. Each status view is tagged with its
 * `MultipleStatus`. A status view comes from one of three sources, in order: a view preset by an
 * XML attribute, a layout id passed by the caller, or a built-in binding layout. Each `show*` call
 * inserts its view at index 0, then leaves visible only the child whose tag matches.
 * `showContentView` hides every status-tagged child and shows all others. The current `status`
 * also decides whether a click on the layout triggers a retry.
 */
package com.bradano.thirtymin.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import com.bradano.thirtymin.R
import com.bradano.thirtymin.databinding.MultipleStatusCommentErrorBinding
import com.bradano.thirtymin.databinding.MultipleStatusEmptyBinding
import com.bradano.thirtymin.databinding.MultipleStatusLoadErrorBinding
import com.bradano.thirtymin.databinding.MultipleStatusLoadingBinding
import com.bradano.thirtymin.databinding.MultipleStatusLoadingListBinding
import com.bradano.thirtymin.databinding.MultipleStatusNoDataBinding
import com.bradano.thirtymin.databinding.MultipleStatusNoNetworkBinding

class MultipleStatusLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    /**
     * 默认布局参数
     * */
    private val defaultLayoutParams =
        LinearLayoutCompat.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    /**
     * Lazy, but first used inside `init` whenever an attribute names a view.
     */
    private val inflater by lazy { LayoutInflater.from(context) }

    private var status: MultipleStatus
    /**
     * Stored as an ordinal, so it matches the XML integer only while `LoadingType` keeps DEFAULT
     * at 0 and LIST at 1.
     */
    private var loadingType: Int
    private var loadingView: View? = null
    private var loadErrorView: View? = null
    private var commonErrorView: View? = null
    private var noDataView: View? = null
    private var noNetworkView: View? = null

    init {
        //默认设置加载完成状态
        status = MultipleStatus.CONTENT
        loadingType = LoadingType.DEFAULT.ordinal
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MultipleStatusLayout)

        try {
            typedArray.apply {

                // -1 means the attribute is absent. A preset view is inflated once, without a
                // parent, and gets `defaultLayoutParams` when it is added.
                val loadingViewId = getResourceId(R.styleable.MultipleStatusLayout_loadingView, -1)
                if (loadingViewId != -1) {
                    loadingView = inflater.inflate(loadingViewId, null)
                }

                val loadErrorViewId = getResourceId(R.styleable.MultipleStatusLayout_loadErrorView, -1)
                if (loadErrorViewId != -1) {
                    loadErrorView = inflater.inflate(loadErrorViewId, null)
                }

                val commonErrorViewId = getResourceId(R.styleable.MultipleStatusLayout_commonErrorView, -1)
                if (commonErrorViewId != -1) {
                    commonErrorView = inflater.inflate(commonErrorViewId, null)
                }

                val noDataViewId = getResourceId(R.styleable.MultipleStatusLayout_noDataView, -1)
                if (noDataViewId != -1) {
                    noDataView = inflater.inflate(noDataViewId, null)
                }

                val noNetworkViewId = getResourceId(R.styleable.MultipleStatusLayout_noNetworkView, -1)
                if (noNetworkViewId != -1) {
                    noNetworkView = inflater.inflate(noNetworkViewId, null)
                }

                loadingType = getInt(R.styleable.MultipleStatusLayout_loadingType, LoadingType.DEFAULT.ordinal)
            }
        } finally {
            // Recycling sits in `finally`, so the typed array is released even if an inflation
            // throws.
            typedArray.recycle()
        }
    }

    /**
     * 设置重试点击事件
     * */
    fun setOnRetryClickListener(retryClickListener: (() -> Unit)? = null) {
        // Replaces any earlier click listener on the layout. The callback runs only in LOAD_ERROR
        // or NO_NETWORK, and a null callback leaves a listener that does nothing.
        setOnClickListener {
            when (status) {
                MultipleStatus.LOAD_ERROR,
                MultipleStatus.NO_NETWORK -> {
                    retryClickListener?.invoke()
                }
                else -> {}
            }
        }
    }

    /**
     *根据 loadingType 显示相应的加载中状态布局
     */
    fun showLoadingView(layoutId: Int = -1) {
        // The layout id is used only when there is no preset loading view and no loading child
        // yet.
        addMultipleStatusView(loadingView, layoutId, MultipleStatus.LOADING)
    }

    fun showLoadErrorView(layoutId: Int = -1) {
        addMultipleStatusView(loadErrorView, layoutId, MultipleStatus.LOAD_ERROR)
    }

    fun showCommonErrorView(layoutId: Int = -1) {
        addMultipleStatusView(commonErrorView, layoutId, MultipleStatus.COMMON_ERROR)
    }

    fun showNoDataView(layoutId: Int = -1) {
        addMultipleStatusView(noDataView, layoutId, MultipleStatus.NO_DATA)
    }

    fun showNoNetworkView(layoutId: Int = -1) {
        addMultipleStatusView(noNetworkView, layoutId, MultipleStatus.NO_NETWORK)
    }

    fun showContentView() {
        status = MultipleStatus.CONTENT
        // Children without a status tag, that is the content, become visible; every status view
        // becomes GONE but stays attached for reuse.
        for (index in 0 until childCount) {
            getChildAt(index).apply {
                visibility =
                    if (tag is MultipleStatus && (tag == MultipleStatus.LOADING || tag == MultipleStatus.LOAD_ERROR || tag == MultipleStatus.COMMON_ERROR || tag == MultipleStatus.NO_DATA || tag == MultipleStatus.NO_NETWORK)) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
            }
        }
    }

    /**
     * 添加视图
     * */
    private fun addMultipleStatusView(view: View?, layoutId: Int, status: MultipleStatus) {
        // The status is updated before the view is chosen, so retry clicks follow the latest
        // `show*` call.
        this.status = status
        if (view != null) {
            view.tag = status
            // 预设视图可能已被添加过，先从原父布局移除
            (view.parent as? ViewGroup)?.removeView(view)
            // `addView` rejects a view that already has a parent. Detaching first also moves a
            // preset view that is already a child back to index 0 without duplicating it.
            addView(view, 0, defaultLayoutParams)
        } else if ((0 until childCount).any { getChildAt(it).tag == status }) {
            // The status view that an earlier call added is shown again instead of a second one.
        } else if (layoutId != -1) {
            // A caller's layout is inflated only for the first view of a status. After
            // `showNoDataView(a)`, a later `showNoDataView(b)` reuses the view from `a`.
            inflater.inflate(layoutId, null).apply {
                tag = status
            }.also {
                addView(it, 0, defaultLayoutParams)
            }
        } else {
            // Built-in layouts are the last fallback. LOADING picks the list layout only for the
            // LIST ordinal, and any other value uses the default layout. The `else` branch would
            // cover only CONTENT, which no `show*` method passes.
            val tempStatusView = when (status) {
                MultipleStatus.LOAD_ERROR -> MultipleStatusLoadErrorBinding.inflate(inflater).root.apply {
                    tag = status
                }
                MultipleStatus.LOADING -> {
                    if (loadingType == LoadingType.DEFAULT.ordinal) {
                        MultipleStatusLoadingBinding.inflate(inflater).root.apply {
                            tag = status
                        }
                    } else if (loadingType == LoadingType.LIST.ordinal) {
                        MultipleStatusLoadingListBinding.inflate(inflater).root.apply {
                            tag = status
                        }
                    } else {
                        MultipleStatusLoadingBinding.inflate(inflater).root.apply {
                            tag = status
                        }
                    }
                }
                MultipleStatus.COMMON_ERROR -> MultipleStatusCommentErrorBinding.inflate(inflater).root.apply {
                    tag = status
                }
                MultipleStatus.NO_DATA -> MultipleStatusNoDataBinding.inflate(inflater).root.apply {
                    tag = status
                }
                MultipleStatus.NO_NETWORK -> MultipleStatusNoNetworkBinding.inflate(inflater).root.apply {
                    tag = status
                }
                else -> MultipleStatusEmptyBinding.inflate(inflater).root.apply {
                    tag = status
                }
            }
            // Index 0 places the status view before the content children; the content is hidden
            // next, so the status view is the only thing shown.
            addView(tempStatusView, 0, defaultLayoutParams)
        }
        showMultipleStatusView(status)
    }

    /**
     * 显示相应的状态布局
     */
    private fun showMultipleStatusView(tag: MultipleStatus) {
        for (i in 0 until childCount) {
            with(getChildAt(i)) {
                // Only an exact tag match stays visible, so content children and every other
                // status view are hidden.
                visibility = if (this.tag == tag) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * 状态布局的类型
     */
    enum class MultipleStatus {
        /*
        * 正常状态
        * */
        CONTENT,

        /**
         * 加载中状态
         */
        LOADING,

        /**
         * 加载错误状态
         */
        LOAD_ERROR,

        /**
         * 公共error状态
         */
        COMMON_ERROR,

        /**
         * 无数据状态
         */
        NO_DATA,

        /**
         * 无网络状态
         */
        NO_NETWORK
    }

    /**
     * 加载中布局的类型
     */
    enum class LoadingType {

        /**
         * 默认的加载效果
         */
        DEFAULT,

        /**
         * 列表加载中的效果
         */
        LIST
    }
}
