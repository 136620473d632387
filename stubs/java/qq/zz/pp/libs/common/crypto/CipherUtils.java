/*
 * STAND-IN for a part of the offer-wall SDK that is not here (an ad service, not rebuilt): the call that the SDK makes on its enciphered texts. It decodes nothing and hands the text back as it was given.
 */
package qq.zz.pp.libs.common.crypto;

public final class CipherUtils {
    public static String decrypt(String cipherText, String password, byte[] iv) {
        return cipherText;
    }
}
