/*
 * Adds a list of image upload entries to the generic get-data parameters, and is the type of
 * UploadPhotoParamsObject.getDataParams.
 */
package com.beldarex.service.module.webapp.entity.utils.params;

import com.beldarex.service.module.webapp.core.entity.utils.params.GetDataParamsObject;
import com.beldarex.service.module.webapp.entity.http.resbody.UploadImageInfo;

import java.util.ArrayList;

public class UploadPhotoTypeThreeParamsObject extends GetDataParamsObject {
    /**
     * 图片地址列表
     */
    public ArrayList<UploadImageInfo> picUploadList;
}
