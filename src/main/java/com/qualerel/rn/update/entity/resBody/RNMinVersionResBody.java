/*
 * Gson model of the minimum-version answer, with one entry per project.
 */
package com.qualerel.rn.update.entity.resBody;

import com.qualerel.rn.update.entity.obj.VersionObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the minimum-version query.
 */
public class RNMinVersionResBody {

    /**
     * Starts as an empty list rather than null.
     */
    public List<VersionObject> versionList = new ArrayList<>();
}
