/*
 * Result callback for adding feedback; success carries a message, failure carries nothing.
 */
package com.beldarex.mixapp.minterface;

public interface IAddFeedback {
    void onSuccessAddFeedback(String msg);

    void onFailAddFeedback();
}
