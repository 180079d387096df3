/*
 * Navigation-bar operations of one webapp: read and set the title, toggle visibility, and apply
 * the bar settings carried by an H5CallContent.
 */
package com.beldarex.service.module.webapp.core.controller.navbar;

import com.beldarex.service.module.webapp.core.entity.base.H5CallContent;

/**
 * webapp 的导航栏：标题、显隐，以及 H5 通过 set_navbar 给出的导航栏内容
 */
public interface INavBar {
    void setNavBarVisible(boolean isVisible);

    String getTitle();

    void setTitle(String title);

    void setNavBarInfo(H5CallContent h5CallContent);
}
