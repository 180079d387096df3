/*
 * Mid-layer request option: it joins an endpoint (husky), stored JSON parameters, a tag and a
 * response bean class to the base transport settings. build serializes this object with fastjson.
 * It merges the result into the "body" object of jsonParam, and keys with the same name are
 * overwritten; when no parameters are set, it returns that JSON alone. reset and process run the
 * processor chosen by the husky's request type, so husky must be set before either is called.
 */
package com.te.framework.netmid.request;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

import app.security.codec.ProcessFactory;

import com.alibaba.fastjson.JSONObject;
import com.te.framework.net.request.BaseRequestOption;
import com.te.framework.netmid.api.IHusky;
import com.te.framework.netmid.process.IProcess;
import com.te.framework.netmid.response.IResponse;

import java.io.Serializable;
import java.util.Map;

/**
 * 请求参数配置类
 *
 */
public class RequestOption extends BaseRequestOption implements Serializable {
    public static final long serialVersionUID = 1L;
    @JSONField(serialize = false)

    public String jsonParam;
    @JSONField(serialize = false)

    public Object tag;
    @JSONField(serialize = false)

    public IHusky husky;
    @JSONField(serialize = false)

    public Class<? extends IResponse<?>> beanClass;

    public RequestOption() {
        // Sets gzip explicitly, so the base lazy fallback only matters if setCompress(null) is
        // called later.
        this.setCompress(CompressType.GZIP);
    }


    public String build() {
        // Round-trips through a string to get a mutable JSONObject of whatever fastjson writes for
        // this object.
        JSONObject o1 = JSON.parseObject(JSON.toJSONString(this));
        String json = null;
        if (!TextUtils.isEmpty(jsonParam)) {
            JSONObject o = JSON.parseObject(jsonParam);
            JSONObject body = o.getJSONObject("body");
            if (body == null) {
                body = new JSONObject();
            }
            // Example: jsonParam {"head":{},"body":{"a":1}} and this object writing {"x":2} give
            // {"head":{},"body":{"a":1,"x":2}}. If "body" is missing, it is created.
            for (Map.Entry<String, Object> et : o1.entrySet()) {
                body.put(et.getKey(), et.getValue());
            }

            o.put("body", body);
            json = o.toJSONString();
        } else {
            json = o1.toJSONString();
        }
        return json;
    }

    @Override
    @JSONField(serialize = false)
    public String getAction() {
        String action = null;
        if (husky != null) {
            // Plain concatenation with no separator added: url "base/" and name "login" give
            // "base/login", and a null url gives "nulllogin".
            action = husky.getUrl() + husky.getName();

        }
        return action;
    }

    public Class<? extends IResponse<?>> getBeanClass() {
        return beanClass;
    }

    @JSONField(serialize = false)
    public IHusky getHusky() {
        return husky;
    }

    public JSONObject getJsonParam() {
        // Returns a new empty object when nothing is stored. Otherwise each call parses the string
        // again, so edits to the result do not change jsonParam.
        if (TextUtils.isEmpty(jsonParam)) {
            return new JSONObject();
        }
        return JSON.parseObject(jsonParam);
    }

    @JSONField(serialize = false)
    public Object getTag() {
        return tag;
    }

    public RequestOption process() {
        // Throws NullPointerException when husky is not set.
        IProcess in = ProcessFactory.createProcess(husky.getType());
        in.process(this);
        return this;
    }

    @Override
    public void reset() {
        super.reset();
        process();
    }

    public void setBeanClass(Class<? extends IResponse<?>> beanClass) {
        this.beanClass = beanClass;
    }

    public void setHusky(IHusky husky) {
        this.husky = husky;
    }

    public void setJsonParam(JSONObject jsonParam) {
        // A null argument keeps the earlier parameters instead of clearing them.
        if (jsonParam != null) {
            this.jsonParam = jsonParam.toJSONString();
        }
    }

    public void setJsonParam(org.json.JSONObject jsonParam) {
        if (jsonParam != null) {
            this.jsonParam = jsonParam.toString();
        }
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
