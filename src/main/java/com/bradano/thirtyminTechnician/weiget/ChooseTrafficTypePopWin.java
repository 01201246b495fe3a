/*
 * The rows are the given traffic type beans, each labelled by its getText.
 */
package com.bradano.thirtyminTechnician.weiget;

import android.content.Context;

import com.bradano.action.bean.TechnicianBean;

import java.util.List;

/**
 * The ways of travel the technician may choose, one row each.
 */
public class ChooseTrafficTypePopWin extends ChooseListPopWin<TechnicianBean.TrafficTypeListsBean> {

    public interface CallBack {
        void clickItem(TechnicianBean.TrafficTypeListsBean bean);
    }

    public ChooseTrafficTypePopWin(Context context, List<TechnicianBean.TrafficTypeListsBean> types, CallBack callBack) {
        // The method references fit getText and clickItem to the parent's Text and Choice.
        super(context, types, TechnicianBean.TrafficTypeListsBean::getText, callBack::clickItem);
    }
}
