/*
 * Holds the navigation arguments for one destination. fromBundle copies the optional int msg_type
 * from a Bundle into the arguments map. getMsgType, equals, hashCode and toString all read that
 * single map entry. equals treats a missing key as different from every stored value.
 */
package com.ly.tmc.home.ui.message.frgament;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class ApprovalSystemMsgFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    @NonNull
    @SuppressWarnings("unchecked")
    public static ApprovalSystemMsgFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ApprovalSystemMsgFragmentArgs __result = new ApprovalSystemMsgFragmentArgs();
        // Sets the class loader before any read, since a Bundle needs it to restore custom
        // parcelable values. msg_type itself is a plain int.
        bundle.setClassLoader(ApprovalSystemMsgFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("msg_type")) {
            int msgType;
            msgType = bundle.getInt("msg_type");
            __result.arguments.put("msg_type", msgType);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public int getMsgType() {
        // Unboxes the stored Integer, so the key must be present. equals checks containsKey before
        // calling this.
        return (int) arguments.get("msg_type");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ApprovalSystemMsgFragmentArgs.class != object.getClass()) {
            return false;
        }
        ApprovalSystemMsgFragmentArgs that = (ApprovalSystemMsgFragmentArgs) object;
        if (arguments.containsKey("msg_type") != that.arguments.containsKey("msg_type")) {
            return false;
        }
        if (arguments.containsKey("msg_type") && getMsgType() != that.getMsgType()) {
            return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int hashCode() {
        int result = 1;
        // For example, msgType 5 gives 31*1+5 = 36. An absent key and a stored 0 both give 31, and
        // only equals tells them apart.
        result = 31 * result + (arguments.containsKey("msg_type") ? getMsgType() : 0);
        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public String toString() {
        // arguments.get returns null for a missing key, so this prints msgType=null instead of
        // throwing.
        return "ApprovalSystemMsgFragmentArgs{"
            + "msgType=" + arguments.get("msg_type")
            + "}";
    }
}
