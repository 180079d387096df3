/*
 * Button entry for ShowTipsDialogParamsObject.btnList: the display text plus a tagname.
 */
package com.beldarex.service.module.webapp.core.entity.utils.params;

public class BtnInfoObject {
	public String showText;
	public String tagname;
}
