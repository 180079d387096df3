package com.qualerel.widget.pulltorefresh;

/** Takes over LoadingLayout's release-to-refresh state when set. */
public interface ReleaseToRefreshListener {

    void releaseToRefresh();
}
