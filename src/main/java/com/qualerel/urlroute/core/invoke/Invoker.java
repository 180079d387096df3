/*
 * Carries the context and optional arguments of a route call; newInstance returns null for a null
 * context, so every Invoker it creates reports isValid as true.
 */
package com.qualerel.urlroute.core.invoke;

import android.content.Context;

import com.qualerel.urlroute.check.IValid;

public class Invoker implements IValid {

    public static Invoker newInstance(Context context, Object... arguments) {
        return context != null ? new Invoker(context, arguments) : null;
    }

    private final Context mContext;
    private final Object[] mArguments;

    private Invoker(Context context, Object... arguments) {
        mContext = context;
        mArguments = arguments;
    }

    public Object[] getArguments() {
        return mArguments;
    }

    public Object getArgument(int index) {
        // Returns null instead of throwing for a null array, a negative index or one past the end;
        // e.g. two arguments and index 2 give null.
        return mArguments != null && index >= 0 && mArguments.length > index ? mArguments[index] : null;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public boolean isValid() {
        return mContext != null;
    }
}
