package com.qualerel.urlroute.pattern.entity.resbody;

import com.qualerel.urlroute.pattern.entity.obj.RedirectPattern;

import java.io.Serializable;
import java.util.ArrayList;

/** Answer of the getredirecturl service, also the bundled default and the cached copy. */
public class PatternBody implements Serializable {

    public String dataVersion;
    public ArrayList<RedirectPattern> redirectUrl = new ArrayList<>();
}
