/*
 * Binds the fragment_base layout: a ConstraintLayout root with a container ConstraintLayout and a
 * title bar that has its own binding class. bind finds the container, then finds the title bar
 * view and hands it to LayoutTitleBarViewBinding.bind. The returned holder therefore exposes the
 * title bar through that nested binding rather than as a plain view.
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

public final class FragmentBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clViewContainer;

  /**
   * Holds the nested binding rather than the view itself, so callers reach title bar children
   * through this field.
   */
  @NonNull
  public final LayoutTitleBarViewBinding titleBar;

  private FragmentBaseBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view id.
    int id;
    missingId: {
      id = R.id.cl_view_container;
      ConstraintLayout clViewContainer = rootView.findViewById(id);
      if (clViewContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Looked up as a plain View because the nested bind call below accepts it in that form.
      View titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs only after the title_bar id is found, so the nested bind never receives null.
      LayoutTitleBarViewBinding binding_titleBar = LayoutTitleBarViewBinding.bind(titleBar);

      return new FragmentBaseBinding((ConstraintLayout) rootView, clViewContainer, binding_titleBar
      );
    }
    // Only the two ids checked here can be named in this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
