/*
 * Binds MyRegion entries to an indexed RecyclerView list. Index title rows use adapter_item_index
 * and show the index letter. Content rows use adapter_item and show the region name. Both kinds of
 * row share the Holder class, so both layouts need a TextView with id tv_name.
 */
package org.pelnolia.location;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.yokeyword.indexablerv.IndexableAdapter;

import org.pelnolia.location.data.MyRegion;

public class CityAdapter extends IndexableAdapter<MyRegion> {
  Context context;

  public CityAdapter(Context context) {
    this.context = context;
  }

  @Override
  public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
    // The title holder and the content holder differ only in the layout they inflate.
    return new Holder(LayoutInflater.from(context).inflate(R.layout.adapter_item_index, parent, false));
  }

  @Override
  public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
    return new Holder(LayoutInflater.from(context).inflate(R.layout.adapter_item, parent, false));
  }

  @Override
  public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
    ((Holder) holder).tv_name.setText(indexTitle);
  }

  @Override
  public void onBindContentViewHolder(RecyclerView.ViewHolder holder, MyRegion entity) {
    ((Holder) holder).tv_name.setText(entity.getRegion_name());
  }

  class Holder extends RecyclerView.ViewHolder {
    public TextView tv_name;

    public Holder(View itemView) {
      super(itemView);
      // If a layout lacks tv_name, this field is null and the bind methods fail when they call
      // setText.
      tv_name = (TextView) itemView.findViewById(R.id.tv_name);
    }
  }
}
