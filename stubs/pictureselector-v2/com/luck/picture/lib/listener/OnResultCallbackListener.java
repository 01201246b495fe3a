/*
 * Stand-in for PictureSelector 2's result callback (listener.OnResultCallbackListener), absent
 * from 3.11.1; PictureSelector.Gallery.forResult hands it 3.11.1's result.
 */
package com.luck.picture.lib.listener;

import java.util.List;

public interface OnResultCallbackListener<T> {
    void onResult(List<T> result);

    void onCancel();
}
