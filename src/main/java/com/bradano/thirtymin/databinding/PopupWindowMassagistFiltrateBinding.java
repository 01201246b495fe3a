/*
 * Inflates or binds the filter popup layout, rooted in a ConstraintLayout, and exposes its bottom
 * view, confirm and reset buttons, main linear layout and three RecyclerViews as typed fields.
 * Callers either inflate, which funnels into bind, or call bind on a view they already hold. bind
 * resolves the seven children by id in declaration order and builds the binding only if every one
 * is found. The first missing id stops the search and is reported by name in a
 * NullPointerException.
 */
package com.bradano.thirtymin.databinding;

import com.bradano.thirtymin.R;

public final class PopupWindowMassagistFiltrateBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final android.view.View bottomView;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatButton btnMfConfirm;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatButton btnMfReset;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat llMfMainView;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView rvMassagistDaytimeFareType;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView rvMassagistPriceInterval;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView rvMassagistSex;

  /**
   * Private so instances come only from bind, which guarantees every argument was found under
   * rootView and is non-null.
   */
  private PopupWindowMassagistFiltrateBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.view.View bottomView,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatButton btnMfConfirm,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatButton btnMfReset,
      @androidx.annotation.NonNull androidx.appcompat.widget.LinearLayoutCompat llMfMainView,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rvMassagistDaytimeFareType,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rvMassagistPriceInterval,
      @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView rvMassagistSex) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.btnMfConfirm = btnMfConfirm;
    this.btnMfReset = btnMfReset;
    this.llMfMainView = llMfMainView;
    this.rvMassagistDaytimeFareType = rvMassagistDaytimeFareType;
    this.rvMassagistPriceInterval = rvMassagistPriceInterval;
    this.rvMassagistSex = rvMassagistSex;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static PopupWindowMassagistFiltrateBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attaching, so the root gets no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static PopupWindowMassagistFiltrateBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater size the root from the parent's
    // params without adding it. A true attachToParent with a null parent throws
    // NullPointerException on addView.
    android.view.View root = inflater.inflate(R.layout.popup_window_massagist_filtrate, parent, false);
    if(attachToParent){
      parent.addView(root);
    }
    return PopupWindowMassagistFiltrateBinding.bind(root);
  }

  @androidx.annotation.NonNull
  public static PopupWindowMassagistFiltrateBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Each lookup first stores its id, so a break from any check leaves id pointing at the view
    // that was not found. For example, with rv_massagist_price_interval missing, the five earlier
    // lookups pass and the error names that id.
    missingId: {
      id = R.id.bottom_view;
      // findViewById searches rootView itself as well as its descendants, so the root can match if
      // it carries this id.
      android.view.View bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.btn_mf_confirm;
      androidx.appcompat.widget.AppCompatButton btnMfConfirm = rootView.findViewById(id);
      if (btnMfConfirm == null) {
        break missingId;
      }

      id = R.id.btn_mf_reset;
      androidx.appcompat.widget.AppCompatButton btnMfReset = rootView.findViewById(id);
      if (btnMfReset == null) {
        break missingId;
      }

      id = R.id.ll_mf_main_view;
      androidx.appcompat.widget.LinearLayoutCompat llMfMainView = rootView.findViewById(id);
      if (llMfMainView == null) {
        break missingId;
      }

      id = R.id.rv_massagist_daytime_fare_type;
      androidx.recyclerview.widget.RecyclerView rvMassagistDaytimeFareType = rootView.findViewById(id);
      if (rvMassagistDaytimeFareType == null) {
        break missingId;
      }

      id = R.id.rv_massagist_price_interval;
      androidx.recyclerview.widget.RecyclerView rvMassagistPriceInterval = rootView.findViewById(id);
      if (rvMassagistPriceInterval == null) {
        break missingId;
      }

      id = R.id.rv_massagist_sex;
      androidx.recyclerview.widget.RecyclerView rvMassagistSex = rootView.findViewById(id);
      if (rvMassagistSex == null) {
        break missingId;
      }

      // The root is cast without a check; a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view error.
      return new PopupWindowMassagistFiltrateBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          bottomView, btnMfConfirm, btnMfReset, llMfMainView, rvMassagistDaytimeFareType,
          rvMassagistPriceInterval, rvMassagistSex);
    }
    // The id is rendered as its full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
