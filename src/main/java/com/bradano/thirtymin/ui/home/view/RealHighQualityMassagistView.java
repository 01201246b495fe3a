package com.bradano.thirtymin.ui.home.view;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bradano.thirtymin.ui.massagist.adapter.MassagistAdapter;
import com.bradano.thirtymin.widget.MultipleStatusLayout;

/**
 * The view of RealHighQualityMassagistActivity. Java, because the activity overrides the getters
 * as functions while its presenter reads them as properties (view.page, view.massagistAdapter).
 */
public interface RealHighQualityMassagistView {

    SwipeRefreshLayout getSwipeRefreshLayout();

    MultipleStatusLayout getMultipleStatusLayout();

    int getPage();

    void setPageSubtract();

    MassagistAdapter getMassagistAdapter();

    void setDbzTitle(String title);
}
