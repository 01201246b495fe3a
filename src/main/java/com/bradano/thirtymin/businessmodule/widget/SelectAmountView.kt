/*
 * Stepper control whose plus and minus buttons move a counter between 0 and a maximum (50 by
 * default), show it in a text view and report each change to a single listener. The constructor
 * inflates the layout, binds the views, wires the clicks, then sizes the inner layout from the
 * view_width and view_height attributes.
 */
package com.bradano.thirtymin.businessmodule.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.bradano.thirtymin.R

class SelectAmountView : ConstraintLayout {

    /**
     * The click handlers keep this within 0.._totalNumber, but setNumber writes it without a range
     * check.
     */
    private var _number: Int = 0
    private var _totalNumber: Int = 50
    /**
     * A no-op by default, so clicks made before a listener is registered still update the count.
     */
    private var _numberChangedListener: (Int) -> Unit = {}

    private lateinit var _cl: ConstraintLayout
    private lateinit var _addView: AppCompatTextView
    private lateinit var _subtractView: AppCompatTextView
    private lateinit var _numberView: AppCompatTextView

    /**
     * This constructor inflates the layout with no attributes, so the inner layout wraps its
     * content.
     */
    constructor(context: Context) : this(context, null)

    @SuppressLint("Recycle")
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_select_amount, this)
        _cl = findViewById(R.id.cl)
        _addView = findViewById(R.id.tv_add)
        _subtractView = findViewById(R.id.tv_subtract)
        _numberView = findViewById(R.id.tv_number)
        // This must follow the findViewById calls, since the handlers use lateinit views that
        // would otherwise be unassigned.
        initClickListener()
        val typeArray: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.SelectAmountView)
        val width = typeArray.getDimensionPixelSize(R.styleable.SelectAmountView_view_width,
            LayoutParams.WRAP_CONTENT)
        val height = typeArray.getDimensionPixelSize(R.styleable.SelectAmountView_view_height,
            LayoutParams.WRAP_CONTENT)
        typeArray.recycle()
        val layoutParams = LayoutParams(width, height)
        _cl.layoutParams = layoutParams
    }

    private fun initClickListener() {
        _addView.setOnClickListener {
            // Example: with a maximum of 50, a count of 49 becomes 50, the text updates and the
            // listener gets 50; at 50 the click does nothing.
            if (_number < _totalNumber) {
                _number += 1
                _numberView.text = _number.toString()
                _numberChangedListener(_number)
            }
        }
        _subtractView.setOnClickListener {
            if (_number > 0) {
                _number -= 1
                _numberView.text = _number.toString()
                _numberChangedListener(_number)
            }
        }
        _numberView.setOnClickListener {
        }
    }

    fun setOnNumberChangedListener(listener: (Int) -> Unit) {
        _numberChangedListener = listener
    }

    /**
     * This does not notify the listener; from a negative value, minus clicks do nothing.
     */
    fun setNumber(number: Int) {
        _numberView.text = number.toString()
        _number = number
    }

    /**
     * Lowering the maximum below the current count leaves the count unchanged; plus clicks then do
     * nothing until minus brings it below the new maximum.
     */
    fun setTotalNumber(totalNumber: Int) {
        _totalNumber = totalNumber
    }
}
