/*
 * Inflates or binds the preferred-merchant popup layout, a ConstraintLayout whose bottom view,
 * confirm and reset buttons, main linear layout and RecyclerView are exposed as typed fields. Both
 * inflate overloads pass the new root to bind, which looks up the five children in a fixed order.
 * It builds the binding only when all exist, otherwise throwing with the name of the first id not
 * found.
 */
package com.bradano.thirtymin.databinding;

import com.bradano.thirtymin.R;

public final class PopupWindowMassagistPreferredMerchantBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final android.view.View bottomView;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatButton btnMpmConfirm;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatButton btnMpmReset;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat llMpmMainView;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView rvPreferredMerchant;

  /**
   * Private, so the only way to get an instance is through bind, after every child has been found.
   */
  private PopupWindowMassagistPreferredMerchantBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.view.View bottomView,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatButton btnMpmConfirm,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatButton btnMpmReset,
      @androidx.annotation.NonNull androidx.appcompat.widget.LinearLayoutCompat llMpmMainView,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rvPreferredMerchant) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.btnMpmConfirm = btnMpmConfirm;
    this.btnMpmReset = btnMpmReset;
    this.llMpmMainView = llMpmMainView;
    this.rvPreferredMerchant = rvPreferredMerchant;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static PopupWindowMassagistPreferredMerchantBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static PopupWindowMassagistPreferredMerchantBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so the inflater returns the layout's own root. Attaching is
    // done below only when asked, and then parent must not be null.
    android.view.View root = inflater.inflate(R.layout.popup_window_massagist_preferred_merchant, parent, false);
    if(attachToParent){
      parent.addView(root);
    }
    return PopupWindowMassagistPreferredMerchantBinding.bind(root);
  }

  @androidx.annotation.NonNull
  public static PopupWindowMassagistPreferredMerchantBinding bind(
      @androidx.annotation.NonNull android.view.View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Breaking out of this block skips the return and lands on the throw with id still naming the
    // failed lookup. For example, if ll_mpm_main_view is absent, three lookups pass and id is
    // R.id.ll_mpm_main_view.
    missingId: {
      id = R.id.bottom_view;
      android.view.View bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.btn_mpm_confirm;
      androidx.appcompat.widget.AppCompatButton btnMpmConfirm = rootView.findViewById(id);
      if (btnMpmConfirm == null) {
        break missingId;
      }

      id = R.id.btn_mpm_reset;
      androidx.appcompat.widget.AppCompatButton btnMpmReset = rootView.findViewById(id);
      if (btnMpmReset == null) {
        break missingId;
      }

      id = R.id.ll_mpm_main_view;
      androidx.appcompat.widget.LinearLayoutCompat llMpmMainView = rootView.findViewById(id);
      if (llMpmMainView == null) {
        break missingId;
      }

      id = R.id.rv_preferred_merchant;
      androidx.recyclerview.widget.RecyclerView rvPreferredMerchant = rootView.findViewById(id);
      if (rvPreferredMerchant == null) {
        break missingId;
      }

      // The cast of the root is unchecked, so a layout whose root is not a ConstraintLayout fails
      // here with ClassCastException.
      return new PopupWindowMassagistPreferredMerchantBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          bottomView, btnMpmConfirm, btnMpmReset, llMpmMainView, rvPreferredMerchant);
    }
    // Resolving the name needs the root's Resources, and id is always one that findViewById
    // returned null for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
