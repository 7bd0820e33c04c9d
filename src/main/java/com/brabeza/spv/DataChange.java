package com.brabeza.spv;

/**
 * Steers the alternate branches of the settings dialog; left false, so
 * the dialog takes its ordinary path.
 */
public class DataChange
{
    public static boolean flag = false;
}
