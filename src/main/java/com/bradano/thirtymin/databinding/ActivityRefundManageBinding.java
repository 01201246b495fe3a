/*
 * Binds the refund management layout, a LinearLayoutCompat root containing a Material TabLayout
 * and a ViewPager2. bind checks the tab layout first and the pager second, and it returns a
 * binding only if both exist.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.bradano.thirtymin.R;

public final class ActivityRefundManageBinding implements ViewBinding {
	@NonNull
	private final LinearLayoutCompat rootView;

	@NonNull
	public final TabLayout tabLayout;

	@NonNull
	public final ViewPager2 viewPager;

	private ActivityRefundManageBinding( @NonNull LinearLayoutCompat rootView,
			@NonNull TabLayout tabLayout,
			@NonNull ViewPager2 viewPager) {
		this.rootView = rootView;
		this.tabLayout = tabLayout;
		this.viewPager = viewPager;
	}

	@Override
	@NonNull
public LinearLayoutCompat getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityRefundManageBinding inflate( @NonNull LayoutInflater inflater) {
		// Shorthand for inflating with no parent and no attachment, which leaves the caller to
		// place getRoot() into a window or container.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityRefundManageBinding inflate( @NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		View root = inflater.inflate(R.layout.activity_refund_manage, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityRefundManageBinding bind( @NonNull View rootView) {
		int id;
		// A break out of this labeled block skips the return and falls through to the throw below.
		// When both views are present, the block returns and the throw is never reached.
		missingId: {
			id = R.id.tab_layout;
			TabLayout tabLayout = rootView.findViewById(id);
			if (tabLayout == null) {
				break missingId;
			}

			id = R.id.view_pager;
			ViewPager2 viewPager = rootView.findViewById(id);
			if (viewPager == null) {
				break missingId;
			}

			return new ActivityRefundManageBinding((LinearLayoutCompat) rootView, tabLayout,
					viewPager);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
