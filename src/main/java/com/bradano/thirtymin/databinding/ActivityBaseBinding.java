/*
 * Binds the activity_base layout: a ConstraintLayout root with a content container and a title
 * bar. bind looks up the container and then the title bar, and it wraps the title bar in a
 * LayoutTitleBarViewBinding. Callers then reach the title bar's views through titleBar rather than
 * through this class.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;

public final class ActivityBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clViewContainer;

  /**
   * A nested binding, not a view; the title bar's own views are reached through it.
   */
  @NonNull
  public final LayoutTitleBarViewBinding titleBar;

  private ActivityBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clViewContainer, @NonNull LayoutTitleBarViewBinding titleBar) {
    this.rootView = rootView;
    this.clViewContainer = clViewContainer;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cl_view_container;
      ConstraintLayout clViewContainer = rootView.findViewById(id);
      if (clViewContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Fetched as a plain View because only its presence is checked here; its type and children
      // are left to the nested bind.
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs only after the null check. Any exception it throws for the title bar's inner views
      // passes up unchanged instead of going through the missing-view message below.
      LayoutTitleBarViewBinding binding_titleBar = LayoutTitleBarViewBinding.bind(titleBar);

      return new ActivityBaseBinding((ConstraintLayout) rootView, clViewContainer, binding_titleBar
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
