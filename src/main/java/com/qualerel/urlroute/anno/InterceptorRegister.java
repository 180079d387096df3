/*
 * Runtime class annotation read by URLBridge.injectInterceptor. Names and targets pair by index up
 * to the shorter array, and globalTargets are added as global interceptors.
 */
package com.qualerel.urlroute.anno;

import com.qualerel.urlroute.core.interceptor.Interceptor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Function: 拦截器注入注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface InterceptorRegister {
    String[] names() default {};

    Class<? extends Interceptor>[] targets() default {};

    Class<? extends Interceptor>[] globalTargets() default {};
}
