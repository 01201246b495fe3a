/*
 * Binds the coupon selection layout: a LinearLayoutCompat root with one required RecyclerView.
 * inflate produces the tree from activity_select_coupon, and bind either wraps it or throws,
 * naming rv_coupon.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;

public final class ActivitySelectCouponBinding implements ViewBinding {
	@NonNull
	private final LinearLayoutCompat rootView;

	@NonNull
	public final RecyclerView rvCoupon;

	private ActivitySelectCouponBinding( @NonNull LinearLayoutCompat rootView,
			@NonNull RecyclerView rvCoupon) {
		this.rootView = rootView;
		this.rvCoupon = rvCoupon;
	}

	@Override
	@NonNull
public LinearLayoutCompat getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivitySelectCouponBinding inflate( @NonNull LayoutInflater inflater) {
		// Passes a null parent and no attachment, so the root gets no parent-derived layout params
		// until the caller adds it somewhere.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivitySelectCouponBinding inflate( @NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.activity_select_coupon, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivitySelectCouponBinding bind( @NonNull View rootView) {
		int id;
		missingId: {
			id = R.id.rv_coupon;
			RecyclerView rvCoupon = rootView.findViewById(id);
			if (rvCoupon == null) {
				break missingId;
			}

			// Casting to LinearLayoutCompat assumes bind received this layout's root. Passing some
			// other view that happens to contain rv_coupon throws ClassCastException here.
			return new ActivitySelectCouponBinding((LinearLayoutCompat) rootView, rvCoupon);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
