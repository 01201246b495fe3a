/*
 * Gives the primary distributions user list screen typed references to its views: a
 * LinearLayoutCompat root containing a status layout, a SwipeRefreshLayout and a RecyclerView.
 * inflate builds the tree and bind resolves the three child views by id. The private constructor
 * runs only after all three are found. The status layout here is a descendant looked up by id, not
 * the root.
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

public final class ActivityShareActivityPrimaryDistributionsUserBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot. Unlike multipleStatusLayout, it is not checked by
   * id in bind, only cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Found by R.id.multiple_status_layout. A root that itself carries this id would still match,
   * because findViewById includes the view it is called on.
   */
  @NonNull
  public final MultipleStatusLayout multipleStatusLayout;

  @NonNull
  public final RecyclerView rvPrimaryDistributionsUser;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ActivityShareActivityPrimaryDistributionsUserBinding(
      @NonNull LinearLayoutCompat rootView,
      @NonNull MultipleStatusLayout multipleStatusLayout,
      @NonNull RecyclerView rvPrimaryDistributionsUser,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.multipleStatusLayout = multipleStatusLayout;
    this.rvPrimaryDistributionsUser = rvPrimaryDistributionsUser;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareActivityPrimaryDistributionsUserBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent and no attach. The returned root has no parent layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareActivityPrimaryDistributionsUserBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is fixed at false, so the parent only shapes layout params. The addView
    // below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_share_activity_primary_distributions_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareActivityPrimaryDistributionsUserBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view was not found; id holds its resource id.
    int id;
    missingId: {
      // A failed check leaves id on the view that was missing. The ids are tested in the order
      // status layout, list, refresh layout.
      id = R.id.multiple_status_layout;
      MultipleStatusLayout multipleStatusLayout = rootView.findViewById(id);
      if (multipleStatusLayout == null) {
        break missingId;
      }

      id = R.id.rv_primary_distributions_user;
      RecyclerView rvPrimaryDistributionsUser = rootView.findViewById(id);
      if (rvPrimaryDistributionsUser == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root cast comes after all three lookups, so a root of the wrong class throws
      // ClassCastException only once every id has resolved.
      return new ActivityShareActivityPrimaryDistributionsUserBinding((LinearLayoutCompat) rootView,
          multipleStatusLayout, rvPrimaryDistributionsUser, swipeRefreshLayout);
    }
    // The message names the resource in package:type/entry form, built from the id left by the
    // failed check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
