package com.brabeza.spv;

import java.util.Vector;

/**
 * Gives the texts shown to the user. The program ships English only, so
 * each text is returned as it is given.
 */
public class Localizer
{
    public static final String SEPARATOR = "/";

    /**
     * Separators offered for dates
     */
    public static final Vector<String> dateSeparators = new Vector<String>();

    static
    {
        dateSeparators.add(SEPARATOR);
        dateSeparators.add("-");
        dateSeparators.add(".");
    }

    public static String localize(String text)
    {
        return text;
    }

    public static String get(String text)
    {
        return text;
    }

    public static String getString(String text)
    {
        return text;
    }

    /**
     * Finds a text in an array
     * @param values array to search
     * @param value text to find
     * @return index of the text, -1 when it is not there
     */
    public static int indexOf(String[] values, String value)
    {
        for (int i = 0; i < values.length; i++)
        {
            if (values[i].equals(value))
            {
                return i;
            }
        }
        return -1;
    }

    public static boolean hasText(String value)
    {
        return value.trim().length() > 0;
    }
}
