/*
 * Stand-in for IndexableRecyclerView's IndexableLayout (not served): a RecyclerView listing the
 * headers, then the adapter's entries grouped under the first letter of their pinyin (TinyPinyin
 * stand-in), "#" last. It draws no side bar of letters, so the overlay style has nothing to show.
 */
package me.yokeyword.indexablerv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

@SuppressWarnings({"rawtypes", "unchecked"})
public class IndexableLayout extends FrameLayout {
    /** One row: a title (entity null), or an entry with its letter and its place in the data (-1 in a header). */
    private static final class Row {
        final String title, pinyin;
        final IndexableEntity entity;
        final int originalPosition;

        Row(String title, String pinyin, IndexableEntity entity, int originalPosition) {
            this.title = title;
            this.pinyin = pinyin;
            this.entity = entity;
            this.originalPosition = originalPosition;
        }
    }

    private final RecyclerView recyclerView;
    private final List<Row> rows = new ArrayList<>();
    private final List<SimpleHeaderAdapter> headers = new ArrayList<>();
    private IndexableAdapter adapter;
    private int compareMode;

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                return rows.get(position).entity == null ? 0 : 1;
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return viewType == 0 ? adapter.onCreateTitleViewHolder(parent) : adapter.onCreateContentViewHolder(parent);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Row row = rows.get(position);
                if (row.entity == null) {
                    adapter.onBindTitleViewHolder(holder, row.title);
                    return;
                }
                adapter.onBindContentViewHolder(holder, row.entity);
                holder.itemView.setOnClickListener(v -> {
                    if (adapter.contentClickListener != null) {
                        adapter.contentClickListener.onItemClick(v, row.originalPosition, holder.getBindingAdapterPosition(), row.entity);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return adapter == null ? 0 : rows.size();
            }
        });
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    // Empty here, while the library's version sets up a centred overlay that shows the letter
    // being touched on its side bar.
    public void setOverlayStyle_Center() {
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.onChanged = this::list;
        list();
    }

    /** 0 sorts by the first letter alone, keeping the data's order within a letter; else by the whole pinyin. */
    public void setCompareMode(int mode) {
        compareMode = mode;
        list();
    }

    public <T extends IndexableEntity> void addHeaderAdapter(SimpleHeaderAdapter<T> header) {
        headers.add(header);
        header.onChanged = this::list;
        list();
    }

    private void list() {
        rows.clear();
        if (adapter != null) {
            for (SimpleHeaderAdapter header : headers) {
                rows.add(new Row(header.indexTitle, null, null, -1));
                for (Object entity : header.datas) rows.add(new Row(null, null, (IndexableEntity) entity, -1));
            }
            List<Row> entries = new ArrayList<>();
            for (int i = 0; i < adapter.datas.size(); i++) {
                IndexableEntity entity = (IndexableEntity) adapter.datas.get(i);
                String pinyin = Pinyin.toPinyin(entity.getFieldIndexBy(), "").toLowerCase(Locale.ROOT);
                entity.setFieldPinyinIndexBy(pinyin);
                entries.add(new Row(letter(pinyin), pinyin, entity, i));
            }
            Comparator<Row> byLetter = Comparator.comparing((Row r) -> r.title.equals("#")).thenComparing(r -> r.title);
            entries.sort(compareMode == 0 ? byLetter : byLetter.thenComparing(r -> r.pinyin));
            String letter = null;
            for (Row entry : entries) {
                if (!entry.title.equals(letter)) rows.add(new Row(letter = entry.title, null, null, -1));
                rows.add(entry);
            }
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    private static String letter(String pinyin) {
        char first = pinyin.isEmpty() ? '#' : Character.toUpperCase(pinyin.charAt(0));
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }
}
