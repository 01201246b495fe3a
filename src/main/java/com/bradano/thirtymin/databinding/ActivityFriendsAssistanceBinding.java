/*
 * Binds the views of the activity_friends_assistance layout so callers get typed references
 * instead of repeated lookups. Either inflate overload creates the view tree and hands it to bind,
 * which looks up each required child by id in a fixed order and passes the results to the private
 * constructor. bind can also be called directly on a tree inflated elsewhere. The top view of this
 * layout is itself a MultipleStatusLayout, so the root and the multipleStatusLayout field hold the
 * same object.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;
import com.bradano.thirtymin.widget.MultipleStatusLayout;

/**
 * 好友助力 页面
 */
public final class ActivityFriendsAssistanceBinding implements ViewBinding {
  /**
   * The inflated tree's top view; getRoot returns it, and it is also stored in
   * multipleStatusLayout.
   */
  @NonNull
  private final MultipleStatusLayout rootView;

  @NonNull
  public final ConstraintLayout clInviteFriendsAssistanceView;

  @NonNull
  public final ConstraintLayout clMoneyInfoView;

  @NonNull
  public final ConstraintLayout clSuperView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBg1;

  @NonNull
  public final AppCompatImageView ivBg2;

  @NonNull
  public final LinearLayoutCompat llInvitedPersonView;

  /**
   * Not looked up by id: bind casts the root view to this type, so this refers to the same object
   * as rootView.
   */
  @NonNull
  public final MultipleStatusLayout multipleStatusLayout;

  @NonNull
  public final RecyclerView rvFriendsAssistanceRule;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final AppCompatTextView tvCanReceiveMoney;

  @NonNull
  public final AppCompatTextView tvFriendsAssistanceNumber;

  @NonNull
  public final AppCompatTextView tvGoWithdraw;

  @NonNull
  public final AppCompatTextView tvWaitReceive;

  @NonNull
  public final AppCompatTextView tvWaitReceiveMoney;

  @NonNull
  public final AppCompatTextView tvWaitReceiveMoney1;

  /**
   * Private so that instances come only from bind, which has already checked that none of these
   * views is null.
   */
  private ActivityFriendsAssistanceBinding(@NonNull MultipleStatusLayout rootView,
      @NonNull ConstraintLayout clInviteFriendsAssistanceView,
      @NonNull ConstraintLayout clMoneyInfoView, @NonNull ConstraintLayout clSuperView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivBg1,
      @NonNull AppCompatImageView ivBg2, @NonNull LinearLayoutCompat llInvitedPersonView,
      @NonNull MultipleStatusLayout multipleStatusLayout,
      @NonNull RecyclerView rvFriendsAssistanceRule, @NonNull Toolbar toolBar,
      @NonNull AppCompatTextView tvCanReceiveMoney,
      @NonNull AppCompatTextView tvFriendsAssistanceNumber,
      @NonNull AppCompatTextView tvGoWithdraw, @NonNull AppCompatTextView tvWaitReceive,
      @NonNull AppCompatTextView tvWaitReceiveMoney,
      @NonNull AppCompatTextView tvWaitReceiveMoney1) {
    this.rootView = rootView;
    this.clInviteFriendsAssistanceView = clInviteFriendsAssistanceView;
    this.clMoneyInfoView = clMoneyInfoView;
    this.clSuperView = clSuperView;
    this.ivBack = ivBack;
    this.ivBg1 = ivBg1;
    this.ivBg2 = ivBg2;
    this.llInvitedPersonView = llInvitedPersonView;
    this.multipleStatusLayout = multipleStatusLayout;
    this.rvFriendsAssistanceRule = rvFriendsAssistanceRule;
    this.toolBar = toolBar;
    this.tvCanReceiveMoney = tvCanReceiveMoney;
    this.tvFriendsAssistanceNumber = tvFriendsAssistanceNumber;
    this.tvGoWithdraw = tvGoWithdraw;
    this.tvWaitReceive = tvWaitReceive;
    this.tvWaitReceiveMoney = tvWaitReceiveMoney;
    this.tvWaitReceiveMoney1 = tvWaitReceiveMoney1;
  }

