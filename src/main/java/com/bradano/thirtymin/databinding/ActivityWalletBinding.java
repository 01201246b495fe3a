/*
 * Binds the wallet layout, a MultipleStatusLayout root with balance and settlement texts, a
 * withdraw text, a transaction RecyclerView and a SwipeRefreshLayout. The inflate overloads load
 * the layout and pass it to bind. bind resolves seven children by id and takes an eighth reference
 * by casting the root. The layout therefore yields two MultipleStatusLayout references: one found
 * under R.id.multiple_status_layout, and one that is the root itself. Any missing id makes bind
 * throw a NullPointerException naming it, instead of returning an instance.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;
import com.bradano.thirtymin.widget.MultipleStatusLayout;

public final class ActivityWalletBinding implements ViewBinding {
  @NonNull
  private final MultipleStatusLayout rootView;

  @NonNull
  public final AppCompatTextView accountBalanceYuanText;

  /**
   * Found by an id lookup within the tree. It is distinct from superMultipleStatusLayout, which
   * bind takes directly from the root.
   */
  @NonNull
  public final MultipleStatusLayout multipleStatusLayout;

  @NonNull
  public final RecyclerView rvTransactionRecord;

  /**
   * Same object as rootView, filled from the root cast in bind rather than from a lookup.
   */
  @NonNull
  public final MultipleStatusLayout superMultipleStatusLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final AppCompatTextView tvBalance;

  @NonNull
  public final AppCompatTextView tvSettlementBalance;

  @NonNull
  public final AppCompatTextView tvWithdraw;

  /**
   * Receives the nine references in field order. Its only caller is bind, after every lookup has
   * returned a view.
   */
  private ActivityWalletBinding(@NonNull MultipleStatusLayout rootView,
      @NonNull AppCompatTextView accountBalanceYuanText,
      @NonNull MultipleStatusLayout multipleStatusLayout,
      @NonNull RecyclerView rvTransactionRecord,
      @NonNull MultipleStatusLayout superMultipleStatusLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull AppCompatTextView tvBalance,
      @NonNull AppCompatTextView tvSettlementBalance, @NonNull AppCompatTextView tvWithdraw) {
    this.rootView = rootView;
    this.accountBalanceYuanText = accountBalanceYuanText;
    this.multipleStatusLayout = multipleStatusLayout;
    this.rvTransactionRecord = rvTransactionRecord;
    this.superMultipleStatusLayout = superMultipleStatusLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvBalance = tvBalance;
    this.tvSettlementBalance = tvSettlementBalance;
    this.tvWithdraw = tvWithdraw;
  }

  @Override
  @NonNull
  public MultipleStatusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. A true attachToParent needs a non-null parent,
    // because addView is called on it below.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // The seven id lookups run in alphabetical order of their ids, and the first null breaks out
    // with that id kept. For example, if the first three succeed but swipe_refresh_layout is
    // missing, the message names swipe_refresh_layout, and tv_balance and the ids after it are
    // never searched.
    missingId: {
      id = R.id.account_balance_yuan_text;
      AppCompatTextView accountBalanceYuanText = rootView.findViewById(id);
      if (accountBalanceYuanText == null) {
        break missingId;
      }

      id = R.id.multiple_status_layout;
      MultipleStatusLayout multipleStatusLayout = rootView.findViewById(id);
      if (multipleStatusLayout == null) {
        break missingId;
      }

      id = R.id.rv_transaction_record;
      RecyclerView rvTransactionRecord = rootView.findViewById(id);
      if (rvTransactionRecord == null) {
        break missingId;
      }

      // The cast sits after the RecyclerView lookup and before the SwipeRefreshLayout lookup. A
      // root of the wrong type therefore throws ClassCastException before any later missing view
      // is reported.
      MultipleStatusLayout superMultipleStatusLayout = (MultipleStatusLayout) rootView;

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      AppCompatTextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_settlement_balance;
      AppCompatTextView tvSettlementBalance = rootView.findViewById(id);
      if (tvSettlementBalance == null) {
        break missingId;
      }

      id = R.id.tv_withdraw;
      AppCompatTextView tvWithdraw = rootView.findViewById(id);
      if (tvWithdraw == null) {
        break missingId;
      }

      return new ActivityWalletBinding((MultipleStatusLayout) rootView, accountBalanceYuanText,
          multipleStatusLayout, rvTransactionRecord, superMultipleStatusLayout, swipeRefreshLayout,
          tvBalance, tvSettlementBalance, tvWithdraw);
    }
    // Runs only when a lookup broke out of the block. Successful binding returns from inside the
    // block and never reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
