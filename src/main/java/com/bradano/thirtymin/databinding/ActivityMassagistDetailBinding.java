/*
 * Wraps the view tree inflated from the activity_massagist_detail layout and exposes each required
 * child as a public final field, so callers reach views without their own findViewById calls. Both
 * inflate overloads inflate the layout and hand its root to bind. bind looks up every child under
 * that root in a fixed order, stops at the first absent one and throws with its resource name;
 * otherwise it passes all views to the private constructor. The resulting object holds only
 * references into that one view tree, and each successful inflate or bind call creates a new
 * instance.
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

import com.google.android.material.tabs.TabLayout;
import com.bradano.common.weiget.CircleImageView;
import com.bradano.thirtymin.R;
import com.bradano.thirtymin.widget.ExpandTextView;
import com.bradano.thirtymin.widget.MultipleStatusLayout;

/**
 * 技师详情页面 布局
 **/
public final class ActivityMassagistDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts the view it receives to MultipleStatusLayout, so a layout
   * whose top element is another class fails with a ClassCastException instead of the missing-view
   * exception.
   */
  @NonNull
  private final MultipleStatusLayout rootView;

  @NonNull
  public final CircleImageView civMassagistAvatar;

  @NonNull
  public final ConstraintLayout clMassagistEvaluateView;

  @NonNull
  public final ConstraintLayout clMassagistInfoView;

  @NonNull
  public final ConstraintLayout clMassagistPhotoView;

  /**
   * Declared as LinearLayoutCompat while the cl-prefixed fields around it are ConstraintLayout;
   * this type must match the class of the view with id cl_massagist_service_view, because bind
   * assigns the lookup result to it.
   */
  @NonNull
  public final LinearLayoutCompat clMassagistServiceView;

  @NonNull
  public final ExpandTextView etvMassagistIntro;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivFollow;

  @NonNull
  public final AppCompatImageView ivMassagerSex;

  @NonNull
  public final AppCompatImageView ivRealNameTag;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final AppCompatImageView ivUserCommentArrowsIcon;

  /**
   * Declared as plain View, so bind accepts any view class at the id line, and callers get only
   * View methods unless they cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayoutCompat llMassagistCertView;

  @NonNull
  public final LinearLayoutCompat llMassagistDistanceView;

  @NonNull
  public final LinearLayoutCompat llMerchantView;

  @NonNull
  public final LinearLayoutCompat llRecommendMassagistView;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot() return the
   * same MultipleStatusLayout object.
   */
  @NonNull
  public final MultipleStatusLayout multipleStatusLayout;

  @NonNull
  public final RecyclerView rvIndicator;

  @NonNull
  public final RecyclerView rvMassagistService;

  @NonNull
  public final RecyclerView rvRecommendMassagist;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final AppCompatTextView tvMassagistDaytimeFare;

  @NonNull
  public final AppCompatTextView tvMassagistDetailTips;

  @NonNull
  public final AppCompatTextView tvMassagistDistance;

  @NonNull
  public final AppCompatTextView tvMassagistName;

  @NonNull
  public final AppCompatTextView tvMassagistOrderNumber;

  @NonNull
  public final AppCompatTextView tvMassagistTagsTips;

  @NonNull
  public final AppCompatTextView tvMassagistWorkExperience;

  @NonNull
  public final AppCompatTextView tvMerchantName;

  @NonNull
  public final AppCompatTextView tvOrderNotice;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUserComment;

  @NonNull
  public final AppCompatTextView tvUserCommentStar;

  @NonNull
  public final ViewPager2 viewPagerPhoto;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor only stores the references and checks nothing itself.
   */
  private ActivityMassagistDetailBinding(@NonNull MultipleStatusLayout rootView,
      @NonNull CircleImageView civMassagistAvatar,
      @NonNull ConstraintLayout clMassagistEvaluateView,
      @NonNull ConstraintLayout clMassagistInfoView,
      @NonNull ConstraintLayout clMassagistPhotoView,
      @NonNull LinearLayoutCompat clMassagistServiceView, @NonNull ExpandTextView etvMassagistIntro,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivFollow,
      @NonNull AppCompatImageView ivMassagerSex, @NonNull AppCompatImageView ivRealNameTag,
      @NonNull AppCompatImageView ivShare, @NonNull AppCompatImageView ivUserCommentArrowsIcon,
      @NonNull View line, @NonNull LinearLayoutCompat llMassagistCertView,
      @NonNull LinearLayoutCompat llMassagistDistanceView,
      @NonNull LinearLayoutCompat llMerchantView,
      @NonNull LinearLayoutCompat llRecommendMassagistView,
      @NonNull MultipleStatusLayout multipleStatusLayout, @NonNull RecyclerView rvIndicator,
      @NonNull RecyclerView rvMassagistService, @NonNull RecyclerView rvRecommendMassagist,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolBar,
      @NonNull AppCompatTextView tvMassagistDaytimeFare,
      @NonNull AppCompatTextView tvMassagistDetailTips,
      @NonNull AppCompatTextView tvMassagistDistance, @NonNull AppCompatTextView tvMassagistName,
      @NonNull AppCompatTextView tvMassagistOrderNumber,
      @NonNull AppCompatTextView tvMassagistTagsTips,
      @NonNull AppCompatTextView tvMassagistWorkExperience,
      @NonNull AppCompatTextView tvMerchantName, @NonNull AppCompatTextView tvOrderNotice,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvUserComment,
      @NonNull AppCompatTextView tvUserCommentStar, @NonNull ViewPager2 viewPagerPhoto) {
    this.rootView = rootView;
    this.civMassagistAvatar = civMassagistAvatar;
    this.clMassagistEvaluateView = clMassagistEvaluateView;
    this.clMassagistInfoView = clMassagistInfoView;
    this.clMassagistPhotoView = clMassagistPhotoView;
    this.clMassagistServiceView = clMassagistServiceView;
    this.etvMassagistIntro = etvMassagistIntro;
    this.ivBack = ivBack;
    this.ivFollow = ivFollow;
    this.ivMassagerSex = ivMassagerSex;
    this.ivRealNameTag = ivRealNameTag;
    this.ivShare = ivShare;
    this.ivUserCommentArrowsIcon = ivUserCommentArrowsIcon;
    this.line = line;
    this.llMassagistCertView = llMassagistCertView;
    this.llMassagistDistanceView = llMassagistDistanceView;
    this.llMerchantView = llMerchantView;
    this.llRecommendMassagistView = llRecommendMassagistView;
    this.multipleStatusLayout = multipleStatusLayout;
    this.rvIndicator = rvIndicator;
    this.rvMassagistService = rvMassagistService;
    this.rvRecommendMassagist = rvRecommendMassagist;
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
    this.tvMassagistDaytimeFare = tvMassagistDaytimeFare;
    this.tvMassagistDetailTips = tvMassagistDetailTips;
    this.tvMassagistDistance = tvMassagistDistance;
    this.tvMassagistName = tvMassagistName;
    this.tvMassagistOrderNumber = tvMassagistOrderNumber;
    this.tvMassagistTagsTips = tvMassagistTagsTips;
    this.tvMassagistWorkExperience = tvMassagistWorkExperience;
    this.tvMerchantName = tvMerchantName;
    this.tvOrderNotice = tvOrderNotice;
    this.tvTitle = tvTitle;
    this.tvUserComment = tvUserComment;
    this.tvUserCommentStar = tvUserCommentStar;
    this.viewPagerPhoto = viewPagerPhoto;
  }

  /**
   * Narrows the interface's View return type to MultipleStatusLayout, so callers can use that
   * class's methods without a cast.
   */
  @Override
  @NonNull
  public MultipleStatusLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, inflate(inflater) becomes inflate(inflater, null, false); LayoutInflater then
   * ignores the layout_ attributes on the layout's top element, and the tree is returned detached.
   */
  @NonNull
  public static ActivityMassagistDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the method then calls
   * parent.addView on it.
   */
  @NonNull
  public static ActivityMassagistDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so LayoutInflater still builds layout params
    // from the parent's type but returns the inflated root rather than the parent; passing true
    // would return the parent, and bind would then cast the parent.
    View root = inflater.inflate(R.layout.activity_massagist_detail, parent, false);
    // Attaching by hand after inflation keeps root pointing at the layout's own top view, which
    // bind needs for its cast to MultipleStatusLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required view is missing the exception is thrown after
    // the tree has already been added to parent.
    return bind(root);
  }

  /**
   * Can also be called directly on a tree inflated elsewhere; rootView must be the top view of
   * this layout, and each lookup searches rootView together with all its descendants.
   */
  @NonNull
  public static ActivityMassagistDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; each step overwrites it before searching, so after a
    // break it still names the view that was not found.
    int id;
    // The labeled block works as a forward jump: any break skips the return and lands on the
    // shared error path after the block.
    missingId: {
      // Lookups run in a fixed order and the first absent view is the one reported; with both
      // iv_back and tv_title absent, id is R.id.iv_back at the break, and tv_title is never
      // checked.
      id = R.id.civ_massagist_avatar;
      // findViewById is generic, so the cast to CircleImageView happens at this assignment; a view
      // of another class at this id fails with ClassCastException, not with the missing-view
      // exception.
      CircleImageView civMassagistAvatar = rootView.findViewById(id);
      if (civMassagistAvatar == null) {
        break missingId;
      }

      id = R.id.cl_massagist_evaluate_view;
      ConstraintLayout clMassagistEvaluateView = rootView.findViewById(id);
      if (clMassagistEvaluateView == null) {
        break missingId;
      }

      id = R.id.cl_massagist_info_view;
      ConstraintLayout clMassagistInfoView = rootView.findViewById(id);
      if (clMassagistInfoView == null) {
        break missingId;
      }

      id = R.id.cl_massagist_photo_view;
      ConstraintLayout clMassagistPhotoView = rootView.findViewById(id);
      if (clMassagistPhotoView == null) {
        break missingId;
      }

      id = R.id.cl_massagist_service_view;
      LinearLayoutCompat clMassagistServiceView = rootView.findViewById(id);
      if (clMassagistServiceView == null) {
        break missingId;
      }

      id = R.id.etv_massagist_intro;
      ExpandTextView etvMassagistIntro = rootView.findViewById(id);
      if (etvMassagistIntro == null) {
        break missingId;
      }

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

      id = R.id.iv_massager_sex;
      AppCompatImageView ivMassagerSex = rootView.findViewById(id);
      if (ivMassagerSex == null) {
        break missingId;
      }

      id = R.id.iv_real_name_tag;
      AppCompatImageView ivRealNameTag = rootView.findViewById(id);
      if (ivRealNameTag == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_user_comment_arrows_icon;
      AppCompatImageView ivUserCommentArrowsIcon = rootView.findViewById(id);
      if (ivUserCommentArrowsIcon == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_massagist_cert_view;
      LinearLayoutCompat llMassagistCertView = rootView.findViewById(id);
      if (llMassagistCertView == null) {
        break missingId;
      }

      id = R.id.ll_massagist_distance_view;
      LinearLayoutCompat llMassagistDistanceView = rootView.findViewById(id);
      if (llMassagistDistanceView == null) {
        break missingId;
      }

      id = R.id.ll_merchant_view;
      LinearLayoutCompat llMerchantView = rootView.findViewById(id);
      if (llMerchantView == null) {
        break missingId;
      }

      id = R.id.ll_recommend_massagist_view;
      LinearLayoutCompat llRecommendMassagistView = rootView.findViewById(id);
      if (llRecommendMassagistView == null) {
        break missingId;
      }

      // The root is cast here, part-way through the checks; if rootView is not a
      // MultipleStatusLayout, a ClassCastException is thrown before rv_indicator and the lookups
      // after it are tried.
      MultipleStatusLayout multipleStatusLayout = (MultipleStatusLayout) rootView;

      id = R.id.rv_indicator;
      RecyclerView rvIndicator = rootView.findViewById(id);
      if (rvIndicator == null) {
        break missingId;
      }

      id = R.id.rv_massagist_service;
      RecyclerView rvMassagistService = rootView.findViewById(id);
      if (rvMassagistService == null) {
        break missingId;
      }

      id = R.id.rv_recommend_massagist;
      RecyclerView rvRecommendMassagist = rootView.findViewById(id);
      if (rvRecommendMassagist == null) {
        break missingId;
      }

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

      id = R.id.tv_massagist_daytime_fare;
      AppCompatTextView tvMassagistDaytimeFare = rootView.findViewById(id);
      if (tvMassagistDaytimeFare == null) {
        break missingId;
      }

      id = R.id.tv_massagist_detail_tips;
      AppCompatTextView tvMassagistDetailTips = rootView.findViewById(id);
      if (tvMassagistDetailTips == null) {
        break missingId;
      }

      id = R.id.tv_massagist_distance;
      AppCompatTextView tvMassagistDistance = rootView.findViewById(id);
      if (tvMassagistDistance == null) {
        break missingId;
      }

      id = R.id.tv_massagist_name;
      AppCompatTextView tvMassagistName = rootView.findViewById(id);
      if (tvMassagistName == null) {
        break missingId;
      }

      id = R.id.tv_massagist_order_number;
      AppCompatTextView tvMassagistOrderNumber = rootView.findViewById(id);
      if (tvMassagistOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_massagist_tags_tips;
      AppCompatTextView tvMassagistTagsTips = rootView.findViewById(id);
      if (tvMassagistTagsTips == null) {
        break missingId;
      }

      id = R.id.tv_massagist_work_experience;
      AppCompatTextView tvMassagistWorkExperience = rootView.findViewById(id);
      if (tvMassagistWorkExperience == null) {
        break missingId;
      }

      id = R.id.tv_merchant_name;
      AppCompatTextView tvMerchantName = rootView.findViewById(id);
      if (tvMerchantName == null) {
        break missingId;
      }

      id = R.id.tv_order_notice;
      AppCompatTextView tvOrderNotice = rootView.findViewById(id);
      if (tvOrderNotice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_comment;
      AppCompatTextView tvUserComment = rootView.findViewById(id);
      if (tvUserComment == null) {
        break missingId;
      }

      id = R.id.tv_user_comment_star;
      AppCompatTextView tvUserCommentStar = rootView.findViewById(id);
      if (tvUserCommentStar == null) {
        break missingId;
      }

      id = R.id.view_pager_photo;
      ViewPager2 viewPagerPhoto = rootView.findViewById(id);
      if (viewPagerPhoto == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null; the root is passed twice, once as
      // rootView and once as multipleStatusLayout.
      return new ActivityMassagistDetailBinding((MultipleStatusLayout) rootView, civMassagistAvatar,
          clMassagistEvaluateView, clMassagistInfoView, clMassagistPhotoView,
          clMassagistServiceView, etvMassagistIntro, ivBack, ivFollow, ivMassagerSex, ivRealNameTag,
          ivShare, ivUserCommentArrowsIcon, line, llMassagistCertView, llMassagistDistanceView,
          llMerchantView, llRecommendMassagistView, multipleStatusLayout, rvIndicator,
          rvMassagistService, rvRecommendMassagist, tabLayout, toolBar, tvMassagistDaytimeFare,
          tvMassagistDetailTips, tvMassagistDistance, tvMassagistName, tvMassagistOrderNumber,
          tvMassagistTagsTips, tvMassagistWorkExperience, tvMerchantName, tvOrderNotice, tvTitle,
          tvUserComment, tvUserCommentStar, viewPagerPhoto);
    }
    // Resolves the id to "package:type/entry" form, for example "com.bradano.thirtymin:id/iv_share",
    // so the message names the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with a NullPointerException instead of returning null means no caller ever receives
    // a binding with an unset field; the message carries the resource name of the first view that
    // was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
