/*
 * Stand-in for Tencent XG push (com.tencent.android.tpush; no registry serves it), a plain stand-in that lets the
 * code run: a notification that the user opened (or cleared).
 */
package com.tencent.android.tpush;

import java.io.Serializable;

public class XGPushClickedResult implements Serializable {
    public static final int NOTIFACTION_CLICKED_TYPE = 0;
    public static final int NOTIFACTION_DELETED_TYPE = 2;
    private final long msgId;
    private final String title;
    private final String content;
    private final String customContent;
    private final int actionType;

    public XGPushClickedResult(long msgId, String title, String content, String customContent, int actionType) {
        this.msgId = msgId;
        this.title = title;
        this.content = content;
        this.customContent = customContent;
        this.actionType = actionType;
    }

    public long getMsgId() {
        return msgId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }

    public long getActionType() {
        return actionType;
    }

    @Override
    public String toString() {
        return "XGPushClickedResult [msgId=" + msgId + ", title=" + title + ", customContent=" + customContent
                + ", actionType=" + actionType + "]";
    }
}
