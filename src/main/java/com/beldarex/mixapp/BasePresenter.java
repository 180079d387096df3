/*
 * Contract for presenters; start() is the single entry point a presenter exposes.
 */
package com.beldarex.mixapp;

public interface BasePresenter {

    void start();
}
