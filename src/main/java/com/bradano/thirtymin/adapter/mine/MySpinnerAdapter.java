/*
 * Shows a list of strings in a Spinner using the platform's stock layouts, one for the closed
 * spinner and one for each drop-down row.
 */
package com.bradano.thirtymin.adapter.mine;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * A spinner's entries, one line of text each.
 */
public class MySpinnerAdapter extends ArrayAdapter<String> {

    public MySpinnerAdapter(Context context, List<String> items) {
        super(context, android.R.layout.simple_spinner_item, items);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
