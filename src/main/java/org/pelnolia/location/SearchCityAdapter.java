/*
 * The adapter reads the list it was given, not a copy, so changes to that list show after
 * notifyDataSetChanged.
 */
package org.pelnolia.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.pelnolia.location.data.MyRegion;

import java.util.List;

/** The cities that SearchCityFragment's search finds, one name a row. */
public class SearchCityAdapter extends BaseAdapter {
  private final Context context;
  private final List<MyRegion> regions;

  public SearchCityAdapter(Context context, List<MyRegion> regions) {
    this.context = context;
    this.regions = regions;
  }

  @Override
  public int getCount() {
    return regions.size();
  }

  @Override
  public MyRegion getItem(int position) {
    return regions.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The position serves as the id, so ids are not stable when the list changes.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // A recycled row is reused, and adapter_item is inflated only when none is offered;
    // attachToRoot is false because the list adds the row itself.
    View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.adapter_item, parent, false);
    ((TextView) view.findViewById(R.id.tv_name)).setText(regions.get(position).getRegion_name());
    return view;
  }
}
