package com.bradano.thirtymin.myinterface;

import android.view.View;

/**
 * Hears the filter popup's confirm: the codes of the chosen sex, massagist type and traffic type,
 * and the price range.
 */
public interface IPopItemClickLister {
    void onItemClick(View view, String sex, String massageType, String trafficType, String minPrice, String maxPrice);
}
