package com.qualerel.rn.update.entity.resBody;

/**
 * Answer of an update query. An empty url means there is nothing to download.
 */
public class RNUpdateQueryResBody {

    public String url;
    public String md5;
    /** "1": an increment on the stored package, otherwise a whole package */
    public String type;
    public String commonVersion;
    public String projectVersion;
    /** the React Native version the package was built for */
    public String packageVersion;
}
