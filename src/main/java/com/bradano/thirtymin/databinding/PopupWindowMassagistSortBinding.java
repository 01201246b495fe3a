/*
 * Inflates or binds the sort popup layout, exposing its bottom view and sort RecyclerView under a
 * ConstraintLayout root. inflate delegates to bind, which looks up both children by id. It either
 * returns a binding holding them or throws naming the first missing id.
 */
package com.bradano.thirtymin.databinding;

import com.bradano.thirtymin.R;

public final class PopupWindowMassagistSortBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final android.view.View bottomView;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView rvSort;

  private PopupWindowMassagistSortBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.view.View bottomView,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rvSort) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.rvSort = rvSort;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static PopupWindowMassagistSortBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static PopupWindowMassagistSortBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Adding to it is done below when attachToParent is
    // true, which then requires a non-null parent.
    android.view.View root = inflater.inflate(R.layout.popup_window_massagist_sort, parent, false);
    if(attachToParent){
      parent.addView(root);
    }
    return PopupWindowMassagistSortBinding.bind(root);
  }

  @androidx.annotation.NonNull
  public static PopupWindowMassagistSortBinding bind(
      @androidx.annotation.NonNull android.view.View rootView) {
    // id holds the first required view that could not be found
    int id;
    // bottom_view is checked before rv_sort, so when both are missing the error names bottom_view.
    missingId: {
      id = R.id.bottom_view;
      android.view.View bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.rv_sort;
      androidx.recyclerview.widget.RecyclerView rvSort = rootView.findViewById(id);
      if (rvSort == null) {
        break missingId;
      }

      // Unchecked cast: a root other than ConstraintLayout throws ClassCastException.
      return new PopupWindowMassagistSortBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          bottomView, rvSort);
    }
    // The id is turned into its resource name so the NullPointerException message names the view,
    // e.g. ending in id/rv_sort when only the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
