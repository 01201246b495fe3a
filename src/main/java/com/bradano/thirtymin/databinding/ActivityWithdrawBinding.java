/*
 * Holds typed references to the views of the withdraw screen layout, so callers reach them without
 * repeated lookups. A caller gets an instance from inflate, which inflates
 * R.layout.activity_withdraw and passes the root to bind, or by calling bind on a view already
 * inflated from that layout. bind finds each required child by ID under the root, and the private
 * constructor only stores what bind found, so every public field is non-null once an instance
 * exists. The root is a MultipleStatusLayout, which is exposed both through getRoot and through
 * the multipleStatusLayout field.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;
import com.bradano.thirtymin.widget.MultipleStatusLayout;

/**
 * All fields are final and set once in the constructor, so an instance stays tied to the view tree
 * it was bound to; inflating the layout again needs a new binding.
 */
public final class ActivityWithdrawBinding implements ViewBinding {

    @NonNull
    public final AppCompatButton btnSubmit;

    @NonNull
    public final ConstraintLayout clAlipayView;

    @NonNull
    public final ConstraintLayout clBottomView;

    @NonNull
    public final ConstraintLayout clWechatView;

    @NonNull
    public final ConstraintLayout clWithdrawMoneyView;

    /**
     * Typed as LinearLayoutCompat even though its prefix matches the ConstraintLayout fields. bind
     * looks it up with this type, so changing the widget in the layout means changing this field's
     * type as well.
     */
    @NonNull
    public final LinearLayoutCompat clWithdrawWayView;

    @NonNull
    public final AppCompatEditText etMoney;

    @NonNull
    public final AppCompatImageView ivAlipay;

    @NonNull
    public final AppCompatImageView ivAlipaySelect;

    @NonNull
    public final AppCompatImageView ivWechat;

    @NonNull
    public final AppCompatImageView ivWechatSelect;

    /**
     * Held as a plain View, so a widget of any class with this ID satisfies the lookup in bind.
     */
    @NonNull
    public final View line1;

    /**
     * Private, so callers reach it through getRoot. It is the same object as multipleStatusLayout,
     * because bind passes the root for both arguments.
     */
    @NonNull
    private final MultipleStatusLayout rootView;

    /**
     * Not looked up by ID: bind casts the root view itself into this field.
     */
    @NonNull
    public final MultipleStatusLayout multipleStatusLayout;

    @NonNull
    public final AppCompatTextView tvAlipayName;

    @NonNull
    public final AppCompatTextView tvAllWithdrawText;

    @NonNull
    public final AppCompatTextView tvCanWithdrawMoney;

    @NonNull
    public final AppCompatTextView tvWechatName;

    @NonNull
    public final AppCompatTextView tvWithdrawMoneyText;

    @NonNull
    public final AppCompatTextView tvWithdrawWayText;

    @NonNull
    public final AppCompatTextView tvYuanSymbol;

    /**
     * Private, so instances come only from bind, which has already checked every argument against
     * null. The constructor does no checking of its own.
     */
    private ActivityWithdrawBinding(@NonNull MultipleStatusLayout rootView,
                                    @NonNull AppCompatButton btnSubmit,
                                    @NonNull ConstraintLayout clAlipayView,
                                    @NonNull ConstraintLayout clBottomView,
                                    @NonNull ConstraintLayout clWechatView,
                                    @NonNull ConstraintLayout clWithdrawMoneyView,
                                    @NonNull LinearLayoutCompat clWithdrawWayView,
                                    @NonNull AppCompatEditText etMoney,
                                    @NonNull AppCompatImageView ivAlipay,
                                    @NonNull AppCompatImageView ivAlipaySelect,
                                    @NonNull AppCompatImageView ivWechat,
                                    @NonNull AppCompatImageView ivWechatSelect,
                                    @NonNull View line1,
                                    @NonNull MultipleStatusLayout multipleStatusLayout,
                                    @NonNull AppCompatTextView tvAlipayName,
                                    @NonNull AppCompatTextView tvAllWithdrawText,
                                    @NonNull AppCompatTextView tvCanWithdrawMoney,
                                    @NonNull AppCompatTextView tvWechatName,
                                    @NonNull AppCompatTextView tvWithdrawMoneyText,
                                    @NonNull AppCompatTextView tvWithdrawWayText,
                                    @NonNull AppCompatTextView tvYuanSymbol) {
        // Plain reference assignments in parameter order; nothing is checked or wrapped here.
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.clAlipayView = clAlipayView;
        this.clBottomView = clBottomView;
        this.clWechatView = clWechatView;
        this.clWithdrawMoneyView = clWithdrawMoneyView;
        this.clWithdrawWayView = clWithdrawWayView;
        this.etMoney = etMoney;
        this.ivAlipay = ivAlipay;
        this.ivAlipaySelect = ivAlipaySelect;
        this.ivWechat = ivWechat;
        this.ivWechatSelect = ivWechatSelect;
        this.line1 = line1;
        this.multipleStatusLayout = multipleStatusLayout;
        this.tvAlipayName = tvAlipayName;
        this.tvAllWithdrawText = tvAllWithdrawText;
        this.tvCanWithdrawMoney = tvCanWithdrawMoney;
        this.tvWechatName = tvWechatName;
        this.tvWithdrawMoneyText = tvWithdrawMoneyText;
        this.tvWithdrawWayText = tvWithdrawWayText;
        this.tvYuanSymbol = tvYuanSymbol;
    }

