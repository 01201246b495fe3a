/*
 * Wraps the inflated payment layout, whose root is a MultipleStatusLayout, and holds typed
 * references to its button, RecyclerView, money text view and WebView. Both inflate overloads
 * build the view tree and pass its root to bind. bind finds each required child by ID in a fixed
 * order. It either returns a filled binding or throws, naming the first ID it could not find.
 * Fields are set once in the private constructor, so a binding always points at the tree it was
 * bound to.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;
import com.bradano.thirtymin.widget.MultipleStatusLayout;

public final class ActivityPaymentPatternBinding implements ViewBinding {
	@NonNull
	private final MultipleStatusLayout rootView;

	@NonNull
	public final AppCompatButton btnPayNow;

	/**
	 * This is the same object that getRoot returns, because bind casts rootView itself rather than
	 * searching for a child view.
	 */
	@NonNull
	public final MultipleStatusLayout multipleStatusLayout;

	@NonNull
	public final RecyclerView rvPaymentPattern;

	@NonNull
	public final AppCompatTextView tvOrderMoney;

	@NonNull
	public final WebView webView;

	private ActivityPaymentPatternBinding( @NonNull MultipleStatusLayout rootView,
			@NonNull AppCompatButton btnPayNow,
			@NonNull MultipleStatusLayout multipleStatusLayout,
			@NonNull RecyclerView rvPaymentPattern,
			@NonNull AppCompatTextView tvOrderMoney,
			@NonNull WebView webView) {
		this.rootView = rootView;
		this.btnPayNow = btnPayNow;
		this.multipleStatusLayout = multipleStatusLayout;
		this.rvPaymentPattern = rvPaymentPattern;
		this.tvOrderMoney = tvOrderMoney;
		this.webView = webView;
	}

	@Override
	@NonNull
public MultipleStatusLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityPaymentPatternBinding inflate( @NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityPaymentPatternBinding inflate( @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// With attachToRoot false, the inflater returns the layout's own root rather than parent,
		// and parent only supplies layout params. Attaching happens afterwards only on request, so
		// attachToParent true needs a non-null parent.
		View root = inflater.inflate(R.layout.activity_payment_pattern, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityPaymentPatternBinding bind( @NonNull View rootView) {
		int id;
		missingId: {
			id = R.id.btn_pay_now;
			AppCompatButton btnPayNow = rootView.findViewById(id);
			if (btnPayNow == null) {
				break missingId;
			}

			// The cast runs only after btn_pay_now has been found. A root that is not a
			// MultipleStatusLayout fails here with ClassCastException instead of the missing-ID
			// message.
			MultipleStatusLayout multipleStatusLayout = (MultipleStatusLayout) rootView;

			id = R.id.rv_payment_pattern;
			RecyclerView rvPaymentPattern = rootView.findViewById(id);
			if (rvPaymentPattern == null) {
				break missingId;
			}

			id = R.id.tv_order_money;
			AppCompatTextView tvOrderMoney = rootView.findViewById(id);
			if (tvOrderMoney == null) {
				break missingId;
			}

			id = R.id.web_view;
			WebView webView = rootView.findViewById(id);
			if (webView == null) {
				break missingId;
			}

			return new ActivityPaymentPatternBinding((MultipleStatusLayout) rootView, btnPayNow,
					multipleStatusLayout, rvPaymentPattern, tvOrderMoney, webView);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
