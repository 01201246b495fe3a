/*
 * Binds the image and video rows of the complaint files dialog layout to typed fields. inflate
 * inflates R.layout.dialog_complaint_files and passes the root to bind. bind looks up ll_image and
 * then ll_video, throwing with the first missing ID's name. The root is cast to LinearLayoutCompat
 * and returned from getRoot.
 */
package com.bradano.thirtymin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.bradano.thirtymin.R;

public final class DialogComplaintFilesBinding implements ViewBinding {

    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final LinearLayoutCompat llImage;

    @NonNull
    public final LinearLayoutCompat llVideo;

    /**
     * Private; bind calls it only once both rows have been found.
     */
    private DialogComplaintFilesBinding(@NonNull LinearLayoutCompat rootView,
                                        @NonNull LinearLayoutCompat llImage,
                                        @NonNull LinearLayoutCompat llVideo) {
        this.rootView = rootView;
        this.llImage = llImage;
        this.llVideo = llVideo;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogComplaintFilesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogComplaintFilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the returned view is this layout's root; the parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.dialog_complaint_files, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogComplaintFilesBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it names the view that was missing.
        int id;
        missingId:
        {
            id = R.id.ll_image;
            LinearLayoutCompat llImage = rootView.findViewById(id);
            if (llImage == null) {
                break missingId;
            }

            id = R.id.ll_video;
            LinearLayoutCompat llVideo = rootView.findViewById(id);
            if (llVideo == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a LinearLayoutCompat.
            return new DialogComplaintFilesBinding((LinearLayoutCompat) rootView, llImage, llVideo);
        }
        // For example, a missing ll_video gives a name ending in :id/ll_video; ll_image is checked
        // first, so if both are missing only ll_image is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