    /**
     * Narrows the ViewBinding return type to MultipleStatusLayout, so callers get the status
     * layout without a cast.
     */
    @Override
    @NonNull
    public MultipleStatusLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so this call returns the layout's own root
        // rather than the parent. The parent is still passed so that LayoutInflater can build the
        // root's layout params from it.
        View root = inflater.inflate(R.layout.activity_withdraw, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        // Validates the freshly inflated tree right away, so a layout that lacks a required ID
        // fails here rather than at first use.
        return bind(root);
    }

    @NonNull
    public static ActivityWithdrawBinding bind(@NonNull View rootView) {
        // id always holds the ID of the most recent lookup, so after a break it names the view
        // that was not found.
        int id;
        // Any failed lookup breaks out of this labelled block to the throw below. Control reaches
        // the return at the end only when every lookup succeeded.
        missingId:
        {
            id = R.id.btn_submit;
            // findViewById searches rootView and its descendants. The result is assigned to the
            // declared widget type, so a view with this ID but another class throws
            // ClassCastException instead of coming back null.
            AppCompatButton btnSubmit = rootView.findViewById(id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.cl_alipay_view;
            ConstraintLayout clAlipayView = rootView.findViewById(id);
            if (clAlipayView == null) {
                break missingId;
            }

            id = R.id.cl_bottom_view;
            ConstraintLayout clBottomView = rootView.findViewById(id);
            if (clBottomView == null) {
                break missingId;
            }

            id = R.id.cl_wechat_view;
            ConstraintLayout clWechatView = rootView.findViewById(id);
            if (clWechatView == null) {
                break missingId;
            }

            id = R.id.cl_withdraw_money_view;
            ConstraintLayout clWithdrawMoneyView = rootView.findViewById(id);
            if (clWithdrawMoneyView == null) {
                break missingId;
            }

            id = R.id.cl_withdraw_way_view;
            LinearLayoutCompat clWithdrawWayView = rootView.findViewById(id);
            if (clWithdrawWayView == null) {
                break missingId;
            }

            id = R.id.et_money;
            AppCompatEditText etMoney = rootView.findViewById(id);
            if (etMoney == null) {
                break missingId;
            }

            id = R.id.iv_alipay;
            AppCompatImageView ivAlipay = rootView.findViewById(id);
            if (ivAlipay == null) {
                break missingId;
            }

            id = R.id.iv_alipay_select;
            AppCompatImageView ivAlipaySelect = rootView.findViewById(id);
            if (ivAlipaySelect == null) {
                break missingId;
            }

            id = R.id.iv_wechat;
            AppCompatImageView ivWechat = rootView.findViewById(id);
            if (ivWechat == null) {
                break missingId;
            }

            id = R.id.iv_wechat_select;
            AppCompatImageView ivWechatSelect = rootView.findViewById(id);
            if (ivWechatSelect == null) {
                break missingId;
            }

            id = R.id.line1;
            View line1 = rootView.findViewById(id);
            if (line1 == null) {
                break missingId;
            }

            // A cast rather than a lookup, because the root itself is the status layout. A root of
            // any other type throws ClassCastException here, and only after the twelve lookups
            // before it have succeeded.
            MultipleStatusLayout multipleStatusLayout = (MultipleStatusLayout) rootView;

            id = R.id.tv_alipay_name;
            AppCompatTextView tvAlipayName = rootView.findViewById(id);
            if (tvAlipayName == null) {
                break missingId;
            }

            id = R.id.tv_all_withdraw_text;
            AppCompatTextView tvAllWithdrawText = rootView.findViewById(id);
            if (tvAllWithdrawText == null) {
                break missingId;
            }

            id = R.id.tv_can_withdraw_money;
            AppCompatTextView tvCanWithdrawMoney = rootView.findViewById(id);
            if (tvCanWithdrawMoney == null) {
                break missingId;
            }

            id = R.id.tv_wechat_name;
            AppCompatTextView tvWechatName = rootView.findViewById(id);
            if (tvWechatName == null) {
                break missingId;
            }

            id = R.id.tv_withdraw_money_text;
            AppCompatTextView tvWithdrawMoneyText = rootView.findViewById(id);
            if (tvWithdrawMoneyText == null) {
                break missingId;
            }

            id = R.id.tv_withdraw_way_text;
            AppCompatTextView tvWithdrawWayText = rootView.findViewById(id);
            if (tvWithdrawWayText == null) {
                break missingId;
            }

            id = R.id.tv_yuan_symbol;
            AppCompatTextView tvYuanSymbol = rootView.findViewById(id);
            if (tvYuanSymbol == null) {
                break missingId;
            }

            // The root is cast again for the rootView argument, so rootView and
            // multipleStatusLayout refer to the same object.
            return new ActivityWithdrawBinding((MultipleStatusLayout) rootView, btnSubmit,
                    clAlipayView, clBottomView, clWechatView, clWithdrawMoneyView, clWithdrawWayView,
                    etMoney, ivAlipay, ivAlipaySelect, ivWechat, ivWechatSelect, line1,
                    multipleStatusLayout,
                    tvAlipayName, tvAllWithdrawText, tvCanWithdrawMoney, tvWechatName, tvWithdrawMoneyText,
                    tvWithdrawWayText, tvYuanSymbol);
        }
        // getResourceName gives a package:type/entry string, so a missing et_money produces a name
        // ending in :id/et_money.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException carrying that name. Lookups stop at the first missing
        // view, so only that view is reported even if later ones are missing too.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
