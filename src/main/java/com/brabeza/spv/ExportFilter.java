package com.brabeza.spv;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A file chooser filter for the files of one extension
 */
public abstract class ExportFilter extends FileFilter
{
    /**
     * @return the extension, with its dot
     */
    public abstract String getExtension();

    public boolean hasExtension(String name)
    {
        return name.toLowerCase().endsWith(getExtension());
    }

    @Override
    public boolean accept(File file)
    {
        return file.isDirectory() || hasExtension(file.getName());
    }
}
