package com.brabeza.spv;

import java.io.File;

/**
 * The folder where the program keeps the user's data:
 * a hidden folder of the maker in the user's home, one folder per program
 */
public class DataDirectory
{
    private final String path;

    public DataDirectory(String company, String application)
    {
        path = System.getProperty("user.home") + File.separator + "." + company
                + File.separator + application;
    }

    public String getPath()
    {
        return path;
    }
}
