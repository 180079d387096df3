package com.beldarex.service.module.photoup.photopick.mediastorecontrol;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The photo selection of the upload screens, shared with the picker and the viewers (as a Serializable extra,
 * and as JSON to the picker): the selected paths in order, up to maxNum, a description per photo, the photos of
 * the bucket being picked from, and the position of the next photo to upload.
 */
public class PhotoController implements Serializable {
    private int maxNum;
    private ArrayList<String> selectedPhotoList = new ArrayList<String>();
    private HashMap<String, String> photoDes = new HashMap<String, String>();
    private ArrayList<String> bucketImagesList = new ArrayList<String>();
    private int uploadIndex;

    public PhotoController(int maxNum) {
        this.maxNum = maxNum;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public ArrayList<String> getselectedPhotoList() {
        return selectedPhotoList;
    }

    public int getCurrentSize() {
        return selectedPhotoList.size();
    }

    public boolean capacityFull() {
        return selectedPhotoList.size() >= maxNum;
    }

    public boolean isSelected(String path) {
        return selectedPhotoList.contains(path);
    }

    public void addImage(String path) {
        selectedPhotoList.add(path);
    }

    public void removeImage(String path) {
        selectedPhotoList.remove(path);
        photoDes.remove(path);
    }

    public void removeImage(int position) {
        photoDes.remove(selectedPhotoList.remove(position));
    }

    public String getPhotoDes(String path) {
        return photoDes.get(path);
    }

    public void putPhotoDes(String path, String des) {
        photoDes.put(path, des);
    }

    public ArrayList<String> getBucketImagesList() {
        return bucketImagesList;
    }

    public void setBucketImagesList(ArrayList<String> bucketImages) {
        bucketImagesList = bucketImages;
    }

    public int getBucketPosition(String path) {
        return bucketImagesList.indexOf(path);
    }

    /**
     * @return the next selected photo to upload, or null once all have been handed out
     */
    public String getNextUpPhoto() {
        return uploadIndex < selectedPhotoList.size() ? selectedPhotoList.get(uploadIndex++) : null;
    }

    public void resetUploadIndex() {
        uploadIndex = 0;
    }

    public int getWaitingUploadSize() {
        return selectedPhotoList.size() - uploadIndex;
    }
}
