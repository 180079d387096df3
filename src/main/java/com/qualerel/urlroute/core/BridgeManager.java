/*
 * Looks up XML-loaded bridge events by a "project.module" key. On the first get it takes the rule
 * list from BridgeLoader and flattens it into a map, skipping invalid rules and events; later
 * calls reuse that map as it is.
 */
package com.qualerel.urlroute.core;

import com.qualerel.urlroute.check.ValidChecker;
import com.qualerel.urlroute.parse.BridgeLoader;
import com.qualerel.urlroute.parse.entity.BridgeEvent;
import com.qualerel.urlroute.parse.entity.BridgeRule;

import java.util.HashMap;
import java.util.List;

/**
 * Function: lookup of bridge events loaded from xml
 */
public class BridgeManager {
    private List<BridgeRule> mRuleList;
    private HashMap<String, BridgeEvent> mEventMap;

    public static BridgeManager getInstance() {
        return Singleton.INSTANCE;
    }

    private BridgeManager() {
    }

    /**
     * Example: get("shop", "detail") looks up "shop.detail" and returns null when no valid event
     * has that project and module.
     */
    public BridgeEvent get(String proj, String path) {
        String key = proj + "." + path;

        if (null != mEventMap) return mEventMap.get(key);

        if (null == mRuleList) mRuleList = BridgeLoader.getInstance().getData();

        // Built once; later calls return through the cached map above, so rules loaded after the
        // first get are not seen.
        mEventMap = convertEvent(mRuleList);

        return mEventMap.get(key);
    }

    private HashMap<String, BridgeEvent> convertEvent(List<BridgeRule> ruleList) {
        HashMap<String, BridgeEvent> eventMap = new HashMap<>();

        if (null == ruleList) return eventMap;

        int ruleLength = ruleList.size();

        // rule iterate
        for (int ruleIndex = 0; ruleIndex < ruleLength; ruleIndex++) {
            BridgeRule rule = ruleList.get(ruleIndex);

            if (!ValidChecker.check(rule)) continue;

            String project = rule.getProject();

            List<BridgeEvent> eventList = rule.getEventList();

            int eventLength = eventList.size();

            // event iterate
            for (int eventIndex = 0; eventIndex < eventLength; eventIndex++) {
                BridgeEvent event = eventList.get(eventIndex);
                if (!ValidChecker.check(event)) continue;
                // A later event with the same project and module replaces an earlier one, so the
                // last one wins.
                eventMap.put(project + "." + event.getModule(), event);
            }
        }

        return eventMap;
    }

    private static class Singleton {
        static final BridgeManager INSTANCE = new BridgeManager();
    }
}
