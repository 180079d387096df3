package com.beldarex.mixapp.network.res;

/**
 * url has no default and stays null when absent, unlike most bodies here, which default to "".
 */
public class CreateUseCarResBody {

    /** 乘程H5 的 URL */
    public String url;
}
