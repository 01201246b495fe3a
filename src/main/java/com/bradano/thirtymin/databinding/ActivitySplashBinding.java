/*
 * Gives the splash screen typed references to its views: a ConstraintLayout root with two nested
 * ConstraintLayouts, five image views and a timer text view. The inflate overloads produce the
 * view tree and pass it to bind. bind checks eight ids in a fixed order and calls the private
 * constructor only when all of them are found. The root itself is not looked up by id; it is cast
 * to ConstraintLayout once the lookups pass.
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
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * Top view of the layout and the value returned by getRoot. It is distinct from the two
   * ConstraintLayout fields, which are children found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDefaultLaunchView;

  @NonNull
  public final ConstraintLayout clTitleView;

  /**
   * ivLaunch1 to ivLaunch4 are four separate image views. bind requires all four along with
   * ivLaunchImage, so dropping any from the layout makes bind throw.
   */
  @NonNull
  public final AppCompatImageView ivLaunch1;

  @NonNull
  public final AppCompatImageView ivLaunch2;

  @NonNull
  public final AppCompatImageView ivLaunch3;

  @NonNull
  public final AppCompatImageView ivLaunch4;

  @NonNull
  public final AppCompatImageView ivLaunchImage;

  /**
   * Found by R.id.tv_timer. It is the last id bind checks, so it is reported only when every
   * earlier view is present.
   */
  @NonNull
  public final AppCompatTextView tvTimer;

  /**
   * Private, so instances come only from bind, after a non-null check for each of the eight
   * looked-up views.
   */
  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDefaultLaunchView, @NonNull ConstraintLayout clTitleView,
      @NonNull AppCompatImageView ivLaunch1, @NonNull AppCompatImageView ivLaunch2,
      @NonNull AppCompatImageView ivLaunch3, @NonNull AppCompatImageView ivLaunch4,
      @NonNull AppCompatImageView ivLaunchImage, @NonNull AppCompatTextView tvTimer) {
    this.rootView = rootView;
    this.clDefaultLaunchView = clDefaultLaunchView;
    this.clTitleView = clTitleView;
    this.ivLaunch1 = ivLaunch1;
    this.ivLaunch2 = ivLaunch2;
    this.ivLaunch3 = ivLaunch3;
    this.ivLaunch4 = ivLaunch4;
    this.ivLaunchImage = ivLaunchImage;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params and no attaching. The caller places the root,
    // for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so attaching happens only through the addView call below. That
    // call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach. The lookups search only the root's own subtree.
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view was not found; id holds its resource id.
    int id;
    missingId: {
      // Each step sets id before its lookup, so a break reports the first missing view in this
      // order. Example: if iv_launch_2 and tv_timer are both absent, id is R.id.iv_launch_2 when
      // the block is left, and only that name appears in the message.
      id = R.id.cl_default_launch_view;
      ConstraintLayout clDefaultLaunchView = rootView.findViewById(id);
      if (clDefaultLaunchView == null) {
        break missingId;
      }

      id = R.id.cl_title_view;
      ConstraintLayout clTitleView = rootView.findViewById(id);
      if (clTitleView == null) {
        break missingId;
      }

      id = R.id.iv_launch_1;
      AppCompatImageView ivLaunch1 = rootView.findViewById(id);
      if (ivLaunch1 == null) {
        break missingId;
      }

      id = R.id.iv_launch_2;
      AppCompatImageView ivLaunch2 = rootView.findViewById(id);
      if (ivLaunch2 == null) {
        break missingId;
      }

      id = R.id.iv_launch_3;
      AppCompatImageView ivLaunch3 = rootView.findViewById(id);
      if (ivLaunch3 == null) {
        break missingId;
      }

      id = R.id.iv_launch_4;
      AppCompatImageView ivLaunch4 = rootView.findViewById(id);
      if (ivLaunch4 == null) {
        break missingId;
      }

      id = R.id.iv_launch_image;
      AppCompatImageView ivLaunchImage = rootView.findViewById(id);
      if (ivLaunchImage == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      AppCompatTextView tvTimer = rootView.findViewById(id);
      if (tvTimer == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all eight lookups. A root of another class throws
      // ClassCastException here rather than the NullPointerException below.
      return new ActivitySplashBinding((ConstraintLayout) rootView, clDefaultLaunchView,
          clTitleView, ivLaunch1, ivLaunch2, ivLaunch3, ivLaunch4, ivLaunchImage, tvTimer);
    }
    // getResourceName turns the failed id into its package:type/entry name. The result is appended
    // to the message of the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
