/*
 * Binds the views of the activity_share_activity_home layout to typed fields, so callers reach
 * them without their own id lookups. Each inflate overload inflates that layout and hands the
 * result to bind. bind can also be called alone on a view that was already inflated. bind looks up
 * each required child by id, checks that it is present, and passes them all to the private
 * constructor. The layout root must itself be a MultipleStatusLayout: bind casts it and stores
 * that one object both as the root and as the multipleStatusLayout field. A missing child stops
 * binding with a NullPointerException that names the first absent id.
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

public final class ActivityShareActivityHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as multipleStatusLayout, so either reference
   * reaches the layout root.
   */
  @NonNull
  private final MultipleStatusLayout rootView;

  @NonNull
  public final ConstraintLayout clIncomeRankingView;

  @NonNull
  public final AppCompatImageView ivActivityRuleImage;

  @NonNull
  public final AppCompatImageView ivActivityTopImage;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final LinearLayoutCompat llIncomeRanking;

  /**
   * Not looked up by id: bind fills it by casting the root view, so it is the root and not one of
   * its children.
   */
  @NonNull
  public final MultipleStatusLayout multipleStatusLayout;

  @NonNull
  public final RecyclerView rvIncomeRanking;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final AppCompatTextView tvSeeMyIncome;

  @NonNull
  public final AppCompatTextView tvShare;

  @NonNull
  public final AppCompatTextView tvSharePoster;

  @NonNull
  public final AppCompatTextView tvYesterdayCommissionListText;

  /**
   * Private, so bind is the only way to build an instance. It stores each view as given and checks
   * nothing, relying on bind having rejected nulls first.
   */
  private ActivityShareActivityHomeBinding(@NonNull MultipleStatusLayout rootView,
      @NonNull ConstraintLayout clIncomeRankingView, @NonNull AppCompatImageView ivActivityRuleImage,
      @NonNull AppCompatImageView ivActivityTopImage, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivShare, @NonNull LinearLayoutCompat llIncomeRanking,
      @NonNull MultipleStatusLayout multipleStatusLayout, @NonNull RecyclerView rvIncomeRanking,
      @NonNull Toolbar toolBar, @NonNull AppCompatTextView tvSeeMyIncome,
      @NonNull AppCompatTextView tvShare, @NonNull AppCompatTextView tvSharePoster,
      @NonNull AppCompatTextView tvYesterdayCommissionListText) {
    this.rootView = rootView;
    this.clIncomeRankingView = clIncomeRankingView;
    this.ivActivityRuleImage = ivActivityRuleImage;
    this.ivActivityTopImage = ivActivityTopImage;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.llIncomeRanking = llIncomeRanking;
    this.multipleStatusLayout = multipleStatusLayout;
    this.rvIncomeRanking = rvIncomeRanking;
    this.toolBar = toolBar;
    this.tvSeeMyIncome = tvSeeMyIncome;
    this.tvShare = tvShare;
    this.tvSharePoster = tvSharePoster;
    this.tvYesterdayCommissionListText = tvYesterdayCommissionListText;
  }

  @Override
  @NonNull
  public MultipleStatusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while leaving attachToRoot false lets the inflater build layout params
    // from the parent without adding the view, so the returned view is the layout root that bind
    // needs. The addView below does the attaching. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_share_activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareActivityHomeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cl_income_ranking_view;
      ConstraintLayout clIncomeRankingView = rootView.findViewById(id);
      if (clIncomeRankingView == null) {
        break missingId;
      }

      id = R.id.iv_activity_rule_image;
      AppCompatImageView ivActivityRuleImage = rootView.findViewById(id);
      if (ivActivityRuleImage == null) {
        break missingId;
      }

      id = R.id.iv_activity_top_image;
      AppCompatImageView ivActivityTopImage = rootView.findViewById(id);
      if (ivActivityTopImage == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_income_ranking;
      LinearLayoutCompat llIncomeRanking = rootView.findViewById(id);
      if (llIncomeRanking == null) {
        break missingId;
      }

      // The root itself is cast rather than searched. A root of any other class throws
      // ClassCastException here, before the remaining lookups run.
      MultipleStatusLayout multipleStatusLayout = (MultipleStatusLayout) rootView;

      id = R.id.rv_income_ranking;
      RecyclerView rvIncomeRanking = rootView.findViewById(id);
      if (rvIncomeRanking == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_see_my_income;
      AppCompatTextView tvSeeMyIncome = rootView.findViewById(id);
      if (tvSeeMyIncome == null) {
        break missingId;
      }

      id = R.id.tv_share;
      AppCompatTextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_share_poster;
      AppCompatTextView tvSharePoster = rootView.findViewById(id);
      if (tvSharePoster == null) {
        break missingId;
      }

      id = R.id.tv_yesterday_commission_list_text;
      AppCompatTextView tvYesterdayCommissionListText = rootView.findViewById(id);
      if (tvYesterdayCommissionListText == null) {
        break missingId;
      }

      return new ActivityShareActivityHomeBinding((MultipleStatusLayout) rootView,
          clIncomeRankingView, ivActivityRuleImage, ivActivityTopImage, ivBack, ivShare,
          llIncomeRanking, multipleStatusLayout, rvIncomeRanking, toolBar, tvSeeMyIncome, tvShare,
          tvSharePoster, tvYesterdayCommissionListText);
    }
    // Lookups run in the order written, so the message names only the first missing id. For
    // example, if both iv_back and tv_share are absent, iv_back is reported. getResourceName gives
    // the full package:type/entry form of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
