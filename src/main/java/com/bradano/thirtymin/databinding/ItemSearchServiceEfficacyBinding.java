/*
 * Binds the item_search_service_efficacy layout, exposing its line view and efficacy text view as
 * final fields. inflate always inflates unattached, optionally adds the root to the parent, then
 * hands it to bind. bind resolves the children in a fixed order and fails fast on the first one
 * that is absent.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;

public final class ItemSearchServiceEfficacyBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View line;

  public final AppCompatTextView tvServiceEfficacy;

  private ItemSearchServiceEfficacyBinding(ConstraintLayout rootView, View line,
      AppCompatTextView tvServiceEfficacy) {
    this.rootView = rootView;
    this.line = line;
    this.tvServiceEfficacy = tvServiceEfficacy;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemSearchServiceEfficacyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSearchServiceEfficacyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps inflate returning the new root instead of parent, which bind needs. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_search_service_efficacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSearchServiceEfficacyBinding bind(View rootView) {
    int id;
    // Leaving this block by break skips the constructor and reaches the throw with id set to the
    // child that was not found.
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

      return new ItemSearchServiceEfficacyBinding((ConstraintLayout) rootView, line,
          tvServiceEfficacy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
