/*
 * Records a tab selection under the "tab" type, with a fixed data level of 2. The page name, tab
 * name and index are stored as strings in the inherited map.
 */
package com.qualerel.android.module.trace.monitor;

/**
 * Tab首页页面选中情况
 */
public class TabSelectMonitor extends AbstractMonitor {
    private static final String KEY_TAB = "tab";
    private static final String KEY_TAB_NAME = "tabName";
    private static final String KEY_INDEX = "index";
    private static final String KEY_PAGE_NAME = "pageName";

    //页面名称
    public TabSelectMonitor pageName(String pageName) {
        this.map.put(KEY_PAGE_NAME, pageName);
        return this;
    }

    //标记
    public TabSelectMonitor index(String index) {
        // The index is kept as text, so callers convert a numeric position themselves; for
        // example, String.valueOf(2) stores "2".
        this.map.put(KEY_INDEX, index);
        return this;
    }


    //tab顶栏名称
    public TabSelectMonitor tabName(String tabName) {
        this.map.put(KEY_TAB_NAME, tabName);
        return this;
    }

    @Override
    public int getDataLevel() {
        return 2;
    }

    @Override
    protected String getType() {
        return KEY_TAB;
    }

}
