/*
 * Gives typed access to the views of the order remark dialog layout, whose root is a
 * NestedScrollView. Callers get an instance from inflate, which inflates
 * R.layout.dialog_bottom_order_remark and passes the result to bind, or from bind on a view
 * already inflated from that layout. bind checks the six required children in a fixed order
 * (confirm button, remark input, close icon, tag list, count text, remark text) and stops at the
 * first one that is absent. Only when all six are found does the private constructor store them.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;

public final class DialogBottomOrderRemarkBinding implements ViewBinding {

    /**
     * Private, so callers reach it through getRoot, which returns it typed as NestedScrollView.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final AppCompatButton btnConfirm;

    @NonNull
    public final AppCompatEditText etOrderRemark;

    @NonNull
    public final AppCompatImageView ivClose;

    /**
     * This class sets no adapter or layout manager on the list; the caller must supply both.
     */
    @NonNull
    public final RecyclerView rvOrderRemarkTag;

    @NonNull
    public final AppCompatTextView tvOrderRemarkCount;

    @NonNull
    public final AppCompatTextView tvOrderRemarkText;

    /**
     * Private; only bind calls it, after its null checks, so no field is ever null.
     */
    private DialogBottomOrderRemarkBinding(@NonNull NestedScrollView rootView,
                                           @NonNull AppCompatButton btnConfirm,
                                           @NonNull AppCompatEditText etOrderRemark,
                                           @NonNull AppCompatImageView ivClose,
                                           @NonNull RecyclerView rvOrderRemarkTag,
                                           @NonNull AppCompatTextView tvOrderRemarkCount,
                                           @NonNull AppCompatTextView tvOrderRemarkText) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.etOrderRemark = etOrderRemark;
        this.ivClose = ivClose;
        this.rvOrderRemarkTag = rvOrderRemarkTag;
        this.tvOrderRemarkCount = tvOrderRemarkCount;
        this.tvOrderRemarkText = tvOrderRemarkText;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBottomOrderRemarkBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent: the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomOrderRemarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the returned view is the dialog root, and
        // attaching happens only in the step below.
        View root = inflater.inflate(R.layout.dialog_bottom_order_remark, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomOrderRemarkBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so when a lookup fails it still names the ID that was not
        // found.
        int id;
        missingId:
        {
            id = R.id.btn_confirm;
            // Assigning to the declared type throws ClassCastException if the view with this ID
            // has another class.
            AppCompatButton btnConfirm = rootView.findViewById(id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.et_order_remark;
            AppCompatEditText etOrderRemark = rootView.findViewById(id);
            if (etOrderRemark == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rv_order_remark_tag;
            RecyclerView rvOrderRemarkTag = rootView.findViewById(id);
            if (rvOrderRemarkTag == null) {
                break missingId;
            }

            id = R.id.tv_order_remark_count;
            AppCompatTextView tvOrderRemarkCount = rootView.findViewById(id);
            if (tvOrderRemarkCount == null) {
                break missingId;
            }

            id = R.id.tv_order_remark_text;
            AppCompatTextView tvOrderRemarkText = rootView.findViewById(id);
            if (tvOrderRemarkText == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if the layout's top view is not a
            // NestedScrollView.
            return new DialogBottomOrderRemarkBinding((NestedScrollView) rootView, btnConfirm,
                    etOrderRemark, ivClose, rvOrderRemarkTag, tvOrderRemarkCount, tvOrderRemarkText);
        }
        // For example, if the close icon is absent, the name ends in :id/iv_close and the lookups
        // after it never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
