/*
 * Binds the views of the order-add-clock activity layout to typed fields. The root is a
 * MultipleStatusLayout, and every other view is a descendant found by its id. The inflate
 * overloads build the view tree from the layout resource and then hand its root to bind. bind
 * looks up each view in a fixed order and either builds the binding or throws, naming the first
 * view it could not find. After construction, nothing in the class reassigns or clears a field.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;
import com.bradano.thirtymin.widget.MultipleStatusLayout;

/**
 * The constructor is private, so bind is the only way to get an instance, and bind passes a
 * reference only after its lookup returned non-null.
 */
public final class ActivityOrderAddClockBinding implements ViewBinding {
  /**
   * This is the same object as multipleStatusLayout, because bind passes the cast root for both.
   */
  @NonNull
  private final MultipleStatusLayout rootView;

  @NonNull
  public final AppCompatButton btnPayNow;

  @NonNull
  public final AppCompatButton btnSelectAddClockProject;

  @NonNull
  public final ConstraintLayout clBottomView;

  @NonNull
  public final ConstraintLayout clSuperView;

  @NonNull
  public final AppCompatImageView ivAddClockProjectArrows;

  /**
   * The three line views are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  /**
   * This field is the root view itself, taken by a cast, not a child found by id.
   */
  @NonNull
  public final MultipleStatusLayout multipleStatusLayout;

  @NonNull
  public final RecyclerView rvPaymentPattern;

  @NonNull
  public final AppCompatTextView tvAddClockProject;

  @NonNull
  public final AppCompatTextView tvAddClockProjectText;

  @NonNull
  public final AppCompatTextView tvMassagistName;

  @NonNull
  public final AppCompatTextView tvMassagistNameText;

  @NonNull
  public final AppCompatTextView tvMerchantName;

  @NonNull
  public final AppCompatTextView tvMerchantNameText;

  @NonNull
  public final AppCompatTextView tvNeedPayMoney;

  @NonNull
  public final AppCompatTextView tvNeedPayMoneyText;

  @NonNull
  public final WebView webView;

