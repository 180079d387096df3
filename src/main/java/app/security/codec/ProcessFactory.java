package app.security.codec;

import app.security.crypto.SessionManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.te.framework.netmid.api.ReqType;
import com.te.framework.netmid.process.IProcess;
import com.te.framework.netmid.request.RequestOption;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The process for a request type: the husky's method and queue level, its action as the URL (a request
 * without a body carries the option's fields as the query), the common headers that OkHttpNetwork expects,
 * and the AES session when the action needs one.
 */
public class ProcessFactory {

    public static IProcess createProcess(final ReqType type) {
        return new IProcess() {
            @Override
            public void process(RequestOption req) {
                req.setMethod(type.getMethod());
                req.setQueneLev(req.getHusky().getQueneLev());
                StringBuilder url = new StringBuilder(req.getAction());
                if (type.getMethod() != 1) {
                    char sep = url.indexOf("?") < 0 ? '?' : '&';
                    JSONObject fields = JSON.parseObject(req.build());
                    for (Map.Entry<String, Object> e : fields.entrySet()) {
                        if (e.getValue() != null) {
                            url.append(sep).append(e.getKey()).append('=').append(URLEncoder.encode(String.valueOf(e.getValue())));
                            sep = '&';
                        }
                    }
                }
                req.setUrl(url.toString());
                Map<String, String> headers = new LinkedHashMap<>();
                headers.put("Content-Type", "application/x-gzip");
                headers.put("Accept-Charset", "utf-8");
                headers.put("compress", req.getCompress());
                req.setHttpHeader(headers);
                SessionManager.getInstance().attachAesSession(req);
            }
        };
    }
}
