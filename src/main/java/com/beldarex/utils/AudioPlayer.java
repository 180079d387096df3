/*
 * Plays one audio source at a time through a single MediaPlayer held in mPlayer, which is null
 * whenever nothing is loaded. Each play call first releases any current player, then creates a new
 * one and prepares it asynchronously; playback starts in the prepared listener, and completion
 * releases the player again.
 */
package com.beldarex.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

public class AudioPlayer {
    private MediaPlayer mPlayer;

    public void pause() {
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    public void stop() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    public void playSDCardVoice(String path) throws IOException {
        // This prepared listener starts playback as soon as preparation finishes; errors get no
        // listener.
        playSDCardVoice(path, new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        }, null);
    }

    public void playSDCardVoice(String path, MediaPlayer.OnPreparedListener listener, MediaPlayer.OnErrorListener errorListener) throws IOException {
        // 重置 release 释放播放器
        stop();

        mPlayer = new MediaPlayer();
        // The caller's listener has to call start(), since nothing else does; passing null leaves
        // the prepared player silent.
        mPlayer.setOnPreparedListener(listener);
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Releasing on completion means isPlaying returns false and pause does nothing
                // until the next play call.
                stop();
            }
        });
        mPlayer.setOnErrorListener(errorListener);
        mPlayer.setDataSource(path);
        mPlayer.prepareAsync();
    }

    public void playUri(Context context, Uri uri, MediaPlayer.OnPreparedListener listener, MediaPlayer.OnErrorListener errorListener) throws IOException {
        // 重置 release 释放播放器
        stop();

        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(listener);
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stop();
            }
        });
        mPlayer.setOnErrorListener(errorListener);
        mPlayer.setDataSource(context, uri);
        mPlayer.prepareAsync();
    }

    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }
}
