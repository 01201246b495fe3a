/*
 * Holds typed references into the image preview layout: a ConstraintLayout root with two plain
 * Views, an indicator RecyclerView, an indicator text view and a ViewPager2. Both inflate
 * overloads end in bind, which resolves the five children in declaration order and stops at the
 * first one findViewById cannot locate, reporting that ID. getRoot returns the root passed to
 * bind, so the binding and the tree share the same view objects.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bradano.thirtymin.R;

public final class ActivityPreviewImageBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	/**
	 * This field is typed only as View, so a widget of any class carrying this ID satisfies the
	 * lookup.
	 */
	@NonNull
	public final View backgroundView;

	@NonNull
	public final RecyclerView rvIndicator;

	@NonNull
	public final View titleView;

	@NonNull
	public final AppCompatTextView tvIndicator;

	@NonNull
	public final ViewPager2 viewPager;

	private ActivityPreviewImageBinding( @NonNull ConstraintLayout rootView,
			@NonNull View backgroundView,
			@NonNull RecyclerView rvIndicator,
			@NonNull View titleView,
			@NonNull AppCompatTextView tvIndicator,
			@NonNull ViewPager2 viewPager) {
		this.rootView = rootView;
		this.backgroundView = backgroundView;
		this.rvIndicator = rvIndicator;
		this.titleView = titleView;
		this.tvIndicator = tvIndicator;
		this.viewPager = viewPager;
	}

	@Override
	@NonNull
public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityPreviewImageBinding inflate( @NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityPreviewImageBinding inflate( @NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.activity_preview_image, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityPreviewImageBinding bind( @NonNull View rootView) {
		int id;
		// id is updated before every lookup, so after a break it still holds the ID that failed.
		// For example, if background_view and rv_indicator resolve but title_view does not, the
		// exception names title_view.
		missingId: {
			id = R.id.background_view;
			View backgroundView = rootView.findViewById(id);
			if (backgroundView == null) {
				break missingId;
			}

			id = R.id.rv_indicator;
			RecyclerView rvIndicator = rootView.findViewById(id);
			if (rvIndicator == null) {
				break missingId;
			}

			id = R.id.title_view;
			View titleView = rootView.findViewById(id);
			if (titleView == null) {
				break missingId;
			}

			id = R.id.tv_indicator;
			AppCompatTextView tvIndicator = rootView.findViewById(id);
			if (tvIndicator == null) {
				break missingId;
			}

			id = R.id.view_pager;
			ViewPager2 viewPager = rootView.findViewById(id);
			if (viewPager == null) {
				break missingId;
			}

			// The root cast happens after all lookups. A root that is not a ConstraintLayout, but
			// has every child present, throws ClassCastException rather than the missing-view
			// message.
			return new ActivityPreviewImageBinding((ConstraintLayout) rootView, backgroundView,
					rvIndicator, titleView, tvIndicator, viewPager);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
