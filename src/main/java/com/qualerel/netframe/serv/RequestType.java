/*
 * The two HTTP methods a request can be sent with.
 */
package com.qualerel.netframe.serv;

public enum RequestType {
    GET,
    POST
}
