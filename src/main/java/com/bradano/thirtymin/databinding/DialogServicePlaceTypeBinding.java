/*
 * Binds the dialog_service_place_type layout, whose root must be a ConstraintLayout holding a
 * RecyclerView and a title text. The inflate overloads inflate the layout and pass its root to
 * bind. bind checks the list first and the title second, and throws with the first missing id's
 * name.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;

public final class DialogServicePlaceTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvServicePlaceType;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogServicePlaceTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvServicePlaceType, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.rvServicePlaceType = rvServicePlaceType;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogServicePlaceTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogServicePlaceTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens separately from inflation, so a caller asking to attach must supply a
    // non-null parent or addView fails.
    View root = inflater.inflate(R.layout.dialog_service_place_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogServicePlaceTypeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view id.
    int id;
    missingId: {
      // The list is checked first, so when both views are missing the error names
      // rv_service_place_type, not tv_title.
      id = R.id.rv_service_place_type;
      RecyclerView rvServicePlaceType = rootView.findViewById(id);
      if (rvServicePlaceType == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after both children are found; a root of another type throws
      // ClassCastException.
      return new DialogServicePlaceTypeBinding((ConstraintLayout) rootView, rvServicePlaceType,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
