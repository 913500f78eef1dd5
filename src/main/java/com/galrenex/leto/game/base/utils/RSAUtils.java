package com.galrenex.leto.game.base.utils;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/** RSA checks of the game server's signed answers. */
public class RSAUtils {
    private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";

    /**
     * Whether sign (Base64) is the server's signature of data under publicKey (Base64 X.509);
     * false for a bad key or signature.
     */
    public static boolean verify(byte[] data, String publicKey, String sign) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
            signature.initVerify(key);
            signature.update(data);
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }
}
