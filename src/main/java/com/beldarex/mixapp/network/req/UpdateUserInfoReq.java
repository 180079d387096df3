/*
 * Body for a user info update; every field is a public string, and any field left unset stays
 * null.
 */
package com.beldarex.mixapp.network.req;

public class UpdateUserInfoReq {

    public String email;
    public String mobile;
    public String birthday;
    public String token;
    public String name;
    public String qq;
    public String sex;
    public String telephone;
}
