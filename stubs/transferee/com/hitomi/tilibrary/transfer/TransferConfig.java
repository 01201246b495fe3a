// Stand-in for transferee's viewer settings (library not served): the images, where to start and how to load them.
package com.hitomi.tilibrary.transfer;

import androidx.recyclerview.widget.RecyclerView;

import com.hitomi.tilibrary.loader.ImageLoader;
import com.hitomi.tilibrary.style.index.NumberIndexIndicator;
import com.hitomi.tilibrary.style.progress.ProgressBarIndicator;

import java.util.ArrayList;
import java.util.List;

public class TransferConfig {
    List<String> sourceUrlList = new ArrayList<>();
    int missPlaceHolder, errorPlaceHolder, nowThumbnailIndex;
    ImageLoader imageLoader;
    ProgressBarIndicator progressIndicator;
    NumberIndexIndicator indexIndicator;
    boolean justLoadHitPage;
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
            config.sourceUrlList = new ArrayList<>(urls);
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

        public Builder setProgressIndicator(ProgressBarIndicator indicator) {
            config.progressIndicator = indicator;
            return this;
        }

        public Builder setIndexIndicator(NumberIndexIndicator indicator) {
            config.indexIndicator = indicator;
            return this;
        }

        public Builder setImageLoader(ImageLoader loader) {
            config.imageLoader = loader;
            return this;
        }

        /** Only the page shown (not its neighbours) loads its image. */
        public Builder enableJustLoadHitPage(boolean justLoadHitPage) {
            config.justLoadHitPage = justLoadHitPage;
            return this;
        }

        /** The thumbnails the images stand for: imageId in the rows of recyclerView. */
        public TransferConfig bindRecyclerView(RecyclerView recyclerView, int imageId) {
            config.recyclerView = recyclerView;
            config.imageId = imageId;
            return config;
        }
    }
}
