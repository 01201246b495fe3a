/*
 * Inflates or wraps the update-user-info layout and keeps typed references to its save button,
 * user-name input, content container and user-name label. Both inflate overloads load the layout
 * and pass the tree to bind. bind finds each required child by id and only then calls the private
 * constructor, so an instance never holds a null view. A tree missing any of the four ids makes
 * bind throw instead of returning a partial object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;

public final class ActivityUpdateUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final AppCompatEditText etUserName;

  @NonNull
  public final LinearLayoutCompat llContentView;

  @NonNull
  public final AppCompatTextView tvUserNameText;

  private ActivityUpdateUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSave, @NonNull AppCompatEditText etUserName,
      @NonNull LinearLayoutCompat llContentView, @NonNull AppCompatTextView tvUserNameText) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etUserName = etUserName;
    this.llContentView = llContentView;
    this.tvUserNameText = tvUserNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to supply layout params. Attaching is done by the
    // explicit addView below, so passing attachToParent as true with a null parent fails on that
    // call.
    View root = inflater.inflate(R.layout.activity_update_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateUserInfoBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // Lookups run in field order, and the first null leaves this block. For example, if btn_save
    // is found but et_user_name is not, id still holds R.id.et_user_name, so the exception names
    // that view and the last two ids are never searched.
    missingId: {
      id = R.id.btn_save;
      AppCompatButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_user_name;
      AppCompatEditText etUserName = rootView.findViewById(id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.ll_content_view;
      LinearLayoutCompat llContentView = rootView.findViewById(id);
      if (llContentView == null) {
        break missingId;
      }

      id = R.id.tv_user_name_text;
      AppCompatTextView tvUserNameText = rootView.findViewById(id);
      if (tvUserNameText == null) {
        break missingId;
      }

      return new ActivityUpdateUserInfoBinding((ConstraintLayout) rootView, btnSave, etUserName,
          llContentView, tvUserNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
