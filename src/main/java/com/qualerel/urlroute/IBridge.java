package com.qualerel.urlroute;

/**
 * A route named in code: project and module, as in scheme://project/module.
 */
public interface IBridge {

    String project();

    String module();
}
