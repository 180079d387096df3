package com.beldarex.mixapp.utils;

import android.util.Base64;

import com.beldarex.mixapp.entity.resbody.UserInfoDetailResBody;
import com.blankj.utilcode.util.SPUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Objects kept in the preferences "tmcSP" (the signed-in user, permissions, search histories),
 * written with Java serialization and stored as Base64 text.
 */
public class MySpUtils {
    private static final String SP_NAME = "tmcSP";

    public static void saveUserInfo(String key, UserInfoDetailResBody userInfo) {
        saveObjecttoSp(key, userInfo);
    }

    /** The stored user, or an empty one (no userType) when nobody is signed in. */
    public static UserInfoDetailResBody getUserInfo(String key) {
        Object userInfo = getObjectFromSp(key);
        return userInfo instanceof UserInfoDetailResBody ? (UserInfoDetailResBody) userInfo : new UserInfoDetailResBody();
    }

    public static <T> void putList(String key, List<T> list) {
        saveObjecttoSp(key, list == null ? null : new ArrayList<>(list));
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> getList(String key) {
        Object list = getObjectFromSp(key);
        return list instanceof List ? (List<T>) list : new ArrayList<T>();
    }

    public static void saveObjecttoSp(String key, Object object) {
        if (object == null) {
            SPUtils.getInstance(SP_NAME).remove(key);
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject((Serializable) object);
        } catch (IOException e) {
            throw new IllegalArgumentException("cannot store " + key, e);
        }
        SPUtils.getInstance(SP_NAME).put(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
    }

    /** The stored object, or null when there is none or it can no longer be read. */
    public static Object getObjectFromSp(String key) {
        String text = SPUtils.getInstance(SP_NAME).getString(key, "");
        if (text.isEmpty()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            return null;
        }
    }
}
