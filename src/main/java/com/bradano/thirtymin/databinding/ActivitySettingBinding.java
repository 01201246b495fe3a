/*
 * Binds the activity_setting layout, whose root is a NestedScrollView, to its RecyclerView
 * rvSetting and text view tvBeianLinkText. inflate creates the tree and calls bind, which looks up
 * both ids and throws a NullPointerException naming the first one absent.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView rvSetting;

  @NonNull
  public final AppCompatTextView tvBeianLinkText;

  private ActivitySettingBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView rvSetting, @NonNull AppCompatTextView tvBeianLinkText) {
    this.rootView = rootView;
    this.rvSetting = rvSetting;
    this.tvBeianLinkText = tvBeianLinkText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation. When attachToParent is true the view is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.rv_setting;
      RecyclerView rvSetting = rootView.findViewById(id);
      if (rvSetting == null) {
        break missingId;
      }

      id = R.id.tv_beian_link_text;
      AppCompatTextView tvBeianLinkText = rootView.findViewById(id);
      if (tvBeianLinkText == null) {
        break missingId;
      }

      // Both lookups have succeeded at this point. The cast requires the root to be a
      // NestedScrollView; any other root fails with ClassCastException.
      return new ActivitySettingBinding((NestedScrollView) rootView, rvSetting, tvBeianLinkText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of whichever id failed. rv_setting is checked first,
    // so if both are absent only rv_setting is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
