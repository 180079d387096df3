/*
 * One package entry: package id, project id and priority, all as strings.
 */
package com.beldarex.service.module.webapp.core.entity.http.resbody;

public class UpgradePackageInfoObject {

    public String bagId;

    public String projectId;

    public String priority;

}
