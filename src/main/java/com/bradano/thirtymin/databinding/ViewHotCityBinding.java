/*
 * Binds the hot-city layout, a LinearLayoutCompat root holding one required RecyclerView. Both
 * inflate overloads build the view tree and pass its root to bind. bind checks that the list is
 * present before it calls the private constructor, so no binding is ever built around a missing
 * list.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;

public final class ViewHotCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView rvHotCity;

  private ViewHotCityBinding(@NonNull LinearLayoutCompat rootView, @NonNull RecyclerView rvHotCity) {
    this.rootView = rootView;
    this.rvHotCity = rvHotCity;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHotCityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build LayoutParams for the root, so the
    // root's layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHotCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_hot_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHotCityBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block to the exception below; a found list
    // returns from inside it.
    missingId: {
      id = R.id.rv_hot_city;
      RecyclerView rvHotCity = rootView.findViewById(id);
      if (rvHotCity == null) {
        break missingId;
      }

      return new ViewHotCityBinding((LinearLayoutCompat) rootView, rvHotCity);
    }
    // getResourceName turns the int id into its readable package:type/entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
