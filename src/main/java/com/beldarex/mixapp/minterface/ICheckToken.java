/*
 * Result callback for a token check, with success and failure methods that take no arguments.
 */
package com.beldarex.mixapp.minterface;

public interface ICheckToken {
    void successCheckToken();

    void failCheckToken();
}
