/*
 * Binds the activity_apply_refund layout to typed fields so callers reach its views without their
 * own lookups. Either inflate overload builds the view tree and passes it to bind. bind finds each
 * required child by id in a fixed order and stops at the first absent one with a
 * NullPointerException naming it. On success the private constructor stores the root and every
 * found view in final fields, so a binding keeps the same view objects for its lifetime. The root
 * must itself be a MultipleStatusLayout, which both getRoot and multipleStatusLayout return.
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

import com.bradano.common.weiget.RoundImageView;
import com.bradano.thirtymin.R;
import com.bradano.thirtymin.widget.MultipleStatusLayout;

/**
 * Holds one final reference per required view of the layout; an instance exists only after bind
 * has found all of them, so no field is ever null.
 */
public final class ActivityApplyRefundBinding implements ViewBinding {
  /**
   * The view the layout was inflated into or bound from; the same object as multipleStatusLayout,
   * kept separately to serve getRoot.
   */
  @NonNull
  private final MultipleStatusLayout rootView;

  @NonNull
  public final AppCompatButton btnCommitApply;

  @NonNull
  public final ConstraintLayout clBottomView;

  @NonNull
  public final ConstraintLayout clRefundInfoView;

  @NonNull
  public final ConstraintLayout clRefundProjectView;

  @NonNull
  public final ConstraintLayout clRefundSuperView;

  @NonNull
  public final AppCompatEditText etOtherRemake;

  @NonNull
  public final AppCompatImageView ivApplyServiceIcon;

  @NonNull
  public final AppCompatImageView ivRefundReasonIcon;

  @NonNull
  public final LinearLayoutCompat llOrderNumberView;

  /**
   * Not looked up by id: bind casts the root view itself to this type, so this field and getRoot
   * return one and the same object.
   */
  @NonNull
  public final MultipleStatusLayout multipleStatusLayout;

  @NonNull
  public final RoundImageView rivServiceImage;

  @NonNull
  public final AppCompatTextView tvApplyServiceText;

  @NonNull
  public final AppCompatTextView tvOrderNumber;

  @NonNull
  public final AppCompatTextView tvOtherRemakeText;

  @NonNull
  public final AppCompatTextView tvRefundInfoText;

  @NonNull
  public final AppCompatTextView tvRefundMoney;

  @NonNull
  public final AppCompatTextView tvRefundMoneyText;

  @NonNull
  public final AppCompatTextView tvRefundProjectText;

  @NonNull
  public final AppCompatTextView tvRefundReason;

  @NonNull
  public final AppCompatTextView tvRefundReasonText;

  @NonNull
  public final AppCompatTextView tvRefundTips;

  @NonNull
  public final AppCompatTextView tvRemakeCount;

  @NonNull
  public final AppCompatTextView tvServiceName;

  @NonNull
  public final AppCompatTextView tvServiceNumber;

  @NonNull
  public final AppCompatTextView tvServicePrice;

  @NonNull
  public final AppCompatTextView tvServiceTime;

