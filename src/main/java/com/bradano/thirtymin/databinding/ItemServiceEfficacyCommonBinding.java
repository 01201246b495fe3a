/*
 * Binds the item_service_efficacy_common layout: a ConstraintLayout root holding a line view and a
 * text view. Inflation goes through bind, which resolves line first and then the text view, and
 * throws on the first one not found.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;

public final class ItemServiceEfficacyCommonBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View line;

  public final AppCompatTextView tvServiceEfficacy;

  private ItemServiceEfficacyCommonBinding(ConstraintLayout rootView, View line,
      AppCompatTextView tvServiceEfficacy) {
    this.rootView = rootView;
    this.line = line;
    this.tvServiceEfficacy = tvServiceEfficacy;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemServiceEfficacyCommonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemServiceEfficacyCommonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The false flag keeps the returned view as this layout's root. When attachToParent is true,
    // the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_service_efficacy_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemServiceEfficacyCommonBinding bind(View rootView) {
    int id;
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

      return new ItemServiceEfficacyCommonBinding((ConstraintLayout) rootView, line,
          tvServiceEfficacy);
    }
    // id holds whichever lookup failed. For example, it is R.id.line when the first lookup fails,
    // since the second lookup is then never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
