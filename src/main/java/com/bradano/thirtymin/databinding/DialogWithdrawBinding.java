/*
 * Binds the dialog_withdraw layout: cancel and confirm buttons, two editable text fields and a
 * title text under a ConstraintLayout root. inflate creates the tree and passes its root to bind.
 * bind looks up the five ids in declaration order. It either returns a fully populated holder or
 * throws a NullPointerException naming the first id it did not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;

public final class DialogWithdrawBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  /**
   * The two AppCompatEditText fields share a type, so only the ids used in bind tell them apart;
   * reading from the wrong field compiles without complaint.
   */
  @NonNull
  public final AppCompatEditText etAlipayAccount;

  @NonNull
  public final AppCompatEditText etRealName;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogWithdrawBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnConfirm,
      @NonNull AppCompatEditText etAlipayAccount, @NonNull AppCompatEditText etRealName,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etAlipayAccount = etAlipayAccount;
    this.etRealName = etRealName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_withdraw, parent, false);
    // A non-null parent is required whenever attachToParent is true, since it is used directly
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWithdrawBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view id.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      // If both buttons exist but this id is absent, binding stops here and the two ids after it
      // are never checked.
      id = R.id.et_alipay_account;
      AppCompatEditText etAlipayAccount = rootView.findViewById(id);
      if (etAlipayAccount == null) {
        break missingId;
      }

      id = R.id.et_real_name;
      AppCompatEditText etRealName = rootView.findViewById(id);
      if (etRealName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all five lookups; another root type throws
      // ClassCastException.
      return new DialogWithdrawBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          etAlipayAccount, etRealName, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
