package com.brabeza.spv;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

/**
 * The date patterns offered in the settings, each written with the chosen
 * date separator. The style keys are hidden strings, so one list serves
 * every style.
 */
public class DateFormats
{
    private static final String[] patterns =
            {"dd/MM/yyyy", "MM/dd/yyyy", "yyyy/MM/dd", "dd/MM/yy", "MM/dd/yy"};

    /**
     * The first pattern with the default separator
     */
    public static final String DEFAULT_FORMAT = patterns[0];

    // separator chosen in the settings; the stored one until then
    private static String separator = null;

    private static String getSeparator()
    {
        if (separator == null)
        {
            separator = AppPreferences.separator().get();
        }
        return separator;
    }

    static void setSeparator(String value)
    {
        separator = value;
    }

    /**
     * @param index index in the list, the first pattern when it is -1
     * @param style date style
     * @return the pattern with the chosen separator
     */
    public static String getFormat(int index, String style)
    {
        return patterns[Math.max(index, 0)].replace(Localizer.SEPARATOR, getSeparator());
    }

    /**
     * @return the date written in each pattern
     */
    public static Vector<String> getSamples(Date date, String style)
    {
        Vector<String> samples = new Vector<String>();
        for (int i = 0; i < patterns.length; i++)
        {
            samples.add(new SimpleDateFormat(getFormat(i, style)).format(date));
        }
        return samples;
    }

    /**
     * @return today written in the first pattern
     */
    public static String getDefaultSample(String style)
    {
        return getSamples(new Date(), style).get(0);
    }

    /**
     * @return index of the stored format in the list, -1 when it is not there
     */
    public static int getCurrentIndex()
    {
        for (int i = 0; i < patterns.length; i++)
        {
            if (getFormat(i, "").equals(AppPreferences.format().get()))
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * Writes a date in the stored format
     */
    public static String format(Date date)
    {
        try
        {
            return new SimpleDateFormat(AppPreferences.format().get()).format(date);
        }
        catch (IllegalArgumentException ex)
        {
            return new SimpleDateFormat(DEFAULT_FORMAT).format(date);
        }
    }
}
