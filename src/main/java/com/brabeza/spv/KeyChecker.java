package com.brabeza.spv;

/**
 * Checks a product key typed on a small device, where it may come without
 * hyphens and in small letters
 */
public class KeyChecker
{
    /**
     * @param key key to check
     * @param text additional text of the platform check, which a small
     *             device does not use
     * @return true when the key, in capitals and in groups of five, has the
     * form of a key
     */
    public boolean check(String key, String text)
    {
        if (!new KeyLengthVerifier().verify(key))
        {
            return false;
        }
        String plain = key.replaceAll("[- ]", "").toUpperCase();
        return new KeyFormatVerifier().verify(plain.substring(0, 5) + "-" + plain.substring(5, 10) + "-"
                + plain.substring(10, 15) + "-" + plain.substring(15));
    }
}
