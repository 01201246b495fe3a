/*
 * Collects typed references for the activity_recommend_massagist_detail layout. Under a
 * ConstraintLayout root it holds a bottom ConstraintLayout, a LinearLayoutCompat, two text views
 * and a ViewPager2. inflate creates the tree from the layout resource and hands it to bind. bind
 * requires all five children and returns a binding only when each is found. Otherwise it throws
 * NullPointerException carrying the resource name of the first missing ID.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bradano.thirtymin.R;

public final class ActivityRecommendMassagistDetailBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	/**
	 * Typed as ConstraintLayout, so the view carrying ll_bottom_view must be one. The generic
	 * result of findViewById is cast on assignment, and a different widget class throws
	 * ClassCastException.
	 */
	@NonNull
	public final ConstraintLayout llBottomView;

	@NonNull
	public final LinearLayoutCompat llLoadingView;

	@NonNull
	public final AppCompatTextView tvFollow;

	@NonNull
	public final AppCompatTextView tvSelect;

	@NonNull
	public final ViewPager2 viewPager;

	private ActivityRecommendMassagistDetailBinding( @NonNull ConstraintLayout rootView,
			@NonNull ConstraintLayout llBottomView,
			@NonNull LinearLayoutCompat llLoadingView,
			@NonNull AppCompatTextView tvFollow,
			@NonNull AppCompatTextView tvSelect,
			@NonNull ViewPager2 viewPager) {
		this.rootView = rootView;
		this.llBottomView = llBottomView;
		this.llLoadingView = llLoadingView;
		this.tvFollow = tvFollow;
		this.tvSelect = tvSelect;
		this.viewPager = viewPager;
	}

	@Override
	@NonNull
public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityRecommendMassagistDetailBinding inflate( @NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityRecommendMassagistDetailBinding inflate( @NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The layout is inflated against parent without attaching, so parent only shapes layout
		// params and the returned view is this layout's root. addView below attaches it when
		// requested, which needs a non-null parent.
		View root = inflater.inflate(R.layout.activity_recommend_massagist_detail, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityRecommendMassagistDetailBinding bind( @NonNull View rootView) {
		int id;
		missingId: {
			id = R.id.ll_bottom_view;
			ConstraintLayout llBottomView = rootView.findViewById(id);
			if (llBottomView == null) {
				break missingId;
			}

			id = R.id.ll_loading_view;
			LinearLayoutCompat llLoadingView = rootView.findViewById(id);
			if (llLoadingView == null) {
				break missingId;
			}

			id = R.id.tv_follow;
			AppCompatTextView tvFollow = rootView.findViewById(id);
			if (tvFollow == null) {
				break missingId;
			}

			id = R.id.tv_select;
			AppCompatTextView tvSelect = rootView.findViewById(id);
			if (tvSelect == null) {
				break missingId;
			}

			id = R.id.view_pager;
			ViewPager2 viewPager = rootView.findViewById(id);
			if (viewPager == null) {
				break missingId;
			}

			return new ActivityRecommendMassagistDetailBinding((ConstraintLayout) rootView,
					llBottomView, llLoadingView, tvFollow, tvSelect, viewPager);
		}
		// This is reached after any break. id then holds the last ID assigned, which is the one
		// whose lookup returned null.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
