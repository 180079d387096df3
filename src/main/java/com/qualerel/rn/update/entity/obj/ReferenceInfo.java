package com.qualerel.rn.update.entity.obj;

import android.text.TextUtils;

/**
 * One entry of a package's reference file (a JSON list kept beside the bundles): which common bundle
 * a project bundle stands on, and the versions it was written with.
 */
public class ReferenceInfo {

    public String commonVersion;
    public String commonPath;
    public String projectVersion;
    public String jsMd5;
    public String packageVersion;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ReferenceInfo)) {
            return false;
        }
        ReferenceInfo other = (ReferenceInfo) o;
        return TextUtils.equals(commonVersion, other.commonVersion) && TextUtils.equals(commonPath, other.commonPath);
    }

    @Override
    public int hashCode() {
        return (commonVersion == null ? 0 : commonVersion.hashCode()) * 31 + (commonPath == null ? 0 : commonPath.hashCode());
    }
}
