/*
 * Holds the single city-name text view of the item_select_city_search_result layout, built either
 * by inflating that layout or by binding an existing root. bind looks up the one child and throws
 * with its resource name if it is absent.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;

public final class ItemSelectCitySearchResultBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatTextView tvCityName;

  private ItemSelectCitySearchResultBinding(ConstraintLayout rootView,
      AppCompatTextView tvCityName) {
    this.rootView = rootView;
    this.tvCityName = tvCityName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemSelectCitySearchResultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSelectCitySearchResultBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so this call returns it rather than parent. It is added to
    // parent afterwards only when asked.
    View root = inflater.inflate(R.layout.item_select_city_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSelectCitySearchResultBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tv_city_name;
      AppCompatTextView tvCityName = rootView.findViewById(id);
      if (tvCityName == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; binding any other root type throws
      // ClassCastException.
      return new ItemSelectCitySearchResultBinding((ConstraintLayout) rootView, tvCityName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
