package com.brabeza.spv;

/**
 * Steers the alternate branches of the choice dialog; left false, so
 * the dialog takes its ordinary path.
 */
public class FlagHolder
{
    public static boolean flag = false;
}
