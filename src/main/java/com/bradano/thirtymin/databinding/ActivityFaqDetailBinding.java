/*
 * Binds the activity_faq_detail layout: a MultipleStatusLayout root containing an image, a title
 * text view and a RecyclerView. inflate builds the tree unattached and passes it to bind. bind
 * resolves the three children by ID, reuses the root as the multipleStatusLayout field, and throws
 * on the first absent child.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;
import com.bradano.thirtymin.widget.MultipleStatusLayout;

public final class ActivityFaqDetailBinding implements ViewBinding {
  @NonNull
  private final MultipleStatusLayout rootView;

  @NonNull
  public final AppCompatImageView ivImage;

  /**
   * Same reference as rootView, taken from the cast in bind rather than from a lookup.
   */
  @NonNull
  public final MultipleStatusLayout multipleStatusLayout;

  @NonNull
  public final RecyclerView rvFaqDetailsList;

  @NonNull
  public final AppCompatTextView tvFaqTitle;

  private ActivityFaqDetailBinding(@NonNull MultipleStatusLayout rootView,
      @NonNull AppCompatImageView ivImage, @NonNull MultipleStatusLayout multipleStatusLayout,
      @NonNull RecyclerView rvFaqDetailsList, @NonNull AppCompatTextView tvFaqTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.multipleStatusLayout = multipleStatusLayout;
    this.rvFaqDetailsList = rvFaqDetailsList;
    this.tvFaqTitle = tvFaqTitle;
  }

  @Override
  @NonNull
  public MultipleStatusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaqDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attaching happens through addView below, and only
    // when attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.activity_faq_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaqDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // iv_image is checked first, so when it is missing the error names it even if the other
      // views are missing too.
      id = R.id.iv_image;
      AppCompatImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      // A non-MultipleStatusLayout root throws ClassCastException here, but only when iv_image was
      // found. Otherwise the missing-ID error wins.
      MultipleStatusLayout multipleStatusLayout = (MultipleStatusLayout) rootView;

      // If iv_image exists but this list does not, id is R.id.rv_faq_details_list and the message
      // ends in ":id/rv_faq_details_list".
      id = R.id.rv_faq_details_list;
      RecyclerView rvFaqDetailsList = rootView.findViewById(id);
      if (rvFaqDetailsList == null) {
        break missingId;
      }

      id = R.id.tv_faq_title;
      AppCompatTextView tvFaqTitle = rootView.findViewById(id);
      if (tvFaqTitle == null) {
        break missingId;
      }

      return new ActivityFaqDetailBinding((MultipleStatusLayout) rootView, ivImage,
          multipleStatusLayout, rvFaqDetailsList, tvFaqTitle);
    }
    // getResourceName expands the int ID into "package:id/name" so the error shows which child was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
