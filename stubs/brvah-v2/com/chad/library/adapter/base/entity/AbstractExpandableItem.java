/*
 * Stand-in for BRVAH 2's AbstractExpandableItem (not in BRVAH 3.0.14, which the build has): the
 * base of an expandable group row, which says its level in the list.
 */
package com.chad.library.adapter.base.entity;

public abstract class AbstractExpandableItem<T> {

    public abstract int getLevel();
}
