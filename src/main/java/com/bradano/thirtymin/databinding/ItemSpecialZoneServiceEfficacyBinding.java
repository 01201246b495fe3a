/*
 * Gives typed access to the item_special_zone_service_efficacy layout's line view and efficacy
 * text. Callers can inflate it or bind an existing root; both paths end in bind. bind checks each
 * required child in order and either constructs the binding or throws, naming the missing id.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;

public final class ItemSpecialZoneServiceEfficacyBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View line;

  public final AppCompatTextView tvServiceEfficacy;

  private ItemSpecialZoneServiceEfficacyBinding(ConstraintLayout rootView, View line,
      AppCompatTextView tvServiceEfficacy) {
    this.rootView = rootView;
    this.line = line;
    this.tvServiceEfficacy = tvServiceEfficacy;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemSpecialZoneServiceEfficacyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSpecialZoneServiceEfficacyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the ConstraintLayout root that bind expects, not
    // the parent. Attachment, if wanted, happens next.
    View root = inflater.inflate(R.layout.item_special_zone_service_efficacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSpecialZoneServiceEfficacyBinding bind(View rootView) {
    int id;
    // A break from this labeled block skips the constructor; id then names the child for which
    // findViewById returned null.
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

      // The root must be a ConstraintLayout for this cast to succeed; otherwise ClassCastException
      // is thrown.
      return new ItemSpecialZoneServiceEfficacyBinding((ConstraintLayout) rootView, line,
          tvServiceEfficacy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
