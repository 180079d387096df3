/*
 * Serializable upload request holding a file name and its base64Code string.
 */
package com.beldarex.mixapp.entity.reqbody;

import java.io.Serializable;

public class UploadReqBody implements Serializable {

    public String fileName;
    public String base64Code;
}
