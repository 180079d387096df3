/*
 * Serializable callback result paired with the tagname of its request.
 */
package com.beldarex.service.module.webapp.core.entity.web.cbdata;

import java.io.Serializable;

public class DataCallbackCBData implements Serializable {
	public String result;
	public String reqTagname;
}
