/*
 * Binds the login layout, rooted at a ConstraintLayout, to ten typed view fields: inputs, a
 * button, icons and text labels. The one-argument inflate delegates to the three-argument form.
 * That form inflates without attaching, optionally adds the root to parent, then calls bind. bind
 * checks the IDs in alphabetical order of ID name and stops at the first one absent from the tree,
 * throwing a NullPointerException that names it.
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

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnLogin;

  /**
   * Has the same type as rootView but is looked up by ID. getRoot returns rootView, so code that
   * wants this container must use this field.
   */
  @NonNull
  public final ConstraintLayout clTitleView;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final AppCompatEditText etVerificationCode;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivPhoneClear;

  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final AppCompatTextView tvGetVerificationCode;

  @NonNull
  public final AppCompatTextView tvLoginRegisterTips;

  @NonNull
  public final AppCompatTextView tvProtocol;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnLogin, @NonNull ConstraintLayout clTitleView, @NonNull AppCompatEditText etPhone, @NonNull AppCompatEditText etVerificationCode, @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivPhoneClear, @NonNull AppCompatImageView ivSelect, @NonNull AppCompatTextView tvGetVerificationCode, @NonNull AppCompatTextView tvLoginRegisterTips, @NonNull AppCompatTextView tvProtocol) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.clTitleView = clTitleView;
    this.etPhone = etPhone;
    this.etVerificationCode = etVerificationCode;
    this.ivBack = ivBack;
    this.ivPhoneClear = ivPhoneClear;
    this.ivSelect = ivSelect;
    this.tvGetVerificationCode = tvGetVerificationCode;
    this.tvLoginRegisterTips = tvLoginRegisterTips;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout attributes are ignored until the root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the error path below can still read it.
    int id;
    missingId: {
      id = R.id.btn_login;
      AppCompatButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cl_title_view;
      ConstraintLayout clTitleView = rootView.findViewById(id);
      if (clTitleView == null) {
        break missingId;
      }

      id = R.id.et_phone;
      AppCompatEditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_verification_code;
      AppCompatEditText etVerificationCode = rootView.findViewById(id);
      if (etVerificationCode == null) {
        break missingId;
      }

      // Every lookup searches the whole tree under rootView, so iv_back is found wherever it sits,
      // including inside clTitleView. If an ID is duplicated, the first match in traversal order
      // wins.
      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_phone_clear;
      AppCompatImageView ivPhoneClear = rootView.findViewById(id);
      if (ivPhoneClear == null) {
        break missingId;
      }

      id = R.id.iv_select;
      AppCompatImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_get_verification_code;
      // findViewById casts to the declared local type. A view with this ID but of another class
      // therefore fails with ClassCastException instead of reaching the missing-ID path.
      AppCompatTextView tvGetVerificationCode = rootView.findViewById(id);
      if (tvGetVerificationCode == null) {
        break missingId;
      }

      id = R.id.tv_login_register_tips;
      AppCompatTextView tvLoginRegisterTips = rootView.findViewById(id);
      if (tvLoginRegisterTips == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      AppCompatTextView tvProtocol = rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null, which is what lets every field carry
      // @NonNull.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnLogin, clTitleView, etPhone, etVerificationCode, ivBack, ivPhoneClear, ivSelect, tvGetVerificationCode, tvLoginRegisterTips, tvProtocol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
