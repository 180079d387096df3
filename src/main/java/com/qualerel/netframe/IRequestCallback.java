package com.qualerel.netframe;

import request.core.RequestListenerAdapter;

/**
 * The Requester generation's name for the listener adapter.
 */
public abstract class IRequestCallback extends RequestListenerAdapter {
}
