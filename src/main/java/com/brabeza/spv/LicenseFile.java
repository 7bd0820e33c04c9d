package com.brabeza.spv;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Finds and reads the licence file. Stand-in for the maker's licence
 * check, whose licence scheme cannot be had here: it judges every licence
 * not valid, expired and restricted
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

    public static boolean isValid(String text, int product)
    {
        return false;
    }

    public static boolean isExpired(String text)
    {
        return true;
    }

    public static boolean isRestricted(String text)
    {
        return true;
    }
}
