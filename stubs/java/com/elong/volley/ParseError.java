/* Thin class under the name of the app's Volley fork (com.elong.volley.ParseError), on the served Volley 1.2.1. */
package com.elong.volley;

public class ParseError extends VolleyError {
    public ParseError(Throwable cause) {
        super(cause);
    }
}
