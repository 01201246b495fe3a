/*
 * Gives typed access to the photo layout's root and its single list. Both inflate overloads
 * inflate the layout and hand the result to bind, which callers can also use on a view inflated
 * elsewhere. bind fails fast when the list is missing, naming the resource it could not find.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;

public final class FragmentMassagistPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvMassagistPhoto;

  private FragmentMassagistPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvMassagistPhoto) {
    this.rootView = rootView;
    this.rvMassagistPhoto = rvMassagistPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMassagistPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMassagistPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout parameters suited to it without attaching it.
    // Attaching happens below, so attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.fragment_massagist_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMassagistPhotoBinding bind(@NonNull View rootView) {
    // Look up each required child; on a miss, report the id that was not found.
    int id;
    // A failed lookup breaks out with id naming it, skipping the return and reaching the throw
    // below.
    missingId: {
      id = R.id.rv_massagist_photo;
      RecyclerView rvMassagistPhoto = rootView.findViewById(id);
      if (rvMassagistPhoto == null) {
        break missingId;
      }

      // This throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new FragmentMassagistPhotoBinding((ConstraintLayout) rootView, rvMassagistPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
