/*
 * Binds the item_warm_reminder layout, exposing its title text view. bind looks up that one child
 * by id and throws with its resource name if the layout lacks it. inflate builds the root and
 * routes it through bind.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;

public final class ItemWarmReminderBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatTextView tvTitle;

  private ItemWarmReminderBinding(ConstraintLayout rootView, AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemWarmReminderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemWarmReminderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the call returns this layout's root rather than the parent. The
    // root is added to parent only when attachToParent is set, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_warm_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemWarmReminderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting requires the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemWarmReminderBinding((ConstraintLayout) rootView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
