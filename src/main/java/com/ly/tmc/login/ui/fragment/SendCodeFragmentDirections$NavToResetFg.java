/*
 * Describes one navigation action, identified by R.id.nav_to_reset_fg, together with a string
 * argument kept under the key "extra" in its map. getArguments copies that entry into a fresh
 * Bundle, and equality and hashing combine the argument with the action id.
 */
package com.ly.tmc.login.ui.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.ly.tmc.login.R;

import java.util.HashMap;

public class SendCodeFragmentDirections$NavToResetFg implements NavDirections {
    public HashMap arguments;

    @SuppressWarnings("unchecked")
    @NonNull
    public String getExtra() {
        return (String) arguments.get("extra");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        // The key is copied only when present, so an absent extra yields an empty Bundle rather
        // than a null entry.
        if (arguments.containsKey("extra")) {
            String extra = (String) arguments.get("extra");
            __result.putString("extra", extra);
        }
        return __result;
    }

    @Override
    public int getActionId() { return R.id.nav_to_reset_fg; }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || SendCodeFragmentDirections$NavToResetFg.class != object.getClass()) {
            return false;
        }
        SendCodeFragmentDirections$NavToResetFg that = (SendCodeFragmentDirections$NavToResetFg) object;
        if (arguments.containsKey("extra") != that.arguments.containsKey("extra")) {
            return false;
        }
        // Equal when both extras are null or both are equal strings; the action id is compared
        // after that.
        if (getExtra() != null ? !getExtra().equals(that.getExtra()) : that.getExtra() != null) {
            return false;
        }
        if (getActionId() != that.getActionId()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getExtra() != null ? getExtra().hashCode() : 0);
        // The action id is folded in after the extra, so the same extra on two different actions
        // usually hashes differently.
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "NavToResetFg(actionId=" + getActionId() + "){"
            + "extra=" + getExtra()
            + "}";
    }

}
