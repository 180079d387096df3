/*
 * Holds a local package's version; the name argument is not stored.
 */
package com.beldarex.service.module.webapp.core.entity.pkgobject;

public class LocalPackageInfo {
	public String version;
	
	public LocalPackageInfo(String name,String ver){
		this.version = ver;
	}
}
