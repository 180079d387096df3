/*
 * Stand-in for iFlytek MSC speech recognition (com.iflytek.cloud; no registry serves it), a plain stand-in that
 * lets the code run. There is no microphone or recognition engine: the "speech" is the text given to speak(..)
 * (by a test, or whatever starts the app). A listening session hands that text back as its one, last result
 * (plain text, or the iat JSON form when result_type is not "plain"), saves an empty WAV recording at
 * asr_audio_path when set, and ends; text given while nobody listens waits for the next session. Stopping a
 * session with no text ends it with error 10118 (no speech).
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    private static SpeechRecognizer sRecognizer;
    private static final ArrayDeque<String> sSpoken = new ArrayDeque<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private RecognizerListener listener;

    private SpeechRecognizer(Context context, InitListener initListener) {
        if (initListener != null) {
            handler.post(() -> initListener.onInit(0));
        }
    }

    public static synchronized SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        sRecognizer = new SpeechRecognizer(context, listener);
        return sRecognizer;
    }

    public static synchronized SpeechRecognizer getRecognizer() {
        return sRecognizer;
    }

    /** The text that stands for what the user says; the listening session (now or next) hands it back. */
    public static void speak(String text) {
        SpeechRecognizer recognizer;
        synchronized (SpeechRecognizer.class) {
            sSpoken.add(text);
            recognizer = sRecognizer;
        }
        if (recognizer != null) {
            recognizer.handler.post(recognizer::deliver);
        }
    }

    /** Sets one parameter; "params" with a null value clears them all. */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            params.clear();
        } else if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    public String getParameter(String key) {
        return params.get(key);
    }

    public int startListening(RecognizerListener listener) {
        if (this.listener != null) {
            return 20017;
        }
        this.listener = listener;
        listener.onBeginOfSpeech();
        handler.post(this::deliver);
        return 0;
    }

    public boolean isListening() {
        return listener != null;
    }

    public void stopListening() {
        RecognizerListener l = listener;
        if (l == null) {
            return;
        }
        synchronized (SpeechRecognizer.class) {
            if (!sSpoken.isEmpty()) {
                deliver();
                return;
            }
        }
        listener = null;
        l.onEndOfSpeech();
        l.onError(new SpeechError(10118, "您好像没有说话哦."));
    }

    public void cancel() {
        listener = null;
    }

    public boolean destroy() {
        listener = null;
        synchronized (SpeechRecognizer.class) {
            if (sRecognizer == this) {
                sRecognizer = null;
            }
        }
        return true;
    }

    private void deliver() {
        RecognizerListener l = listener;
        String text;
        synchronized (SpeechRecognizer.class) {
            if (l == null || sSpoken.isEmpty()) {
                return;
            }
            text = sSpoken.poll();
        }
        listener = null;
        saveAudio();
        l.onVolumeChanged(0, new byte[0]);
        l.onEndOfSpeech();
        l.onResult(new RecognizerResult("plain".equals(params.get("result_type")) ? text : iatJson(text)), true);
    }

    private static String iatJson(String text) {
        try {
            JSONObject word = new JSONObject().put("sc", 0).put("w", text);
            JSONObject ws = new JSONObject().put("bg", 0).put("cw", new JSONArray().put(word));
            return new JSONObject().put("sn", 1).put("ls", true).put("bg", 0).put("ed", 0)
                    .put("ws", new JSONArray().put(ws)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An empty 16 kHz mono 16-bit WAV: no audio was recorded. */
    private void saveAudio() {
        String path = params.get("asr_audio_path");
        if (path == null) {
            return;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36).put("WAVE".getBytes()).put("fmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(16000).putInt(32000).putShort((short) 2)
                .putShort((short) 16).put("data".getBytes()).putInt(0);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header.array());
        } catch (IOException e) {
            // the recording is optional; recognition still answers
        }
    }
}
