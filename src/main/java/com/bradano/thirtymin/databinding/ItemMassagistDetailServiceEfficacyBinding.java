/*
 * Binds the item_massagist_detail_service_efficacy layout: a ConstraintLayout root with a plain
 * View named line and a text view, tvServiceEfficacy. Both inflate overloads funnel into bind,
 * which resolves the two children by id and wraps them together with the root.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;

public final class ItemMassagistDetailServiceEfficacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView tvServiceEfficacy;

  /**
   * Called only from bind, once both lookups have succeeded.
   */
  private ItemMassagistDetailServiceEfficacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull View line, @NonNull AppCompatTextView tvServiceEfficacy) {
    this.rootView = rootView;
    this.line = line;
    this.tvServiceEfficacy = tvServiceEfficacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMassagistDetailServiceEfficacyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the returned root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMassagistDetailServiceEfficacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so that adding to parent happens only through the addView call
    // below.
    View root = inflater.inflate(R.layout.item_massagist_detail_service_efficacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMassagistDetailServiceEfficacyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // line is found before tvServiceEfficacy, so when both are absent the exception names line.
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

      return new ItemMassagistDetailServiceEfficacyBinding((ConstraintLayout) rootView, line,
          tvServiceEfficacy);
    }
    // getResourceName yields the full package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
