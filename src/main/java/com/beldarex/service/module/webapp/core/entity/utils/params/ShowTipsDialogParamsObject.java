/*
 * Tips dialog parameters: a description plus a list of BtnInfoObject buttons.
 */
package com.beldarex.service.module.webapp.core.entity.utils.params;

import com.beldarex.service.module.webapp.core.entity.base.BaseParamsObject;

import java.util.ArrayList;

public class ShowTipsDialogParamsObject extends BaseParamsObject {
	public String desc;
	public ArrayList<BtnInfoObject> btnList;
}
