/*
 * Binds the massagist-location layout: a LinearLayoutCompat root and one required text view for
 * the distance. inflate creates the view tree without attaching it and adds it to parent only on
 * request. bind then finds the text view, and if it is absent bind throws a NullPointerException
 * that names the id.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;

public final class ViewMassagistLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvMassagistDistance;

  private ViewMassagistLocationBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatTextView tvMassagistDistance) {
    this.rootView = rootView;
    this.tvMassagistDistance = tvMassagistDistance;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMassagistLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMassagistLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes root the layout's own top view, which bind expects;
    // a true attachToParent requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_massagist_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMassagistLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_massagist_distance;
      AppCompatTextView tvMassagistDistance = rootView.findViewById(id);
      if (tvMassagistDistance == null) {
        break missingId;
      }

      // Only the text view is checked for absence; the cast assumes the root is a
      // LinearLayoutCompat and throws ClassCastException otherwise.
      return new ViewMassagistLocationBinding((LinearLayoutCompat) rootView, tvMassagistDistance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
