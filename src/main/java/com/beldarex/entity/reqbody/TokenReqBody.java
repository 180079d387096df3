/*
 * Serializable request body that carries only a token, which stays null until it is assigned.
 */
package com.beldarex.entity.reqbody;

import java.io.Serializable;

public class TokenReqBody implements Serializable {
    public String token;
}
