/*
 * Gives the secondary distributions user list screen typed references to its views: a
 * LinearLayoutCompat root holding a status layout, a SwipeRefreshLayout and a RecyclerView. It
 * follows the same inflate then bind path as the primary distributions binding, with its own
 * layout and list id. bind resolves three descendants by id and builds the instance only when none
 * is missing.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;
import com.bradano.thirtymin.widget.MultipleStatusLayout;

public final class ActivityShareActivitySecondaryDistributionsUserBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot and typed by a cast in bind.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * A child found by id, so it is a different object from the root.
   */
  @NonNull
  public final MultipleStatusLayout multipleStatusLayout;

  /**
   * Looked up by R.id.rv_secondary_distributions_user. A layout that only has the primary list id
   * fails bind at this step.
   */
  @NonNull
  public final RecyclerView rvSecondaryDistributionsUser;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ActivityShareActivitySecondaryDistributionsUserBinding(
      @NonNull LinearLayoutCompat rootView,
      @NonNull MultipleStatusLayout multipleStatusLayout,
      @NonNull RecyclerView rvSecondaryDistributionsUser,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.multipleStatusLayout = multipleStatusLayout;
    this.rvSecondaryDistributionsUser = rvSecondaryDistributionsUser;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareActivitySecondaryDistributionsUserBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached. The caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareActivitySecondaryDistributionsUserBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. addView handles it, so attachToParent true with a
    // null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.activity_share_activity_secondary_distributions_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareActivitySecondaryDistributionsUserBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view was not found; id holds its resource id.
    int id;
    missingId: {
      // Each id is stored before its lookup. A break then carries the missing view's id to the
      // error below, and the first absent view in this order is the one reported.
      id = R.id.multiple_status_layout;
      MultipleStatusLayout multipleStatusLayout = rootView.findViewById(id);
      if (multipleStatusLayout == null) {
        break missingId;
      }

      id = R.id.rv_secondary_distributions_user;
      RecyclerView rvSecondaryDistributionsUser = rootView.findViewById(id);
      if (rvSecondaryDistributionsUser == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The LinearLayoutCompat cast is reached only after every lookup succeeds. A root of another
      // class fails here with ClassCastException.
      return new ActivityShareActivitySecondaryDistributionsUserBinding((LinearLayoutCompat) rootView,
          multipleStatusLayout, rvSecondaryDistributionsUser, swipeRefreshLayout);
    }
    // The failing id is turned into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
