package com.qualerel.urlroute.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Function: 路由配置注解 - the url scheme the app answers and the name of its rules file
 * (res/xml/&lt;xmlName&gt;.xml), read by URLBridge.init.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface RouterConfig {

    String scheme();

    String xmlName() default "";
}
