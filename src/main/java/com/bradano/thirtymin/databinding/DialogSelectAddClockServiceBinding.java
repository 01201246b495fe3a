/*
 * Holds typed references to the views of the dialog_select_add_clock_service layout so callers
 * reach them without repeated lookups. Both inflate overloads end in bind, which can also wrap a
 * view inflated elsewhere. bind resolves each required id under the root in a fixed order. It then
 * either builds the holder or throws a NullPointerException naming the first id not found, so a
 * built instance never holds a null view.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;

public final class DialogSelectAddClockServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rvSelectService;

  @NonNull
  public final AppCompatTextView tvSelectServiceText;

  private DialogSelectAddClockServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull AppCompatImageView ivClose,
      @NonNull View line, @NonNull RecyclerView rvSelectService,
      @NonNull AppCompatTextView tvSelectServiceText) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.line = line;
    this.rvSelectService = rvSelectService;
    this.tvSelectServiceText = tvSelectServiceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectAddClockServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectAddClockServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params for the root. Attaching is left to the
    // check below, so the root is added at most once.
    View root = inflater.inflate(R.layout.dialog_select_add_clock_service, parent, false);
    // With attachToParent true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectAddClockServiceBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view id.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.rv_select_service;
      RecyclerView rvSelectService = rootView.findViewById(id);
      if (rvSelectService == null) {
        break missingId;
      }

      id = R.id.tv_select_service_text;
      AppCompatTextView tvSelectServiceText = rootView.findViewById(id);
      if (tvSelectServiceText == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast still throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new DialogSelectAddClockServiceBinding((ConstraintLayout) rootView, btnConfirm,
          ivClose, line, rvSelectService, tvSelectServiceText);
    }
    // id still holds the failed lookup's id, e.g. R.id.rv_select_service when the first three
    // views exist, and getResourceName renders it as a package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
