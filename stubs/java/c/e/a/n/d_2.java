/*
 * Thin class under the R8-renamed name of Glide's RequestOptions (c.e.a.n.d_2): the served
 * com.bumptech.glide.request.RequestOptions.
 */
package c.e.a.n;

import com.bumptech.glide.request.RequestOptions;

public class d_2 extends RequestOptions {
}
