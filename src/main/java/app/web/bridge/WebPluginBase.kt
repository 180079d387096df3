package app.web.bridge

import com.ly.tmcservices.webapp.core.IWebPlugin

/**
 * -------------------------------------------------------------------------------
 * <p>功    能：继承 IWebPlugin 接口，对所接到的参数或事件进行处理
 */
abstract class WebPluginBase : IWebPlugin {

}
