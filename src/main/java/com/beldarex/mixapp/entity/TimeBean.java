/*
 * Holds one label for a picker column and returns it as is from getPickerViewText.
 */
package com.beldarex.mixapp.entity;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * 用车时间选择器的第一列：日期文字（现在用车、今天、明天、后天）
 */
public class TimeBean implements IPickerViewData {
    private final String name;

    public TimeBean(String name) {
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
