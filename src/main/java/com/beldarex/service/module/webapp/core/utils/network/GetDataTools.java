/*
 * Turns a page's get_data bridge call into a network request and returns the reply to the page.
 * get_data reads the call's parameters, sets the current page URL on them, builds a Requester with
 * buildGetDataRequester and sends it with no dialog. Its success, business-error and error
 * callbacks all end in setDataToH5, which logs the reply and calls back to the page.
 * buildCheckModelVersionRequester separately builds a version check request for a project.
 */
package com.beldarex.service.module.webapp.core.utils.network;

import android.app.Activity;
import android.text.TextUtils;

import com.beldarex.service.module.webapp.core.config.WebappConfigHelper;
import com.beldarex.service.module.webapp.core.entity.base.H5CallContent;
import com.beldarex.service.module.webapp.core.entity.base.H5CallTObject;
import com.beldarex.service.module.webapp.core.entity.http.reqbody.GetWebappVersionIncrementPackageReqBody;
import com.beldarex.service.module.webapp.core.entity.utils.params.GetDataParamsObject;
import com.beldarex.service.module.webapp.core.entity.webservice.CustomService;
import com.beldarex.service.module.webapp.core.entity.webservice.WebappParameter;
import com.beldarex.service.module.webapp.core.log.LogCatManger;
import com.beldarex.service.module.webapp.core.log.WebappLog;
import com.beldarex.service.module.webapp.core.utils.Json2HashMapTools;
import com.beldarex.service.module.webapp.core.utils.handler.IWebapp;
import com.google.gson.reflect.TypeToken;
import com.qualerel.lib.biz.openssl.Crypto;
import com.qualerel.lib.core.encode.base64.Base64;
import com.qualerel.netframe.IRequestCallback;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.RequesterFactory;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.netframe.entity.ResponseContent;
import com.qualerel.netframe.exception.ExceptionLogger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

public class GetDataTools {

    private IWebapp iWebapp;

    public GetDataTools(IWebapp iWebapp) {
        this.iWebapp = iWebapp;
    }

    public static Requester buildGetDataRequester(GetDataParamsObject getDataParams, Activity activity) {
        // reqbody holds the members of a JSON object without its outer braces; they are added
        // further down.
        String reqbody = TextUtils.isEmpty(getDataParams.reqbody) ? "" : getDataParams.reqbody;
        // A body that starts with a quote is taken as plain JSON text; anything else is
        // URL-decoded first, e.g. %22a%22%3A1 becomes "a":1.
        if (!TextUtils.isEmpty(reqbody)
                && !reqbody.startsWith("\"")) {
            try {
                reqbody = URLDecoder.decode(reqbody, "UTF-8");
            } catch (Exception e) {
                // Retries with the platform default charset; if that also rejects the text, the
                // body is used as it came.
                try {
                    reqbody = URLDecoder.decode(reqbody);
                } catch (IllegalArgumentException ignored) {
                    // keep reqbody undecoded
                }
            }
        }
        if (!TextUtils.isEmpty(getDataParams.signData)) {
            // The signature becomes one more member, named signParam or hySignedData when that is
            // empty, with a comma only if the body already has content. Example: "a":1 becomes
            // "a":1,"hySignedData":"<sig>".
            String sign = hyEncryptBase64(getDataParams.signData, getDataParams.signType);
            reqbody += (TextUtils.isEmpty(reqbody) ? "" : ",") + "\"" + (TextUtils.isEmpty(getDataParams.signParam) ? "hySignedData" : getDataParams.signParam) + "\":\"" + sign + "\"";
        }

        Object bodyObj = null;
        // A HashMap reqBodyObj takes precedence: it is sent instead of the string body, and the
        // signature is put into that map under the same key.
        if (getDataParams.reqBodyObj != null
                && getDataParams.reqBodyObj instanceof HashMap) {
            bodyObj = getDataParams.reqBodyObj;
            if (!TextUtils.isEmpty(getDataParams.signData)) {
                String sign1 = hyEncryptBase64(getDataParams.signData, getDataParams.signType);
                ((HashMap) bodyObj).put(TextUtils.isEmpty(getDataParams.signParam) ? "hySignedData" : getDataParams.signParam, sign1);
            }
        }

        // Only the string body is parsed here: "a":1 is wrapped as {"a":1} and read into a
        // HashMap<String, Object>; an empty body gives {}.
        if (bodyObj == null) {
            String reqBody = "{"
                    + reqbody
                    + "}";
            bodyObj = Json2HashMapTools.getInstance().fromJson(reqBody, new TypeToken<HashMap<String, Object>>() {
            }.getType());
        }

        return RequesterFactory.create(getDataParams.getWebIService(), bodyObj);
    }

