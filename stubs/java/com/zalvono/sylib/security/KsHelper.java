// Stand-in for the vendor library class com.zalvono.sylib.security.KsHelper (not in this repository and not on
// any registry): AES-256-GCM encryption of strings with javax.crypto, Base64 output (12-byte random IV followed
// by ciphertext and tag). The vendor keeps its key in the Android KeyStore, which Robolectric does not provide,
// so this stand-in generates the key once and keeps it in the app's private SharedPreferences "ks_helper".
// Own code written from the app's calls.
package com.zalvono.sylib.security;

import android.content.Context;
import android.content.SharedPreferences;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class KsHelper {
    private static final String PREFS = "ks_helper", KEY = "aes_key", TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12, TAG_BITS = 128;
    private static KsHelper sInstance;
    private final SecretKey mKey;
    private final SecureRandom mRandom = new SecureRandom();

    private KsHelper(SecretKey key) { mKey = key; }

    /** Loads the key, making and storing it on first use. */
    public static synchronized void init(Context context) {
        if (sInstance != null) return;
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String stored = prefs.getString(KEY, null);
        byte[] raw;
        if (stored != null) {
            raw = Base64.getDecoder().decode(stored);
        } else {
            try {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(256);
                raw = generator.generateKey().getEncoded();
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException("cannot create the AES key", e);
            }
            prefs.edit().putString(KEY, Base64.getEncoder().encodeToString(raw)).commit();
        }
        sInstance = new KsHelper(new SecretKeySpec(raw, "AES"));
    }

    public static synchronized KsHelper get(Context context) {
        init(context);
        return sInstance;
    }

    public String encryptAndEncode(String plain) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            mRandom.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, mKey, new GCMParameterSpec(TAG_BITS, iv));
            byte[] body = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[IV_LENGTH + body.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(body, 0, out, IV_LENGTH, body.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("encryption failed", e);
        }
    }

    /** The plain text, or null when the input is not something this key encrypted. */
    public String decryptAsString(String encoded) {
        try {
            byte[] in = Base64.getDecoder().decode(encoded);
            if (in.length <= IV_LENGTH) return null;
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, mKey, new GCMParameterSpec(TAG_BITS, in, 0, IV_LENGTH));
            return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException | NullPointerException e) {
            return null;
        }
    }
}
