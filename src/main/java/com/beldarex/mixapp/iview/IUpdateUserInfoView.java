/*
 * User info update callbacks: a logo on success, a description on failure.
 */
package com.beldarex.mixapp.iview;

public interface IUpdateUserInfoView {
    void successUpdateUserInfo(String logo);

    void failUpdateUserInfo(String rspDesc);
}