    private static String hyEncryptBase64(String params, String signType) {
        // A signType of exactly "train" picks the train encryption; any other value, null
        // included, uses Crypto.encrypt. The result is Base64 encoded and returned as text.
        byte[] bytes = Base64.encode("train".equals(signType) ? Crypto.encryptTrainHy(params) : Crypto.encrypt(params));
        try {
            return new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            ExceptionLogger.errLogger(e);
        }
        return params;
    }

    public static Requester buildCheckModelVersionRequester(String projectId, String dataVersion) {
        GetWebappVersionIncrementPackageReqBody reqBody = new GetWebappVersionIncrementPackageReqBody();
        reqBody.projectId = projectId;
        reqBody.dataVersion = dataVersion;

        /**webapp 数据请求接口互联网与内网的区分**/
        if (!WebappConfigHelper.getInstance().isRelease()) {
            reqBody.isInterReq = "1";
        } else {
            reqBody.isInterReq = "0";
        }

        /**自定义service**/
        CustomService customService;
        customService = new CustomService(WebappParameter.WEBAPP_VERSIONCHECK_V750);
        customService.setHost("mobileapi.travel.example");
        return RequesterFactory.create(customService, reqBody);
    }

    public void get_data(final H5CallContent h5CallContent) {

        //获取H5传递的参数
        final H5CallTObject<GetDataParamsObject> getDataObject = h5CallContent
                .<GetDataParamsObject>getH5CallContentObject(GetDataParamsObject.class);

        // With no parameters nothing is sent and the page gets no callback.
        if (getDataObject.param != null) {
            // Set before the requester is built, so the params object carries the page URL when
            // the request is made from it.
            getDataObject.param._pageUrl = iWebapp.getIWebappInfo().getUrl();
            // 创建requester
            Requester requester = buildGetDataRequester(getDataObject.param, iWebapp.getWebappActivity());

            // request发送
            iWebapp.getIWebappDataProvider().sendRequestWithNoDialog(requester, new IRequestCallback() {
                @Override
                public void onSuccess(JsonResponse jsonResponse, RequestInfo requestInfo) {
                    // A null response is passed on as a null body.
                    String bodyStr = null;
                    if (jsonResponse != null) {
                        bodyStr = jsonResponse.getResponseContent();
                    }
                    setDataToH5(getDataObject, bodyStr);
                }

                @Override
                public void onBizError(JsonResponse jsonResponse, RequestInfo requestInfo) {
                    setDataToH5(getDataObject, jsonResponse.getResponseContent());
                }

                // A cancelled request sends nothing back to the page.
                @Override
                public void onCanceled(CancelInfo cancelInfo) {
                }

                @Override
                public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {
                    ResponseContent.Header header = HttpHeaderTransferTools.getHeaderBy(errorInfo);
                    // For the no-network case the type is overwritten with the code as well:
                    // ErrorInfo code -50 gives code "77" and type "77".
                    if(header.getRspCode().equals(HttpHeaderTransferTools.RESPONSE_CODE_NO_NETWORK_FAILED)) {
                        header.setRspType(HttpHeaderTransferTools.RESPONSE_CODE_NO_NETWORK_FAILED);
                    }
                    // Wraps the header's toString() output as {"response":{"header":...}}, so
                    // errors reach the page in the same outer shape.
                    String responseContent = "{\"response\":{\"header\":" + header.toString() + "}}";
                    setDataToH5(getDataObject, responseContent);
                }
            });
        }
    }

    private void setDataToH5(H5CallTObject<GetDataParamsObject> getDataObject, String bodyStr) {
        if (getDataObject != null) {
            // The tag name stays null when the call had no params.
            Object bridgeInfo = getDataObject.bridgeInfo;
            String tagName = null;
            if (getDataObject.param != null) {
                tagName = getDataObject.param.tagname;
            }
            LogCatManger.getInstance().log(iWebapp, new WebappLog(LogCatManger.ELogType._h5_get_data, getDataObject.param.servicename + "(res)", bodyStr, null));
            // A reply that arrives after the webapp is destroyed is logged but not delivered.
            if (!iWebapp.getIWebappInfo().isDestroy()) {
                iWebapp.getWebappCallbackHandler().cbToH5(getDataObject.CBPluginName, getDataObject.CBTagName, tagName, bodyStr, null, bridgeInfo);
            }
        }
    }
}
