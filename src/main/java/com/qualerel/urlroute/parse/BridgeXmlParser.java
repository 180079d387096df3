/*
 * Turns a pull-parser event stream into BridgeRule objects: bind finds each rules element, rule
 * reads a rule and its events, event reads an event and its interceptors, and interceptor reads
 * one interceptor's attributes. Each reader looks only at the parser's current position and
 * returns null unless it sits on its own start tag. The enclosing loop then advances with next, so
 * unknown elements and text are skipped. Each nested reader stops on its own end tag, and the
 * caller's next moves past it.
 */
package com.qualerel.urlroute.parse;

import android.text.TextUtils;

import com.qualerel.urlroute.parse.entity.BridgeEvent;
import com.qualerel.urlroute.parse.entity.BridgeInterceptor;
import com.qualerel.urlroute.parse.entity.BridgeRule;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class BridgeXmlParser {

    private static final String NODE_RULES = "rules";
    private static final String NODE_RULE = "rule";
    private static final String NODE_EVENT = "event";
    private static final String NODE_INTERCEPTOR = "interceptor";
    private static final String ATTR_RULE_PROJECT = "project";
    private static final String ATTR_RULE_PACKAGE = "base-package";
    private static final String ATTR_EVENT_MODULE = "module";
    private static final String ATTR_EVENT_ACTION_TYPE = "actionType";
    private static final String ATTR_EVENT_ACTION_TARGET = "actionTarget";
    private static final String ATTR_EVENT_VISIBILITY = "visibility";
    private static final String ATTR_INTERCEPTOR_NAME = "name";
    private static final String ATTR_INTERCEPTOR_VALUE = "value";

    private XmlPullParser mParser;

    BridgeXmlParser(XmlPullParser parser) {
        mParser = parser;
    }

    /**
     * A null parser leaves the list untouched. Rules are appended, so existing entries are kept,
     * and every rules element in the document is read.
     */
    public void bind(List<BridgeRule> list) throws XmlPullParserException, IOException {

        if (mParser == null) {
            return;
        }
        while (mParser.getEventType() != XmlPullParser.END_DOCUMENT) {
            if (tagFlag(NODE_RULES, XmlPullParser.START_TAG)) {
                next();
                // Runs until the matching rules end tag; each step either reads a whole rule or
                // skips one event.
                while (!tagFlag(NODE_RULES, XmlPullParser.END_TAG)) {
                    BridgeRule rule = rule();
                    if (rule != null) {
                        list.add(rule);
                    }
                    next();
                }
            }
            next();
        }
    }


    private void next() throws IOException, XmlPullParserException {
        mParser.next();
    }


    /**
     * Scans the current tag's attributes for an exact name match and returns the first one. It
     * returns null when the attribute is absent, and that null is passed to the setters.
     */
    private String attributeValue(String name) {


        int num = mParser.getAttributeCount();
        for (int i = 0; i < num; i++) {
            if (TextUtils.equals(name, mParser.getAttributeName(i))) {
                return mParser.getAttributeValue(i);
            }
        }

        return null;
    }

    private boolean tagFlag(String nodeName, int type) throws XmlPullParserException {
        int eventType = mParser.getEventType();
        // Both the event type and the tag name must match. Text events have a null name, so they
        // never match.
        return eventType == type && TextUtils.equals(nodeName, mParser.getName());
    }


    BridgeRule rule() throws XmlPullParserException, IOException {
        BridgeRule rule = null;

        if (tagFlag(NODE_RULE, XmlPullParser.START_TAG)) {

            rule = new BridgeRule();
            rule.setProject(attributeValue(ATTR_RULE_PROJECT));
            rule.setPackageName(attributeValue(ATTR_RULE_PACKAGE));

            next();

            List<BridgeEvent> list = new ArrayList<>();
            // Inside a rule only event elements are read; other children are passed over one event
            // at a time.
            while (!tagFlag(NODE_RULE, XmlPullParser.END_TAG)) {

                BridgeEvent event = event();
                if (event != null) {

                    // 以"."开头的目标补全包名
                    String actionTarget = event.getActionTarget();
                    // A target that starts with a dot gets the rule's base-package in front:
                    // base-package com.app with actionTarget .ui.Main becomes com.app.ui.Main.
                    // Empty or absolute targets are kept as they are.
                    if (!TextUtils.isEmpty(actionTarget) && actionTarget.startsWith(".")) {
                        event.setActionTarget(rule.getPackageName() + actionTarget);
                    }

                    list.add(event);
                }
                next();
            }

            // A rule with no events still gets an empty list, not null.
            rule.setEventList(list);
        }

        return rule;
    }


    BridgeEvent event() throws XmlPullParserException, IOException {


        BridgeEvent event = null;
        if (tagFlag(NODE_EVENT, XmlPullParser.START_TAG)) {
            event = new BridgeEvent();

            event.setModule(attributeValue(ATTR_EVENT_MODULE));
            event.setActionType(attributeValue(ATTR_EVENT_ACTION_TYPE));
            event.setActionTarget(attributeValue(ATTR_EVENT_ACTION_TARGET));
            event.setVisibility(attributeValue(ATTR_EVENT_VISIBILITY));


            next();

            List<BridgeInterceptor> list = new ArrayList<>();
            while (!tagFlag(NODE_EVENT, XmlPullParser.END_TAG)) {

                BridgeInterceptor interceptor = interceptor();
                if (interceptor != null) {
                    list.add(interceptor);
                }

                next();
            }

            // Likewise, an event with no interceptors gets an empty list.
            event.setInterceptorList(list);

        }
        return event;
    }

    /**
     * Does not advance the parser; the event loop's next walks past the interceptor's content and
     * end tag.
     */
    BridgeInterceptor interceptor() throws XmlPullParserException {


        BridgeInterceptor interceptor = null;

        if (tagFlag(NODE_INTERCEPTOR, XmlPullParser.START_TAG)) {

            interceptor = new BridgeInterceptor();

            interceptor.setName(attributeValue(ATTR_INTERCEPTOR_NAME));
            interceptor.setValue(attributeValue(ATTR_INTERCEPTOR_VALUE));

        }

        return interceptor;
    }


}
