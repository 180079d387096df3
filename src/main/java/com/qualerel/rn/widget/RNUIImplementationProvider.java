package com.qualerel.rn.widget;

import com.facebook.react.uimanager.UIImplementationProvider;

/**
 * The UI implementation the hosts hand to React Native: the library's own.
 */
public class RNUIImplementationProvider extends UIImplementationProvider {
}
