package com.qualerel.rn.update.entity.obj;

/**
 * One package to download, as an update query answered it.
 */
public class FetchResultItem {

    public String url;
    public DownType type;
    public String projectId;

    public FetchResultItem(String url, DownType type, String projectId) {
        this.url = url;
        this.type = type;
        this.projectId = projectId;
    }
}
