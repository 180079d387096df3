/*
 * Result codes for a permission request; granted and denied reuse PackageManager's codes.
 */
package com.beldarex.library.permission;

import android.content.pm.PackageManager;

/**
 * 权限申请结果：授权、拒绝、不再询问，以及尚未记录
 */
public final class PermissionConfig {
    public static final int PERMISSION_GRANTED = PackageManager.PERMISSION_GRANTED;
    public static final int PERMISSION_DENIED = PackageManager.PERMISSION_DENIED;
    /**
     * -2 and -3 differ from both PackageManager codes, so the four values never collide.
     */
    public static final int PERMISSION_NEVERASK = -2;
    public static final int PERMISSION_UNKNOWN = -3;
}
