package com.brabeza.spv;

import java.awt.Toolkit;

import javax.swing.JOptionPane;

/**
 * Reports to the user: message and alert show a dialog, the rest write to
 * the standard error stream, debug only in verbose mode. Levels: 10 info,
 * 20 warning, 30 error
 */
public class Logger
{
    public static void log(int level, String text)
    {
        System.err.println((level >= 30 ? "ERROR: " : level >= 20 ? "WARNING: " : "INFO: ") + text);
    }

    public static void debug(String text)
    {
        if (AppConfig.getVerbose())
        {
            System.err.println("DEBUG: " + text);
        }
    }

    public static void info(String text)
    {
        log(10, text);
    }

    public static void warn(String text)
    {
        log(20, text);
    }

    public static void error(String text)
    {
        log(30, text);
    }

    /**
     * Shows the text in a dialog
     */
    public static void message(int level, String text)
    {
        int type = level >= 30 ? JOptionPane.ERROR_MESSAGE
                : level >= 20 ? JOptionPane.WARNING_MESSAGE : JOptionPane.INFORMATION_MESSAGE;
        JOptionPane.showMessageDialog(SPVFrame.instance, text, "Project viewer", type);
    }

    /**
     * Draws attention with a beep, then shows the text in a dialog
     */
    public static void alert(int level, String text)
    {
        Toolkit.getDefaultToolkit().beep();
        message(level, text);
    }
}
