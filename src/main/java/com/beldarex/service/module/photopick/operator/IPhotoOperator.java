/*
 * Action applied to a tapped view and the current photo value of type T.
 */
package com.beldarex.service.module.photopick.operator;

import android.view.View;

/**
 * <br>对当前图片的操作
 * @param <T>
 */
public interface IPhotoOperator<T> {
    void operate(View v,T url);
}
