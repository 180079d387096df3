/*
 * Lets an H5 page pick photos and get them back as a JSON string. upload_photo parses the call's
 * UploadPhotoParamsObject, sets the ImagePicker selection limit from imgCount, and opens
 * ImageShowActivity with a callback registered on the web app's callback handler. It then forwards
 * the activity's json extra to H5, using the plugin and tag names from the original call.
 */
package com.beldarex.service.module.webapp.plugin.utils;

import android.app.Activity;
import android.content.Intent;

import com.beldarex.mixapp.takephoto.imagepicker.ImagePicker;
import com.beldarex.mixapp.takephoto.ui.ImageShowActivity;
import com.beldarex.service.module.webapp.core.entity.base.H5CallContent;
import com.beldarex.service.module.webapp.core.entity.base.H5CallTObject;
import com.beldarex.service.module.webapp.core.plugin.base.BaseWebappPlugin;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;
import com.beldarex.service.module.webapp.core.utils.handler.IWebappResultHandler;
import com.beldarex.service.module.webapp.entity.utils.params.UploadPhotoParamsObject;
import com.beldarex.service.module.webapp.utils.UploadPhotoTools;

/**
 * 上传照片
 */
public class UploadPhotoPlugin extends BaseWebappPlugin {

    public UploadPhotoPlugin(IWebapp iWebapp) {
        super(iWebapp);
    }

    private UploadPhotoTools uploadPhotoUtils;
    @Override
    public void subHandler(H5CallContent h5CallContent) {
        super.subHandler(h5CallContent);
        upload_photo(h5CallContent);
    }

    private void upload_photo(final H5CallContent h5CallContent) {
        final H5CallTObject<UploadPhotoParamsObject> uploadPhotoObj = h5CallContent.getH5CallContentObject(
                UploadPhotoParamsObject.class);
        if (uploadPhotoObj == null || uploadPhotoObj.param == null) {
            return;
        }
        // The default is 5 photos. A null or non-numeric imgCount such as "abc" throws
        // NumberFormatException and keeps that default, while "3" limits selection to 3.
        int count = 5;
        try {
            count = Integer.parseInt(uploadPhotoObj.param.imgCount);
        } catch (NumberFormatException e) {
        }
        ImagePicker.getInstance().setSelectLimit(count);

        Intent intent2 = new Intent(iWebapp.getWebappActivity(), ImageShowActivity.class);
        iWebapp.getWebappActivity().startActivityForResult(intent2,
                iWebapp.getWebappCallbackHandler().addResultCallback(new IWebappResultHandler() {
            @Override
            public void onWebappResult(int requestCode, int resultCode, Intent data) {
                // A result without extras, a non-OK result or an empty json extra sends nothing
                // back to H5.
                if (data ==null || data.getExtras()==null){
                    return;
                }
                if (resultCode == Activity.RESULT_OK) {
                    String str = data.getStringExtra("json");
                    if(str==null || str.isEmpty()){
                        return;
                    }
                    iWebapp.getWebappCallbackHandler().cbToH5(uploadPhotoObj.CBPluginName, uploadPhotoObj.CBTagName,
                            uploadPhotoObj.param.tagname, str);
                }
            }
        }));
    }

    /**
     * Creates the UploadPhotoTools instance on first use and returns the same one afterwards;
     * synchronized so two threads cannot each build one.
     */
    private synchronized UploadPhotoTools getUploadPhotoUtils() {
        if (uploadPhotoUtils == null) {
            uploadPhotoUtils = new UploadPhotoTools(iWebapp);
        }
        return uploadPhotoUtils;
    }

}
