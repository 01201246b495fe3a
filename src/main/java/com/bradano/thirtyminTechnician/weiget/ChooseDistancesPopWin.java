package com.bradano.thirtyminTechnician.weiget;

import android.content.Context;

import java.util.List;

/**
 * The order distances (km) the technician may take orders within, one row each.
 */
public class ChooseDistancesPopWin extends ChooseListPopWin<Integer> {

    public interface CallBack {
        void clickItem(int distance);
    }

    public ChooseDistancesPopWin(Context context, List<Integer> distances, CallBack callBack) {
        super(context, distances, String::valueOf, callBack::clickItem);
    }
}
