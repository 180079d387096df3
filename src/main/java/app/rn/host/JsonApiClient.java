package app.rn.host;

import request.core.RequestListenerAdapter;

/**
 * 请求客户端
 */
public class JsonApiClient extends RequestListenerAdapter {
}
