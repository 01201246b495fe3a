// Stand-in for IndexableRecyclerView's IndexableEntity (not served): an entry listed under the first letter of its field's pinyin.
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
