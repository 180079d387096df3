package com.qualerel.track.data;

/** Extra columns of a page view: the resource shown and its city. */
public class PageExtra {

    public String resourceId = "";
    public String rCity = "";
}
