/*
 * Binds the item_merchant_detail_service_efficacy layout: a View called line and the
 * tvServiceEfficacy text view under a ConstraintLayout root. inflate creates the views and hands
 * the root to bind, and bind can also wrap a root inflated by other means. In both cases the two
 * children are located once and kept in final fields.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;

public final class ItemMerchantDetailServiceEfficacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView tvServiceEfficacy;

  private ItemMerchantDetailServiceEfficacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull View line, @NonNull AppCompatTextView tvServiceEfficacy) {
    this.rootView = rootView;
    this.line = line;
    this.tvServiceEfficacy = tvServiceEfficacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMerchantDetailServiceEfficacyBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form never attaches the new root to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMerchantDetailServiceEfficacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_merchant_detail_service_efficacy, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMerchantDetailServiceEfficacyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // A null result from either lookup ends the block early, and the id assigned last then names
    // the missing view.
    missingId: {
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_service_efficacy;
      AppCompatTextView tvServiceEfficacy = rootView.findViewById(id);
      if (tvServiceEfficacy == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ItemMerchantDetailServiceEfficacyBinding((ConstraintLayout) rootView, line,
          tvServiceEfficacy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
