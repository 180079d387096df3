package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ly.tmcservices.webapp.CommonWebActivity;
import com.ly.tmcservices.webapp.WebActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * ARouter's route table of group "tmcservice" (what arouter-compiler writes from the @Route
 * annotations): the web screens. Parameter types are TypeKind ordinals (3 int, 8 string).
 */
public class ARouter$$Group$$tmcservice implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/tmcservice/webapp/web_activity", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class,
                "/tmcservice/webapp/web_activity", "tmcservice", new HashMap<String, Integer>() {{
                    put("url", 8);
                    put("mode", 3);
                }}, -1, -100));
        atlas.put("/tmcservice/webapp/common_web_activity", RouteMeta.build(RouteType.ACTIVITY, CommonWebActivity.class,
                "/tmcservice/webapp/common_web_activity", "tmcservice", null, -1, -2147483648));
    }
}
