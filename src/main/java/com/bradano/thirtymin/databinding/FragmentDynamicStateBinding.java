/*
 * Wraps the fragment_dynamic_state layout, rooted in a SwipeRefreshLayout, and holds its
 * MultipleStatusLayout and RecyclerView for direct access. Either inflate overload leads into
 * bind, which resolves the two children by ID and throws a NullPointerException naming the first
 * one absent. On success, bind passes the root in twice, once as rootView and once as
 * swipeRefreshLayout.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;
import com.bradano.thirtymin.widget.MultipleStatusLayout;

public final class FragmentDynamicStateBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final MultipleStatusLayout multipleStatusLayout;

  @NonNull
  public final RecyclerView rvDynamicState;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentDynamicStateBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull MultipleStatusLayout multipleStatusLayout, @NonNull RecyclerView rvDynamicState,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.multipleStatusLayout = multipleStatusLayout;
    this.rvDynamicState = rvDynamicState;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached tree with no parent layout params; the caller must place getRoot() into a
   * hierarchy itself.
   */
  @NonNull
  public static FragmentDynamicStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dynamic_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicStateBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID of the first required view not found.
    int id;
    missingId: {
      id = R.id.multiple_status_layout;
      // findViewById searches rootView and all its descendants; a match of another class throws
      // ClassCastException before the null check runs.
      MultipleStatusLayout multipleStatusLayout = (MultipleStatusLayout) rootView.findViewById(id);
      if (multipleStatusLayout == null) {
        break missingId;
      }

      id = R.id.rv_dynamic_state;
      RecyclerView rvDynamicState = (RecyclerView) rootView.findViewById(id);
      if (rvDynamicState == null) {
        break missingId;
      }

      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentDynamicStateBinding((SwipeRefreshLayout) rootView, multipleStatusLayout,
          rvDynamicState, swipeRefreshLayout);
    }
    // Reached only by break. getResourceName expands the stored int to a full name of the form
    // package:id/entry, for example one ending in id/rv_dynamic_state, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
