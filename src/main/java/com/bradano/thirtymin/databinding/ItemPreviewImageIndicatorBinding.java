/*
 * Wraps the views of the item_preview_image_indicator layout so callers get its two indicator
 * views as typed fields instead of looking them up. Both inflate overloads end in bind. bind finds
 * each child by id in a fixed order and builds the instance only when all are present; otherwise
 * it throws, naming the first missing id.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;

public final class ItemPreviewImageIndicatorBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View viewIndicatorNormal;

  public final View viewIndicatorSelected;

  private ItemPreviewImageIndicatorBinding(ConstraintLayout rootView, View viewIndicatorNormal,
      View viewIndicatorSelected) {
    this.rootView = rootView;
    this.viewIndicatorNormal = viewIndicatorNormal;
    this.viewIndicatorSelected = viewIndicatorSelected;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemPreviewImageIndicatorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemPreviewImageIndicatorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // the parent, so bind always receives the ConstraintLayout. Attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.item_preview_image_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPreviewImageIndicatorBinding bind(View rootView) {
    int id;
    // Each break leaves id holding the lookup that failed. For example, if the normal view is
    // found but the selected one is missing, id is R.id.view_indicator_selected for the message.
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

      return new ItemPreviewImageIndicatorBinding((ConstraintLayout) rootView, viewIndicatorNormal,
          viewIndicatorSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
