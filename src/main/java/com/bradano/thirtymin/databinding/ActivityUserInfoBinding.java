/*
 * Binds the user-info layout, a MultipleStatusLayout root holding an avatar row, a user-name row
 * and a my-address row, each made of labels, arrows or an image. The inflate overloads load the
 * layout and hand the tree to bind. bind looks up ten children by id, in alphabetical order of
 * their ids, and takes the status layout from the root itself. Only when every lookup succeeds
 * does it call the private constructor. Otherwise it throws a NullPointerException naming the
 * first id it could not find, and the remaining ids are never searched.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bradano.common.weiget.CircleImageView;
import com.bradano.thirtymin.R;
import com.bradano.thirtymin.widget.MultipleStatusLayout;

public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private final MultipleStatusLayout rootView;

  /**
   * Circular avatar image from the shared common widget package, found under R.id.civ_avatar.
   */
  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final ConstraintLayout clAvatarView;

  @NonNull
  public final ConstraintLayout clMyAddress;

  @NonNull
  public final ConstraintLayout clUserNameView;

  @NonNull
  public final AppCompatImageView ivAvatarArrows;

  @NonNull
  public final AppCompatImageView ivUserNameArrows;

  /**
   * Alias of the root rather than a separate child. bind fills it from the same cast as rootView,
   * so both refer to one object.
   */
  @NonNull
  public final MultipleStatusLayout multipleStatusLayout;

  @NonNull
  public final AppCompatTextView tvAvatarText;

  @NonNull
  public final AppCompatTextView tvMyAddressText;

  @NonNull
  public final AppCompatTextView tvUserName;

  @NonNull
  public final AppCompatTextView tvUserNameText;

  /**
   * Takes the twelve references in field order. Being private, it is reached only through bind
   * after all lookups have passed, which keeps every public field non-null.
   */
  private ActivityUserInfoBinding(@NonNull MultipleStatusLayout rootView,
      @NonNull CircleImageView civAvatar, @NonNull ConstraintLayout clAvatarView,
      @NonNull ConstraintLayout clMyAddress, @NonNull ConstraintLayout clUserNameView,
      @NonNull AppCompatImageView ivAvatarArrows, @NonNull AppCompatImageView ivUserNameArrows,
      @NonNull MultipleStatusLayout multipleStatusLayout, @NonNull AppCompatTextView tvAvatarText,
      @NonNull AppCompatTextView tvMyAddressText, @NonNull AppCompatTextView tvUserName,
      @NonNull AppCompatTextView tvUserNameText) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.clAvatarView = clAvatarView;
    this.clMyAddress = clMyAddress;
    this.clUserNameView = clUserNameView;
    this.ivAvatarArrows = ivAvatarArrows;
    this.ivUserNameArrows = ivUserNameArrows;
    this.multipleStatusLayout = multipleStatusLayout;
    this.tvAvatarText = tvAvatarText;
    this.tvMyAddressText = tvMyAddressText;
    this.tvUserName = tvUserName;
    this.tvUserNameText = tvUserNameText;
  }

  @Override
  @NonNull
  public MultipleStatusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is left to the addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // Each step stores the id before searching, so a break always leaves the failing id behind.
    // For example, if nine lookups succeed but tv_user_name is missing, id equals
    // R.id.tv_user_name, and tv_user_name_text is never looked up.
    missingId: {
      id = R.id.civ_avatar;
      CircleImageView civAvatar = rootView.findViewById(id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.cl_avatar_view;
      ConstraintLayout clAvatarView = rootView.findViewById(id);
      if (clAvatarView == null) {
        break missingId;
      }

      id = R.id.cl_my_address;
      ConstraintLayout clMyAddress = rootView.findViewById(id);
      if (clMyAddress == null) {
        break missingId;
      }

      id = R.id.cl_user_name_view;
      ConstraintLayout clUserNameView = rootView.findViewById(id);
      if (clUserNameView == null) {
        break missingId;
      }

      id = R.id.iv_avatar_arrows;
      AppCompatImageView ivAvatarArrows = rootView.findViewById(id);
      if (ivAvatarArrows == null) {
        break missingId;
      }

      id = R.id.iv_user_name_arrows;
      AppCompatImageView ivUserNameArrows = rootView.findViewById(id);
      if (ivUserNameArrows == null) {
        break missingId;
      }

      // The root is cast at this point, between the arrow and text lookups. A root of the wrong
      // type therefore throws ClassCastException before any missing text view can be reported.
      MultipleStatusLayout multipleStatusLayout = (MultipleStatusLayout) rootView;

      id = R.id.tv_avatar_text;
      AppCompatTextView tvAvatarText = rootView.findViewById(id);
      if (tvAvatarText == null) {
        break missingId;
      }

      id = R.id.tv_my_address_text;
      AppCompatTextView tvMyAddressText = rootView.findViewById(id);
      if (tvMyAddressText == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      AppCompatTextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_name_text;
      AppCompatTextView tvUserNameText = rootView.findViewById(id);
      if (tvUserNameText == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as multipleStatusLayout, so getRoot
      // and that field return the same instance.
      return new ActivityUserInfoBinding((MultipleStatusLayout) rootView, civAvatar, clAvatarView,
          clMyAddress, clUserNameView, ivAvatarArrows, ivUserNameArrows, multipleStatusLayout,
          tvAvatarText, tvMyAddressText, tvUserName, tvUserNameText);
    }
    // Resources.getResourceName turns the stored int id into its full package:type/name string,
    // which makes the exception text readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
