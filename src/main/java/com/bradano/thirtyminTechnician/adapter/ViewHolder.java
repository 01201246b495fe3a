/*
 * Caches each child view by id once it has been looked up, and the chainable setters all go
 * through that cache. A recycled row therefore searches for each view only once. ImageLoader
 * carries an image path and leaves the loading to its subclass.
 */
package com.bradano.thirtyminTechnician.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of BaseAdapter: its views by id, with setters for text, an image and a size.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    /**
     * Keyed by view id. When an id is not found, null is cached, so that id is searched for again
     * on the next call.
     */
    private final SparseArray<View> views = new SparseArray<>();

    /** Loads path into an image view. */
    public abstract static class ImageLoader {
        private final String path;

        public ImageLoader(String path) {
            this.path = path;
        }

        protected abstract void loadImage(ImageView v, String image);
    }

    public ViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails where the caller assigns
        // the result, not here.
        return (T) view;
    }

    public ViewHolder setText(int id, String text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    public ViewHolder setImage(int id, ImageLoader loader) {
        // The holder can read the loader's private path because the loader is nested in this
        // class.
        loader.loadImage(getView(id), loader.path);
        return this;
    }

    public ViewHolder requestViewWithAndHeight(int id, int width, int height) {
        View view = getView(id);
        // The view's existing params are changed in place and then set back, which makes the view
        // lay out again with the new size.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
        return this;
    }
}
