package com.brabeza.spv;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.Properties;

/**
 * Reads and judges the licence file: lines of name=value with the product
 * number (product), the expiry date (expires, yyyy-MM-dd), whether the
 * licence is restricted (restricted) and the product key (key)
 */
public class LicenseFile
{
    public static boolean exists(String path)
    {
        File file = new File(path);
        return file.isFile() && file.canRead();
    }

    public static String read(String path) throws IOException
    {
        return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
    }

    private static Properties parse(String text)
    {
        Properties values = new Properties();
        for (String line : text.split("\\R"))
        {
            int eq = line.indexOf('=');
            if (eq > 0)
            {
                values.setProperty(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            }
        }
        return values;
    }

    private static LocalDate expiryOf(Properties values)
    {
        try
        {
            return LocalDate.parse(values.getProperty("expires", ""));
        }
        catch (DateTimeParseException ex)
        {
            return null;
        }
    }

    /**
     * @param text licence text
     * @param product product number the licence must be for
     * @return true when the licence is for the product, has an expiry date
     * and a product key of the right form
     */
    public static boolean isValid(String text, int product)
    {
        Properties values = parse(text);
        return Integer.toString(product).equals(values.getProperty("product"))
                && expiryOf(values) != null
                && new KeyFormatVerifier().verify(values.getProperty("key"));
    }

    public static boolean isExpired(String text)
    {
        LocalDate expiry = expiryOf(parse(text));
        return expiry == null || expiry.isBefore(LocalDate.now());
    }

    public static boolean isRestricted(String text)
    {
        return !"false".equals(parse(text).getProperty("restricted"));
    }
}
