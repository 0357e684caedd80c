/*
 * Encrypts and decrypts strings with AES in CFB mode without padding, and turns the ciphertext
 * into Base64 text. Both directions get a 128-bit key from a caller-supplied string through
 * generateAesKey, which seeds a SHA1PRNG generator with that string's bytes. Both also use the
 * same constant IV, so the same key string must be passed to both. Every failure inside the try
 * blocks is printed and reported as a null result rather than thrown. generateRandomKey and toHex
 * produce random hex key strings.
 */
package torvetra;

import android.os.Build;
import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * 用于AES加密的工具类，使用CFB模式
 */
public class AesCrypto {

    /**
     * CFB makes AES work as a stream mode, so NoPadding is allowed and the ciphertext is as long
     * as the plaintext bytes: 5 input bytes give 5 encrypted bytes, which Base64 turns into 8
     * characters.
     */
    private static final String CIPHER_TRANSFORMATION = "AES/CFB/NoPadding";

    /**
     * 固定的IV
     */
    private static final String IV_VALUE = "1234567890123456";

    private static final String PRNG_ALGORITHM = "SHA1PRNG";

    private static final String KEY_ALGORITHM = "AES";

    private static final String HEX_DIGITS = "0123456789ABCDEF";

    public static String encrypt(String content, String secretKey) {
        // This runs outside the try, so a null secretKey throws instead of returning null. The key
        // string is turned into bytes with the platform default charset.
        SecretKey key = generateAesKey(secretKey.getBytes());
        String encryptStr = null;

        try {
            Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(IV_VALUE.getBytes()));
            byte[] encryptBytes = cipher.doFinal(content.getBytes());

            // NO_WRAP keeps the output on one line; decrypt's DEFAULT decoding also accepts it.
            encryptStr = Base64.encodeToString(encryptBytes, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptStr;
    }

    public static String decrypt(String base64EncodeContent, String secretKey) {
        String decryptStr = null;
        try {
            byte[] encryptBytes = Base64.decode(base64EncodeContent, Base64.DEFAULT);
            SecretKey key = generateAesKey(secretKey.getBytes());
            IvParameterSpec iv = new IvParameterSpec(IV_VALUE.getBytes());
            Cipher cipher = Cipher.getInstance(CIPHER_TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            byte[] decryptedBytes = cipher.doFinal(encryptBytes);

            // Decoded with the default charset, matching the getBytes call in encrypt, so the
            // round trip holds on the same platform charset.
            decryptStr = new String(decryptedBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decryptStr;
    }

    /**
     * 生成秘钥
     *
     * @return 可能为NULL
     */
    public static String generateRandomKey() {
        try {
            SecureRandom random = SecureRandom.getInstance(PRNG_ALGORITHM);
            // 20 random bytes become a 40-character uppercase hex string through toHex.
            byte randomBytes[] = new byte[20];
            random.nextBytes(randomBytes);
            return toHex(randomBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Converts a byte array to a hexadecimal string.
     *
     * @param buf a byte array
     */
    public static String toHex(byte[] buf) {
        if (buf == null) {
            return "";
        } else {
            StringBuffer result = new StringBuffer(2 * buf.length);
            for (int i = 0; i < buf.length; i++) {
                appendHex(result, buf[i]);
            }
            return result.toString();
        }
    }

    private static void appendHex(StringBuffer sb, byte b) {
        // The mask drops the sign bits that b >> 4 carries for negative bytes. For (byte)0xA7 the
        // shift gives -6, which masks to 10 for 'A', and b & 0x0f gives 7, so the pair is "A7".
        sb.append(HEX_DIGITS.charAt((b >> 4) & 0x0f)).append(HEX_DIGITS.charAt(b & 0x0f));
    }

    /**
     * 创建AES的秘钥对象
     *
     * @param seed 如果创建的秘钥是用于加密和解密的，那么应该使用相同的Seed
     * @return 可能为NULL
     */
    public static SecretKey generateAesKey(byte[] seed) {
        try {
            KeyGenerator keyGen = KeyGenerator.getInstance(KEY_ALGORITHM);
            // SHA1PRNG 强随机种子算法, 要区别于SHA1withDSA
            SecureRandom random = null;
            // On API 17 and above, the generator is requested from the provider named "Crypto";
            // below that, the default provider is used. If that provider is absent, getInstance
            // throws and the method returns null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                random = SecureRandom.getInstance(PRNG_ALGORITHM, "Crypto");
            } else {
                random = SecureRandom.getInstance(PRNG_ALGORITHM);
            }
            // The generator is seeded with the caller's bytes before keyGen.init takes it for key
            // generation.
            random.setSeed(seed);
            // 密钥长度为128
            keyGen.init(128, random);
            return keyGen.generateKey();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
