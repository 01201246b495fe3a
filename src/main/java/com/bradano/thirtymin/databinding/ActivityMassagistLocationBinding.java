/*
 * Binds the activity_massagist_location layout, whose ConstraintLayout root holds a card view and
 * a map view. Both inflate overloads hand the inflated root to bind, which looks up each view by
 * id and throws on the first one missing.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.baidu.mapapi.map.MapView;
import com.bradano.thirtymin.R;

public final class ActivityMassagistLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvMassagistLocation;

  @NonNull
  public final MapView mapView;

  private ActivityMassagistLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvMassagistLocation, @NonNull MapView mapView) {
    this.rootView = rootView;
    this.cvMassagistLocation = cvMassagistLocation;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMassagistLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMassagistLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // casts. Attaching is done by addView instead, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_massagist_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMassagistLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cv_massagist_location;
      CardView cvMassagistLocation = rootView.findViewById(id);
      if (cvMassagistLocation == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast throws ClassCastException if rootView is
      // not a ConstraintLayout.
      return new ActivityMassagistLocationBinding((ConstraintLayout) rootView, cvMassagistLocation,
          mapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
