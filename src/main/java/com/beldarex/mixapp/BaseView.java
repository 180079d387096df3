/*
 * Contract for views, which receive their matching presenter through setPresenter.
 */
package com.beldarex.mixapp;

import android.support.annotation.NonNull;

public interface BaseView<T extends BasePresenter> {

    void setPresenter(@NonNull T presenter);
}
