/*
 * Car permission string plus a tab name, both set by the constructor.
 */
package com.beldarex.mixapp.entity;

public class UserCarPermissionEntity {
    public UserCarPermissionEntity(String car, String tabName) {
        this.car = car;
        this.tabName = tabName;
    }

    public String car;
    public String tabName;
}
