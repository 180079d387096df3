/*
 * Serializable holder for a module's name, local version, local package size and local-unzip flag.
 */
package com.beldarex.service.module.webapp.core.entity.pkgobject;

import java.io.Serializable;

public class UnzipPackageInfo implements Serializable {

	public boolean isLocalUnZip;
	public int localPackageSize;
	public String modelName;
	public String localVersion;
}
