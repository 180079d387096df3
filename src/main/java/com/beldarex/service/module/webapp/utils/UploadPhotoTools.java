/*
 * Starts the photo upload screen for an H5 call and turns its result into a JSON reply.
 * uploadPhoto stores the parsed parameters in uploadPhotoObj and picks a result path by
 * uploadType. For "2", callBackTypeTwo returns local paths with Base64 image data through cbObj;
 * for any other value, uploadPhotoResult returns server image URLs through cbToH5.
 * uploadPhotoResult depends on uploadPhotoObj or uploadPhotoObjCache still holding the call's
 * parameters; when neither does, the JSON is kept in uploadPhotoCbData instead.
 */
package com.beldarex.service.module.webapp.utils;

import android.content.Intent;
import android.text.TextUtils;

import com.beldarex.service.module.photoup.PhotoUpHelper;
import com.beldarex.service.module.webapp.WeishequPhotoUploadActivity;
import com.beldarex.service.module.webapp.core.entity.base.H5CallContent;
import com.beldarex.service.module.webapp.core.entity.base.H5CallTObject;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;
import com.beldarex.service.module.webapp.core.utils.handler.IWebappResultHandler;
import com.beldarex.service.module.webapp.entity.utils.cbdata.PhotoInfoObject;
import com.beldarex.service.module.webapp.entity.utils.cbdata.UploadPhotoResObject;
import com.beldarex.service.module.webapp.entity.utils.params.UploadPhotoParamsObject;
import com.qualerel.lib.core.encode.json.JsonHelper;

import java.util.ArrayList;

public class UploadPhotoTools {

    /**
     * These are the parameters of the most recent uploadPhoto call. A later call overwrites them,
     * so uploadPhotoResult answers with the names of whichever call came last.
     */
    private H5CallTObject<UploadPhotoParamsObject> uploadPhotoObj;
    /**
     * uploadPhotoResult uses this as a fallback when uploadPhotoObj is null, and clears it once
     * used.
     */
    private H5CallTObject<UploadPhotoParamsObject> uploadPhotoObjCache;
    private IWebapp iWebapp;
    public UploadPhotoTools(IWebapp iWebapp) {
        super();
        this.iWebapp = iWebapp;
    }

    /**
     * 上传图片
     *
     * @param h5CallContent
     */
    public void uploadPhoto(final H5CallContent h5CallContent) {
        uploadPhotoObj = h5CallContent.getH5CallContentObject(UploadPhotoParamsObject.class);
        // The defaults are 5 photos and no project tag. imgCount is parsed only when non-empty,
        // and a value such as "x" fails parsing and keeps 5.
        int count = 5;
        String projectTag = null;
        if (uploadPhotoObj != null && uploadPhotoObj.param != null && !TextUtils.isEmpty(uploadPhotoObj.param.imgCount)) {
            try {
                count = Integer.parseInt(uploadPhotoObj.param.imgCount);
            } catch (Exception e) {
            }

            projectTag = uploadPhotoObj.param.projectTag;
        }

        // The "3" branch and the final else are the same, except that the else passes null
        // uploadType and upToServer when the parameters are missing.
        if (uploadPhotoObj != null && uploadPhotoObj.param != null && "2".equals(uploadPhotoObj.param.uploadType)) {
            WeishequPhotoUploadActivity.runActivityForResult(iWebapp.getWebappActivity(),
                    count,
                    projectTag,
                    iWebapp.getWebappCallbackHandler().addResultCallback(new IWebappResultHandler() {

                        @Override
                        public void onWebappResult(int requestCode, int resultCode, Intent data) {
                            // A null result Intent sends nothing back. callBackTypeTwo answers the
                            // call captured here, not the stored uploadPhotoObj.
                            if (data != null) {
                                callBackTypeTwo(data, h5CallContent);
                            }
                        }
                    }),
                    null,
                    uploadPhotoObj.param.uploadType,
                    uploadPhotoObj.param.upToServer,
                    null);
        } else if (uploadPhotoObj != null && uploadPhotoObj.param != null && "3".equals(uploadPhotoObj.param.uploadType)) {
            WeishequPhotoUploadActivity.runActivityForResult(iWebapp.getWebappActivity(),
                    count,
                    projectTag,
                    iWebapp.getWebappCallbackHandler().addResultCallback(new IWebappResultHandler() {

                        @Override
                        public void onWebappResult(int requestCode, int resultCode, Intent data) {
                            if (data != null) {
                                uploadPhotoResult(data);
                            }
                        }
                    }),
                    null,
                    uploadPhotoObj.param.uploadType,
                    uploadPhotoObj.param.upToServer,
                    null);
        } else {
            WeishequPhotoUploadActivity.runActivityForResult(iWebapp.getWebappActivity(),
            count,
            projectTag,
            iWebapp.getWebappCallbackHandler().addResultCallback(new IWebappResultHandler() {

                @Override
                public void onWebappResult(int requestCode, int resultCode, Intent data) {
                    if (data != null) {
                        uploadPhotoResult(data);
                    }
                }
            }),
            null,
            uploadPhotoObj != null && uploadPhotoObj.param != null ? uploadPhotoObj.param.uploadType : null,
            uploadPhotoObj != null && uploadPhotoObj.param != null ? uploadPhotoObj.param.upToServer : null,
            null);}
    }


