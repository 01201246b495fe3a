/*
 * Binds the views of the activity_service_detail layout to typed fields, including a Toolbar, a
 * TabLayout and a ViewPager2. inflate creates the tree and hands the root to bind. bind finds each
 * required id in a fixed order and throws a NullPointerException naming the first absent one. The
 * root must be a MultipleStatusLayout. It is stored both as the private root returned by getRoot
 * and as the public multipleStatusLayout field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.bradano.thirtymin.R;
import com.bradano.thirtymin.widget.MultipleStatusLayout;

/**
 * Each public field is final and non-null once constructed. The binding only holds references and
 * sets no listeners or content on the views.
 */
public final class ActivityServiceDetailBinding implements ViewBinding {
  @NonNull
  private final MultipleStatusLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivFollow;

  @NonNull
  public final AppCompatImageView ivServiceImg;

  @NonNull
  public final LinearLayoutCompat llMerchantView;

  /**
   * Refers to the root view itself, not to a child found by id.
   */
  @NonNull
  public final MultipleStatusLayout multipleStatusLayout;

  @NonNull
  public final RecyclerView rvEfficacy;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * This is the androidx.appcompat Toolbar type, not android.widget.Toolbar. A view of another
   * class under tool_bar fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final AppCompatTextView tvDiscountsServiceTag;

  @NonNull
  public final AppCompatTextView tvMassagistTagsTips;

  @NonNull
  public final AppCompatTextView tvMerchantName;

  @NonNull
  public final AppCompatTextView tvServiceName;

  @NonNull
  public final AppCompatTextView tvServiceOrderNumber;

  @NonNull
  public final AppCompatTextView tvServiceOriginalPrice;

  @NonNull
  public final AppCompatTextView tvServicePrice;

  @NonNull
  public final AppCompatTextView tvServiceTime;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameters are positional and follow field order. bind passes the views in the same order, so
   * adding a view means changing both places.
   */
  private ActivityServiceDetailBinding(@NonNull MultipleStatusLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivFollow,
      @NonNull AppCompatImageView ivServiceImg, @NonNull LinearLayoutCompat llMerchantView,
      @NonNull MultipleStatusLayout multipleStatusLayout, @NonNull RecyclerView rvEfficacy,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolBar,
      @NonNull AppCompatTextView tvDiscountsServiceTag,
      @NonNull AppCompatTextView tvMassagistTagsTips, @NonNull AppCompatTextView tvMerchantName,
      @NonNull AppCompatTextView tvServiceName, @NonNull AppCompatTextView tvServiceOrderNumber,
      @NonNull AppCompatTextView tvServiceOriginalPrice, @NonNull AppCompatTextView tvServicePrice,
      @NonNull AppCompatTextView tvServiceTime, @NonNull AppCompatTextView tvTitle,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivFollow = ivFollow;
    this.ivServiceImg = ivServiceImg;
    this.llMerchantView = llMerchantView;
    this.multipleStatusLayout = multipleStatusLayout;
    this.rvEfficacy = rvEfficacy;
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
    this.tvDiscountsServiceTag = tvDiscountsServiceTag;
    this.tvMassagistTagsTips = tvMassagistTagsTips;
    this.tvMerchantName = tvMerchantName;
    this.tvServiceName = tvServiceName;
    this.tvServiceOrderNumber = tvServiceOrderNumber;
    this.tvServiceOriginalPrice = tvServiceOriginalPrice;
    this.tvServicePrice = tvServicePrice;
    this.tvServiceTime = tvServiceTime;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public MultipleStatusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, shapes the root's layout params, but attaching is done by addView
    // below. With attachToParent true, a null parent cannot be used.
    View root = inflater.inflate(R.layout.activity_service_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      AppCompatImageView ivFollow = rootView.findViewById(id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.iv_service_img;
      AppCompatImageView ivServiceImg = rootView.findViewById(id);
      if (ivServiceImg == null) {
        break missingId;
      }

      id = R.id.ll_merchant_view;
      LinearLayoutCompat llMerchantView = rootView.findViewById(id);
      if (llMerchantView == null) {
        break missingId;
      }

      // The cast happens between lookups. Ids checked before it can still be reported as missing,
      // but a root that is not a MultipleStatusLayout ends bind here with ClassCastException,
      // before rv_efficacy and the rest are checked.
      MultipleStatusLayout multipleStatusLayout = (MultipleStatusLayout) rootView;

      id = R.id.rv_efficacy;
      RecyclerView rvEfficacy = rootView.findViewById(id);
      if (rvEfficacy == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // TabLayout comes from the Material Components library; the view under tab_layout must be
      // that class or a subclass.
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_discounts_service_tag;
      AppCompatTextView tvDiscountsServiceTag = rootView.findViewById(id);
      if (tvDiscountsServiceTag == null) {
        break missingId;
      }

      id = R.id.tv_massagist_tags_tips;
      AppCompatTextView tvMassagistTagsTips = rootView.findViewById(id);
      if (tvMassagistTagsTips == null) {
        break missingId;
      }

      id = R.id.tv_merchant_name;
      AppCompatTextView tvMerchantName = rootView.findViewById(id);
      if (tvMerchantName == null) {
        break missingId;
      }

      id = R.id.tv_service_name;
      AppCompatTextView tvServiceName = rootView.findViewById(id);
      if (tvServiceName == null) {
        break missingId;
      }

      id = R.id.tv_service_order_number;
      AppCompatTextView tvServiceOrderNumber = rootView.findViewById(id);
      if (tvServiceOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_service_original_price;
      AppCompatTextView tvServiceOriginalPrice = rootView.findViewById(id);
      if (tvServiceOriginalPrice == null) {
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

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // ViewPager2 is looked up last, so if any earlier id is missing it is never searched for.
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityServiceDetailBinding((MultipleStatusLayout) rootView, ivBack, ivFollow,
          ivServiceImg, llMerchantView, multipleStatusLayout, rvEfficacy, tabLayout, toolBar,
          tvDiscountsServiceTag, tvMassagistTagsTips, tvMerchantName, tvServiceName,
          tvServiceOrderNumber, tvServiceOriginalPrice, tvServicePrice, tvServiceTime, tvTitle,
          viewPager);
    }
    // Reached only through a break, with id set to the failed lookup. The resource name turns that
    // number into the readable id shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
