/*
 * Holds typed references to the five views of the add-and-edit-address layout, under a
 * LinearLayoutCompat root. Both inflate overloads end in bind. bind looks up each required ID
 * beneath the root and builds the instance only when all five are found. Otherwise it throws a
 * NullPointerException naming the first missing ID. The fields are final, so a binding stays tied
 * to the one view tree it was built from.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;

public final class ActivityAddAndEditAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnOperation;

  @NonNull
  public final AppCompatEditText etContactPhone;

  @NonNull
  public final AppCompatEditText etContacts;

  @NonNull
  public final AppCompatEditText etDetailAddress;

  @NonNull
  public final AppCompatTextView tvCurrentAddress;

  private ActivityAddAndEditAddressBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatButton btnOperation, @NonNull AppCompatEditText etContactPhone, @NonNull AppCompatEditText etContacts, @NonNull AppCompatEditText etDetailAddress, @NonNull AppCompatTextView tvCurrentAddress) {
    this.rootView = rootView;
    this.btnOperation = btnOperation;
    this.etContactPhone = etContactPhone;
    this.etContacts = etContacts;
    this.etDetailAddress = etDetailAddress;
    this.tvCurrentAddress = tvCurrentAddress;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddAndEditAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAndEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // parent, and bind needs that root. parent is still passed so the root receives layout params
    // suited to it.
    View root = inflater.inflate(R.layout.activity_add_and_edit_address, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddAndEditAddressBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names the view that
    // came back null.
    int id;
    missingId: {
      id = R.id.btn_operation;
      AppCompatButton btnOperation = rootView.findViewById(id);
      if (btnOperation == null) {
        break missingId;
      }

      id = R.id.et_contact_phone;
      AppCompatEditText etContactPhone = rootView.findViewById(id);
      if (etContactPhone == null) {
        break missingId;
      }

      id = R.id.et_contacts;
      AppCompatEditText etContacts = rootView.findViewById(id);
      if (etContacts == null) {
        break missingId;
      }

      id = R.id.et_detail_address;
      AppCompatEditText etDetailAddress = rootView.findViewById(id);
      if (etDetailAddress == null) {
        break missingId;
      }

      id = R.id.tv_current_address;
      AppCompatTextView tvCurrentAddress = rootView.findViewById(id);
      if (tvCurrentAddress == null) {
        break missingId;
      }

      // The cast assumes the given view is a LinearLayoutCompat. Any other root type throws
      // ClassCastException here, after all the lookups have succeeded.
      return new ActivityAddAndEditAddressBinding((LinearLayoutCompat) rootView, btnOperation, etContactPhone, etContacts, etDetailAddress, tvCurrentAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
