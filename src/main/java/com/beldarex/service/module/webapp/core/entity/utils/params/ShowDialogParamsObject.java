/*
 * Dialog parameters: a title and an ordered list of ShowInfoObject entries to show.
 */
package com.beldarex.service.module.webapp.core.entity.utils.params;

import com.beldarex.service.module.webapp.core.entity.base.BaseParamsObject;

import java.util.ArrayList;

public class ShowDialogParamsObject extends BaseParamsObject {
    public String title;
    public ArrayList<ShowInfoObject> showList;
}
