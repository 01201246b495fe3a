/*
 * Binds a layout whose root is a NestedScrollView to a RecyclerView and a title text view. inflate
 * produces the view tree and hands it to bind. bind checks the two ids in order and throws, naming
 * the first one missing, before constructing anything.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;

public final class FragmentServiceDetailServiceTabooBinding implements ViewBinding {
  /**
   * Returned by getRoot as a NestedScrollView, so scroll methods are available without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView rvServiceTaboo;

  @NonNull
  public final AppCompatTextView tvServiceTabooTitle;

  private FragmentServiceDetailServiceTabooBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView rvServiceTaboo, @NonNull AppCompatTextView tvServiceTabooTitle) {
    this.rootView = rootView;
    this.rvServiceTaboo = rvServiceTaboo;
    this.tvServiceTabooTitle = tvServiceTabooTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceDetailServiceTabooBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and its layout_ attributes have no parent to
    // apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceDetailServiceTabooBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the root view is what gets bound. When attachToParent is
    // true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_service_detail_service_taboo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceDetailServiceTabooBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // If rv_service_taboo is missing, tv_service_taboo_title is never looked up, and only the
    // first id appears in the exception.
    missingId: {
      id = R.id.rv_service_taboo;
      RecyclerView rvServiceTaboo = rootView.findViewById(id);
      if (rvServiceTaboo == null) {
        break missingId;
      }

      id = R.id.tv_service_taboo_title;
      AppCompatTextView tvServiceTabooTitle = rootView.findViewById(id);
      if (tvServiceTabooTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a NestedScrollView.
      return new FragmentServiceDetailServiceTabooBinding((NestedScrollView) rootView,
          rvServiceTaboo, tvServiceTabooTitle);
    }
    // id still holds the failed lookup's value, and getResourceName gives its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
