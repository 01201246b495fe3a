/*
 * Gives typed access to the dialog_shop_introduction layout: a confirm button, a NestedScrollView
 * and two text views. Layout inflation goes through inflate, which hands the root to bind; bind
 * can also take a root inflated elsewhere. Lookups follow declaration order, and any missing id
 * stops binding with a NullPointerException carrying that id's resource name.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;

public final class DialogShopIntroductionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * This field and tvShopIntroductionText share a type, so only their ids in bind keep them apart;
   * swapping the two ids would still compile.
   */
  @NonNull
  public final AppCompatTextView tvShopIntroduction;

  @NonNull
  public final AppCompatTextView tvShopIntroductionText;

  private DialogShopIntroductionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnConfirm, @NonNull NestedScrollView scrollView,
      @NonNull AppCompatTextView tvShopIntroduction,
      @NonNull AppCompatTextView tvShopIntroductionText) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.scrollView = scrollView;
    this.tvShopIntroduction = tvShopIntroduction;
    this.tvShopIntroductionText = tvShopIntroductionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShopIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent-based layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShopIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_shop_introduction, parent, false);
    // attachToParent true with a null parent fails at addView, so the two arguments must agree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShopIntroductionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view id.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      // findViewById searches the whole tree under the root, so views nested inside the scroll
      // view are still found.
      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_shop_introduction;
      AppCompatTextView tvShopIntroduction = rootView.findViewById(id);
      if (tvShopIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_shop_introduction_text;
      AppCompatTextView tvShopIntroductionText = rootView.findViewById(id);
      if (tvShopIntroductionText == null) {
        break missingId;
      }

      return new DialogShopIntroductionBinding((ConstraintLayout) rootView, btnConfirm, scrollView,
          tvShopIntroduction, tvShopIntroductionText);
    }
    // Only the first missing id is named; once it is restored, the next bind may stop at a later
    // one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
