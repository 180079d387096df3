/*
 * Holds one parsed event of a rule: the module, action type, action target and visibility
 * attributes, plus the interceptors listed under it. isValid counts the event as usable only when
 * module and actionType are non-empty. actionTarget, visibility and the interceptor list play no
 * part in that check.
 */
package com.qualerel.urlroute.parse.entity;

import android.text.TextUtils;

import com.qualerel.urlroute.check.IValid;

import java.util.List;

/** &lt;event module actionType actionTarget visibility&gt; of a rule in the rules file. */
public class BridgeEvent implements IValid {

    private String module;
    private String actionType;
    private String actionTarget;
    private String visibility;
    /**
     * May stay null when the event declares no interceptors; isValid does not look at it.
     */
    private List<BridgeInterceptor> interceptorList;

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getActionTarget() {
        return actionTarget;
    }

    public void setActionTarget(String actionTarget) {
        this.actionTarget = actionTarget;
    }

    public String getVisibility() {
        return visibility;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public List<BridgeInterceptor> getInterceptorList() {
        return interceptorList;
    }

    public void setInterceptorList(List<BridgeInterceptor> interceptorList) {
        this.interceptorList = interceptorList;
    }

    @Override
    public boolean isValid() {
        // TextUtils.isEmpty treats null and "" the same, so a missing attribute and an empty one
        // both make the event invalid.
        return !TextUtils.isEmpty(module) && !TextUtils.isEmpty(actionType);
    }
}
