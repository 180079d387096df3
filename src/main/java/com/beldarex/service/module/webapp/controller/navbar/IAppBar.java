/*
 * Title-bar operations a container page exposes: set the title text, show or hide the bar, and
 * fill the right-hand menu from tag objects.
 */
package com.beldarex.service.module.webapp.controller.navbar;

import com.beldarex.service.module.webapp.core.entity.navbar.params.NavBarTagObject;

import java.util.ArrayList;

/**
 * 容器页面的标题栏：NavBarController 通过它设置页面的标题、显隐与右上角菜单
 */
public interface IAppBar {
    void setTitle(String title);

    void setNavBarVisible(boolean isVisible);

    void setNavBarMenu(ArrayList<NavBarTagObject> tags);
}
