/*
 * Thin class under the R8-renamed name of Glide's RequestManager (c.e.a.f_2): the served
 * com.bumptech.glide.RequestManager. The app's generated request manager overrides the options members with the
 * renamed options type (c.e.a.n.d_2); options that Glide passes in are handed to those overrides.
 */
package c.e.a;

import android.content.Context;

import androidx.annotation.NonNull;

import c.e.a.n.d_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class f_2 extends RequestManager {
    public f_2(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode,
            @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected synchronized void setRequestOptions(@NonNull RequestOptions toSet) {
        setRequestOptions(toSet instanceof d_2 ? (d_2) toSet : (d_2) new d_2().apply(toSet));
    }

    public void setRequestOptions(@NonNull d_2 requestOptions) {
        super.setRequestOptions(requestOptions);
    }

    @NonNull
    public synchronized f_2 applyDefaultRequestOptions(@NonNull d_2 requestOptions) {
        super.applyDefaultRequestOptions(requestOptions);
        return this;
    }

    @NonNull
    public synchronized f_2 setDefaultRequestOptions(@NonNull d_2 requestOptions) {
        super.setDefaultRequestOptions(requestOptions);
        return this;
    }
}
