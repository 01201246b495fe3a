/*
 * Holds typed references to the views of the fragment_mine layout, so callers reach them as fields
 * instead of repeating id lookups. Either inflate overload builds the view tree from the layout
 * and hands its root to bind. bind looks up each required id beneath that root, stops at the first
 * id it cannot find and throws, and otherwise passes every view to the private constructor. The
 * binding's references never change: each field is assigned once and is non-null, and getRoot
 * returns the ConstraintLayout that the whole tree hangs from. Instances come only from inflate or
 * bind, since the constructor is private.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.bradano.common.weiget.CircleImageView;
import com.bradano.thirtymin.R;

/**
 * Implementing ViewBinding lets generic code ask any binding for its root view through getRoot
 * without knowing the layout.
 */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * Top view of the bound tree; it is kept private and exposed only through getRoot, whose return
   * type narrows the ViewBinding signature to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and set once by the constructor from a lookup in bind, so
   * none is null once bind returns; bind looks them up in the same order they are declared here.
   */
  @NonNull
  public final CircleImageView civUserAvatar;

  @NonNull
  public final ConstraintLayout clFriendsAssistanceSharedView;

  @NonNull
  public final ConstraintLayout clFriendsAssistanceView;

  @NonNull
  public final ConstraintLayout clOrderInfoView;

  @NonNull
  public final ConstraintLayout clWalletView;

  @NonNull
  public final AppCompatImageView ivFriendsAssistanceImage;

  @NonNull
  public final AppCompatImageView ivFriendsAssistanceText;

  @NonNull
  public final AppCompatImageView ivGetRedPackage;

  @NonNull
  public final AppCompatImageView ivSettingIcon;

  @NonNull
  public final AppCompatImageView ivWalletArrows;

  @NonNull
  public final AppCompatImageView ivWalletIcon;

  /**
   * The field's type, not its name, decides what the lookup in bind casts to: a view with this id
   * that is not an AppCompatTextView makes bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatTextView llFriendsAssistanceMoneyText1;

  @NonNull
  public final LinearLayoutCompat llSeeAllOrder;

  @NonNull
  public final LinearLayoutCompat llToolsView;

  @NonNull
  public final RecyclerView rvOrderIcon;

  @NonNull
  public final RecyclerView rvOtherTools;

  @NonNull
  public final RecyclerView rvTools;

  /**
   * Found by id beneath the root, unlike the two list bindings whose root view is itself the
   * refresh layout.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final AppCompatTextView tvEnterWalletText;

  @NonNull
  public final AppCompatTextView tvFriendsAssistanceMoney;

  @NonNull
  public final AppCompatTextView tvFriendsAssistanceMoneyText2;

  @NonNull
  public final AppCompatTextView tvMyOrderText;

  @NonNull
  public final AppCompatTextView tvMyWalletText;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final AppCompatTextView tvUserPhone;

  @NonNull
  public final AppCompatTextView tvWalletBalance;

  /**
   * Private, so an instance exists only after bind has found every view; the constructor checks
   * nothing itself and only stores the 28 references, rootView included.
   */
  private FragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView civUserAvatar,
      @NonNull ConstraintLayout clFriendsAssistanceSharedView,
      @NonNull ConstraintLayout clFriendsAssistanceView, @NonNull ConstraintLayout clOrderInfoView,
      @NonNull ConstraintLayout clWalletView, @NonNull AppCompatImageView ivFriendsAssistanceImage,
      @NonNull AppCompatImageView ivFriendsAssistanceText,
      @NonNull AppCompatImageView ivGetRedPackage, @NonNull AppCompatImageView ivSettingIcon,
      @NonNull AppCompatImageView ivWalletArrows, @NonNull AppCompatImageView ivWalletIcon,
      @NonNull AppCompatTextView llFriendsAssistanceMoneyText1,
      @NonNull LinearLayoutCompat llSeeAllOrder, @NonNull LinearLayoutCompat llToolsView,
      @NonNull RecyclerView rvOrderIcon, @NonNull RecyclerView rvOtherTools,
      @NonNull RecyclerView rvTools, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull Toolbar toolBar, @NonNull AppCompatTextView tvEnterWalletText,
      @NonNull AppCompatTextView tvFriendsAssistanceMoney,
      @NonNull AppCompatTextView tvFriendsAssistanceMoneyText2,
      @NonNull AppCompatTextView tvMyOrderText, @NonNull AppCompatTextView tvMyWalletText,
      @NonNull AppCompatTextView tvUserName, @NonNull AppCompatTextView tvUserPhone,
      @NonNull AppCompatTextView tvWalletBalance) {
    this.rootView = rootView;
    this.civUserAvatar = civUserAvatar;
    this.clFriendsAssistanceSharedView = clFriendsAssistanceSharedView;
    this.clFriendsAssistanceView = clFriendsAssistanceView;
    this.clOrderInfoView = clOrderInfoView;
    this.clWalletView = clWalletView;
    this.ivFriendsAssistanceImage = ivFriendsAssistanceImage;
    this.ivFriendsAssistanceText = ivFriendsAssistanceText;
    this.ivGetRedPackage = ivGetRedPackage;
    this.ivSettingIcon = ivSettingIcon;
    this.ivWalletArrows = ivWalletArrows;
    this.ivWalletIcon = ivWalletIcon;
    this.llFriendsAssistanceMoneyText1 = llFriendsAssistanceMoneyText1;
    this.llSeeAllOrder = llSeeAllOrder;
    this.llToolsView = llToolsView;
    this.rvOrderIcon = rvOrderIcon;
    this.rvOtherTools = rvOtherTools;
    this.rvTools = rvTools;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolBar = toolBar;
    this.tvEnterWalletText = tvEnterWalletText;
    this.tvFriendsAssistanceMoney = tvFriendsAssistanceMoney;
    this.tvFriendsAssistanceMoneyText2 = tvFriendsAssistanceMoneyText2;
    this.tvMyOrderText = tvMyOrderText;
    this.tvMyWalletText = tvMyWalletText;
    this.tvUserName = tvUserName;
    this.tvUserPhone = tvUserPhone;
    this.tvWalletBalance = tvWalletBalance;
  }

  /**
   * Satisfies ViewBinding with the stored root; the covariant ConstraintLayout return type spares
   * callers a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and the caller
    // must add the returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true the inflater would return the parent instead of
    // the new tree, and bind needs the layout's own root; passing the parent still lets the root
    // get layout params suited to that container.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // Attaching is done by hand instead, which needs a non-null parent whenever attachToParent is
    // true; with a null parent, addView is called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception comes after the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view, not only one from inflate; findViewById searches rootView and all its
   * descendants and returns the first match, so each id must lead to the intended view.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // Lookups run in declaration order and only the first absent id is reported: if tool_bar and
      // tv_user_name are both missing, the message names tool_bar and tv_user_name is never looked
      // up.
      id = R.id.civ_user_avatar;
      // findViewById is generic, so this assignment casts the result to CircleImageView; a view
      // with this id of another class makes bind throw ClassCastException rather than the
      // missing-view NullPointerException.
      CircleImageView civUserAvatar = rootView.findViewById(id);
      if (civUserAvatar == null) {
        break missingId;
      }

      id = R.id.cl_friends_assistance_shared_view;
      ConstraintLayout clFriendsAssistanceSharedView = rootView.findViewById(id);
      if (clFriendsAssistanceSharedView == null) {
        break missingId;
      }

      id = R.id.cl_friends_assistance_view;
      ConstraintLayout clFriendsAssistanceView = rootView.findViewById(id);
      if (clFriendsAssistanceView == null) {
        break missingId;
      }

      id = R.id.cl_order_info_view;
      ConstraintLayout clOrderInfoView = rootView.findViewById(id);
      if (clOrderInfoView == null) {
        break missingId;
      }

      id = R.id.cl_wallet_view;
      ConstraintLayout clWalletView = rootView.findViewById(id);
      if (clWalletView == null) {
        break missingId;
      }

      id = R.id.iv_friends_assistance_image;
      AppCompatImageView ivFriendsAssistanceImage = rootView.findViewById(id);
      if (ivFriendsAssistanceImage == null) {
        break missingId;
      }

      id = R.id.iv_friends_assistance_text;
      AppCompatImageView ivFriendsAssistanceText = rootView.findViewById(id);
      if (ivFriendsAssistanceText == null) {
        break missingId;
      }

      id = R.id.iv_get_red_package;
      AppCompatImageView ivGetRedPackage = rootView.findViewById(id);
      if (ivGetRedPackage == null) {
        break missingId;
      }

      id = R.id.iv_setting_icon;
      AppCompatImageView ivSettingIcon = rootView.findViewById(id);
      if (ivSettingIcon == null) {
        break missingId;
      }

      id = R.id.iv_wallet_arrows;
      AppCompatImageView ivWalletArrows = rootView.findViewById(id);
      if (ivWalletArrows == null) {
        break missingId;
      }

      id = R.id.iv_wallet_icon;
      AppCompatImageView ivWalletIcon = rootView.findViewById(id);
      if (ivWalletIcon == null) {
        break missingId;
      }

      id = R.id.ll_friends_assistance_money_text_1;
      AppCompatTextView llFriendsAssistanceMoneyText1 = rootView.findViewById(id);
      if (llFriendsAssistanceMoneyText1 == null) {
        break missingId;
      }

      id = R.id.ll_see_all_order;
      LinearLayoutCompat llSeeAllOrder = rootView.findViewById(id);
      if (llSeeAllOrder == null) {
        break missingId;
      }

      id = R.id.ll_tools_view;
      LinearLayoutCompat llToolsView = rootView.findViewById(id);
      if (llToolsView == null) {
        break missingId;
      }

      id = R.id.rv_order_icon;
      RecyclerView rvOrderIcon = rootView.findViewById(id);
      if (rvOrderIcon == null) {
        break missingId;
      }

      id = R.id.rv_other_tools;
      RecyclerView rvOtherTools = rootView.findViewById(id);
      if (rvOtherTools == null) {
        break missingId;
      }

      id = R.id.rv_tools;
      RecyclerView rvTools = rootView.findViewById(id);
      if (rvTools == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_enter_wallet_text;
      AppCompatTextView tvEnterWalletText = rootView.findViewById(id);
      if (tvEnterWalletText == null) {
        break missingId;
      }

      id = R.id.tv_friends_assistance_money;
      AppCompatTextView tvFriendsAssistanceMoney = rootView.findViewById(id);
      if (tvFriendsAssistanceMoney == null) {
        break missingId;
      }

      id = R.id.tv_friends_assistance_money_text_2;
      AppCompatTextView tvFriendsAssistanceMoneyText2 = rootView.findViewById(id);
      if (tvFriendsAssistanceMoneyText2 == null) {
        break missingId;
      }

      id = R.id.tv_my_order_text;
      AppCompatTextView tvMyOrderText = rootView.findViewById(id);
      if (tvMyOrderText == null) {
        break missingId;
      }

      id = R.id.tv_my_wallet_text;
      AppCompatTextView tvMyWalletText = rootView.findViewById(id);
      if (tvMyWalletText == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      AppCompatTextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_phone;
      AppCompatTextView tvUserPhone = rootView.findViewById(id);
      if (tvUserPhone == null) {
        break missingId;
      }

      id = R.id.tv_wallet_balance;
      AppCompatTextView tvWalletBalance = rootView.findViewById(id);
      if (tvWalletBalance == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded; the cast requires the layout's root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentMineBinding((ConstraintLayout) rootView, civUserAvatar,
          clFriendsAssistanceSharedView, clFriendsAssistanceView, clOrderInfoView, clWalletView,
          ivFriendsAssistanceImage, ivFriendsAssistanceText, ivGetRedPackage, ivSettingIcon,
          ivWalletArrows, ivWalletIcon, llFriendsAssistanceMoneyText1, llSeeAllOrder, llToolsView,
          rvOrderIcon, rvOtherTools, rvTools, swipeRefreshLayout, toolBar, tvEnterWalletText,
          tvFriendsAssistanceMoney, tvFriendsAssistanceMoneyText2, tvMyOrderText, tvMyWalletText,
          tvUserName, tvUserPhone, tvWalletBalance);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message
    // carries a readable name ending in id/tool_bar rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message is the fixed prefix followed by
    // that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
