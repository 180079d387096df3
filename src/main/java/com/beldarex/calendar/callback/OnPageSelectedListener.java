/*
 * Callback that receives the date belonging to a newly selected page.
 */
package com.beldarex.calendar.callback;

import java.util.Date;

/**
 * 页面选中日期的监听器
 */

public interface OnPageSelectedListener {
    void onPageSelected(Date date);
}
