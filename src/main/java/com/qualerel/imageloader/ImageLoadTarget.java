package com.qualerel.imageloader;

import com.qualerel.lib.picasso.Target;

/** Receives the loaded bitmap itself (to save it, crop it, …) instead of showing it in a view. */
public interface ImageLoadTarget extends Target {
}
