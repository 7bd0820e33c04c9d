package com.brabeza.spv;

/**
 * Stand-in for the maker's product key check on a small device, whose key
 * scheme cannot be had here: it refuses every key
 */
public class KeyChecker
{
    /**
     * @param key key to check
     * @param text additional text of the platform check
     * @return false: no key is accepted
     */
    public boolean check(String key, String text)
    {
        return false;
    }
}
