package com.brabeza.spv;

/**
 * Stand-in for the maker's product key check on one platform, whose key
 * scheme cannot be had here: it refuses every key
 */
public class KeyLengthVerifier
{
    public boolean verify(String key)
    {
        return false;
    }
}
