package com.qualerel.widget.filter;

/** A bar whose items open and close their content. */
public interface ISwitcher {

    void swap(int position);

    void expand(int position);

    void collapse();
}