  /**
   * Private, so the only way to get a binding is through bind, which has already checked that
   * every argument is non-null; the arguments follow the order of the fields.
   */
  private ActivityApplyRefundBinding(@NonNull MultipleStatusLayout rootView,
      @NonNull AppCompatButton btnCommitApply, @NonNull ConstraintLayout clBottomView,
      @NonNull ConstraintLayout clRefundInfoView, @NonNull ConstraintLayout clRefundProjectView,
      @NonNull ConstraintLayout clRefundSuperView, @NonNull AppCompatEditText etOtherRemake,
      @NonNull AppCompatImageView ivApplyServiceIcon, @NonNull AppCompatImageView ivRefundReasonIcon,
      @NonNull LinearLayoutCompat llOrderNumberView,
      @NonNull MultipleStatusLayout multipleStatusLayout, @NonNull RoundImageView rivServiceImage,
      @NonNull AppCompatTextView tvApplyServiceText, @NonNull AppCompatTextView tvOrderNumber,
      @NonNull AppCompatTextView tvOtherRemakeText, @NonNull AppCompatTextView tvRefundInfoText,
      @NonNull AppCompatTextView tvRefundMoney, @NonNull AppCompatTextView tvRefundMoneyText,
      @NonNull AppCompatTextView tvRefundProjectText, @NonNull AppCompatTextView tvRefundReason,
      @NonNull AppCompatTextView tvRefundReasonText, @NonNull AppCompatTextView tvRefundTips,
      @NonNull AppCompatTextView tvRemakeCount, @NonNull AppCompatTextView tvServiceName,
      @NonNull AppCompatTextView tvServiceNumber, @NonNull AppCompatTextView tvServicePrice,
      @NonNull AppCompatTextView tvServiceTime) {
    this.rootView = rootView;
    this.btnCommitApply = btnCommitApply;
    this.clBottomView = clBottomView;
    this.clRefundInfoView = clRefundInfoView;
    this.clRefundProjectView = clRefundProjectView;
    this.clRefundSuperView = clRefundSuperView;
    this.etOtherRemake = etOtherRemake;
    this.ivApplyServiceIcon = ivApplyServiceIcon;
    this.ivRefundReasonIcon = ivRefundReasonIcon;
    this.llOrderNumberView = llOrderNumberView;
    this.multipleStatusLayout = multipleStatusLayout;
    this.rivServiceImage = rivServiceImage;
    this.tvApplyServiceText = tvApplyServiceText;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOtherRemakeText = tvOtherRemakeText;
    this.tvRefundInfoText = tvRefundInfoText;
    this.tvRefundMoney = tvRefundMoney;
    this.tvRefundMoneyText = tvRefundMoneyText;
    this.tvRefundProjectText = tvRefundProjectText;
    this.tvRefundReason = tvRefundReason;
    this.tvRefundReasonText = tvRefundReasonText;
    this.tvRefundTips = tvRefundTips;
    this.tvRemakeCount = tvRemakeCount;
    this.tvServiceName = tvServiceName;
    this.tvServiceNumber = tvServiceNumber;
    this.tvServicePrice = tvServicePrice;
    this.tvServiceTime = tvServiceTime;
  }

  /**
   * Returns the root with its concrete MultipleStatusLayout type, narrowing the View return type
   * of ViewBinding, so callers need no cast.
   */
  @Override
  @NonNull
  public MultipleStatusLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching, so the root gets no layout params from a parent and
   * the caller must add it to a window or container itself.
   */
  @NonNull
  public static ActivityApplyRefundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it
   * directly. With a parent but attachToParent false, the parent only supplies layout params for
   * the root.
   */
  @NonNull
  public static ActivityApplyRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is asked for, so the returned View is
    // the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_apply_refund, parent, false);
    // Attaching after inflation appends the root as the parent's last child before bind runs, so a
    // missing view still leaves the root added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the root and all its descendants, so each lookup may match the root or
   * any nested view with that id, and when ids repeat the first match found wins.
   */
  @NonNull
  public static ActivityApplyRefundBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // The id is stored before each lookup so that, when the lookup fails, the break leaves id
      // holding exactly the one that was missing; this assignment must stay above every
      // findViewById call.
      id = R.id.btn_commit_apply;
      AppCompatButton btnCommitApply = rootView.findViewById(id);
      if (btnCommitApply == null) {
        break missingId;
      }

      id = R.id.cl_bottom_view;
      ConstraintLayout clBottomView = rootView.findViewById(id);
      if (clBottomView == null) {
        break missingId;
      }

      id = R.id.cl_refund_info_view;
      ConstraintLayout clRefundInfoView = rootView.findViewById(id);
      if (clRefundInfoView == null) {
        break missingId;
      }

      id = R.id.cl_refund_project_view;
      ConstraintLayout clRefundProjectView = rootView.findViewById(id);
      if (clRefundProjectView == null) {
        break missingId;
      }

      id = R.id.cl_refund_super_view;
      ConstraintLayout clRefundSuperView = rootView.findViewById(id);
      if (clRefundSuperView == null) {
        break missingId;
      }

      id = R.id.et_other_remake;
      AppCompatEditText etOtherRemake = rootView.findViewById(id);
      if (etOtherRemake == null) {
        break missingId;
      }

      id = R.id.iv_apply_service_icon;
      AppCompatImageView ivApplyServiceIcon = rootView.findViewById(id);
      if (ivApplyServiceIcon == null) {
        break missingId;
      }

