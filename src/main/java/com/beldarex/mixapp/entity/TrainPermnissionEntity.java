/*
 * Train permission string plus a tab name, both set by the constructor.
 */
package com.beldarex.mixapp.entity;

/**
 * Description  火车票权限
 */

public class TrainPermnissionEntity {
    public TrainPermnissionEntity(String train, String tabName) {
        this.train = train;
        this.tabName = tabName;
    }

    public String train;
    public String tabName;
}
