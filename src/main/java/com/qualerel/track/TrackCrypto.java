package com.qualerel.track;

import com.qualerel.lib.biz.openssl.Crypto;

/** Encryption of track data before it is sent. */
public class TrackCrypto {

    public static byte[] encrypt(String data) {
        return Crypto.encryptTrack(data);
    }
}
