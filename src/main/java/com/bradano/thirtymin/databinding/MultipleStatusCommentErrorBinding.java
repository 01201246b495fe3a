/*
 * Binds the multiple_status_comment_error layout: an image, a retry text and a tips text under a
 * LinearLayoutCompat root. The inflate overloads create the root and pass it to bind. bind checks
 * the three children in the order image, retry, tips and throws naming the first one missing, so a
 * caller never gets a binding with a null field.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;

public final class MultipleStatusCommentErrorBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final AppCompatImageView ivImage;

  public final AppCompatTextView tvRetry;

  public final AppCompatTextView tvTips;

  private MultipleStatusCommentErrorBinding(LinearLayoutCompat rootView,
      AppCompatImageView ivImage, AppCompatTextView tvRetry, AppCompatTextView tvTips) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvRetry = tvRetry;
    this.tvTips = tvTips;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static MultipleStatusCommentErrorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MultipleStatusCommentErrorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false returns the LinearLayoutCompat root rather than parent. Attaching
    // happens afterwards when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.multiple_status_comment_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MultipleStatusCommentErrorBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_image;
      AppCompatImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      AppCompatTextView tvRetry = rootView.findViewById(id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      AppCompatTextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      return new MultipleStatusCommentErrorBinding((LinearLayoutCompat) rootView, ivImage, tvRetry,
          tvTips);
    }
    // id is whichever lookup returned null. For example, with the image and retry views present
    // but the tips view absent, it is R.id.tv_tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
