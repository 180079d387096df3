package com.qualerel.rn.update.entity.obj;

/**
 * The two storage directories of one project: the one in use and the one holding the newest version.
 */
public class PathObject {

    public int dir;
    public int highDir;
}
