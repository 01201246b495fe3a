/*
 * Binds the fragment_home_massagist layout, a ConstraintLayout root with one required
 * RecyclerView, through an inflate-then-bind path that fails fast with the missing view's resource
 * name.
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

public final class FragmentHomeMassagistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvMassagist;

  private FragmentHomeMassagistBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvMassagist) {
    this.rootView = rootView;
    this.rvMassagist = rvMassagist;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeMassagistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeMassagistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is a separate addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_massagist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeMassagistBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID of the first required view not found.
    int id;
    // With a single lookup, the only ID the error can name is rv_massagist.
    missingId: {
      id = R.id.rv_massagist;
      RecyclerView rvMassagist = (RecyclerView) rootView.findViewById(id);
      if (rvMassagist == null) {
        break missingId;
      }

      // The root cast happens after the lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even though rv_massagist was found.
      return new FragmentHomeMassagistBinding((ConstraintLayout) rootView, rvMassagist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
