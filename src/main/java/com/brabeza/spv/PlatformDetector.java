/*
 * Names the Java platform in use from system properties.
 */
package com.brabeza.spv;

/**
 * Tells which kind of Java platform the program runs on; a desktop JVM is
 * UNKNOWN
 */
public class PlatformDetector
{
    public enum Platform
    {
        MICROEDITION, MICROEDITION_50, BLACKBERRY, ANDROID, UNKNOWN
    }

    public Platform getPlatform()
    {
        String edition = System.getProperty("microedition.platform");
        // Android is checked first, so its vendor property decides before the micro edition
        // property is read.
        if (System.getProperty("java.vendor", "").contains("Android"))
        {
            return Platform.ANDROID;
        }
        // Without the micro edition property, the platform is UNKNOWN.
        if (edition == null)
        {
            return Platform.UNKNOWN;
        }
        if (edition.startsWith("RIM"))
        {
            return Platform.BLACKBERRY;
        }
        // Other micro edition platforms are told apart by whether their profiles include MIDP-5.
        return System.getProperty("microedition.profiles", "").contains("MIDP-5")
                ? Platform.MICROEDITION_50 : Platform.MICROEDITION;
    }
}
