/*
 * Wraps the dialog_contact_merchant layout in an object holding typed references to its root and
 * seven named child views, among them an editable text field. The inflate overloads build the tree
 * and delegate to bind, which looks each view up by ID and either returns a fully populated
 * instance or throws naming the first ID it fails to find.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;

public final class DialogContactMerchantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnImmediateCall;

  /**
   * Typed as AppCompatEditText, so the layout element with this ID must be that class or a
   * subclass; a plain text view under this ID fails the cast in bind.
   */
  @NonNull
  public final AppCompatEditText etUserPhone;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView tvConsultMerchant;

  @NonNull
  public final AppCompatTextView tvTips1;

  @NonNull
  public final AppCompatTextView tvUserPhoneChange;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private DialogContactMerchantBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnImmediateCall,
      @NonNull AppCompatEditText etUserPhone, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView tvConsultMerchant, @NonNull AppCompatTextView tvTips1,
      @NonNull AppCompatTextView tvUserPhoneChange) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnImmediateCall = btnImmediateCall;
    this.etUserPhone = etUserPhone;
    this.icon = icon;
    this.tvConsultMerchant = tvConsultMerchant;
    this.tvTips1 = tvTips1;
    this.tvUserPhoneChange = tvUserPhoneChange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactMerchantBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactMerchantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only supplies layout params; attaching is left to the following step
    // so that inflate returns the layout root for bind.
    View root = inflater.inflate(R.layout.dialog_contact_merchant, parent, false);
    // Needs a non-null parent when true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactMerchantBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_immediate_call;
      AppCompatButton btnImmediateCall = rootView.findViewById(id);
      if (btnImmediateCall == null) {
        break missingId;
      }

      id = R.id.et_user_phone;
      AppCompatEditText etUserPhone = rootView.findViewById(id);
      if (etUserPhone == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_consult_merchant;
      AppCompatTextView tvConsultMerchant = rootView.findViewById(id);
      if (tvConsultMerchant == null) {
        break missingId;
      }

      // The field tvTips1 comes from the ID tv_tips_1, so this lookup must follow any rename of
      // that ID in the layout.
      id = R.id.tv_tips_1;
      AppCompatTextView tvTips1 = rootView.findViewById(id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tv_user_phone_change;
      AppCompatTextView tvUserPhoneChange = rootView.findViewById(id);
      if (tvUserPhoneChange == null) {
        break missingId;
      }

      // rootView was only known to be a View, so this cast throws ClassCastException if the
      // layout's top element is not a ConstraintLayout.
      return new DialogContactMerchantBinding((ConstraintLayout) rootView, btnCancel,
          btnImmediateCall, etUserPhone, icon, tvConsultMerchant, tvTips1, tvUserPhoneChange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
