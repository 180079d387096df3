/*
 * Name and value of one interceptor entry. It is valid only when the name is non-empty; the value
 * may be null or empty and is never checked.
 */
package com.qualerel.urlroute.parse.entity;

import android.text.TextUtils;

import com.qualerel.urlroute.check.IValid;

/** &lt;interceptor name value/&gt; of an event in the rules file. */
public class BridgeInterceptor implements IValid {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public boolean isValid() {
        return !TextUtils.isEmpty(name);
    }
}
