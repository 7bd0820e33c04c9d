package com.brabeza.spv;

/**
 * Checks the length of a product key: twenty letters or digits, hyphens
 * and spaces left out
 */
public class KeyLengthVerifier
{
    public boolean verify(String key)
    {
        return key != null && key.replaceAll("[- ]", "").matches("[A-Za-z0-9]{20}");
    }
}
