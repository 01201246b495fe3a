/*
 * Gives typed access to fifteen required child views of a LinearLayoutCompat root. These are an
 * edit text, three image views, two LinearLayoutCompats, a ConstraintLayout, three RecyclerViews,
 * three text views, a Toolbar and a nested MultipleStatusLayout. Both inflate overloads end in
 * bind, which looks the children up in alphabetical ID order and stops at the first absent one. A
 * binding is built only when all fifteen were found, so none of its public fields is ever null.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;
import com.bradano.thirtymin.widget.MultipleStatusLayout;

public final class ActivitySearchBinding implements ViewBinding {
	@NonNull
	private final LinearLayoutCompat rootView;

	@NonNull
	public final ConstraintLayout clHistorySearchView;

	@NonNull
	public final AppCompatEditText etSearch;

	@NonNull
	public final AppCompatImageView ivBack;

	@NonNull
	public final AppCompatImageView ivBadSymbol;

	@NonNull
	public final AppCompatImageView ivDelete;

	@NonNull
	public final LinearLayoutCompat llHistoryMassagistView;

	@NonNull
	public final LinearLayoutCompat llHotMassagistView;

	@NonNull
	public final RecyclerView rvHistorySearch;

	@NonNull
	public final RecyclerView rvHotMassagist;

	@NonNull
	public final RecyclerView rvSearchResult;

	/**
	 * This view comes from its own ID lookup, unlike getRoot(), which returns the
	 * LinearLayoutCompat passed to bind.
	 */
	@NonNull
	public final MultipleStatusLayout searchResultMultipleStatusLayout;

	@NonNull
	public final Toolbar toolBar;

	@NonNull
	public final AppCompatTextView tvHistorySearchText;

	@NonNull
	public final AppCompatTextView tvHotSearchText;

	@NonNull
	public final AppCompatTextView tvSearch;

	private ActivitySearchBinding( @NonNull LinearLayoutCompat rootView,
			@NonNull ConstraintLayout clHistorySearchView,
			@NonNull AppCompatEditText etSearch,
			@NonNull AppCompatImageView ivBack,
			@NonNull AppCompatImageView ivBadSymbol,
			@NonNull AppCompatImageView ivDelete,
			@NonNull LinearLayoutCompat llHistoryMassagistView,
			@NonNull LinearLayoutCompat llHotMassagistView,
			@NonNull RecyclerView rvHistorySearch,
			@NonNull RecyclerView rvHotMassagist,
			@NonNull RecyclerView rvSearchResult,
			@NonNull MultipleStatusLayout searchResultMultipleStatusLayout,
			@NonNull Toolbar toolBar,
			@NonNull AppCompatTextView tvHistorySearchText,
			@NonNull AppCompatTextView tvHotSearchText,
			@NonNull AppCompatTextView tvSearch) {
		this.rootView = rootView;
		this.clHistorySearchView = clHistorySearchView;
		this.etSearch = etSearch;
		this.ivBack = ivBack;
		this.ivBadSymbol = ivBadSymbol;
		this.ivDelete = ivDelete;
		this.llHistoryMassagistView = llHistoryMassagistView;
		this.llHotMassagistView = llHotMassagistView;
		this.rvHistorySearch = rvHistorySearch;
		this.rvHotMassagist = rvHotMassagist;
		this.rvSearchResult = rvSearchResult;
		this.searchResultMultipleStatusLayout = searchResultMultipleStatusLayout;
		this.toolBar = toolBar;
		this.tvHistorySearchText = tvHistorySearchText;
		this.tvHotSearchText = tvHotSearchText;
		this.tvSearch = tvSearch;
	}

	@Override
	@NonNull
public LinearLayoutCompat getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivitySearchBinding inflate( @NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivitySearchBinding inflate( @NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating with attachToRoot false returns the activity_search root itself, which bind
		// needs for its cast. Attaching with addView afterwards requires a non-null parent
		// whenever attachToParent is true.
		View root = inflater.inflate(R.layout.activity_search, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivitySearchBinding bind( @NonNull View rootView) {
		int id;
		// id is overwritten before each of the fifteen lookups, so after a break it names the
		// failing view. For example, if the layout lacks tool_bar, the first eleven lookups
		// succeed and the exception reports tool_bar.
		missingId: {
			id = R.id.cl_history_search_view;
			ConstraintLayout clHistorySearchView = rootView.findViewById(id);
			if (clHistorySearchView == null) {
				break missingId;
			}

			id = R.id.et_search;
			AppCompatEditText etSearch = rootView.findViewById(id);
			if (etSearch == null) {
				break missingId;
			}

			id = R.id.iv_back;
			AppCompatImageView ivBack = rootView.findViewById(id);
			if (ivBack == null) {
				break missingId;
			}

			id = R.id.iv_bad_symbol;
			AppCompatImageView ivBadSymbol = rootView.findViewById(id);
			if (ivBadSymbol == null) {
				break missingId;
			}

			id = R.id.iv_delete;
			AppCompatImageView ivDelete = rootView.findViewById(id);
			if (ivDelete == null) {
				break missingId;
			}

			id = R.id.ll_history_massagist_view;
			LinearLayoutCompat llHistoryMassagistView = rootView.findViewById(id);
			if (llHistoryMassagistView == null) {
				break missingId;
			}

			id = R.id.ll_hot_massagist_view;
			LinearLayoutCompat llHotMassagistView = rootView.findViewById(id);
			if (llHotMassagistView == null) {
				break missingId;
			}

			id = R.id.rv_history_search;
			RecyclerView rvHistorySearch = rootView.findViewById(id);
			if (rvHistorySearch == null) {
				break missingId;
			}

			id = R.id.rv_hot_massagist;
			RecyclerView rvHotMassagist = rootView.findViewById(id);
			if (rvHotMassagist == null) {
				break missingId;
			}

			id = R.id.rv_search_result;
			RecyclerView rvSearchResult = rootView.findViewById(id);
			if (rvSearchResult == null) {
				break missingId;
			}

			id = R.id.search_result_multiple_status_layout;
			// The field is typed as MultipleStatusLayout, so the view with this ID must be that
			// class or a subclass, or the assignment throws ClassCastException.
			MultipleStatusLayout searchResultMultipleStatusLayout = rootView.findViewById(id);
			if (searchResultMultipleStatusLayout == null) {
				break missingId;
			}

			id = R.id.tool_bar;
			Toolbar toolBar = rootView.findViewById(id);
			if (toolBar == null) {
				break missingId;
			}

			id = R.id.tv_history_search_text;
			AppCompatTextView tvHistorySearchText = rootView.findViewById(id);
			if (tvHistorySearchText == null) {
				break missingId;
			}

			id = R.id.tv_hot_search_text;
			AppCompatTextView tvHotSearchText = rootView.findViewById(id);
			if (tvHotSearchText == null) {
				break missingId;
			}

			id = R.id.tv_search;
			AppCompatTextView tvSearch = rootView.findViewById(id);
			if (tvSearch == null) {
				break missingId;
			}

			// The root cast comes last, so a root that is not a LinearLayoutCompat is detected
			// only after all fifteen children resolve.
			return new ActivitySearchBinding((LinearLayoutCompat) rootView, clHistorySearchView,
					etSearch, ivBack, ivBadSymbol, ivDelete, llHistoryMassagistView,
					llHotMassagistView, rvHistorySearch, rvHotMassagist, rvSearchResult,
					searchResultMultipleStatusLayout, toolBar, tvHistorySearchText, tvHotSearchText,
					tvSearch);
		}
		// getResourceName maps the failing int ID to its full resource name, so the message
		// identifies the view by name rather than by a raw number.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
