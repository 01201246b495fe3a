/*
 * Connects the account logoff layout to a submit button and three tip text views beneath a
 * LinearLayoutCompat root. The constructor is private, so bind is the only way to build an
 * instance, and both inflate overloads end in it. All four IDs must resolve, or bind throws a
 * NullPointerException naming the first that did not.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;

public final class ActivityLogoffAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The ID btn_submit is also used by the apply-invoice binding. Each binding searches only its
   * own root, so the two lookups do not interfere.
   */
  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final AppCompatTextView tvLogoffAccountTips;

  @NonNull
  public final AppCompatTextView tvLogoffAccountTips2;

  @NonNull
  public final AppCompatTextView tvLogoffAccountTips3;

  /**
   * The three tip views share one type, so their positions here must stay aligned with the
   * argument order at the call in bind.
   */
  private ActivityLogoffAccountBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatButton btnSubmit, @NonNull AppCompatTextView tvLogoffAccountTips, @NonNull AppCompatTextView tvLogoffAccountTips2, @NonNull AppCompatTextView tvLogoffAccountTips3) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.tvLogoffAccountTips = tvLogoffAccountTips;
    this.tvLogoffAccountTips2 = tvLogoffAccountTips2;
    this.tvLogoffAccountTips3 = tvLogoffAccountTips3;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoffAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoffAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_logoff_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoffAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_submit;
      AppCompatButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.tv_logoff_account_tips;
      AppCompatTextView tvLogoffAccountTips = rootView.findViewById(id);
      if (tvLogoffAccountTips == null) {
        break missingId;
      }

      // The ID names put an underscore before the digit (tips_2, tips_3), while the field names
      // drop it.
      id = R.id.tv_logoff_account_tips_2;
      AppCompatTextView tvLogoffAccountTips2 = rootView.findViewById(id);
      if (tvLogoffAccountTips2 == null) {
        break missingId;
      }

      id = R.id.tv_logoff_account_tips_3;
      AppCompatTextView tvLogoffAccountTips3 = rootView.findViewById(id);
      if (tvLogoffAccountTips3 == null) {
        break missingId;
      }

      return new ActivityLogoffAccountBinding((LinearLayoutCompat) rootView, btnSubmit, tvLogoffAccountTips, tvLogoffAccountTips2, tvLogoffAccountTips3);
    }
    // Reaching this line means a break fired. For example, if only the third tip view is absent,
    // the message carries a resource name ending in id/tv_logoff_account_tips_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
