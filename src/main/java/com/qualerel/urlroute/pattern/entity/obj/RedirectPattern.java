package com.qualerel.urlroute.pattern.entity.obj;

import java.io.Serializable;

/** One rewrite rule: a url whose path matches the webUrl regex becomes appUrl ($1.. groups, $.name query values). */
public class RedirectPattern implements Serializable {

    public String webUrl;
    public String appUrl;
}
