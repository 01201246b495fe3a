/*
 * Binds the video layout, a RelativeLayout root holding a title bar, a back icon and a VideoView.
 * Both inflate overloads load the layout and delegate to bind. bind finds the three children by id
 * and builds the instance only if all are present; otherwise it throws a NullPointerException
 * naming the missing one.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;

public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clTitleView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final VideoView videoView;

  private ActivityVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clTitleView, @NonNull AppCompatImageView ivBack,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.clTitleView = clTitleView;
    this.ivBack = ivBack;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. When attachToParent is true, addView below is called
    // on the parent, so it must not be null.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // Lookups go title bar, back icon, then video view. For example, if cl_title_view is absent,
    // id holds R.id.cl_title_view and the other two ids are skipped.
    missingId: {
      id = R.id.cl_title_view;
      ConstraintLayout clTitleView = rootView.findViewById(id);
      if (clTitleView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // The cast comes only after all three lookups succeed. A root that is not a RelativeLayout
      // fails here with ClassCastException, while a missing child is reported first.
      return new ActivityVideoBinding((RelativeLayout) rootView, clTitleView, ivBack, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
