/*
 * Gives typed access to a layout whose pull-to-refresh root wraps a status layout and a list.
 * Either inflate overload ends in bind, which requires both children by id, checking the status
 * layout first, and reuses the root as the refresh container. Any missing child aborts with an
 * exception naming its resource.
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

public final class FragmentMerchantDetailsMassagistBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final MultipleStatusLayout multipleStatusLayout;

  @NonNull
  public final RecyclerView rvMassagist;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentMerchantDetailsMassagistBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull MultipleStatusLayout multipleStatusLayout, @NonNull RecyclerView rvMassagist,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.multipleStatusLayout = multipleStatusLayout;
    this.rvMassagist = rvMassagist;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMerchantDetailsMassagistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMerchantDetailsMassagistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-specific layout parameters.
    // The caller's flag alone decides the addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_merchant_details_massagist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMerchantDetailsMassagistBinding bind(@NonNull View rootView) {
    // Look up each required child; on a miss, report the id that was not found.
    int id;
    // The labeled block gives one exit for every failed lookup: break jumps past the return to the
    // throw, with id still naming the view that was not found.
    missingId: {
      id = R.id.multiple_status_layout;
      MultipleStatusLayout multipleStatusLayout = rootView.findViewById(id);
      if (multipleStatusLayout == null) {
        break missingId;
      }

      id = R.id.rv_massagist;
      RecyclerView rvMassagist = rootView.findViewById(id);
      if (rvMassagist == null) {
        break missingId;
      }

      // The root is reused as swipeRefreshLayout, so getRoot() and this field return the same
      // view. The cast throws if the root has another type.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentMerchantDetailsMassagistBinding((SwipeRefreshLayout) rootView,
          multipleStatusLayout, rvMassagist, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
