/*
 * Body for a password change with token, current password and new password; the constructor takes
 * the token first, unlike the field order.
 */
package com.beldarex.mixapp.network.req;

public class ModifyPwdReq {
    private String curPassword;
    private String token;
    private String updatePassword;

    public ModifyPwdReq(String token, String curPassword, String updatePassword) {
        this.token = token;
        this.curPassword = curPassword;
        this.updatePassword = updatePassword;
    }
}
