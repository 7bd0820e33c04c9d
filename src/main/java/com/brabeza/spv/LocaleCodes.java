/*
 * Named locale constants that the program compares against, mostly taken from the Locale class.
 */
package com.brabeza.spv;

import java.util.Locale;

/**
 * The locales the program tells apart
 */
public class LocaleCodes
{
    /**
     * Locale equality compares language and country, so ENGLISH matches only a locale that has no
     * country.
     */
    public static final Locale ENGLISH = Locale.ENGLISH;
    public static final Locale GERMAN = Locale.GERMAN;
    public static final Locale GERMANY = Locale.GERMANY;
    /**
     * Locale has no Austria constant, so this one is built from its language and country codes.
     */
    public static final Locale AUSTRIA = new Locale("de", "AT");
    public static final Locale FRENCH = Locale.FRENCH;
    public static final Locale FRANCE = Locale.FRANCE;
    /**
     * Built by hand as well, because Locale has no Spanish constant.
     */
    public static final Locale SPANISH = new Locale("es");
    public static final Locale JAPANESE = Locale.JAPANESE;
    public static final Locale JAPAN = Locale.JAPAN;
    public static final Locale CHINESE = Locale.CHINESE;
    public static final Locale CHINA = Locale.CHINA;
    /**
     * SIMPLIFIED_CHINESE equals CHINA and TRADITIONAL_CHINESE equals TAIWAN; both are zh with a
     * country.
     */
    public static final Locale SIMPLIFIED_CHINESE = Locale.SIMPLIFIED_CHINESE;
    public static final Locale TAIWAN = Locale.TAIWAN;
    public static final Locale TRADITIONAL_CHINESE = Locale.TRADITIONAL_CHINESE;
    public static final Locale KOREAN = Locale.KOREAN;
    public static final Locale KOREA = Locale.KOREA;
}
