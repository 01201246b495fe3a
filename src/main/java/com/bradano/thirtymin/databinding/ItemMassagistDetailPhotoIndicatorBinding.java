/*
 * Binds the item_massagist_detail_photo_indicator layout, exposing two plain View children,
 * viewIndicatorNormal and viewIndicatorSelected, under a ConstraintLayout root. Callers get an
 * instance from inflate, which creates the layout and calls bind, or from bind directly on an
 * existing view. Either way, both children are looked up once and held in final fields.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;

public final class ItemMassagistDetailPhotoIndicatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View viewIndicatorNormal;

  @NonNull
  public final View viewIndicatorSelected;

  /**
   * Only bind calls this, after confirming that both views exist.
   */
  private ItemMassagistDetailPhotoIndicatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull View viewIndicatorNormal, @NonNull View viewIndicatorSelected) {
    this.rootView = rootView;
    this.viewIndicatorNormal = viewIndicatorNormal;
    this.viewIndicatorSelected = viewIndicatorSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMassagistDetailPhotoIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMassagistDetailPhotoIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent shapes the layout params of the new root, while attachToParent alone decides
    // whether the root is attached.
    View root = inflater.inflate(R.layout.item_massagist_detail_photo_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMassagistDetailPhotoIndicatorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // viewIndicatorNormal is checked first, so if both views are absent the error names
    // view_indicator_normal.
    missingId: {
      id = R.id.view_indicator_normal;
      View viewIndicatorNormal = rootView.findViewById(id);
      if (viewIndicatorNormal == null) {
        break missingId;
      }

      id = R.id.view_indicator_selected;
      View viewIndicatorSelected = rootView.findViewById(id);
      if (viewIndicatorSelected == null) {
        break missingId;
      }

      return new ItemMassagistDetailPhotoIndicatorBinding((ConstraintLayout) rootView,
          viewIndicatorNormal, viewIndicatorSelected);
    }
    // The id is turned back into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
