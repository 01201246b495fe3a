/*
 * Both buttons and typing go through the EditText: a click only writes the new number into
 * etAmount, and afterTextChanged parses it, caps it at goods_storage and only then updates amount
 * and calls the listener. A capped value is written back with setText, which runs afterTextChanged
 * again with the allowed number, so the listener hears the capped amount once. goods_storage is
 * read on each change, so lowering it does not alter an amount already shown.
 */
package com.bradano.thirtymin.utils;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A quantity box: "-", the amount, "+". The amount stays between 0 and goods_storage, and each
 * change of it is told to the listener.
 */
public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {

    public int goods_storage = 1;
    public EditText etAmount;
    private int amount = 0;
    private OnAmountChangeListener listener;
    private final Button btnDecrease;
    private final Button btnIncrease;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        btnDecrease = new Button(context);
        btnDecrease.setText("-");
        etAmount = new EditText(context);
        etAmount.setInputType(InputType.TYPE_CLASS_NUMBER);
        etAmount.setGravity(Gravity.CENTER);
        etAmount.setText("0");
        btnIncrease = new Button(context);
        btnIncrease.setText("+");
        addView(btnDecrease);
        addView(etAmount);
        addView(btnIncrease);
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        // The watcher is added after the initial "0" is set, so building the view tells no
        // listener.
        etAmount.addTextChangedListener(this);
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == btnDecrease && amount > 0) {
            etAmount.setText(String.valueOf(amount - 1));
        } else if (v == btnIncrease && amount < goods_storage) {
            etAmount.setText(String.valueOf(amount + 1));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Cleared text keeps the last amount and tells nobody; a later click steps from that kept
        // amount.
        if (TextUtils.isEmpty(s)) return;
        int typed;
        try {
            typed = Integer.parseInt(s.toString());
        } catch (NumberFormatException e) {
            // Text that does not parse as an int, such as "99999999999", counts as above any stock
            // and is then capped to goods_storage.
            typed = Integer.MAX_VALUE;
        }
        if (typed > goods_storage) {
            etAmount.setText(String.valueOf(goods_storage));
            return;
        }
        amount = typed;
        if (listener != null) listener.onAmountChange(this, amount);
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
