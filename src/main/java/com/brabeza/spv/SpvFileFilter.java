/*
 * Supplies the .spv extension, dot included, and the label that project document files are listed
 * under.
 */
package com.brabeza.spv;

/**
 * Project documents (.spv)
 */
public class SpvFileFilter extends ExportFilter
{
    @Override
    public String getExtension()
    {
        return ".spv";
    }

    @Override
    public String getDescription()
    {
        return "Project documents (*.spv)";
    }
}
