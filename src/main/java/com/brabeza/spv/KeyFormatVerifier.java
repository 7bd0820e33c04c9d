package com.brabeza.spv;

/**
 * Stand-in for the maker's product key check, whose key scheme cannot be
 * had here: it refuses every key
 */
public class KeyFormatVerifier
{
    public boolean verify(String key)
    {
        return false;
    }
}
