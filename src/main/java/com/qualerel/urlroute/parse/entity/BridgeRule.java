/*
 * Holds one parsed rule: its project, base package and events. isValid needs a non-empty project
 * and a non-null event list. An empty list still passes, packageName is not checked, and the
 * events themselves are not validated here.
 */
package com.qualerel.urlroute.parse.entity;

import android.text.TextUtils;

import com.qualerel.urlroute.check.IValid;

import java.util.List;

/** &lt;rule project base-package&gt; of the rules file. */
public class BridgeRule implements IValid {

    private String project;
    private String packageName;
    private List<BridgeEvent> eventList;

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public List<BridgeEvent> getEventList() {
        return eventList;
    }

    public void setEventList(List<BridgeEvent> eventList) {
        this.eventList = eventList;
    }

    @Override
    public boolean isValid() {
        // eventList only has to be non-null, so a rule with zero events is still valid.
        return !TextUtils.isEmpty(project) && eventList != null;
    }
}