  /**
   * Typed as MultipleStatusLayout rather than plain View, so callers can use that class's own
   * methods without a cast.
   */
  @Override
  @NonNull
  public MultipleStatusLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static ActivityFriendsAssistanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendsAssistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. attachToRoot is
    // false, so the returned view is the layout's own top view rather than the parent.
    View root = inflater.inflate(R.layout.activity_friends_assistance, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Hands the new tree to bind, so a layout missing a required id fails right here.
    return bind(root);
  }

  /**
   * rootView must be the layout's top view and a MultipleStatusLayout, otherwise the casts throw
   * ClassCastException.
   */
  @NonNull
  public static ActivityFriendsAssistanceBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; after a break it still names the view that was not
    // found, which the error message reports.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below; reaching the
    // return inside means every view was found.
    missingId: {
      // Lookups run in this order, so when several views are missing, only the first one in this
      // sequence is reported.
      id = R.id.cl_invite_friends_assistance_view;
      ConstraintLayout clInviteFriendsAssistanceView = (ConstraintLayout) rootView.findViewById(id);
      if (clInviteFriendsAssistanceView == null) {
        break missingId;
      }

      id = R.id.cl_money_info_view;
      ConstraintLayout clMoneyInfoView = (ConstraintLayout) rootView.findViewById(id);
      if (clMoneyInfoView == null) {
        break missingId;
      }

      id = R.id.cl_super_view;
      ConstraintLayout clSuperView = (ConstraintLayout) rootView.findViewById(id);
      if (clSuperView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg_1;
      AppCompatImageView ivBg1 = (AppCompatImageView) rootView.findViewById(id);
      if (ivBg1 == null) {
        break missingId;
      }

      id = R.id.iv_bg_2;
      AppCompatImageView ivBg2 = (AppCompatImageView) rootView.findViewById(id);
      if (ivBg2 == null) {
        break missingId;
      }

      id = R.id.ll_invited_person_view;
      LinearLayoutCompat llInvitedPersonView = (LinearLayoutCompat) rootView.findViewById(id);
      if (llInvitedPersonView == null) {
        break missingId;
      }

      // The root is this view, so it is cast instead of searched for and cannot be missing.
      MultipleStatusLayout multipleStatusLayout = (MultipleStatusLayout) rootView;

      id = R.id.rv_friends_assistance_rule;
      RecyclerView rvFriendsAssistanceRule = (RecyclerView) rootView.findViewById(id);
      if (rvFriendsAssistanceRule == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = (Toolbar) rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_can_receive_money;
      AppCompatTextView tvCanReceiveMoney = (AppCompatTextView) rootView.findViewById(id);
      if (tvCanReceiveMoney == null) {
        break missingId;
      }

      id = R.id.tv_friends_assistance_number;
      AppCompatTextView tvFriendsAssistanceNumber = (AppCompatTextView) rootView.findViewById(id);
      if (tvFriendsAssistanceNumber == null) {
        break missingId;
      }

      id = R.id.tv_go_withdraw;
      AppCompatTextView tvGoWithdraw = (AppCompatTextView) rootView.findViewById(id);
      if (tvGoWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_wait_receive;
      AppCompatTextView tvWaitReceive = (AppCompatTextView) rootView.findViewById(id);
      if (tvWaitReceive == null) {
        break missingId;
      }

      id = R.id.tv_wait_receive_money;
      AppCompatTextView tvWaitReceiveMoney = (AppCompatTextView) rootView.findViewById(id);
      if (tvWaitReceiveMoney == null) {
        break missingId;
      }

      id = R.id.tv_wait_receive_money_1;
      AppCompatTextView tvWaitReceiveMoney1 = (AppCompatTextView) rootView.findViewById(id);
      if (tvWaitReceiveMoney1 == null) {
        break missingId;
      }

      // rootView is cast a second time here; both casts refer to the same object.
      return new ActivityFriendsAssistanceBinding((MultipleStatusLayout) rootView,
          clInviteFriendsAssistanceView, clMoneyInfoView, clSuperView, ivBack, ivBg1, ivBg2,
          llInvitedPersonView, multipleStatusLayout, rvFriendsAssistanceRule, toolBar,
          tvCanReceiveMoney, tvFriendsAssistanceNumber, tvGoWithdraw, tvWaitReceive,
          tvWaitReceiveMoney, tvWaitReceiveMoney1);
    }
    // Example: if tv_go_withdraw is absent but every earlier view exists, id holds
    // R.id.tv_go_withdraw, and the message carries its full resource name in the form
    // package:id/tv_go_withdraw.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces at bind time instead of later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
