/*
 * Inflates or binds the no-network status layout and exposes its image, retry text and tips text
 * as typed fields. Inflation always ends in bind, which finds each child by id in the order image,
 * retry, tips. It either builds the binding with all three or throws naming the first id not
 * found.
 */
package com.bradano.thirtymin.databinding;

import com.bradano.thirtymin.R;

public final class MultipleStatusNoNetworkBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat rootView;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivImage;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvRetry;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTips;

  private MultipleStatusNoNetworkBinding(
      @androidx.annotation.NonNull androidx.appcompat.widget.LinearLayoutCompat rootView,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView ivImage,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView tvRetry,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView tvTips) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvRetry = tvRetry;
    this.tvTips = tvTips;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.appcompat.widget.LinearLayoutCompat getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static MultipleStatusNoNetworkBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static MultipleStatusNoNetworkBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses the parent for layout params. Adding to the
    // parent happens below, which needs a non-null parent when attachToParent is true.
    android.view.View root = inflater.inflate(R.layout.multiple_status_no_network, parent, false);
    if(attachToParent){
      parent.addView(root);
    }
    return MultipleStatusNoNetworkBinding.bind(root);
  }

  @androidx.annotation.NonNull
  public static MultipleStatusNoNetworkBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // id holds the first required view that could not be found
    int id;
    missingId: {
      id = R.id.iv_image;
      androidx.appcompat.widget.AppCompatImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      // Reached only after iv_image was found. If tv_retry is missing, id stays R.id.tv_retry and
      // control leaves the block for the throw.
      id = R.id.tv_retry;
      androidx.appcompat.widget.AppCompatTextView tvRetry = rootView.findViewById(id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      androidx.appcompat.widget.AppCompatTextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // All three lookups succeeded, so the root is cast to LinearLayoutCompat, which throws
      // ClassCastException for any other root type.
      return new MultipleStatusNoNetworkBinding((androidx.appcompat.widget.LinearLayoutCompat) rootView,
          ivImage, tvRetry, tvTips);
    }
    // Only reached through a break, so id is always one that findViewById returned null for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
