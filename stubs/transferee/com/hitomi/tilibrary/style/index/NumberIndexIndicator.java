/*
 * Stand-in for transferee's NumberIndexIndicator (not served): asks the viewer to show the
 * position as "n/total".
 */
package com.hitomi.tilibrary.style.index;

public class NumberIndexIndicator {
}
