/*
 * Describes one navigation action. getActionId returns a fixed action resource id. getArguments
 * copies msg_type from the arguments map into a new Bundle, but only when the map has that key.
 * equals and hashCode combine the msg_type value with the action id, and toString shows both.
 */
package com.ly.tmc.home.ui.message.frgament;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.ly.tmc.home.R;

import java.util.HashMap;

public class MessageFragmentDirections$NavToApproveFg implements NavDirections {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public int getMsgType() {
        // Unboxes the stored Integer, so msg_type must already be in arguments.
        return (int) arguments.get("msg_type");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || MessageFragmentDirections$NavToApproveFg.class != object.getClass()) {
            return false;
        }
        MessageFragmentDirections$NavToApproveFg that = (MessageFragmentDirections$NavToApproveFg) object;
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
        // For example, msgType 2 gives 31+2 = 33, and the result is then 31*33 plus the action id.
        result = 31 * result + getMsgType();
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public int getActionId() {
        return R.id.nav_to_approve_fg;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
        Bundle __outBundle = new Bundle();
        // When the key is absent the Bundle stays empty rather than holding a default, so a reader
        // that checks containsKey sees msg_type as missing.
        if (arguments.containsKey("msg_type")) {
            int msgType = (int) arguments.get("msg_type");
            __outBundle.putInt("msg_type", msgType);
        }
        return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
        // Calls getMsgType directly, so the key must be present before printing.
        return "NavToApproveFg(actionId=" + getActionId() + "){"
            + "msgType=" + getMsgType()
            + "}";
    }
}
