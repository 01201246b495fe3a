package com.bradano.thirtymin.myinterface;

import android.view.View;

/**
 * Hears the preferred merchants popup's confirm: the chosen merchant's supplier_id, "0" for none.
 */
public interface IPopPreferredMerchantsItemClickLister {
    void onItemClick(View view, String supplierId);
}
