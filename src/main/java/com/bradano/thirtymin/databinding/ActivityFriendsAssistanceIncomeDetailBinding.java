/*
 * Binds the views of the activity_friends_assistance_income_detail layout, whose top view is a
 * ConstraintLayout. The inflate overloads create the tree and pass it to bind. bind looks up six
 * children by id, in order, and passes them to the private constructor. If any child is absent,
 * bind throws, naming the first one missing. Here the MultipleStatusLayout is a child found by id
 * rather than the root, so it can be missing like any other view.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;
import com.bradano.thirtymin.widget.MultipleStatusLayout;

/**
 * 好友助力 收益明细 页面
 */
public final class ActivityFriendsAssistanceIncomeDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitleView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final MultipleStatusLayout multipleStatusLayout;

  @NonNull
  public final RecyclerView rvFriendsAssistanceIncome;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private ActivityFriendsAssistanceIncomeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitleView, @NonNull AppCompatImageView ivBack,
      @NonNull MultipleStatusLayout multipleStatusLayout,
      @NonNull RecyclerView rvFriendsAssistanceIncome,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clTitleView = clTitleView;
    this.ivBack = ivBack;
    this.multipleStatusLayout = multipleStatusLayout;
    this.rvFriendsAssistanceIncome = rvFriendsAssistanceIncome;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the ConstraintLayout top view, the one to add to a window or container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendsAssistanceIncomeDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendsAssistanceIncomeDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own top view and parent only supplies
    // layout params. Attaching is left to the next step, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_friends_assistance_income_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendsAssistanceIncomeDetailBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the error path can name the view that was not found.
    int id;
    missingId: {
      id = R.id.cl_title_view;
      ConstraintLayout clTitleView = (ConstraintLayout) rootView.findViewById(id);
      if (clTitleView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // Unlike in the main friends-assistance binding, this view is not the root, so it is looked
      // up by id and checked.
      id = R.id.multiple_status_layout;
      MultipleStatusLayout multipleStatusLayout = (MultipleStatusLayout) rootView.findViewById(id);
      if (multipleStatusLayout == null) {
        break missingId;
      }

      id = R.id.rv_friends_assistance_income;
      RecyclerView rvFriendsAssistanceIncome = (RecyclerView) rootView.findViewById(id);
      if (rvFriendsAssistanceIncome == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even after
      // all children were found.
      return new ActivityFriendsAssistanceIncomeDetailBinding((ConstraintLayout) rootView,
          clTitleView, ivBack, multipleStatusLayout, rvFriendsAssistanceIncome, swipeRefreshLayout,
          tvTitle);
    }
    // Reached only through a break. id then holds the first missing view in lookup order, for
    // example R.id.tv_title if only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
