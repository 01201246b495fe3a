/*
 * Binds the multiple_status_load_error layout, exposing its image, retry text and tips text
 * beneath a LinearLayoutCompat root. Whether built from inflate or from an existing root, the
 * binding comes from bind. bind resolves the children in the order image, retry, tips and throws
 * at the first absent one, naming its resource id.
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

public final class MultipleStatusLoadErrorBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final AppCompatImageView ivImage;

  public final AppCompatTextView tvRetry;

  public final AppCompatTextView tvTips;

  private MultipleStatusLoadErrorBinding(LinearLayoutCompat rootView, AppCompatImageView ivImage,
      AppCompatTextView tvRetry, AppCompatTextView tvTips) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvRetry = tvRetry;
    this.tvTips = tvTips;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static MultipleStatusLoadErrorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MultipleStatusLoadErrorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than parent, so bind can cast
    // it. addView then attaches it only on request.
    View root = inflater.inflate(R.layout.multiple_status_load_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MultipleStatusLoadErrorBinding bind(View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so that, after a break, it still names the child that was
      // not found.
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

      // The root must be a LinearLayoutCompat; any other type fails this cast with
      // ClassCastException.
      return new MultipleStatusLoadErrorBinding((LinearLayoutCompat) rootView, ivImage, tvRetry,
          tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
