/*
 * Serializable wrapper holding one string-to-string HashMap, which is itself Serializable.
 */
package com.beldarex.service.module.webapp.core.entity.utils.params;

import java.io.Serializable;
import java.util.HashMap;

public class WebappCacheTmpObject implements Serializable {
	public HashMap<String, String> map;
}
