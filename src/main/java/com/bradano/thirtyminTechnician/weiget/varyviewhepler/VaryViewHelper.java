package com.bradano.thirtyminTechnician.weiget.varyviewhepler;

import android.view.View;
import android.view.ViewGroup;

/**
 * Shows a content view (the data view) or, in its place in its parent, a loading, an empty or an
 * error view; a tap on the empty or error view calls the refresh listener.
 */
public class VaryViewHelper {

    private View dataView, loadingView, emptyView, errorView;
    private View shown;

    private VaryViewHelper() {
    }

    public void showDataView() {
        show(dataView);
    }

    public void showLoadingView() {
        show(loadingView);
    }

    public void showEmptyView() {
        show(emptyView);
    }

    public void showErrorView() {
        show(errorView);
    }

    private void show(View view) {
        if (view == null || view == shown || shown == null) return;
        ViewGroup parent = (ViewGroup) shown.getParent();
        if (parent == null) return;
        int index = parent.indexOfChild(shown);
        parent.removeViewAt(index);
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        parent.addView(view, index, dataView.getLayoutParams());
        shown = view;
    }

    /** Puts the data view back and lets go of the views. */
    public void releaseVaryView() {
        showDataView();
        dataView = loadingView = emptyView = errorView = shown = null;
    }

    public static class Builder {
        private final VaryViewHelper helper = new VaryViewHelper();
        private View.OnClickListener refreshListener;

        public Builder setDataView(View view) {
            helper.dataView = view;
            helper.shown = view;
            return this;
        }

        public Builder setLoadingView(View view) {
            helper.loadingView = view;
            return this;
        }

        public Builder setEmptyView(View view) {
            helper.emptyView = view;
            return this;
        }

        public Builder setErrorView(View view) {
            helper.errorView = view;
            return this;
        }

        public Builder setRefreshListener(View.OnClickListener listener) {
            refreshListener = listener;
            return this;
        }

        public VaryViewHelper build() {
            if (helper.emptyView != null) helper.emptyView.setOnClickListener(refreshListener);
            if (helper.errorView != null) helper.errorView.setOnClickListener(refreshListener);
            return helper;
        }
    }
}
