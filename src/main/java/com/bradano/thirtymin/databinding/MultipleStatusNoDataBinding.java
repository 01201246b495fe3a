/*
 * Inflates or binds the no-data status layout and exposes its image and tips text views as typed
 * fields. Each inflate call goes through bind, which looks up every required child by id in a
 * fixed order. It builds the binding only when all are present; otherwise it reports the first id
 * that was missing.
 */
package com.bradano.thirtymin.databinding;

import com.bradano.thirtymin.R;

public final class MultipleStatusNoDataBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat rootView;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivImage;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTips;

  private MultipleStatusNoDataBinding(
      @androidx.annotation.NonNull androidx.appcompat.widget.LinearLayoutCompat rootView,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView ivImage,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView tvTips) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvTips = tvTips;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.appcompat.widget.LinearLayoutCompat getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static MultipleStatusNoDataBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static MultipleStatusNoDataBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(R.layout.multiple_status_no_data, parent, false);
    if(attachToParent){
      parent.addView(root);
    }
    return MultipleStatusNoDataBinding.bind(root);
  }

  @androidx.annotation.NonNull
  public static MultipleStatusNoDataBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // id holds the first required view that could not be found
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still set.
    // For example, if iv_image is found but tv_tips is not, id ends as R.id.tv_tips.
    missingId: {
      id = R.id.iv_image;
      androidx.appcompat.widget.AppCompatImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      androidx.appcompat.widget.AppCompatTextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // The root is cast without a check, so a view whose top element is not a LinearLayoutCompat
      // throws ClassCastException here.
      return new MultipleStatusNoDataBinding((androidx.appcompat.widget.LinearLayoutCompat) rootView,
          ivImage, tvTips);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message names
    // the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
