/*
 * Binds the personal information collection list layout, whose root is a LinearLayoutCompat
 * holding one required RecyclerView. inflate builds the tree and passes its root to bind, which
 * looks up that RecyclerView and either returns the binding or throws, naming the missing ID.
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

public final class ActivityPersonalInformationCollectionListBinding implements ViewBinding {
	@NonNull
	private final LinearLayoutCompat rootView;

	@NonNull
	public final RecyclerView rvInfo;

	private ActivityPersonalInformationCollectionListBinding( @NonNull LinearLayoutCompat rootView,
			@NonNull RecyclerView rvInfo) {
		this.rootView = rootView;
		this.rvInfo = rvInfo;
	}

	@Override
	@NonNull
public LinearLayoutCompat getRoot() {
		return rootView;
	}

	@NonNull
	public static ActivityPersonalInformationCollectionListBinding inflate(
			@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ActivityPersonalInformationCollectionListBinding inflate(
			@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot is passed as false so the returned view is the layout root itself, which
		// bind expects. parent only contributes layout params here.
		View root = inflater.inflate(R.layout.activity_personal_information_collection_list, parent,
				false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ActivityPersonalInformationCollectionListBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			id = R.id.rv_info;
			RecyclerView rvInfo = rootView.findViewById(id);
			if (rvInfo == null) {
				break missingId;
			}

			return new ActivityPersonalInformationCollectionListBinding((LinearLayoutCompat) rootView,
					rvInfo);
		}
		// This is reached only when rv_info is absent. getResourceName turns the int ID into its
		// package:type/entry name for the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
