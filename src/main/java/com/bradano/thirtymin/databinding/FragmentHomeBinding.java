/*
 * Binds the fragment_home layout, a ConstraintLayout root holding 29 required descendants, among
 * them an AppBarLayout, a Banner, a TabLayout, a ViewPager2, a VpSwipeRefreshLayout, a Toolbar and
 * many image, text and container views. The inflate overloads create the view tree and hand it to
 * bind. bind fetches every child by ID in a fixed order and casts each to its declared type. It
 * either throws on the first absent child or builds a holder of final fields, so callers reach
 * views without repeated lookups and show the tree through getRoot.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.bradano.thirtymin.R;
import com.bradano.thirtymin.widget.MarqueeTextView;
import com.bradano.thirtymin.widget.ShadowLayout;
import com.bradano.thirtymin.widget.VpSwipeRefreshLayout;
import com.youth.banner.Banner;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The root ConstraintLayout; the refresh container is a separate descendant, so rootView and
   * swipeRefreshLayout are distinct objects.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Banner banner;

  /**
   * Typed as a plain View; bind applies no cast, so any view class with the banner_loading_view ID
   * satisfies the lookup.
   */
  @NonNull
  public final View bannerLoadingView;

  @NonNull
  public final ConstraintLayout clBanner;

  @NonNull
  public final ConstraintLayout clOpenLocationTipsView;

  @NonNull
  public final ConstraintLayout clRequestLocationTipsView;

  @NonNull
  public final AppCompatImageView ivBadSymbol;

  @NonNull
  public final AppCompatImageView ivContactUs;

  @NonNull
  public final AppCompatImageView ivLocationImage;

  @NonNull
  public final AppCompatImageView ivLocationTipsIcon;

  @NonNull
  public final AppCompatImageView ivSignInBugle;

  @NonNull
  public final LinearLayoutCompat llLocationCityView;

  /**
   * Typed as ConstraintLayout, unlike the four llTag fields and llLocationCityView, which are
   * LinearLayoutCompat; bind's cast must match whatever class the layout declares for
   * ll_search_view.
   */
  @NonNull
  public final ConstraintLayout llSearchView;

  @NonNull
  public final LinearLayoutCompat llTag1;

  @NonNull
  public final LinearLayoutCompat llTag2;

  @NonNull
  public final LinearLayoutCompat llTag3;

  @NonNull
  public final LinearLayoutCompat llTag4;

  @NonNull
  public final MarqueeTextView mtvMassagistSign;

  @NonNull
  public final RecyclerView rvHomeIcon;

  @NonNull
  public final ShadowLayout slMassagistSignInView;

  /**
   * Declared with the VpSwipeRefreshLayout type from the app's widget package; the layout must use
   * that class, or one extending it, for swipe_refresh_layout.
   */
  @NonNull
  public final VpSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tag2;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final AppCompatTextView tvGoOpen;

  @NonNull
  public final AppCompatTextView tvLocationAddressData;

  @NonNull
  public final AppCompatTextView tvLocationOpenTips1;

  @NonNull
  public final AppCompatTextView tvLocationTips1;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Banner banner, @NonNull View bannerLoadingView,
      @NonNull ConstraintLayout clBanner, @NonNull ConstraintLayout clOpenLocationTipsView,
      @NonNull ConstraintLayout clRequestLocationTipsView, @NonNull AppCompatImageView ivBadSymbol,
      @NonNull AppCompatImageView ivContactUs, @NonNull AppCompatImageView ivLocationImage,
      @NonNull AppCompatImageView ivLocationTipsIcon, @NonNull AppCompatImageView ivSignInBugle,
      @NonNull LinearLayoutCompat llLocationCityView, @NonNull ConstraintLayout llSearchView,
      @NonNull LinearLayoutCompat llTag1, @NonNull LinearLayoutCompat llTag2,
      @NonNull LinearLayoutCompat llTag3, @NonNull LinearLayoutCompat llTag4,
      @NonNull MarqueeTextView mtvMassagistSign, @NonNull RecyclerView rvHomeIcon,
      @NonNull ShadowLayout slMassagistSignInView, @NonNull VpSwipeRefreshLayout swipeRefreshLayout,
      @NonNull TabLayout tabLayout, @NonNull AppCompatTextView tag2, @NonNull Toolbar toolBar,
      @NonNull AppCompatTextView tvGoOpen, @NonNull AppCompatTextView tvLocationAddressData,
      @NonNull AppCompatTextView tvLocationOpenTips1, @NonNull AppCompatTextView tvLocationTips1,
      @NonNull ViewPager2 viewPager) {
    // Assignments follow parameter order; every field is final, so the references never change
    // after construction.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.banner = banner;
    this.bannerLoadingView = bannerLoadingView;
    this.clBanner = clBanner;
    this.clOpenLocationTipsView = clOpenLocationTipsView;
    this.clRequestLocationTipsView = clRequestLocationTipsView;
    this.ivBadSymbol = ivBadSymbol;
    this.ivContactUs = ivContactUs;
    this.ivLocationImage = ivLocationImage;
    this.ivLocationTipsIcon = ivLocationTipsIcon;
    this.ivSignInBugle = ivSignInBugle;
    this.llLocationCityView = llLocationCityView;
    this.llSearchView = llSearchView;
    this.llTag1 = llTag1;
    this.llTag2 = llTag2;
    this.llTag3 = llTag3;
    this.llTag4 = llTag4;
    this.mtvMassagistSign = mtvMassagistSign;
    this.rvHomeIcon = rvHomeIcon;
    this.slMassagistSignInView = slMassagistSignInView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
    this.tag2 = tag2;
    this.toolBar = toolBar;
    this.tvGoOpen = tvGoOpen;
    this.tvLocationAddressData = tvLocationAddressData;
    this.tvLocationOpenTips1 = tvLocationOpenTips1;
    this.tvLocationTips1 = tvLocationTips1;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout at the top of fragment_home, the view to place in a hierarchy
    // when inflate left it detached.
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so parent only supplies layout params.
    // The explicit addView that follows requires parent to be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID of the first required view not found.
    int id;
    // All 29 lookups run in this order, each storing its ID in id first, so the exception names
    // only the earliest missing view. With banner and tab_layout both absent, it names banner,
    // which is checked second.
    missingId: {
      id = R.id.app_bar_layout;
      // findViewById searches rootView and its descendants and returns null when nothing matches;
      // a match of the wrong class throws ClassCastException here instead of reaching the null
      // check.
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = (Banner) rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_loading_view;
      View bannerLoadingView = rootView.findViewById(id);
      if (bannerLoadingView == null) {
        break missingId;
      }

      id = R.id.cl_banner;
      ConstraintLayout clBanner = (ConstraintLayout) rootView.findViewById(id);
      if (clBanner == null) {
        break missingId;
      }

      id = R.id.cl_open_location_tips_view;
      ConstraintLayout clOpenLocationTipsView = (ConstraintLayout) rootView.findViewById(id);
      if (clOpenLocationTipsView == null) {
        break missingId;
      }

      id = R.id.cl_request_location_tips_view;
      ConstraintLayout clRequestLocationTipsView = (ConstraintLayout) rootView.findViewById(id);
      if (clRequestLocationTipsView == null) {
        break missingId;
      }

      id = R.id.iv_bad_symbol;
      AppCompatImageView ivBadSymbol = (AppCompatImageView) rootView.findViewById(id);
      if (ivBadSymbol == null) {
        break missingId;
      }

      id = R.id.iv_contact_us;
      AppCompatImageView ivContactUs = (AppCompatImageView) rootView.findViewById(id);
      if (ivContactUs == null) {
        break missingId;
      }

      id = R.id.iv_location_image;
      AppCompatImageView ivLocationImage = (AppCompatImageView) rootView.findViewById(id);
      if (ivLocationImage == null) {
        break missingId;
      }

      id = R.id.iv_location_tips_icon;
      AppCompatImageView ivLocationTipsIcon = (AppCompatImageView) rootView.findViewById(id);
      if (ivLocationTipsIcon == null) {
        break missingId;
      }

      id = R.id.iv_sign_in_bugle;
      AppCompatImageView ivSignInBugle = (AppCompatImageView) rootView.findViewById(id);
      if (ivSignInBugle == null) {
        break missingId;
      }

      id = R.id.ll_location_city_view;
      LinearLayoutCompat llLocationCityView = (LinearLayoutCompat) rootView.findViewById(id);
      if (llLocationCityView == null) {
        break missingId;
      }

      id = R.id.ll_search_view;
      ConstraintLayout llSearchView = (ConstraintLayout) rootView.findViewById(id);
      if (llSearchView == null) {
        break missingId;
      }

      id = R.id.ll_tag_1;
      // The four tag containers are checked in numeric order, so a missing ll_tag_3 is reported
      // ahead of a missing ll_tag_4.
      LinearLayoutCompat llTag1 = (LinearLayoutCompat) rootView.findViewById(id);
      if (llTag1 == null) {
        break missingId;
      }

      id = R.id.ll_tag_2;
      LinearLayoutCompat llTag2 = (LinearLayoutCompat) rootView.findViewById(id);
      if (llTag2 == null) {
        break missingId;
      }

      id = R.id.ll_tag_3;
      LinearLayoutCompat llTag3 = (LinearLayoutCompat) rootView.findViewById(id);
      if (llTag3 == null) {
        break missingId;
      }

      id = R.id.ll_tag_4;
      LinearLayoutCompat llTag4 = (LinearLayoutCompat) rootView.findViewById(id);
      if (llTag4 == null) {
        break missingId;
      }

      id = R.id.mtv_massagist_sign;
      // MarqueeTextView and the ShadowLayout below come from the app's widget package; the casts
      // throw ClassCastException if the layout uses a different class for those IDs.
      MarqueeTextView mtvMassagistSign = (MarqueeTextView) rootView.findViewById(id);
      if (mtvMassagistSign == null) {
        break missingId;
      }

      id = R.id.rv_home_icon;
      RecyclerView rvHomeIcon = (RecyclerView) rootView.findViewById(id);
      if (rvHomeIcon == null) {
        break missingId;
      }

      id = R.id.sl_massagist_sign_in_view;
      ShadowLayout slMassagistSignInView = (ShadowLayout) rootView.findViewById(id);
      if (slMassagistSignInView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      // Looked up as a descendant by ID rather than taken from the root, unlike the layouts whose
      // root is the refresh container.
      VpSwipeRefreshLayout swipeRefreshLayout = (VpSwipeRefreshLayout) rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tag2;
      AppCompatTextView tag2 = (AppCompatTextView) rootView.findViewById(id);
      if (tag2 == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = (Toolbar) rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_go_open;
      AppCompatTextView tvGoOpen = (AppCompatTextView) rootView.findViewById(id);
      if (tvGoOpen == null) {
        break missingId;
      }

      id = R.id.tv_location_address_data;
      AppCompatTextView tvLocationAddressData = (AppCompatTextView) rootView.findViewById(id);
      if (tvLocationAddressData == null) {
        break missingId;
      }

      id = R.id.tv_location_open_tips_1;
      AppCompatTextView tvLocationOpenTips1 = (AppCompatTextView) rootView.findViewById(id);
      if (tvLocationOpenTips1 == null) {
        break missingId;
      }

      id = R.id.tv_location_tips_1;
      AppCompatTextView tvLocationTips1 = (AppCompatTextView) rootView.findViewById(id);
      if (tvLocationTips1 == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // Checked last, so a missing view_pager is reported only when all 28 earlier views are
      // present.
      ViewPager2 viewPager = (ViewPager2) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast runs only after all 29 children are found, so a root that is not a
      // ConstraintLayout surfaces as ClassCastException, never as the missing-view message.
      return new FragmentHomeBinding((ConstraintLayout) rootView, appBarLayout, banner,
          bannerLoadingView, clBanner, clOpenLocationTipsView, clRequestLocationTipsView,
          ivBadSymbol, ivContactUs, ivLocationImage, ivLocationTipsIcon, ivSignInBugle,
          llLocationCityView, llSearchView, llTag1, llTag2, llTag3, llTag4, mtvMassagistSign,
          rvHomeIcon, slMassagistSignInView, swipeRefreshLayout, tabLayout, tag2, toolBar, tvGoOpen,
          tvLocationAddressData, tvLocationOpenTips1, tvLocationTips1, viewPager);
    }
    // Reached only by break. getResourceName turns the stored int into a full package:id/entry
    // name, so a missing tab strip reports one ending in id/tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
