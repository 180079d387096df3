/*
 * Generic wrapper around one permission value of any type T.
 */
package com.beldarex.mixapp.entity;

/**
 * Description  权限包装类
 */
public class PermissionEntity<T> {

    public PermissionEntity(T permission) {
        this.permission = permission;
    }
    public T permission;
}
