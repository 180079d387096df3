/*
 * Maps each certification kind to a Strategy class and creates a fresh instance of it on demand.
 */
package com.qualerel.netframe.serv.gateway;

import net.rentarex.secure.SessionStrategy;

import com.qualerel.netframe.serv.Strategy;

public enum Certification {

    SESSION(SessionStrategy.class);

    public final Class<? extends Strategy> interceptor;

    Certification(Class<? extends Strategy> clazz) {
        interceptor = clazz;
    }

    public Strategy interceptor() {
        try {
            // Needs an accessible no-arg constructor; any failure is swallowed and null is
            // returned.
            return interceptor.newInstance();
        } catch (Exception e) {

        }

        return null;
    }
}
