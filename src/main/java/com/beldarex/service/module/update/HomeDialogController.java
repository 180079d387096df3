/*
 * Coordinates the home screen's pop-ups in a priority order, with the bomb-screen dialog before
 * the upgrade dialog. initPreference sets the expected keys. Each expected dialog then either
 * registers through hangUp or withdraws through giveUp. Only once every key is accounted for does
 * the first registered key in priority order get its onShow call. Callers record the visible
 * dialog with setCurrentShowKey, which makes showForce return early and stops automatic showing.
 */
package com.beldarex.service.module.update;

import android.content.DialogInterface;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 弹窗控制类
 * 按优先级显示弹窗：弹屏广告 > 升级
 */
public class HomeDialogController {

    public static final String DIALOG_BOMB_SCREEN = "bombScreen";
    public static final String DIALOG_UPGRADE = "updateadv";

    private HashMap<String, DialogInterface.OnShowListener> mDialogMap;
    private List<String> mPreference;
    private List<String> mGiveUpKeys;
    private String mCurrentShowKey;
    private boolean mHasBombScreen = false;

    private HomeDialogController() {
        mDialogMap = new HashMap<>();
        mPreference = new ArrayList<>();
        mGiveUpKeys = new ArrayList<>();
    }

    public static HomeDialogController getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Resets all state and expects a single dialog key.
     */
    public void initPreference(String key) {
        clear();
        mPreference.add(key);
    }

    /**
     * 根据弹窗初始化优先级
     */
    public void initPreference(boolean hasBombScreen) {
        clear();
        mHasBombScreen = hasBombScreen;
        if (hasBombScreen) {
            mPreference.add(DIALOG_BOMB_SCREEN);
        }
        mPreference.add(DIALOG_UPGRADE);
    }

    public void setCurrentShowKey(String currentShowKey) {
        mCurrentShowKey = currentShowKey;
    }

    /**
     * 强制弹窗显示，忽略挂起的处理
     */
    public void showForce(String key, DialogInterface.OnShowListener listener) {
        //如果有弹窗展示，不进行处理
        if (!TextUtils.isEmpty(mCurrentShowKey)) {
            return;
        }
        // Clearing drops all pending registrations and priorities before the forced key is
        // recorded; onShow receives a null DialogInterface.
        clear();
        mCurrentShowKey = key;
        listener.onShow(null);
    }

    public void hangUp(String key, DialogInterface.OnShowListener listener) {
        // A second hangUp with the same key replaces the earlier listener.
        mDialogMap.put(key, listener);
        showDialog();
    }

    /**
     * 放弃显示弹窗
     */
    public void giveUp(String key) {
        //加入放弃的弹窗集合
        mGiveUpKeys.add(key);
        //移除dialog创建事件
        mDialogMap.remove(key);
        showDialog();
    }

    /**
     * 按照优先级别显示弹窗
     */
    private void showDialog() {
        int size = mPreference.size();
        // Waits until every preferred key is either hung up or given up. Example: with
        // [bombScreen, updateadv], hangUp(updateadv) gives 2-0 != 1 and returns. A later
        // giveUp(bombScreen) gives 2-1 == 1 and shows the upgrade dialog.
        if (size == 0 || size - mGiveUpKeys.size() != mDialogMap.size()) {
            return;
        }
        // This method does not set mCurrentShowKey itself, so only setCurrentShowKey blocks a
        // later call from showing again.
        if (TextUtils.isEmpty(mCurrentShowKey)) {
            for (String key : mPreference) {
                if (mDialogMap.containsKey(key)) {
                    mDialogMap.get(key).onShow(null);
                    break;
                }
            }
        }
    }

    public void clear() {
        mDialogMap.clear();
        mPreference.clear();
        mGiveUpKeys.clear();
        mCurrentShowKey = null;
        mHasBombScreen = false;
    }

    private static class SingletonHolder {
        public static final HomeDialogController INSTANCE = new HomeDialogController();
    }

}
