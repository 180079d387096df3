/*
 * Carries one required string navigation argument, stored under the key "extra" in a map.
 * fromBundle validates a Bundle and fills the map from it, and getExtra reads the value back.
 * equals, hashCode and toString all derive from that single entry.
 */
package com.ly.tmc.login.ui.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * 用法：
 *
 * Java : ResetPwdFragmentArgs args = ResetPwdFragmentArgs.fromBundle(getArguments());
 * Kotlin : val args by navArgs<ResetPwdFragmentArgs>()
 */
public class ResetPwdFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    @NonNull
    public static ResetPwdFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ResetPwdFragmentArgs __result = new ResetPwdFragmentArgs();
        // Sets the bundle's class loader to this class's loader before any value is read, so
        // unparcelling uses it.
        bundle.setClassLoader(ResetPwdFragmentArgs.class.getClassLoader());
        // A missing key and a present but null value both throw, so an instance returned here
        // always holds a non-null extra.
        if (bundle.containsKey("extra")) {
            String extra;
            extra = bundle.getString("extra");
            if (extra == null) {
                throw new IllegalArgumentException("Argument \"extra\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("extra", extra);
        } else {
            throw new IllegalArgumentException("Required argument \"extra\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getExtra() {
        return (String) arguments.get("extra");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ResetPwdFragmentArgs.class != object.getClass()) {
            return false;
        }
        ResetPwdFragmentArgs that = (ResetPwdFragmentArgs) object;
        if (arguments.containsKey("extra") != that.arguments.containsKey("extra")) {
            return false;
        }
        // Null-aware comparison: two null extras count as equal, while one null and one string do
        // not.
        if (getExtra() != null ? !getExtra().equals(that.getExtra()) : that.getExtra() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Seeded at 1 and mixed with 31; for extra "a" the result is 31 * 1 + 97 = 128.
        result = 31 * result + (getExtra() != null ? getExtra().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ResetPwdFragmentArgs{"
            + "extra=" + getExtra()
            + "}";
    }
}