      id = R.id.iv_refund_reason_icon;
      AppCompatImageView ivRefundReasonIcon = rootView.findViewById(id);
      if (ivRefundReasonIcon == null) {
        break missingId;
      }

      id = R.id.ll_order_number_view;
      LinearLayoutCompat llOrderNumberView = rootView.findViewById(id);
      if (llOrderNumberView == null) {
        break missingId;
      }

      // No lookup and no null check here, so id keeps the previous value; if the root is not a
      // MultipleStatusLayout, the cast throws ClassCastException instead of the missing-view
      // error.
      MultipleStatusLayout multipleStatusLayout = (MultipleStatusLayout) rootView;

      id = R.id.riv_service_image;
      RoundImageView rivServiceImage = rootView.findViewById(id);
      if (rivServiceImage == null) {
        break missingId;
      }

      id = R.id.tv_apply_service_text;
      AppCompatTextView tvApplyServiceText = rootView.findViewById(id);
      if (tvApplyServiceText == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      AppCompatTextView tvOrderNumber = rootView.findViewById(id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_other_remake_text;
      AppCompatTextView tvOtherRemakeText = rootView.findViewById(id);
      if (tvOtherRemakeText == null) {
        break missingId;
      }

      id = R.id.tv_refund_info_text;
      AppCompatTextView tvRefundInfoText = rootView.findViewById(id);
      if (tvRefundInfoText == null) {
        break missingId;
      }

      id = R.id.tv_refund_money;
      AppCompatTextView tvRefundMoney = rootView.findViewById(id);
      if (tvRefundMoney == null) {
        break missingId;
      }

      id = R.id.tv_refund_money_text;
      AppCompatTextView tvRefundMoneyText = rootView.findViewById(id);
      if (tvRefundMoneyText == null) {
        break missingId;
      }

      id = R.id.tv_refund_project_text;
      AppCompatTextView tvRefundProjectText = rootView.findViewById(id);
      if (tvRefundProjectText == null) {
        break missingId;
      }

      id = R.id.tv_refund_reason;
      AppCompatTextView tvRefundReason = rootView.findViewById(id);
      if (tvRefundReason == null) {
        break missingId;
      }

      id = R.id.tv_refund_reason_text;
      AppCompatTextView tvRefundReasonText = rootView.findViewById(id);
      if (tvRefundReasonText == null) {
        break missingId;
      }

      id = R.id.tv_refund_tips;
      AppCompatTextView tvRefundTips = rootView.findViewById(id);
      if (tvRefundTips == null) {
        break missingId;
      }

      id = R.id.tv_remake_count;
      AppCompatTextView tvRemakeCount = rootView.findViewById(id);
      if (tvRemakeCount == null) {
        break missingId;
      }

      id = R.id.tv_service_name;
      AppCompatTextView tvServiceName = rootView.findViewById(id);
      if (tvServiceName == null) {
        break missingId;
      }

      id = R.id.tv_service_number;
      AppCompatTextView tvServiceNumber = rootView.findViewById(id);
      if (tvServiceNumber == null) {
        break missingId;
      }

      id = R.id.tv_service_price;
      AppCompatTextView tvServicePrice = rootView.findViewById(id);
      if (tvServicePrice == null) {
        break missingId;
      }

      id = R.id.tv_service_time;
      AppCompatTextView tvServiceTime = rootView.findViewById(id);
      if (tvServiceTime == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded; the second cast of the root cannot fail,
      // because the earlier cast already succeeded.
      return new ActivityApplyRefundBinding((MultipleStatusLayout) rootView, btnCommitApply,
          clBottomView, clRefundInfoView, clRefundProjectView, clRefundSuperView, etOtherRemake,
          ivApplyServiceIcon, ivRefundReasonIcon, llOrderNumberView, multipleStatusLayout,
          rivServiceImage, tvApplyServiceText, tvOrderNumber, tvOtherRemakeText, tvRefundInfoText,
          tvRefundMoney, tvRefundMoneyText, tvRefundProjectText, tvRefundReason, tvRefundReasonText,
          tvRefundTips, tvRemakeCount, tvServiceName, tvServiceNumber, tvServicePrice,
          tvServiceTime);
    }
    // getResourceName gives the full package:type/entry form. With btn_commit_apply absent, the
    // message ends in something like <package>:id/btn_commit_apply, naming only the first missing
    // view even when later ones are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
