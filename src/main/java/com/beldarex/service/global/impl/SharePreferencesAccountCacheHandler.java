/*
 * Template base class. The public read, write and delete fetch the account SharedPreferencesHelper
 * from AccountSharedPrefsUtils on each call and pass it to the abstract versions.
 */
package com.beldarex.service.global.impl;

import com.beldarex.service.global.sp.AccountSharedPrefsUtils;
import com.qualerel.utils.storage.SharedPreferencesHelper;

public abstract class SharePreferencesAccountCacheHandler<T> {

    public T read() {
        return read(AccountSharedPrefsUtils.getSpHelper());
    }

    public void write(T object) {
        write(object, AccountSharedPrefsUtils.getSpHelper());
    }

    public void delete() {
        delete(AccountSharedPrefsUtils.getSpHelper());
    }


    /**
     * Subclasses only map fields to keys and never fetch the helper themselves.
     */
    protected abstract T read(SharedPreferencesHelper spHelper);

    protected abstract void write(T object, SharedPreferencesHelper spHelper);

    protected abstract void delete(SharedPreferencesHelper spHelper);
}
