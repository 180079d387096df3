package com.qualerel.rn.update.entity.obj;

import com.qualerel.rn.update.IUpdateCallBack.ErrType;

/**
 * A failed update as the download state map hands it to the screens waiting for a project.
 */
public class ErrInfoWrap {

    public ErrType errType;
    public String desc;
    public Object info;

    public ErrInfoWrap(ErrType errType, String desc, Object info) {
        this.errType = errType;
        this.desc = desc;
        this.info = info;
    }

    public String getDesc() {
        return desc;
    }
}
