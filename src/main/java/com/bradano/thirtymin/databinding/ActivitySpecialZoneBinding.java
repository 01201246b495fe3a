/*
 * Gives the special zone screen typed references to its views: a SwipeRefreshLayout root
 * containing a Banner, a status layout and a RecyclerView. inflate creates the tree and bind
 * resolves three children by id. bind reuses the root as swipeRefreshLayout rather than looking
 * for that id. The binding is built only after every lookup succeeds, and otherwise bind throws a
 * NullPointerException naming the missing id.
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
import com.youth.banner.Banner;

public final class ActivitySpecialZoneBinding implements ViewBinding {
  /**
   * The top view and the value of getRoot. It is the same instance as swipeRefreshLayout.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * A Banner from the com.youth.banner library, found by R.id.banner.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final MultipleStatusLayout multipleStatusLayout;

  @NonNull
  public final RecyclerView rvSpecialZone;

  /**
   * Taken by casting the root, so its refresh state and the root's are one and the same.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ActivitySpecialZoneBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull Banner banner, @NonNull MultipleStatusLayout multipleStatusLayout,
      @NonNull RecyclerView rvSpecialZone, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.banner = banner;
    this.multipleStatusLayout = multipleStatusLayout;
    this.rvSpecialZone = rvSpecialZone;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpecialZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller is responsible for adding the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpecialZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params. addView attaches afterwards and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_special_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpecialZoneBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view was not found; id holds its resource id.
    int id;
    missingId: {
      // Checked in the order banner, status layout, list. The first one absent stops the block
      // with id naming it.
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.multiple_status_layout;
      MultipleStatusLayout multipleStatusLayout = rootView.findViewById(id);
      if (multipleStatusLayout == null) {
        break missingId;
      }

      id = R.id.rv_special_zone;
      RecyclerView rvSpecialZone = rootView.findViewById(id);
      if (rvSpecialZone == null) {
        break missingId;
      }

      // This cast runs only after the three lookups succeed. A root that is not a
      // SwipeRefreshLayout throws ClassCastException here.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new ActivitySpecialZoneBinding((SwipeRefreshLayout) rootView, banner,
          multipleStatusLayout, rvSpecialZone, swipeRefreshLayout);
    }
    // Resolves the leftover id to its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
