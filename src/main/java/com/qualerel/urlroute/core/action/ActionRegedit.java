/*
 * Maps fixed action-id strings to IAction classes and builds an action object for an id on demand;
 * the map is filled once in the static block and is only read afterwards.
 */
package com.qualerel.urlroute.core.action;

import com.qualerel.urlroute.core.action.impl.ActivityFinishAction;
import com.qualerel.urlroute.core.action.impl.ActivityStartAction;
import com.qualerel.urlroute.core.action.impl.ManualHandlerAction;

import java.util.HashMap;

/**
 * [注册管理] Action
 */
public class ActionRegedit {
    /**
     * Action-ID : activity_to_activity跳转
     */
    private static final String ID_ACTIVITY_START = "activity_start";
    /**
     * Action-ID : 结束当前Activity
     */
    private static final String ID_ACTIVITY_FINISH = "activity_finish";
    /**
     * Action-ID : 使用子类继承接口方式实现
     */
    private static final String ID_MANUAL_HANDLER = "manual_handler";

    private static final HashMap<String, Class<? extends IAction>> REG_ACTION_MAP = new HashMap<String, Class<? extends IAction>>();

    static {
        REG_ACTION_MAP.put(ID_ACTIVITY_START, ActivityStartAction.class);
        REG_ACTION_MAP.put(ID_ACTIVITY_FINISH, ActivityFinishAction.class);
        REG_ACTION_MAP.put(ID_MANUAL_HANDLER, ManualHandlerAction.class);
    }

    /**
     * Exact, case-sensitive match against the three registered ids.
     */
    public static boolean contains(String actionId) {
        return REG_ACTION_MAP.containsKey(actionId);
    }

    /**
     * Returns null both for an unknown id and when instantiation throws, since the exception is
     * swallowed; each call yields a fresh instance, so actions keep no state between routes.
     */
    public static IAction retrieveAction(String actionId) {
        Class<? extends IAction> cls = REG_ACTION_MAP.get(actionId);
        IAction action = null;
        if (cls != null)
            try {
                action = cls.newInstance();
            } catch (Exception e) {
            }
        return action;
    }
}
