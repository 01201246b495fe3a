/*
 * Binds the views of the activity_friends_assistance_number_detail layout to typed final fields,
 * with a ConstraintLayout as the top view. Both inflate overloads end in bind, which searches for
 * six children by id in a fixed order. If all are found, bind builds the binding through the
 * private constructor; otherwise it throws, naming the first id that failed. The
 * MultipleStatusLayout is one of these searched children, not the root.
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
 * 好友助力 助力次数明细 页面
 */
public final class ActivityFriendsAssistanceNumberDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitleView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final MultipleStatusLayout multipleStatusLayout;

  @NonNull
  public final RecyclerView rvFriendsAssistanceNumber;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private so that a binding exists only when bind has found every child.
   */
  private ActivityFriendsAssistanceNumberDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitleView, @NonNull AppCompatImageView ivBack,
      @NonNull MultipleStatusLayout multipleStatusLayout,
      @NonNull RecyclerView rvFriendsAssistanceNumber,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clTitleView = clTitleView;
    this.ivBack = ivBack;
    this.multipleStatusLayout = multipleStatusLayout;
    this.rvFriendsAssistanceNumber = rvFriendsAssistanceNumber;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the ConstraintLayout at the top of the inflated tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendsAssistanceNumberDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Creates a detached tree with no parent layout params; the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendsAssistanceNumberDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent without
    // adding it. The following branch does the adding, and it requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_friends_assistance_number_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendsAssistanceNumberDetailBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so on failure it identifies exactly which view was missing.
    int id;
    // Any null lookup breaks to the throw after this block; the return inside runs only when all
    // six views exist.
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

      id = R.id.multiple_status_layout;
      MultipleStatusLayout multipleStatusLayout = (MultipleStatusLayout) rootView.findViewById(id);
      if (multipleStatusLayout == null) {
        break missingId;
      }

      id = R.id.rv_friends_assistance_number;
      RecyclerView rvFriendsAssistanceNumber = (RecyclerView) rootView.findViewById(id);
      if (rvFriendsAssistanceNumber == null) {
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

      // Casting rootView fails with ClassCastException if bind was given a view that is not a
      // ConstraintLayout.
      return new ActivityFriendsAssistanceNumberDetailBinding((ConstraintLayout) rootView,
          clTitleView, ivBack, multipleStatusLayout, rvFriendsAssistanceNumber, swipeRefreshLayout,
          tvTitle);
    }
    // For example, if swipe_refresh_layout is absent, id still equals R.id.swipe_refresh_layout
    // here, and getResourceName turns it into the full package:id/swipe_refresh_layout name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