    /**
     * Builds an UploadPhotoResObject with one PhotoInfoObject per URL in the successImgUrl extra.
     * For example, two URLs give a two-entry imageList with only imageServerPath set, and with no
     * URLs imageList keeps its default.
     */
    private void uploadPhotoResult(Intent data) {
        UploadPhotoResObject photoResObj = new UploadPhotoResObject();
        try {
            ArrayList<String> successImgUrls = data.getStringArrayListExtra("successImgUrl");
            if (successImgUrls != null && successImgUrls.size() > 0) {
                ArrayList<PhotoInfoObject> photoInfolist = new ArrayList<PhotoInfoObject>();
                for (int i = 0; i < successImgUrls.size(); i++) {
                    PhotoInfoObject photoInfoObj = new PhotoInfoObject();
                    photoInfoObj.imageServerPath = successImgUrls.get(i);
                    photoInfolist.add(photoInfoObj);
                }
                photoResObj.imageList = photoInfolist;
            }
        } catch (Exception e) {
            // errors are ignored; whatever was collected is still sent below
        } finally {
            // imageList is assigned only after the loop, so a failure partway through leaves it
            // unset and an empty result is sent.
            String json = JsonHelper.getInstance().toJson(photoResObj);
            if (uploadPhotoObj == null && uploadPhotoObjCache != null) {
                uploadPhotoObj = uploadPhotoObjCache;
                uploadPhotoObjCache = null;
            }
            // tagname stays null when the parameters were missing, while the plugin and tag names
            // still come from uploadPhotoObj.
            String tagname = null;
            if (uploadPhotoObj != null && uploadPhotoObj.param != null) {
                tagname = uploadPhotoObj.param.tagname;
            }
            // With no stored parameters there is no target to answer, so the JSON is held in
            // uploadPhotoCbData, and a successful send clears any held value.
            if (uploadPhotoObj != null) {
                iWebapp.getWebappCallbackHandler().cbToH5(uploadPhotoObj.CBPluginName, uploadPhotoObj.CBTagName, tagname, json);
                uploadPhotoCbData = null;
            } else {
                uploadPhotoCbData = json;
            }
        }
    }

    private String uploadPhotoCbData;

    /**
     * 上传图片 （返回类型二）
     *
     * @param data
     * @param h5CallContent
     */
    public void callBackTypeTwo(Intent data, H5CallContent h5CallContent) {
        // Each path in the selectPicList extra becomes one entry with imageLocalPath and its
        // Base64 data from PhotoUpHelper. For example, three picked files give a three-entry
        // imageList sent back to the given call.
        UploadPhotoResObject photoResObj =  new UploadPhotoResObject();
        ArrayList<String> arrList = data.getStringArrayListExtra("selectPicList");
        ArrayList<PhotoInfoObject> photoInfolist = new ArrayList<>();
        for (int i = 0; i < arrList.size(); i++) {
            PhotoInfoObject photoInfoObj = new PhotoInfoObject();
            photoInfoObj.imageLocalPath = arrList.get(i);
            photoInfoObj.imageBase64 = PhotoUpHelper.getImageBaseSixtyFourString(arrList.get(i));
            photoInfolist.add(photoInfoObj);
        }
        photoResObj.imageList = photoInfolist;
        iWebapp.getWebappCallbackHandler().cbObj(h5CallContent, photoResObj);
    }
}
