/* Thin class under the name of the app's Volley fork (com.elong.volley.AuthFailureError), on the served Volley 1.2.1. */
package com.elong.volley;

public class AuthFailureError extends VolleyError {
    public AuthFailureError(Throwable cause) {
        super(cause);
    }
}
