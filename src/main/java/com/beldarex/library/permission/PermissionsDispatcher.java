/*
 * Coordinates runtime permission requests: each request is registered in permissionMap under its
 * request code, permissions already held are reported at once, and the rest go to the system
 * prompt. The host must forward the platform's result to onRequestPermissionsResult, which finds
 * the entity by code, sorts each permission into granted, denied or never-ask, saves per-group
 * results through PermissionUtils and calls the listener. checkPermissions reads the same saved
 * results without prompting.
 */
package com.beldarex.library.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 权限管理分发调用
 */
public final class PermissionsDispatcher {

    /**
     * One pending entity per request code; a second request with the same code before the first
     * result replaces the first, whose listener is then never called.
     */
    private HashMap<Integer, PermissionEntity> permissionMap = new HashMap<Integer, PermissionEntity>();

    public void requestPermissions(Activity activity, String[] permissions, int requestCode, PermissionListener listener) {
        if (activity == null || listener == null || permissions == null || permissions.length < 1) {
            return;
        }
        // Unlike the fragment path, there is no pre-6.0 branch here.
        requestPermissions(null, activity, listener, requestCode, permissions);
    }

    public void requestPermissionsByFragment(Fragment fragment, String[] permissions, int requestCode, PermissionListener listener) {
        if (fragment == null || listener == null || permissions == null || permissions.length < 1) {
            return;
        }

        //6.0以下直接按照清单中声明的权限返回授权结果
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // On this path no entity is stored, and the results are raw PackageManager values.
            listener.onRequestPermissionsResult(requestCode, permissions, getPermissionBelow23(fragment.getContext(), permissions));
        } else {
            requestPermissions(fragment, fragment.getActivity(), listener, requestCode, permissions);
        }
    }

    private void requestPermissions(Fragment fragment, Activity activity, PermissionListener listener, int requestCode, String... permissions) {

        PermissionEntity entity = new PermissionEntity();
        entity.setListener(listener);
        entity.setRequestCode(requestCode);
        entity.setActivity(activity);
        // Stored before checking so the entity exists when the system result arrives; it is
        // removed again below when nothing needs asking.
        permissionMap.put(requestCode, entity);
        entity.checkPermissionGranted(permissions, activity);
//判断如果全部授权则直接回调授权结果
        if (entity.getGrantedList().size() == permissions.length) {
            ArrayList<String> list = entity.getGrantedList();
            permissionMap.remove(requestCode);
            // Every result is PERMISSION_GRANTED here; e.g. two requested permissions both held
            // give two GRANTED entries and no prompt.
            int[] grantResults = new int[list.size()];
            for (int i = 0; i < list.size(); i++) {
                grantResults[i] = PermissionConfig.PERMISSION_GRANTED;
            }
            listener.onRequestPermissionsResult(requestCode, PermissionUtils.toArray(list), grantResults);
        } else {
//Fragment在6.0及以上通过自身的requestPermissions申请，其余情况使用ActivityCompat.requestPermissions
            if (fragment != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Only the denied permissions are asked for, so the later system result covers
                // just those; the entity's granted list supplies the rest.
                fragment.requestPermissions(PermissionUtils.toArray(entity.getDeniedList()), requestCode);
            } else {
                ActivityCompat.requestPermissions(activity, PermissionUtils.toArray(entity.getDeniedList()), requestCode);
            }
        }
    }

    /**
     * 权限申请的回调接口
     *
     * @param requestCode  请求码
     * @param permissions  申请的权限
     * @param grantResults 对应权限的授权结果
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionEntity entity = permissionMap.get(requestCode);
        if (entity == null) {
            return;
        }
        // Malformed or mismatched arrays drop the entity without calling the listener.
        if (permissions == null || permissions.length == 0 || grantResults == null || grantResults.length == 0 || permissions.length != grantResults.length) {
            permissionMap.remove(requestCode);
            return;
        }

        //去除被拒绝偶然授权情况
        ArrayList<String> deniedList = entity.getDeniedList();
        ArrayList<String> grantedList = entity.getGrantedList();
        ArrayList<String> neverAskList = entity.getNeverAskList();
        PermissionListener listener = entity.getListener();

        // Removed before the listener runs, so the listener may start a new request with the same
        // code without it being cleared.
        permissionMap.remove(requestCode);

        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                deniedList.remove(permissions[i]);
                grantedList.add(permissions[i]);
            } else {
                // A refusal with no rationale is stored as never-ask, but only reported so when
                // the group was already stored as never-ask: the first such refusal reports
                // DENIED, a repeat reports NEVERASK.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(entity.getActivity(), permissions[i])) {
                    if (PermissionUtils.getPermissionResult(entity.getActivity(), PermissionUtils.getPermissionGroup(permissions[i])) == PermissionConfig.PERMISSION_NEVERASK) {
                        neverAskList.add(permissions[i]);
                    }
                    // Overwriting the result array makes the save loop below store NEVERASK for
                    // this group.
                    grantResults[i] = PermissionConfig.PERMISSION_NEVERASK;
                }
            }
        }
        for (int i = 0; i < permissions.length; i++) {
            // Saved per group, so READ_CONTACTS and WRITE_CONTACTS overwrite one shared entry; the
            // last permission of a group in the array decides what is kept.
            PermissionUtils.savePermissionResult(entity.getActivity(), PermissionUtils.getPermissionGroup(permissions[i]), grantResults[i]);
        }

        // The reply covers every originally requested permission, granted first, then denied, in
        // list order rather than the caller's order; e.g. asking CAMERA then ACCESS_FINE_LOCATION,
        // neither held, with only location granted returns ACCESS_FINE_LOCATION, CAMERA.
        String[] gb = new String[grantedList.size() + deniedList.size()];
        int[] gbResult = new int[grantedList.size() + deniedList.size()];
        for (int i = 0; i < grantedList.size(); i++) {
            gb[i] = grantedList.get(i);
            gbResult[i] = PermissionConfig.PERMISSION_GRANTED;
        }
        for (int i = 0; i < deniedList.size(); i++) {
            gb[i + grantedList.size()] = deniedList.get(i);
            if (neverAskList.contains(deniedList.get(i))) {
                gbResult[i + grantedList.size()] = PermissionConfig.PERMISSION_NEVERASK;
            } else {
                gbResult[i + grantedList.size()] = PermissionConfig.PERMISSION_DENIED;
            }
        }
        listener.onRequestPermissionsResult(requestCode, gb, gbResult);
    }

    /**
     * 检查是否有授权
     *
     * @return 返回对应权限的授权情况
     * {@link PermissionConfig#PERMISSION_GRANTED}, {@link PermissionConfig#PERMISSION_DENIED}, {@link PermissionConfig#PERMISSION_NEVERASK}
     */
    public int[] checkPermissions(Activity activity, String[] permissions) {
        // Returns null, not an empty array, for a null or empty input.
        if (permissions == null || permissions.length < 1) {
            return null;
        }

        int[] results = new int[permissions.length];
        boolean neverAsk;
        int savePermissionResult;
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(activity, permissions[i]) == PermissionConfig.PERMISSION_GRANTED) {
                results[i] = PermissionConfig.PERMISSION_GRANTED;
            } else {
                // No prompt is shown; never-ask needs both no rationale and a stored NEVERASK for
                // the group, otherwise the permission reports DENIED.
                neverAsk = !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
                savePermissionResult = PermissionUtils.getPermissionResult(activity, PermissionUtils.getPermissionGroup(permissions[i]));
                if (neverAsk && savePermissionResult == PermissionConfig.PERMISSION_NEVERASK) {
                    results[i] = PermissionConfig.PERMISSION_NEVERASK;
                } else {
                    results[i] = PermissionConfig.PERMISSION_DENIED;
                }
            }
        }
        return results;
    }

    /**
     * 6.0以下没有运行时权限申请，按照AndroidManifest中声明的权限授权结果返回
     */
    private int[] getPermissionBelow23(Context context, String[] permissions) {
        int[] results = new int[permissions.length];
        PackageManager manager = context.getPackageManager();
        String packageName = context.getPackageName();

        for (int i = 0; i < permissions.length; i++) {
            // Reads the install-time grant state for each name, giving
            // PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED per entry.
            results[i] = manager.checkPermission(permissions[i], packageName);
        }

        return results;
    }
}
