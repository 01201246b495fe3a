/*
 * Wraps the apply-invoice layout: a LinearLayoutCompat root with a submit button and three edit
 * texts. The inflate overloads produce the root view and hand it to bind. bind requires all four
 * IDs to resolve before it constructs the object, and a missing one aborts with a
 * NullPointerException that names it.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;

public final class ActivityApplyInvoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final AppCompatEditText etCompanyName;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etTaxpayersRegistrationNumber;

  /**
   * Arguments are positional, and three of them share the type AppCompatEditText. Swapping two of
   * those at the call in bind would still compile but would point fields at the wrong views.
   */
  private ActivityApplyInvoiceBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatButton btnSubmit, @NonNull AppCompatEditText etCompanyName, @NonNull AppCompatEditText etEmail, @NonNull AppCompatEditText etTaxpayersRegistrationNumber) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etCompanyName = etCompanyName;
    this.etEmail = etEmail;
    this.etTaxpayersRegistrationNumber = etTaxpayersRegistrationNumber;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_apply_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyInvoiceBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to the shared error path below. Reaching the
    // return inside it means all four views were found.
    missingId: {
      id = R.id.btn_submit;
      AppCompatButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_company_name;
      AppCompatEditText etCompanyName = rootView.findViewById(id);
      if (etCompanyName == null) {
        break missingId;
      }

      id = R.id.et_email;
      AppCompatEditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_taxpayers_registration_number;
      AppCompatEditText etTaxpayersRegistrationNumber = rootView.findViewById(id);
      if (etTaxpayersRegistrationNumber == null) {
        break missingId;
      }

      return new ActivityApplyInvoiceBinding((LinearLayoutCompat) rootView, btnSubmit, etCompanyName, etEmail, etTaxpayersRegistrationNumber);
    }
    // Resources.getResourceName returns the package:type/entry form, so a missing et_email yields
    // a message ending in :id/et_email. An ID unknown to the resources would instead throw
    // Resources.NotFoundException here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
