/*
 * One ShowDialogParamsObject entry: a title, a jump URL and a tagname; it is Serializable.
 */
package com.beldarex.service.module.webapp.core.entity.utils.params;

import java.io.Serializable;

public class ShowInfoObject implements Serializable {
    public String showTitle;
    public String jumpUrl;
    public String tagname;
}
