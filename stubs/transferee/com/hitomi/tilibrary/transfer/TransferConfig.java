/*
 * Stand-in for transferee's TransferConfig (not served): what the viewer shows (the image urls,
 * the one to start at, the placeholders and the loader). The thumbnail list it is bound to is
 * kept but not animated from.
 */
package com.hitomi.tilibrary.transfer;

import androidx.recyclerview.widget.RecyclerView;

import com.hitomi.tilibrary.loader.ImageLoader;
import com.hitomi.tilibrary.style.index.NumberIndexIndicator;

import java.util.ArrayList;
import java.util.List;

public class TransferConfig {
    List<String> sourceUrlList = new ArrayList<>();
    int missPlaceHolder;
    int errorPlaceHolder;
    ImageLoader imageLoader;
    int nowThumbnailIndex;
    boolean showIndex;
    RecyclerView recyclerView;
    int imageId;

    public static Builder build() {
        return new Builder();
    }

    public int getNowThumbnailIndex() {
        return nowThumbnailIndex;
    }

    public void setNowThumbnailIndex(int nowThumbnailIndex) {
        this.nowThumbnailIndex = nowThumbnailIndex;
    }

    public static class Builder {
        private final TransferConfig config = new TransferConfig();

        public Builder setSourceUrlList(List<String> urls) {
            config.sourceUrlList = urls == null ? new ArrayList<>() : urls;
            return this;
        }

        public Builder setMissPlaceHolder(int resId) {
            config.missPlaceHolder = resId;
            return this;
        }

        public Builder setErrorPlaceHolder(int resId) {
            config.errorPlaceHolder = resId;
            return this;
        }

        public Builder setImageLoader(ImageLoader loader) {
            config.imageLoader = loader;
            return this;
        }

        public Builder setNowThumbnailIndex(int index) {
            config.nowThumbnailIndex = index;
            return this;
        }

        /**
         * This stub ignores the indicator, unlike transferee, whose builder keeps it to show
         * loading progress.
         */
        public Builder setProgressIndicator(Object indicator) {
            return this;
        }

        public Builder setIndexIndicator(Object indicator) {
            // This stub only notes whether a NumberIndexIndicator was given; transferee keeps the
            // indicator object itself.
            config.showIndex = indicator instanceof NumberIndexIndicator;
            return this;
        }

        /**
         * This stub ignores the flag, which transferee keeps in the config.
         */
        public Builder enableJustLoadHitPage(boolean justLoadHitPage) {
            return this;
        }

        public TransferConfig create() {
            return config;
        }

        public TransferConfig bindRecyclerView(RecyclerView recyclerView, int imageId) {
            config.recyclerView = recyclerView;
            config.imageId = imageId;
            return config;
        }
    }
}
