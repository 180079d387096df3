/*
 * Callback taking a request code plus matching permission and result arrays.
 */
package com.beldarex.library.permission;

public interface PermissionListener {

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
