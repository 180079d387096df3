/*
 * Describes the navigation action whose id is R.id.nav_to_system_fg, with one optional int
 * argument, msg_type, kept in the arguments map. getArguments writes that entry into a fresh
 * Bundle only when the key exists. equals, hashCode and toString all combine the msg_type value
 * with the action id.
 */
package com.ly.tmc.home.ui.message.frgament;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.ly.tmc.home.R;

import java.util.HashMap;

public class MessageFragmentDirections$NavToSystemFg implements NavDirections {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public int getMsgType() {
        // The cast unboxes an Integer, so the arguments map must hold msg_type first.
        return (int) arguments.get("msg_type");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || MessageFragmentDirections$NavToSystemFg.class != object.getClass()) {
            return false;
        }
        MessageFragmentDirections$NavToSystemFg that = (MessageFragmentDirections$NavToSystemFg) object;
        if (arguments.containsKey("msg_type") != that.arguments.containsKey("msg_type")) {
            return false;
        }
        if (getMsgType() != that.getMsgType()) {
            return false;
        }
        if (getActionId() != that.getActionId()) {
            return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int hashCode() {
        int result = 1;
        // For example, msgType 4 gives 31*1+4 = 35 here. The next line computes 31*35 plus the
        // action id.
        result = 31 * result + getMsgType();
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public int getActionId() {
        return R.id.nav_to_system_fg;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
        Bundle __outBundle = new Bundle();
        // Skips writing when the key is missing, so the Bundle never carries a made-up default.
        if (arguments.containsKey("msg_type")) {
            int msgType = (int) arguments.get("msg_type");
            __outBundle.putInt("msg_type", msgType);
        }
        return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
        // Reads msgType through getMsgType, which needs the key to be present.
        return "NavToSystemFg(actionId=" + getActionId() + "){"
            + "msgType=" + getMsgType()
            + "}";
    }
}
