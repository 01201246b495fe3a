/*
 * Gives typed access to the activity_merchant_shop layout, whose root is a SwipeRefreshLayout
 * containing a MultipleStatusLayout and a RecyclerView. The inflate overloads create the tree and
 * pass it to bind. bind finds both children by id and throws naming the first missing one.
 * Otherwise it builds the holder with the root stored both as rootView and as swipeRefreshLayout.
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

public final class ActivityMerchantShopBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final MultipleStatusLayout multipleStatusLayout;

  @NonNull
  public final RecyclerView rvMerchantShop;

  /**
   * The same object as rootView; bind casts the root rather than searching for it.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ActivityMerchantShopBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull MultipleStatusLayout multipleStatusLayout, @NonNull RecyclerView rvMerchantShop,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.multipleStatusLayout = multipleStatusLayout;
    this.rvMerchantShop = rvMerchantShop;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMerchantShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMerchantShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since the root is added to it by hand after
    // inflating with attachToRoot false.
    View root = inflater.inflate(R.layout.activity_merchant_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMerchantShopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.multiple_status_layout;
      // Here the status layout is a child found by id; a view with this id of another type would
      // fail the assignment with ClassCastException.
      MultipleStatusLayout multipleStatusLayout = rootView.findViewById(id);
      if (multipleStatusLayout == null) {
        break missingId;
      }

      id = R.id.rv_merchant_shop;
      RecyclerView rvMerchantShop = rootView.findViewById(id);
      if (rvMerchantShop == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so missing children are reported before a wrong
      // root type.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new ActivityMerchantShopBinding((SwipeRefreshLayout) rootView, multipleStatusLayout,
          rvMerchantShop, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
