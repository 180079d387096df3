/*
 * Wraps one string so a picker column can show it; getPickerViewText returns it unchanged.
 */
package com.beldarex.mixapp.entity;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * 选择器中的一项文字（如“10分”）
 */
public class PickerViewData implements IPickerViewData {
    private final String content;

    public PickerViewData(String content) {
        this.content = content;
    }

    @Override
    public String getPickerViewText() {
        return content;
    }
}
