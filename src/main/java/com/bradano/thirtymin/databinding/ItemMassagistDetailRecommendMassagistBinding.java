/*
 * Binds the item_massagist_detail_recommend_massagist layout, whose root is a LinearLayoutCompat
 * rather than a ConstraintLayout, holding a CircleImageView avatar and a name text view. inflate
 * creates the layout and passes its root to bind. bind finds both children, avatar first, and
 * returns a binding whose getRoot gives back that LinearLayoutCompat.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.bradano.common.weiget.CircleImageView;
import com.bradano.thirtymin.R;

public final class ItemMassagistDetailRecommendMassagistBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CircleImageView rivMassagistAvatar;

  @NonNull
  public final AppCompatTextView tvMassagistName;

  /**
   * This constructor is private; bind is the only path in, and it passes only non-null views.
   */
  private ItemMassagistDetailRecommendMassagistBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CircleImageView rivMassagistAvatar, @NonNull AppCompatTextView tvMassagistName) {
    this.rootView = rootView;
    this.rivMassagistAvatar = rivMassagistAvatar;
    this.tvMassagistName = tvMassagistName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMassagistDetailRecommendMassagistBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent to supply its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMassagistDetailRecommendMassagistBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_massagist_detail_recommend_massagist, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMassagistDetailRecommendMassagistBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // The avatar lookup comes first, so a layout lacking both children reports
    // riv_massagist_avatar.
    missingId: {
      id = R.id.riv_massagist_avatar;
      CircleImageView rivMassagistAvatar = rootView.findViewById(id);
      if (rivMassagistAvatar == null) {
        break missingId;
      }

      id = R.id.tv_massagist_name;
      AppCompatTextView tvMassagistName = rootView.findViewById(id);
      if (tvMassagistName == null) {
        break missingId;
      }

      // The cast matches the LinearLayoutCompat root type; a view of any other type throws
      // ClassCastException.
      return new ItemMassagistDetailRecommendMassagistBinding((LinearLayoutCompat) rootView,
          rivMassagistAvatar, tvMassagistName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
