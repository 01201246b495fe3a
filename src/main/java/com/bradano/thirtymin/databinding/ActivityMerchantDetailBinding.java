/*
 * Gives typed access to the views of the activity_merchant_detail layout: image views, linear
 * rows, text views, a toolbar, and a tab layout with a view pager. Both inflate overloads create
 * the tree and hand it to bind, which looks up fourteen children by id in a fixed order and stops
 * at the first one absent, throwing with its resource name. Only when all are found is the private
 * constructor called, so every public field is non-null once a binding exists. The root must be a
 * MultipleStatusLayout and is exposed both by getRoot and by the multipleStatusLayout field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.bradano.thirtymin.R;
import com.bradano.thirtymin.widget.MultipleStatusLayout;

/**
 * Fields are public and final, so callers read views directly and cannot replace them after bind
 * has set them.
 */
public final class ActivityMerchantDetailBinding implements ViewBinding {
  @NonNull
  private final MultipleStatusLayout rootView;

  @NonNull
  public final ConstraintLayout clMerchantInfoView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivMerchantShopCover;

  @NonNull
  public final LinearLayoutCompat llEnterShop;

  @NonNull
  public final LinearLayoutCompat llMerchantCertification;

  @NonNull
  public final LinearLayoutCompat llMerchantNameView;

  /**
   * Refers to the same object as rootView, not to a separate child; nothing is looked up for it.
   */
  @NonNull
  public final MultipleStatusLayout multipleStatusLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final AppCompatTextView tvBusinessQualification;

  @NonNull
  public final AppCompatTextView tvMerchantFavorableRate;

  @NonNull
  public final AppCompatTextView tvMerchantName;

  @NonNull
  public final AppCompatTextView tvMerchantOpenTime;

  @NonNull
  public final AppCompatTextView tvMerchantServiceCount;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so instances come only from bind. The parameter order must match the call at the end
   * of bind: many arguments share a type, so a swap would still compile but store the wrong view.
   */
  private ActivityMerchantDetailBinding(@NonNull MultipleStatusLayout rootView,
      @NonNull ConstraintLayout clMerchantInfoView, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivMerchantShopCover,
      @NonNull LinearLayoutCompat llEnterShop,
      @NonNull LinearLayoutCompat llMerchantCertification,
      @NonNull LinearLayoutCompat llMerchantNameView,
      @NonNull MultipleStatusLayout multipleStatusLayout, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolBar, @NonNull AppCompatTextView tvBusinessQualification,
      @NonNull AppCompatTextView tvMerchantFavorableRate,
      @NonNull AppCompatTextView tvMerchantName,
      @NonNull AppCompatTextView tvMerchantOpenTime,
      @NonNull AppCompatTextView tvMerchantServiceCount, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.clMerchantInfoView = clMerchantInfoView;
    this.ivBack = ivBack;
    this.ivMerchantShopCover = ivMerchantShopCover;
    this.llEnterShop = llEnterShop;
    this.llMerchantCertification = llMerchantCertification;
    this.llMerchantNameView = llMerchantNameView;
    this.multipleStatusLayout = multipleStatusLayout;
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
    this.tvBusinessQualification = tvBusinessQualification;
    this.tvMerchantFavorableRate = tvMerchantFavorableRate;
    this.tvMerchantName = tvMerchantName;
    this.tvMerchantOpenTime = tvMerchantOpenTime;
    this.tvMerchantServiceCount = tvMerchantServiceCount;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public MultipleStatusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMerchantDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root takes no layout params from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMerchantDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than the parent.
    // When attachToParent is true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_merchant_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMerchantDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out with id holding the id just tried, so the exception names the
    // first missing view. If iv_back and tab_layout were both absent, only iv_back would be
    // reported, because its lookup comes first.
    missingId: {
      id = R.id.cl_merchant_info_view;
      ConstraintLayout clMerchantInfoView = rootView.findViewById(id);
      if (clMerchantInfoView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_merchant_shop_cover;
      AppCompatImageView ivMerchantShopCover = rootView.findViewById(id);
      if (ivMerchantShopCover == null) {
        break missingId;
      }

      id = R.id.ll_enter_shop;
      LinearLayoutCompat llEnterShop = rootView.findViewById(id);
      if (llEnterShop == null) {
        break missingId;
      }

      id = R.id.ll_merchant_certification;
      LinearLayoutCompat llMerchantCertification = rootView.findViewById(id);
      if (llMerchantCertification == null) {
        break missingId;
      }

      id = R.id.ll_merchant_name_view;
      LinearLayoutCompat llMerchantNameView = rootView.findViewById(id);
      if (llMerchantNameView == null) {
        break missingId;
      }

      // This cast sits between the lookups, so a missing cl_merchant_info_view or
      // ll_merchant_name_view is reported before a root of the wrong type raises
      // ClassCastException.
      MultipleStatusLayout multipleStatusLayout = (MultipleStatusLayout) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_business_qualification;
      AppCompatTextView tvBusinessQualification = rootView.findViewById(id);
      if (tvBusinessQualification == null) {
        break missingId;
      }

      id = R.id.tv_merchant_favorable_rate;
      AppCompatTextView tvMerchantFavorableRate = rootView.findViewById(id);
      if (tvMerchantFavorableRate == null) {
        break missingId;
      }

      id = R.id.tv_merchant_name;
      AppCompatTextView tvMerchantName = rootView.findViewById(id);
      if (tvMerchantName == null) {
        break missingId;
      }

      id = R.id.tv_merchant_open_time;
      AppCompatTextView tvMerchantOpenTime = rootView.findViewById(id);
      if (tvMerchantOpenTime == null) {
        break missingId;
      }

      id = R.id.tv_merchant_service_count;
      AppCompatTextView tvMerchantServiceCount = rootView.findViewById(id);
      if (tvMerchantServiceCount == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast again for the root parameter, so the root and multipleStatusLayout end up
      // as the same object.
      return new ActivityMerchantDetailBinding((MultipleStatusLayout) rootView, clMerchantInfoView,
          ivBack, ivMerchantShopCover, llEnterShop, llMerchantCertification, llMerchantNameView,
          multipleStatusLayout, tabLayout, toolBar, tvBusinessQualification,
          tvMerchantFavorableRate, tvMerchantName, tvMerchantOpenTime, tvMerchantServiceCount,
          viewPager);
    }
    // getResourceName turns the numeric id into its full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
