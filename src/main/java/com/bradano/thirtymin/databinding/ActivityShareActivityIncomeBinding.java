/*
 * Binds the views of the activity_share_activity_income layout, whose root is a
 * LinearLayoutCompat, to typed public fields. Each inflate overload inflates the layout and passes
 * its root to bind. bind finds each required child by id in a fixed order. Only when every one is
 * present does it pass them, with the root, to the private constructor. Unlike in the home
 * binding, multipleStatusLayout here is a descendant found by its own id rather than the root. The
 * first id that resolves to no view ends binding with a NullPointerException naming that id, and
 * no partial binding is ever returned.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;
import com.bradano.thirtymin.widget.MultipleStatusLayout;

public final class ActivityShareActivityIncomeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as the layout's actual root class.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView alreadyWithdrawDepositMoneyText;

  @NonNull
  public final AppCompatButton btnShare;

  @NonNull
  public final AppCompatButton btnSharePoster;

  @NonNull
  public final ConstraintLayout clCanWithdrawDepositMoneyView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivIncomeInfoBg;

  @NonNull
  public final AppCompatImageView ivRedArrows;

  /**
   * Typed as plain View, like line2 to line5 and viewBottomBg, so whatever widget class the layout
   * uses for these ids is accepted without a cast failure.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final LinearLayoutCompat llEnterDetail;

  @NonNull
  public final LinearLayoutCompat llEnterUserList;

  @NonNull
  public final LinearLayoutCompat llShareRule;

  /**
   * Reached through bind's id lookup. getRoot returns the LinearLayoutCompat that contains it, not
   * this view.
   */
  @NonNull
  public final MultipleStatusLayout multipleStatusLayout;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final AppCompatTextView tvAccumulatedIncomeText;

  @NonNull
  public final AppCompatTextView tvAlreadyWithdrawMoney;

  @NonNull
  public final AppCompatTextView tvCanWithdrawDepositMoneyText;

  @NonNull
  public final AppCompatTextView tvCanWithdrawMoney;

  @NonNull
  public final AppCompatTextView tvIncome;

  @NonNull
  public final AppCompatTextView tvMyIncomeText;

  @NonNull
  public final AppCompatTextView tvPrimaryDistributionIncome;

  @NonNull
  public final AppCompatTextView tvPrimaryDistributionIncomeText;

  @NonNull
  public final AppCompatTextView tvPrimaryDistributionUserNumber;

  @NonNull
  public final AppCompatTextView tvPrimaryDistributionUserNumberText;

  @NonNull
  public final AppCompatTextView tvPrimaryDistributionUserText;

  @NonNull
  public final AppCompatTextView tvSecondaryDistributionIncome;

  @NonNull
  public final AppCompatTextView tvSecondaryDistributionIncomeText;

  @NonNull
  public final AppCompatTextView tvSecondaryDistributionUserNumber;

  @NonNull
  public final AppCompatTextView tvSecondaryDistributionUserNumberText;

  @NonNull
  public final AppCompatTextView tvSecondaryDistributionUserText;

  @NonNull
  public final AppCompatTextView tvUserListText;

  @NonNull
  public final AppCompatTextView tvWalletTipsText;

  @NonNull
  public final View viewBottomBg;

  /**
   * Private, so instances come only from bind. It copies the root and thirty-six child views into
   * final fields and does no checking of its own.
   */
  private ActivityShareActivityIncomeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView alreadyWithdrawDepositMoneyText, @NonNull AppCompatButton btnShare,
      @NonNull AppCompatButton btnSharePoster,
      @NonNull ConstraintLayout clCanWithdrawDepositMoneyView, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivIncomeInfoBg, @NonNull AppCompatImageView ivRedArrows,
      @NonNull View line1, @NonNull View line2, @NonNull View line3, @NonNull View line4,
      @NonNull View line5, @NonNull LinearLayoutCompat llEnterDetail,
      @NonNull LinearLayoutCompat llEnterUserList, @NonNull LinearLayoutCompat llShareRule,
      @NonNull MultipleStatusLayout multipleStatusLayout, @NonNull Toolbar toolBar,
      @NonNull AppCompatTextView tvAccumulatedIncomeText,
      @NonNull AppCompatTextView tvAlreadyWithdrawMoney,
      @NonNull AppCompatTextView tvCanWithdrawDepositMoneyText,
      @NonNull AppCompatTextView tvCanWithdrawMoney, @NonNull AppCompatTextView tvIncome,
      @NonNull AppCompatTextView tvMyIncomeText,
      @NonNull AppCompatTextView tvPrimaryDistributionIncome,
      @NonNull AppCompatTextView tvPrimaryDistributionIncomeText,
      @NonNull AppCompatTextView tvPrimaryDistributionUserNumber,
      @NonNull AppCompatTextView tvPrimaryDistributionUserNumberText,
      @NonNull AppCompatTextView tvPrimaryDistributionUserText,
      @NonNull AppCompatTextView tvSecondaryDistributionIncome,
      @NonNull AppCompatTextView tvSecondaryDistributionIncomeText,
      @NonNull AppCompatTextView tvSecondaryDistributionUserNumber,
      @NonNull AppCompatTextView tvSecondaryDistributionUserNumberText,
      @NonNull AppCompatTextView tvSecondaryDistributionUserText,
      @NonNull AppCompatTextView tvUserListText, @NonNull AppCompatTextView tvWalletTipsText,
      @NonNull View viewBottomBg) {
    this.rootView = rootView;
    this.alreadyWithdrawDepositMoneyText = alreadyWithdrawDepositMoneyText;
    this.btnShare = btnShare;
    this.btnSharePoster = btnSharePoster;
    this.clCanWithdrawDepositMoneyView = clCanWithdrawDepositMoneyView;
    this.ivBack = ivBack;
    this.ivIncomeInfoBg = ivIncomeInfoBg;
    this.ivRedArrows = ivRedArrows;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.llEnterDetail = llEnterDetail;
    this.llEnterUserList = llEnterUserList;
    this.llShareRule = llShareRule;
    this.multipleStatusLayout = multipleStatusLayout;
    this.toolBar = toolBar;
    this.tvAccumulatedIncomeText = tvAccumulatedIncomeText;
    this.tvAlreadyWithdrawMoney = tvAlreadyWithdrawMoney;
    this.tvCanWithdrawDepositMoneyText = tvCanWithdrawDepositMoneyText;
    this.tvCanWithdrawMoney = tvCanWithdrawMoney;
    this.tvIncome = tvIncome;
    this.tvMyIncomeText = tvMyIncomeText;
    this.tvPrimaryDistributionIncome = tvPrimaryDistributionIncome;
    this.tvPrimaryDistributionIncomeText = tvPrimaryDistributionIncomeText;
    this.tvPrimaryDistributionUserNumber = tvPrimaryDistributionUserNumber;
    this.tvPrimaryDistributionUserNumberText = tvPrimaryDistributionUserNumberText;
    this.tvPrimaryDistributionUserText = tvPrimaryDistributionUserText;
    this.tvSecondaryDistributionIncome = tvSecondaryDistributionIncome;
    this.tvSecondaryDistributionIncomeText = tvSecondaryDistributionIncomeText;
    this.tvSecondaryDistributionUserNumber = tvSecondaryDistributionUserNumber;
    this.tvSecondaryDistributionUserNumberText = tvSecondaryDistributionUserNumberText;
    this.tvSecondaryDistributionUserText = tvSecondaryDistributionUserText;
    this.tvUserListText = tvUserListText;
    this.tvWalletTipsText = tvWalletTipsText;
    this.viewBottomBg = viewBottomBg;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayoutCompat, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareActivityIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root gets no parent-derived layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareActivityIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false keeps the returned view as the layout root, which
    // bind requires. It still sizes that view with layout params from the parent, and attaching
    // happens separately below. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_share_activity_income, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout root whether or not it was attached, since addView does not change
    // which view inflate returned.
    return bind(root);
  }

  @NonNull
  public static ActivityShareActivityIncomeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each findViewById call infers its generic type from the variable. A view with this id but
      // an unrelated class therefore fails with ClassCastException rather than reaching the null
      // check.
      id = R.id.already_withdraw_deposit_money_text;
      AppCompatTextView alreadyWithdrawDepositMoneyText = rootView.findViewById(id);
      if (alreadyWithdrawDepositMoneyText == null) {
        break missingId;
      }

      id = R.id.btn_share;
      AppCompatButton btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_share_poster;
      AppCompatButton btnSharePoster = rootView.findViewById(id);
      if (btnSharePoster == null) {
        break missingId;
      }

      id = R.id.cl_can_withdraw_deposit_money_view;
      ConstraintLayout clCanWithdrawDepositMoneyView = rootView.findViewById(id);
      if (clCanWithdrawDepositMoneyView == null) {
        break missingId;
      }

      // Ids such as iv_back and tool_bar are also used by the home binding. The lookup is scoped
      // to this rootView and its descendants, so only views inside this layout match.
      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_income_info_bg;
      AppCompatImageView ivIncomeInfoBg = rootView.findViewById(id);
      if (ivIncomeInfoBg == null) {
        break missingId;
      }

      id = R.id.iv_red_arrows;
      AppCompatImageView ivRedArrows = rootView.findViewById(id);
      if (ivRedArrows == null) {
        break missingId;
      }

      // line1 to line5 are fetched as plain View, so these five checks test only presence, never
      // the widget class.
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

      id = R.id.line4;
      View line4 = rootView.findViewById(id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      View line5 = rootView.findViewById(id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.ll_enter_detail;
      LinearLayoutCompat llEnterDetail = rootView.findViewById(id);
      if (llEnterDetail == null) {
        break missingId;
      }

      id = R.id.ll_enter_user_list;
      LinearLayoutCompat llEnterUserList = rootView.findViewById(id);
      if (llEnterUserList == null) {
        break missingId;
      }

      id = R.id.ll_share_rule;
      LinearLayoutCompat llShareRule = rootView.findViewById(id);
      if (llShareRule == null) {
        break missingId;
      }

      // Found by id like any other child rather than cast from the root, because here the root is
      // a LinearLayoutCompat.
      id = R.id.multiple_status_layout;
      MultipleStatusLayout multipleStatusLayout = rootView.findViewById(id);
      if (multipleStatusLayout == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_accumulated_income_text;
      AppCompatTextView tvAccumulatedIncomeText = rootView.findViewById(id);
      if (tvAccumulatedIncomeText == null) {
        break missingId;
      }

      id = R.id.tv_already_withdraw_money;
      AppCompatTextView tvAlreadyWithdrawMoney = rootView.findViewById(id);
      if (tvAlreadyWithdrawMoney == null) {
        break missingId;
      }

      id = R.id.tv_can_withdraw_deposit_money_text;
      AppCompatTextView tvCanWithdrawDepositMoneyText = rootView.findViewById(id);
      if (tvCanWithdrawDepositMoneyText == null) {
        break missingId;
      }

      id = R.id.tv_can_withdraw_money;
      AppCompatTextView tvCanWithdrawMoney = rootView.findViewById(id);
      if (tvCanWithdrawMoney == null) {
        break missingId;
      }

      id = R.id.tv_income;
      AppCompatTextView tvIncome = rootView.findViewById(id);
      if (tvIncome == null) {
        break missingId;
      }

      id = R.id.tv_my_income_text;
      AppCompatTextView tvMyIncomeText = rootView.findViewById(id);
      if (tvMyIncomeText == null) {
        break missingId;
      }

      id = R.id.tv_primary_distribution_income;
      AppCompatTextView tvPrimaryDistributionIncome = rootView.findViewById(id);
      if (tvPrimaryDistributionIncome == null) {
        break missingId;
      }

      id = R.id.tv_primary_distribution_income_text;
      AppCompatTextView tvPrimaryDistributionIncomeText = rootView.findViewById(id);
      if (tvPrimaryDistributionIncomeText == null) {
        break missingId;
      }

      id = R.id.tv_primary_distribution_user_number;
      AppCompatTextView tvPrimaryDistributionUserNumber = rootView.findViewById(id);
      if (tvPrimaryDistributionUserNumber == null) {
        break missingId;
      }

      id = R.id.tv_primary_distribution_user_number_text;
      AppCompatTextView tvPrimaryDistributionUserNumberText = rootView.findViewById(id);
      if (tvPrimaryDistributionUserNumberText == null) {
        break missingId;
      }

      id = R.id.tv_primary_distribution_user_text;
      AppCompatTextView tvPrimaryDistributionUserText = rootView.findViewById(id);
      if (tvPrimaryDistributionUserText == null) {
        break missingId;
      }

      id = R.id.tv_secondary_distribution_income;
      AppCompatTextView tvSecondaryDistributionIncome = rootView.findViewById(id);
      if (tvSecondaryDistributionIncome == null) {
        break missingId;
      }

      id = R.id.tv_secondary_distribution_income_text;
      AppCompatTextView tvSecondaryDistributionIncomeText = rootView.findViewById(id);
      if (tvSecondaryDistributionIncomeText == null) {
        break missingId;
      }

      // Number views and their label views have separate ids, such as
      // tv_secondary_distribution_user_number and its _text twin. Each one must exist, or binding
      // stops at it.
      id = R.id.tv_secondary_distribution_user_number;
      AppCompatTextView tvSecondaryDistributionUserNumber = rootView.findViewById(id);
      if (tvSecondaryDistributionUserNumber == null) {
        break missingId;
      }

      id = R.id.tv_secondary_distribution_user_number_text;
      AppCompatTextView tvSecondaryDistributionUserNumberText = rootView.findViewById(id);
      if (tvSecondaryDistributionUserNumberText == null) {
        break missingId;
      }

      id = R.id.tv_secondary_distribution_user_text;
      AppCompatTextView tvSecondaryDistributionUserText = rootView.findViewById(id);
      if (tvSecondaryDistributionUserText == null) {
        break missingId;
      }

      id = R.id.tv_user_list_text;
      AppCompatTextView tvUserListText = rootView.findViewById(id);
      if (tvUserListText == null) {
        break missingId;
      }

      id = R.id.tv_wallet_tips_text;
      AppCompatTextView tvWalletTipsText = rootView.findViewById(id);
      if (tvWalletTipsText == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all thirty-six required views were found.
      id = R.id.view_bottom_bg;
      View viewBottomBg = rootView.findViewById(id);
      if (viewBottomBg == null) {
        break missingId;
      }

      // The root cast is the only step left that can fail. It sits after every lookup, so a root
      // that is not a LinearLayoutCompat throws ClassCastException here, after all children were
      // found.
      return new ActivityShareActivityIncomeBinding((LinearLayoutCompat) rootView,
          alreadyWithdrawDepositMoneyText, btnShare, btnSharePoster, clCanWithdrawDepositMoneyView,
          ivBack, ivIncomeInfoBg, ivRedArrows, line1, line2, line3, line4, line5, llEnterDetail,
          llEnterUserList, llShareRule, multipleStatusLayout, toolBar, tvAccumulatedIncomeText,
          tvAlreadyWithdrawMoney, tvCanWithdrawDepositMoneyText, tvCanWithdrawMoney, tvIncome,
          tvMyIncomeText, tvPrimaryDistributionIncome, tvPrimaryDistributionIncomeText,
          tvPrimaryDistributionUserNumber, tvPrimaryDistributionUserNumberText,
          tvPrimaryDistributionUserText, tvSecondaryDistributionIncome,
          tvSecondaryDistributionIncomeText, tvSecondaryDistributionUserNumber,
          tvSecondaryDistributionUserNumberText, tvSecondaryDistributionUserText, tvUserListText,
          tvWalletTipsText, viewBottomBg);
    }
    // Reached only through a break, so id holds the id whose lookup just returned null. Lookups
    // run in the written order, so with both btn_share and tv_income absent the message names
    // btn_share. getResourceName gives the package:type/entry form and throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
