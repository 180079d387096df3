/*
 * Mutable holder pairing an image URL with view and picture dimensions, picture size and page
 * name.
 */
package com.qualerel.lib.picasso.trend;

public class PicDate{
    public String url;
    public int imageviewWidth;
    public int imageviewHeight;
    public int picWidth;
    public int picHeight;
    public int picSize;
    public String pageName;
}
