/*
 * Binds the user-address layout, whose root is a MultipleStatusLayout, and exposes its add-address
 * button, bottom container and address RecyclerView. inflate loads the layout and delegates to
 * bind. bind finds the three children by id, reuses the root itself as the status layout, and
 * builds the instance only when all three are present. Any missing child is reported by resource
 * name in a NullPointerException.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;
import com.bradano.thirtymin.widget.MultipleStatusLayout;

public final class ActivityUserAddressBinding implements ViewBinding {
  @NonNull
  private final MultipleStatusLayout rootView;

  @NonNull
  public final AppCompatButton btnAddAddress;

  @NonNull
  public final ConstraintLayout clBottomView;

  /**
   * Same object as rootView. bind takes it from the root cast rather than from an id lookup, so it
   * can never be reported missing.
   */
  @NonNull
  public final MultipleStatusLayout multipleStatusLayout;

  @NonNull
  public final RecyclerView rvUserAddress;

  private ActivityUserAddressBinding(@NonNull MultipleStatusLayout rootView,
      @NonNull AppCompatButton btnAddAddress, @NonNull ConstraintLayout clBottomView,
      @NonNull MultipleStatusLayout multipleStatusLayout, @NonNull RecyclerView rvUserAddress) {
    this.rootView = rootView;
    this.btnAddAddress = btnAddAddress;
    this.clBottomView = clBottomView;
    this.multipleStatusLayout = multipleStatusLayout;
    this.rvUserAddress = rvUserAddress;
  }

  @Override
  @NonNull
  public MultipleStatusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. A true attachToParent needs a non-null parent,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_user_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserAddressBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // Checks run in this order: add-address button, bottom view, RecyclerView. The first absent
    // view ends the block with its id still in id, and the lines after the block turn that id into
    // a resource name for the message.
    missingId: {
      id = R.id.btn_add_address;
      AppCompatButton btnAddAddress = rootView.findViewById(id);
      if (btnAddAddress == null) {
        break missingId;
      }

      id = R.id.cl_bottom_view;
      ConstraintLayout clBottomView = rootView.findViewById(id);
      if (clBottomView == null) {
        break missingId;
      }

      // The cast happens before the RecyclerView lookup. A root that is not a MultipleStatusLayout
      // therefore throws ClassCastException here, even when rv_user_address is also absent.
      MultipleStatusLayout multipleStatusLayout = (MultipleStatusLayout) rootView;

      id = R.id.rv_user_address;
      RecyclerView rvUserAddress = rootView.findViewById(id);
      if (rvUserAddress == null) {
        break missingId;
      }

      return new ActivityUserAddressBinding((MultipleStatusLayout) rootView, btnAddAddress,
          clBottomView, multipleStatusLayout, rvUserAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
