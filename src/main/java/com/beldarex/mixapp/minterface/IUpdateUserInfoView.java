/*
 * Result callback for a user info update; both outcomes receive a message string.
 */
package com.beldarex.mixapp.minterface;

public interface IUpdateUserInfoView {
    void successUpdateUserInfo(String msg);

    void failUpdateUserInfo(String msg);
}
