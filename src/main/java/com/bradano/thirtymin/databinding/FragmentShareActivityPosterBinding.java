/*
 * Binds a layout whose root is a ConstraintLayout to an image view and a LinearLayoutCompat. The
 * inflate overloads build the tree and call bind. bind looks up both ids in order and either
 * constructs the binding or throws an exception naming the first absent id.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;

public final class FragmentShareActivityPosterBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as the ConstraintLayout the cast in bind
   * guarantees.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSharePoster;

  @NonNull
  public final LinearLayoutCompat llImageGenerating;

  private FragmentShareActivityPosterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSharePoster,
      @NonNull LinearLayoutCompat llImageGenerating) {
    this.rootView = rootView;
    this.ivSharePoster = ivSharePoster;
    this.llImageGenerating = llImageGenerating;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareActivityPosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareActivityPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params. Attachment happens through addView,
    // which throws a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_share_activity_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareActivityPosterBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // The block breaks at the first null lookup, so ll_image_generating is checked only once
    // iv_share_poster has been found.
    missingId: {
      id = R.id.iv_share_poster;
      AppCompatImageView ivSharePoster = rootView.findViewById(id);
      if (ivSharePoster == null) {
        break missingId;
      }

      id = R.id.ll_image_generating;
      LinearLayoutCompat llImageGenerating = rootView.findViewById(id);
      if (llImageGenerating == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new FragmentShareActivityPosterBinding((ConstraintLayout) rootView, ivSharePoster,
          llImageGenerating);
    }
    // Reached only through a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
