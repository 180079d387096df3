/*
 * Downloads one URL into the entity's file, resuming from the entity's completed byte count when
 * its total length is already known. run opens a GET connection, asks for the remaining byte
 * range, seeks the file to the resume offset and copies the body in 8 KB chunks. Each chunk is
 * added to the entity's completed count, so a later run on the same entity can resume. stop sets a
 * flag that the copy loop checks between reads.
 */
package com.beldarex.mixapp.utils;

import android.util.Log;

import com.beldarex.mixapp.entity.DownloadEntity;
import com.qualerel.batchloader.utils.IOCloseUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadRunnable implements Runnable {

    private DownloadEntity mDownloadEntity;

    public DownloadRunnable(DownloadEntity entity) {

        mDownloadEntity = entity;

    }

    /**
     * Volatile so that a stop() call from another thread is seen by the loop in run without
     * locking.
     */
    volatile boolean isStop;
    public void stop() {
        isStop = true;
    }

    @Override
    public void run() {

        byte[] buffer = new byte[8 * 1024];

        int len = 0;

        HttpURLConnection conn = null;
        RandomAccessFile raf = null;
        BufferedInputStream bis = null;
        try {
            File file = mDownloadEntity.mFile;
            URL url = new URL(mDownloadEntity.downloadUrl);
            conn = (HttpURLConnection) url.openConnection();
            // Mode rwd writes each change to the file's content straight to storage.
            raf = new RandomAccessFile(file, "rwd");
            conn.setConnectTimeout(120000);
            conn.setReadTimeout(120000);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/63.0.3239.132 Safari/537.36");
            // A zero length marks a fresh download, so the total is taken from the response
            // headers and no range is sent. Otherwise, with 1000 of 5000 bytes done, the request
            // asks for bytes=1000-5000.
            if (0 == mDownloadEntity.contentLength) {
                mDownloadEntity.contentLength = conn.getContentLength();
            } else {
                conn.setRequestProperty("Range", "bytes=" + mDownloadEntity.completeLength + "-" + mDownloadEntity.contentLength);
            }

            raf.seek(mDownloadEntity.completeLength);

            conn.connect();
            int code = conn.getResponseCode();
            // A 200 rather than a 206 means the server ignored the range and is sending the whole
            // body, so the count and file position restart at 0 and the body does not land after
            // the old bytes.
            if (code == HttpURLConnection.HTTP_OK && mDownloadEntity.completeLength != 0) {
                mDownloadEntity.completeLength = 0;
                raf.seek(0);
            }
            bis = new BufferedInputStream( conn.getInputStream());

                while (!isStop) {
                    len = bis.read(buffer);

                    if (-1 == len) {
                        break;
                    }
                    raf.write(buffer, 0, len);
                    mDownloadEntity.completeLength = mDownloadEntity.completeLength + len;

                    Log.e("mDownloadEntity", String.valueOf(mDownloadEntity.completeLength));

                }

            if (len == -1) {
                Log.e("tag", mDownloadEntity.completeLength+"");
            }else {
                Log.i("tag","下载停止了");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("tag",e.toString() );
        } finally {
            IOCloseUtils.close(bis);
            IOCloseUtils.close(raf);
            if (conn != null) {
                conn.disconnect();
            }
        }

    }
}
