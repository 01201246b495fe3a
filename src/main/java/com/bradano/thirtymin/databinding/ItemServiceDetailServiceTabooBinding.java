/*
 * Wraps the item_service_detail_service_taboo layout, whose root is a LinearLayoutCompat holding
 * one text view. The inflate overloads build the root and delegate to bind, which finds that text
 * view by id and either returns the binding or throws if the view is absent.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;

public final class ItemServiceDetailServiceTabooBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final AppCompatTextView tabooText;

  private ItemServiceDetailServiceTabooBinding(LinearLayoutCompat rootView,
      AppCompatTextView tabooText) {
    this.rootView = rootView;
    this.tabooText = tabooText;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ItemServiceDetailServiceTabooBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemServiceDetailServiceTabooBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the inflater return the layout root, which bind casts. addView
    // then attaches it when requested.
    View root = inflater.inflate(R.layout.item_service_detail_service_taboo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemServiceDetailServiceTabooBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.taboo_text;
      AppCompatTextView tabooText = rootView.findViewById(id);
      if (tabooText == null) {
        break missingId;
      }

      return new ItemServiceDetailServiceTabooBinding((LinearLayoutCompat) rootView, tabooText);
    }
    // Reached only through break, so id is R.id.taboo_text, and its resource name becomes part of
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
