/*
 * Previews a list of image URLs given as plain strings. initData unpacks the JSON in the
 * imageListInfo extra into a TCBPhotoBean and rewrites it as the photos and position extras before
 * the superclass initialisation runs; each string is then its own URL.
 */
package com.beldarex.service.module.photopick;

import com.beldarex.R;
import com.beldarex.service.module.photopick.entity.TCBPhotoBean;
import com.beldarex.service.module.photopick.operator.IPhotoOperator;
import com.beldarex.service.module.photopick.operator.SavePhotoOperator;
import com.google.gson.reflect.TypeToken;
import com.qualerel.lib.core.encode.json.JsonHelper;
import com.qualerel.utils.ListUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 预览图片；将 imageListInfo 中的图片信息转换为图片列表
 */
public class PhotoShowActivity extends AbstractPhotoShowActivity<String> {


    @Override
    protected void initData() {
        String imageListInfo = getIntent().getStringExtra("imageListInfo");
        // 获取b2b需要的图片信息
        TCBPhotoBean tcbPhotoBean = JsonHelper.getInstance().fromJson(imageListInfo, TCBPhotoBean.class);
        // If the extra is absent or does not parse, the intent is left as it was.
        if (tcbPhotoBean != null) {
            // convert tcb list data
            List<String> photos = new ArrayList<>();
            int size = ListUtils.getSize(tcbPhotoBean.piclist);
            for (int i = 0; i < size; i++) {
                // Only the pic field of each piclist entry is kept, in order; two entries give a
                // two-string list.
                photos.add(tcbPhotoBean.piclist.get(i).pic);
            }
            getIntent().putExtra("photos", JsonHelper.getInstance().toJson(photos, new TypeToken<List<String>>() {
            }.getType()));
            // The bean's index becomes the starting page.
            getIntent().putExtra("position", tcbPhotoBean.index);
        }

        super.initData();
    }

    @Override
    protected Type getDataType() {
        // Matches the List<String> type used to serialise the photos extra above.
        return new TypeToken<List<String>>() {
        }.getType();
    }

    @Override
    public String getPhotoUrl(String photoBean) {
        return photoBean;
    }

    @Override
    protected IPhotoOperator<String> getPhotoOperator() {
        return new SavePhotoOperator<>(this);
    }

    @Override
    protected int getPhotoOperateResId() {
        return R.drawable.icon_navi_preservation_rest;
    }

    @Override
    public String getSex() {
        return "";
    }
}