  /**
   * The arguments are stored as given, with no checks of their own; the non-null guarantee comes
   * from the lookups in bind.
   */
  private ActivityOrderAddClockBinding(@NonNull MultipleStatusLayout rootView,
      @NonNull AppCompatButton btnPayNow, @NonNull AppCompatButton btnSelectAddClockProject,
      @NonNull ConstraintLayout clBottomView, @NonNull ConstraintLayout clSuperView,
      @NonNull AppCompatImageView ivAddClockProjectArrows, @NonNull View line1, @NonNull View line2,
      @NonNull View line3, @NonNull MultipleStatusLayout multipleStatusLayout,
      @NonNull RecyclerView rvPaymentPattern, @NonNull AppCompatTextView tvAddClockProject,
      @NonNull AppCompatTextView tvAddClockProjectText, @NonNull AppCompatTextView tvMassagistName,
      @NonNull AppCompatTextView tvMassagistNameText, @NonNull AppCompatTextView tvMerchantName,
      @NonNull AppCompatTextView tvMerchantNameText, @NonNull AppCompatTextView tvNeedPayMoney,
      @NonNull AppCompatTextView tvNeedPayMoneyText, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnPayNow = btnPayNow;
    this.btnSelectAddClockProject = btnSelectAddClockProject;
    this.clBottomView = clBottomView;
    this.clSuperView = clSuperView;
    this.ivAddClockProjectArrows = ivAddClockProjectArrows;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.multipleStatusLayout = multipleStatusLayout;
    this.rvPaymentPattern = rvPaymentPattern;
    this.tvAddClockProject = tvAddClockProject;
    this.tvAddClockProjectText = tvAddClockProjectText;
    this.tvMassagistName = tvMassagistName;
    this.tvMassagistNameText = tvMassagistNameText;
    this.tvMerchantName = tvMerchantName;
    this.tvMerchantNameText = tvMerchantNameText;
    this.tvNeedPayMoney = tvNeedPayMoney;
    this.tvNeedPayMoneyText = tvNeedPayMoneyText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public MultipleStatusLayout getRoot() {
    // This narrows the ViewBinding return type to MultipleStatusLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityOrderAddClockBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to resolve the root's layout attributes
    // against, and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderAddClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the call returns the layout root rather than the
    // parent. A non-null parent still supplies the layout params; attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.activity_order_add_clock, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so the lookups see the finished tree either way.
    return bind(root);
  }

  @NonNull
  public static ActivityOrderAddClockBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup sets id before searching. When a break leaves the block, id still names the view
    // that failed; for example, a missing line2 exits with id equal to R.id.line2.
    missingId: {
      id = R.id.btn_pay_now;
      // findViewById checks rootView and its descendants and returns the first view with a
      // matching id, or null if none matches.
      AppCompatButton btnPayNow = rootView.findViewById(id);
      if (btnPayNow == null) {
        break missingId;
      }

      id = R.id.btn_select_add_clock_project;
      AppCompatButton btnSelectAddClockProject = rootView.findViewById(id);
      if (btnSelectAddClockProject == null) {
        break missingId;
      }

      id = R.id.cl_bottom_view;
      ConstraintLayout clBottomView = rootView.findViewById(id);
      if (clBottomView == null) {
        break missingId;
      }

      id = R.id.cl_super_view;
      ConstraintLayout clSuperView = rootView.findViewById(id);
      if (clSuperView == null) {
        break missingId;
      }

      id = R.id.iv_add_clock_project_arrows;
      AppCompatImageView ivAddClockProjectArrows = rootView.findViewById(id);
      if (ivAddClockProjectArrows == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = rootView.findViewById(id);
      if (line3 == null) {
        break missingId;
      }

      // rootView must be a MultipleStatusLayout. Otherwise this cast throws ClassCastException,
      // and only after the first eight lookups have succeeded, so a missing earlier view is
      // reported first.
      MultipleStatusLayout multipleStatusLayout = (MultipleStatusLayout) rootView;

      // The remaining lookups follow the field order, so the reported id is always the earliest
      // missing view in that order, not every missing one.
      id = R.id.rv_payment_pattern;
      RecyclerView rvPaymentPattern = rootView.findViewById(id);
      if (rvPaymentPattern == null) {
        break missingId;
      }

      id = R.id.tv_add_clock_project;
      AppCompatTextView tvAddClockProject = rootView.findViewById(id);
      if (tvAddClockProject == null) {
        break missingId;
      }

      id = R.id.tv_add_clock_project_text;
      AppCompatTextView tvAddClockProjectText = rootView.findViewById(id);
      if (tvAddClockProjectText == null) {
        break missingId;
      }

      id = R.id.tv_massagist_name;
      AppCompatTextView tvMassagistName = rootView.findViewById(id);
      if (tvMassagistName == null) {
        break missingId;
      }

      id = R.id.tv_massagist_name_text;
      AppCompatTextView tvMassagistNameText = rootView.findViewById(id);
      if (tvMassagistNameText == null) {
        break missingId;
      }

      id = R.id.tv_merchant_name;
      AppCompatTextView tvMerchantName = rootView.findViewById(id);
      if (tvMerchantName == null) {
        break missingId;
      }

      id = R.id.tv_merchant_name_text;
      AppCompatTextView tvMerchantNameText = rootView.findViewById(id);
      if (tvMerchantNameText == null) {
        break missingId;
      }

      id = R.id.tv_need_pay_money;
      AppCompatTextView tvNeedPayMoney = rootView.findViewById(id);
      if (tvNeedPayMoney == null) {
        break missingId;
      }

      id = R.id.tv_need_pay_money_text;
      AppCompatTextView tvNeedPayMoneyText = rootView.findViewById(id);
      if (tvNeedPayMoneyText == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // rootView is cast again here for the rootView field; it is the same object as
      // multipleStatusLayout above.
      return new ActivityOrderAddClockBinding((MultipleStatusLayout) rootView, btnPayNow,
          btnSelectAddClockProject, clBottomView, clSuperView, ivAddClockProjectArrows, line1,
          line2, line3, multipleStatusLayout, rvPaymentPattern, tvAddClockProject,
          tvAddClockProjectText, tvMassagistName, tvMassagistNameText, tvMerchantName,
          tvMerchantNameText, tvNeedPayMoney, tvNeedPayMoneyText, webView);
    }
    // `id` holds the id of the lookup that failed. Its full resource name, such as
    // "com.bradano.thirtymin:id/web_view", names the view in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resource name, so a missing web_view gives
    // "Missing required view with ID: " followed by its full name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
