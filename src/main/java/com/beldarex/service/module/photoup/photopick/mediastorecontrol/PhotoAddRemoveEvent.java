/*
 * Carries the selected photo list after a change and exposes only its size, which is 0 when the
 * list is null.
 */
package com.beldarex.service.module.photoup.photopick.mediastorecontrol;

import java.util.ArrayList;

/**
 * 已选择图片列表变化
 */
public class PhotoAddRemoveEvent {

  public PhotoAddRemoveEvent(ArrayList<String> selectedPhotoList) {
    mSelectedPhotoList = selectedPhotoList;
  }

  private ArrayList<String> mSelectedPhotoList;

  public int getSize() {
    return mSelectedPhotoList == null ? 0 : mSelectedPhotoList.size();
  }
}
