/*
 * Click callback that reports only the position of the clicked item.
 */
package com.beldarex.mixapp.minterface;

public interface OnItemClickListener {
    void click(int position);
}
