package app.view;

import android.util.SparseArray;
import android.view.View;

public final class ViewUtils {

    /**
     * 根据id寻找控件。如果已经寻找过，则使用cache中的view
     *
     * @param container the container
     * @param resId     the res id
     * @return the view
     */
    public static <T extends View> T findViewCached(View container, int resId) {
        //noinspection ConstantConditions
        SparseArray<View> cachedViews = (SparseArray<View>) container.getTag();
        // The container's tag is taken over as the cache, so it must not hold anything else for
        // this view.
        if (cachedViews == null) {
            cachedViews = new SparseArray<View>();
            container.setTag(cachedViews);
        }
        View cachedView = cachedViews.get(resId);
        // A view that is not found is stored as null, so it is looked up again on every call.
        if (cachedView == null) {
            cachedView = container.findViewById(resId);
            cachedViews.put(resId, cachedView);
        }
        //noinspection unchecked
        return (T) cachedView;
    }
}
