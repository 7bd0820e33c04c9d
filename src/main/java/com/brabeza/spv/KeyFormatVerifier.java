package com.brabeza.spv;

/**
 * Checks the form of a product key: four groups of five capital letters or
 * digits, joined by hyphens
 */
public class KeyFormatVerifier
{
    public boolean verify(String key)
    {
        return key != null && key.matches("[A-Z0-9]{5}(-[A-Z0-9]{5}){3}");
    }
}
