/*
 * Gives typed access to the activity_merchant_cert layout, a MultipleStatusLayout root holding one
 * RecyclerView. The inflate overloads build the tree and pass it to bind, which casts the root,
 * finds the list by id and builds the holder; getRoot and multipleStatusLayout return the same
 * root object.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;
import com.bradano.thirtymin.widget.MultipleStatusLayout;

public final class ActivityMerchantCertBinding implements ViewBinding {
  @NonNull
  private final MultipleStatusLayout rootView;

  @NonNull
  public final MultipleStatusLayout multipleStatusLayout;

  @NonNull
  public final RecyclerView rvMerchantCert;

  private ActivityMerchantCertBinding(@NonNull MultipleStatusLayout rootView,
      @NonNull MultipleStatusLayout multipleStatusLayout, @NonNull RecyclerView rvMerchantCert) {
    this.rootView = rootView;
    this.multipleStatusLayout = multipleStatusLayout;
    this.rvMerchantCert = rvMerchantCert;
  }

  @Override
  @NonNull
  public MultipleStatusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMerchantCertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMerchantCertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; a true attachToParent needs a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.activity_merchant_cert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMerchantCertBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root of the wrong type fails with ClassCastException
    // before any missing-view check.
    MultipleStatusLayout multipleStatusLayout = (MultipleStatusLayout) rootView;

    int id = R.id.rv_merchant_cert;
    RecyclerView rvMerchantCert = rootView.findViewById(id);
    // With a single required child the exception is thrown in place, naming the rv_merchant_cert
    // id.
    if (rvMerchantCert == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ActivityMerchantCertBinding((MultipleStatusLayout) rootView, multipleStatusLayout,
        rvMerchantCert);
  }
}
