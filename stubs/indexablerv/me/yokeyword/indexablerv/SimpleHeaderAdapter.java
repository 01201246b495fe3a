/*
 * Stand-in for IndexableRecyclerView's SimpleHeaderAdapter (not served): entries shown above the
 * letters under their own title, drawn and clicked as the adapter's entries.
 */
package me.yokeyword.indexablerv;

import java.util.List;

public class SimpleHeaderAdapter<T extends IndexableEntity> {
    final IndexableAdapter<T> adapter;
    final String index, indexTitle;
    final List<T> datas;
    Runnable onChanged;

    public SimpleHeaderAdapter(IndexableAdapter<T> adapter, String index, String indexTitle, List<T> datas) {
        this.adapter = adapter;
        this.index = index;
        this.indexTitle = indexTitle;
        this.datas = datas;
    }

    public void notifyDataSetChanged() {
        if (onChanged != null) onChanged.run();
    }
}
