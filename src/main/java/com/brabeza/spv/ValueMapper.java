package com.brabeza.spv;

/**
 * Maps a stored setting value to the value shown to the user
 */
public class ValueMapper
{
    public static String map(String value)
    {
        return Localizer.localize(value);
    }
}
