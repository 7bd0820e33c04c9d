/*
 * Central static settings and helpers for the application's Swing front end: install-relative
 * paths, help and license file lookup, product-key and license checks, look-and-feel, locale and
 * font setup, plus small layout and dialog helpers. All string constants come from a table that is
 * decoded once when the class loads, and the methods index into it by position. Startup code is
 * expected to call initLookAndFeel before isSupportedLocale or getHelpUrl depend on the default
 * locale, and applyFonts before getFont returns anything but null. Excluded ids and the enabled
 * flag are static state that loadSettings replaces from a FrameState.
 */
package com.brabeza.spv;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

import com.brabeza.ConfigException;
import com.brabeza.FrameState;

public class AppConfig implements SettingsSource
{
    /**
     * Each entry is decoded at class load by decodeChars and then decodeString, and every method
     * below picks entries by index, so inserting, removing or reordering entries shifts the
     * meaning of every numeric index used in this class.
     */
    private static final String[] strings =
        {
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars("")),
                decodeString(decodeChars(""))
        };

    public static final Color lightGray = Color.lightGray;
    public static final Color blue = Color.blue;

    /**
     * Stays null until applyFonts runs, so getFont returns null before that.
     */
    private static Font font = null;

    //font scaling multiplier value
    private static float scale = 1.0f;

    /**
     * Decoded once and inserted by getHelpUrl between the base URL and the locale-specific page
     * segment.
     */
    private static final String configPath = decodeString(decodeChars(""))
            + Localizer.SEPARATOR;

    /**
     * Filled only by initLookAndFeel, which appends six entries on every call, so
     * isSupportedLocale is false for every locale before that call.
     */
    private static Vector<Locale> supportedLocales = new Vector<Locale>();
    /**
     * Replaced by loadSettings; while the list is empty, isIdAllowed returns true for every id.
     */
    private static ArrayList<Integer> excludedIds = new ArrayList<Integer>();
    private static boolean enabledFlag = false;

    /**
     * Verbose mode flag
     */
    private static boolean verbose = false;

    public static float getScale()
    {
        return scale;
    }

    protected static void setScale(float scale)
    {
        AppConfig.scale = scale;
    }

    /**
     * Scale the value by the current scale factor.
     * @param value value to scale dynamically
     * @return scaled value
     */
    public static float scaleValue(float value)
    {
        // Multiplies by the shared factor, so with the scale at 1.2 a value of 10 becomes 12.0;
        // callers needing pixels cast the result.
        return value * scale;
    }

    /**
     * Cuts the string at its last separator, so "x" + SEPARATOR + "y" gives "x", or "x" +
     * SEPARATOR when endingSlash is true.
     */
    public static String replaceLastSegment(String url, boolean endingSlash)
    {
        try
        {
            // With no separator, lastIndexOf yields -1 and substring throws; that, and a null url,
            // are caught and turn into an empty string.
            return url.substring(0, url.lastIndexOf(Localizer.SEPARATOR)) +
                    (endingSlash ? Localizer.SEPARATOR : "");
        }
        catch (Exception ex)
        {
        }
        return "";
    }

    public static String getLastSegment(String input)
    {
        String segment = "";
        // Input without any separator returns the empty segment unchanged.
        if (input.lastIndexOf(Localizer.SEPARATOR) > -1)
        {
            segment = input.
                    substring(input.lastIndexOf(Localizer.SEPARATOR) + 1, input.length());
            while (segment.endsWith(""))
            {
                segment = segment.substring(0, segment.length() - 1);
            }
        }
        return segment;
    }

    public static JButton createButton(String title, ActionListener listener)
    {
        JButton button = new JButton(title);
        // The action command equals the title, so a listener shared by several buttons can tell
        // them apart through the event's action command.
        button.setActionCommand(title);
        button.addActionListener(listener);
        return button;
    }

    public static Component horizontalSpacer()
    {
        // Uses a fixed width of 5, unlike verticalSpacer, which follows the scale factor.
        return horizontalStrut(5);
    }

    public static Component horizontalStrut(int width)
    {
        return Box.createRigidArea(new Dimension(width, 0));
    }

    public static Component verticalSpacer()
    {
        // The scaled height is truncated to an int, so at a scale of 1.2 the strut is 12 high.
        return verticalStrut((int) scaleValue(10f));
    }

    public static Component verticalStrut(int height)
    {
        return Box.createRigidArea(new Dimension(0, height));
    }

    public static String getAppDir()
    {
        return SPVFrame.getInstallDir() +
                strings[
                74];
    }

    public static String getDataDir()
    {
        // Built on getAppDir, while getLibDir starts again from the install directory.
        return AppConfig.getAppDir() +
                strings[
                1];
    }

    public static String getLibDir()
    {
        return SPVFrame.getInstallDir() +
                strings[
                63];
    }

    /**
     * Returns a full URL of a help page
     * @return URL string
     */
    public static String getHelpUrl()
    {
        // The system property named by strings[77] must be set; if it is missing, url is null and
        // the endsWith call further down throws NullPointerException.
        String url = System.getProperties().getProperty(
                strings[
                77]);
        String page = strings[
                80];
        // Locales are matched by Locale.equals, so a locale carrying extra fields, such as a
        // variant, does not match any listed code and keeps the default page from strings[80].
        Locale loc = Locale.getDefault();
        if (loc.equals(LocaleCodes.GERMAN) || loc.equals(LocaleCodes.GERMANY) ||
                loc.equals(LocaleCodes.AUSTRIA))
        {
            page = strings[
                    79];
        }
        else if (loc.equals(LocaleCodes.FRENCH) || loc.equals(LocaleCodes.FRANCE))
        {
            page = strings[
                    75];
        }
        else if (loc.equals(LocaleCodes.SPANISH))
        {
            page = strings[
                    81];
        }

        // Adds a separator only when the base does not already end with one, so the joined URL
        // never contains a doubled separator at that point.
        String slash = url.endsWith(Localizer.SEPARATOR) ? "" : Localizer.SEPARATOR;
        // The finished value is the base, separator, configPath, page, separator, strings[76] and
        // a closing separator, all prefixed with strings[78] on return.
        url += slash + configPath + page + Localizer.SEPARATOR +
                strings[
                76] + Localizer.SEPARATOR;
        return strings[
                78] + url;
    }

    /**
     * Locates the license file.
     * @return file name
     */
    public static String locateLicenseFile()
    {
        // The per-user data directory is checked first; only if no file exists there does the
        // lookup fall back to a path built from a system property.
        DataDirectory dir = new DataDirectory(AppPreferences.getCompanyName(),
                AppPreferences.getApplicationName());
        String internalPath = dir.getPath() + File.separator +
                strings[
                58];
        File internalFile = new File(internalPath);

        if (internalFile.exists())
        {
            Logger.debug(
                    strings[
                    57]);
            return internalFile.getPath();
        }

        String path =
                System.getProperties().getProperty(
                        strings[
                        62]) +
                        File.separator +
                        strings[
                        61] +
                        File.separator +
                        strings[
                        58];
        File file = new File(path);

        // A missing fallback file is logged as an error, yet its path is still returned, so
        // callers must test for existence themselves, as checkLicenseStatus does.
        if (!file.exists())
        {
            Logger.error(
                    strings[
                    60]
                            +
                            path);

            return path;
        }
        Logger.debug(
                strings[
                59]);
        return path;
    }

    public static String getCacheFile()
    {
        return getLibDir() +
                strings[
                92];
    }

    public static String getHistoryFile()
    {
        return getLibDir() +
                strings[
                64];
    }

    public static String getIndexFile()
    {
        return getLibDir() +
                strings[
                67];
    }

    public static String getTempFile()
    {
        return getLibDir() +
                strings[
                68];
    }

    public static boolean isCacheReadable()
    {
        try
        {
            // Opening and then closing a reader is the whole test: a missing file, a directory or
            // a permission failure makes the constructor throw, and any exception yields false.
            // The three methods below repeat this for their own files.
            FileReader file = new FileReader(AppConfig.getCacheFile());
            file.close();
            return true;
        }
        catch (Exception ex)
        {
            return false;
        }
    }

    public static boolean isTempReadable()
    {
        try
        {
            FileReader file = new FileReader(AppConfig.getTempFile());
            file.close();
            return true;
        }
        catch (Exception ex)
        {
            return false;
        }
    }

    public static boolean isHistoryReadable()
    {
        try
        {
            FileReader file = new FileReader(AppConfig.getHistoryFile());
            file.close();
            return true;
        }
        catch (Exception ex)
        {
            return false;
        }
    }

    public static boolean isIndexReadable()
    {
        try
        {
            FileReader file = new FileReader(AppConfig.getIndexFile());
            file.close();
            return true;
        }
        catch (Exception ex)
        {
            return false;
        }
    }

    public static boolean isIdAllowed(int id)
    {
        // The int is boxed, so contains compares Integer values rather than list positions.
        return !excludedIds.contains(id);
    }

    public static boolean getEnabledFlag()
    {
        return enabledFlag;
    }

    public void loadSettings(FrameState state)
    {
        // The old list is emptied and the flag reset before a new state is read, so a null state
        // leaves no exclusions and the flag false. Because the field then refers to the list taken
        // from state, the next call's clear empties that same list object.
        excludedIds.clear();
        enabledFlag = false;
        if (state != null)
        {
            excludedIds = state.getExcludedIds();
            enabledFlag = state.getEnabledFlag();
        }
    }

    public static void exportToFile()
    {
        ExportFilter filter;
        JFileChooser chooser;

        chooser = new JFileChooser();
        filter = new SpvFileFilter();
        // The chooser opens in the last export folder when one has been stored; an empty or null
        // value leaves the chooser's default directory.
        String path = AppPreferences.getExportSettings().getLastPath();

        if ((path != null) && (path.length() > 0))
        {
            chooser.setCurrentDirectory(new File(path));

        }

        chooser.setFileFilter(filter);

        if (chooser.showSaveDialog(null) == JFileChooser.APPROVE_OPTION)
        {
            String name = chooser.getSelectedFile().getAbsolutePath();
            // The stored last path is the file as selected, before any extension is appended
            // below.
            AppPreferences.getExportSettings().setLastPath(chooser.getSelectedFile().getPath());
            if (!filter.hasExtension(name))
            {
                name += filter.getExtension();
            }
            // Without an open document the chosen path is still remembered, but nothing is written
            // and the saved flag is left as it was.
            if (SPVFrame.getDocument() != null)
            {
                SPVFrame.stopEditing();
                try
                {
                    SPVFrame.stopEditing();
                    SPVFrame.getDocument().save(
                            name);
                    Logger.info(Localizer.
                            getString(
                                    strings[
                                    69])
                                    + name);
                }
                catch (ConfigException ex)
                {
                    // On a failed save a localized message is shown and the method returns before
                    // setSaved, so the document stays marked as unsaved.
                    Logger.message(
                            30,
                            Localizer.
                            getString(
                                    strings[
                                    70]));
                    return;
                }
                SPVFrame.setSaved(true);
            }
        }
    }

    public static String encodeSpaces (String input)
    {
        // Copies the input one char at a time, replacing each space with strings[65]; for "a b"
        // the result is "a", then strings[65], then "b". Null input throws NullPointerException at
        // length().
        StringBuffer out = new StringBuffer();
        final int len = input.length();
        for (int i=0; i<len; i++)
        {
            char c = input.charAt(i);
            if (c == ' ')
            {
                out.append (strings[
                        65]);
            }
            else
            {
                out.append (c);
            }
        }
        return out.toString ();
    }

    public static boolean verifyKey (String emt, String text)
    {
        boolean status = false;
        PlatformDetector platform = new PlatformDetector ();
        // The detected platform picks the checker; only the two micro edition cases pass text
        // along, and any platform value not named in the switch leaves status false.
        switch (platform.getPlatform ())
        {
            case MICROEDITION:
            case MICROEDITION_50:
                status = new KeyChecker().check (emt, text);
                break;
            case BLACKBERRY:
                status = new KeyLengthVerifier().verify (emt);
                break;
            case ANDROID:
            case UNKNOWN:
                status = new KeyFormatVerifier().verify (emt);
                break;
        }
        return status;
    }

    public static boolean checkKey (String input)
    {
        // Same check as validateKey with an empty extra text.
        return validateKey (input, "");
    }
    /**
     * Check product key, also with the prefix prepended
     * @param input key to check
     * @param text additional text passed to the platform check
     * @return status of the key check: true or false
     */
    public static boolean validateKey (String input, String text)
    {
        // The key is tried as given, then with strings[90] prepended; an alert appears only when
        // both attempts fail, so every false return comes with an alert.
        boolean status = verifyKey (input, text);
        if (!status)
        {
            status = verifyKey (strings[
                    90] +input, text);
        }
        if (!status)
        {
            Logger.alert(
                    20,
                    strings[
                    91]);
        }
        return status;
    }

    /**
     * Maps the license situation to a code, tested in this order: licenseProblem gives 4, a
     * missing file 1, failed validation against s 2, expiry 3, a restricted license 7, otherwise
     * 0. Example: no problem flag, file present, valid and unexpired but restricted gives 7. Only
     * code 0 returns true outright.
     */
    static boolean checkLicenseStatus(boolean licenseProblem, int s, boolean reportErrors)
    {
        //error code for the error reporter, 0 when the license is valid
        int ec = 0;
        if (licenseProblem)
        {
            ec = 4;
        }
        else
        {
            if (!LicenseFile.exists(AppConfig.locateLicenseFile()))
            {
                ec = 1;
            }
            else
            {
                String dates = "";
                try
                {
                    // locateLicenseFile runs again here, so its logging happens twice per check; a
                    // read failure leaves dates empty, and isValid then decides on that empty
                    // text.
                    dates = LicenseFile.read(AppConfig.locateLicenseFile());
                }
                catch (Exception ex)
                {
                    //an unreadable license is checked as empty
                }
                if (LicenseFile.isValid(dates, s))
                {
                    if (LicenseFile.isExpired(dates))
                    {
                        ec = 3;
                    }
                    else
                    {
                        if (!LicenseFile.isRestricted(dates))
                        {
                            ec = 0;
                        }
                        else
                        {
                            ec = 7;
                        }
                    }
                }
                else
                {
                    ec = 2;
                }
            }
        }
        // Because of short-circuit evaluation, ErrorReporter.report is called only when
        // reportErrors is true; otherwise any nonzero code returns false without a report.
        return (ec == 0 ? true :
                (reportErrors && ErrorReporter.report(ec))
        );
    }

    public static int getLafMode()
    {
        // Mode 0 makes initLookAndFeel install the look and feel and read the locale file; mode 1
        // skips both and sets the scale to 1.2. A missing property makes getProperty return null,
        // and equals then throws NullPointerException.
        boolean classicMode = System.getProperties().getProperty(
                strings[
                71]).equals("");
        return classicMode ? 0 : 1;
    }

    public static boolean isMacOs()
    {
        // The property value is lowercased before the prefix test, so differences in case do not
        // matter; a missing property throws NullPointerException.
        return System.getProperties().getProperty(
                strings[
                73]).toLowerCase().startsWith(strings[
                72]);
    }

    public static boolean isSystemLookAndFeel()
    {
        // True only when both hold: the operating system test passes and the installed look and
        // feel has exactly the system look-and-feel class name.
        return isMacOs() &&
                (
                        UIManager.getSystemLookAndFeelClassName()
                                .equals(UIManager.getLookAndFeel().getClass().getName()));
    }

    static String readLocaleFile()
    {
        int count = 0;
        // At most 80 chars are read, in a single read call, and any longer content is ignored.
        char[] chars = new char[80];

        try (FileReader reader = new FileReader(
                strings[
                0]))
        {
            count = reader.read(chars);
        }
        catch (Exception ex)
        {
            // Any failure to open or read the file gives an empty string, which matches no locale
            // code in initLookAndFeel.
            return "";
        }
        return new String(chars, 0, count).trim();
    }

    static void initLookAndFeel()
    {
        // Set before the mode check so it applies in both branches.
        System.getProperties().setProperty(strings[
                86], strings[
                84]);
        if (getLafMode() == 1)
        {
            //no laf changes
            setScale(1.2f);
        }
        else
        {
            try
            {
                // If installing the look and feel throws, the locale file is never read, the error
                // is only logged, and the default locale stays as it was.
                UIManager.setLookAndFeel(SPVFrame.getLookAndFeelClass());

                //set the default locale from the locale file
                String locale = readLocaleFile();
                if (locale.compareTo(
                        strings[
                        89]) == 0)
                {
                    Locale.setDefault(
                            LocaleCodes.ENGLISH);
                }
                else if (locale.compareTo(
                        strings[
                        82]) == 0)
                {
                    Locale.setDefault(LocaleCodes.GERMAN);
                }
                else if (locale.compareTo(
                        strings[
                        83]) == 0)
                {
                    Locale.setDefault(LocaleCodes.FRENCH);
                }
                else if (locale.compareTo(
                        strings[
                        87]) == 0)
                {
                    Locale.setDefault(LocaleCodes.SPANISH);
                }
                else
                {
                    // An unknown code sets the default to itself, which leaves it unchanged.
                    Locale.setDefault(Locale.getDefault());
                }
            }
            catch (Exception ex)
            {
                Logger.error(ex.getMessage());
            }
        }

        //add languages supported by the application
        supportedLocales.add(LocaleCodes.GERMANY);
        supportedLocales.add(LocaleCodes.GERMAN);
        supportedLocales.add(LocaleCodes.AUSTRIA);
        supportedLocales.add(LocaleCodes.FRENCH);
        supportedLocales.add(LocaleCodes.FRANCE);
        supportedLocales.add(LocaleCodes.SPANISH);

        if (isMacOs())
        {
            System.getProperties().setProperty(strings[
                    85],
                    strings[
                    88]);
        }
    }

    public static boolean isSupportedLocale()
    {
        return supportedLocales.contains(Locale.getDefault());
    }

    /**
     * Picks a UI font for the current locale and installs it under every listed UIManager key, on
     * the frame, in the static field and in FrameState. The size always comes from the entry under
     * strings[10], or 12 if there is none; that same key is overwritten below, so a later call
     * keeps the chosen font's size.
     */
    static void applyFonts(SPVFrame frame)
    {
        Locale loc = Locale.getDefault();
        Font defaultFont = (Font) UIManager.get(strings[
                10]);
        if (defaultFont == null)
        {
            //no font under the key: fall back to the default size
            defaultFont = new Font(Font.DIALOG, Font.PLAIN, 12);
        }
        try
        {
            // Sets a starting font before any family check; the fallback to strings[29] runs only
            // if the constructor throws.
            font = new Font(strings[
                    19], Font.PLAIN, defaultFont.getSize());
        }
        catch (Exception ex)
        {
            font = new Font(strings[
                    29], Font.PLAIN, defaultFont.getSize());
        }
        GraphicsEnvironment env = GraphicsEnvironment.
                getLocalGraphicsEnvironment();
        // Family names are requested in US form, so the candidates below are compared against
        // those names.
        String[] fonts = env.getAvailableFontFamilyNames(Locale.US);

        String[] prevail = null;
        // Each candidate list begins with strings[19], so whenever that family is installed it
        // wins for every locale, and the locale-specific entries matter only when it is missing.
        if (loc.equals(LocaleCodes.JAPANESE) || loc.equals(LocaleCodes.JAPAN))
        {
            prevail = new String[]
                    {
                            strings[19],
                            strings[34],
                            strings[39],
                            strings[15]
                    };
        }
        else
        if (loc.equals(LocaleCodes.CHINESE) ||
                loc.equals(LocaleCodes.CHINA) ||
                loc.equals(LocaleCodes.SIMPLIFIED_CHINESE))
        {
            prevail = new String[]
                    {
                            strings[19],
                            strings[27],
                            strings[32],
                            strings[42]
                    };
        }
        else if (loc.equals(LocaleCodes.KOREAN) ||
                loc.equals(LocaleCodes.KOREA))
        {
            prevail = new String[]
                    {
                            strings[19],
                            strings[45],
                            strings[18],
                            strings[6]
                    };
        }
        else if (loc.equals(LocaleCodes.TAIWAN) ||
                loc.equals(LocaleCodes.TRADITIONAL_CHINESE))
        {
            prevail = new String[]
                    {
                            strings[19],
                            strings[40],
                            strings[5],
                            strings[51]
                    };
        }
        else
        {
            prevail = new String[]
                    {
                            strings[
                            19],
                            strings[
                            29]
                    };
        }
        //try to use listed font
        for (String p : prevail)
        {
            // The first candidate found among the installed families replaces the starting font;
            // if none is found, the font from the earlier try block is kept.
            if (Localizer.indexOf(fonts, p) > -1)
            {
                font = new Font(p, Font.PLAIN, defaultFont.getSize());
                break;
            }
        }
        //set some fonts
        UIManager.put(strings[
                46],
                font);
        UIManager.put(strings[
                44],
                font);
        UIManager.put(strings[
                49],
                font);
        UIManager.put(strings[
                10],
                font);
        UIManager.put(strings[
                16],
                font);
        UIManager.put(strings[
                53],
                font);
        UIManager.put(strings[
                8],
                font);
        UIManager.put(strings[
                7],
                font);
        UIManager.put(strings[
                48],
                font);
        UIManager.put(strings[
                38],
                font);
        UIManager.put(strings[
                26],
                font);
        UIManager.put(strings[
                22],
                font);
        UIManager.put(strings[
                12],
                font);
        UIManager.put(strings[
                31],
                font);
        UIManager.put(strings[
                55],
                font);
        UIManager.put(strings[
                47],
                font);
        UIManager.put(strings[
                33],
                font);
        UIManager.put(strings[
                30],
                font);
        UIManager.put(strings[
                14],
                font);
        UIManager.put(strings[
                28],
                font);
        UIManager.put(strings[
                17],
                font);
        UIManager.put(strings[
                50],
                font);
        UIManager.put(strings[
                56],
                font);
        UIManager.put(strings[
                11],
                font);
        UIManager.put(strings[
                24],
                font);
        UIManager.put(strings[
                41],
                font);
        UIManager.put(strings[
                9],
                font);
        UIManager.put(strings[
                52],
                font);
        UIManager.put(strings[
                13],
                font);
        UIManager.put(strings[
                36],
                font);
        UIManager.put(strings[
                4],
                font);
        UIManager.put(strings[
                21],
                font);
        UIManager.put(strings[
                37],
                font);
        UIManager.put(strings[
                23],
                font);
        UIManager.put(strings[
                43],
                font);
        UIManager.put(strings[
                35],
                font);
        UIManager.put(strings[
                25],
                font);
        UIManager.put(strings[
                54],
                font);
        UIManager.put(strings[
                20],
                font);
        // The frame, the static field and FrameState all receive the same font object, so getFont
        // matches what the frame uses.
        frame.setFont(font);
        AppConfig.font = font;
        FrameState.setFontName(AppConfig.font.getName());
    }

    public static Font getFont()
    {
        return font;
    }

    /**
     * Returns current state of Verbose mode
     * @return true or false
     */
    public static boolean getVerbose()
    {
        return verbose;
    }

    public static void setVerbose(boolean verbose)
    {
        AppConfig.verbose = verbose;
        // Logs one of two messages, chosen by the new value, at level 10 each time the flag is
        // set, even if it did not change.
        Logger.message(
                10,
                verbose ?
                        strings[
                        2] :
                        strings[
                        3]);
    }

    public static boolean confirmAction (String text, String title)
    {
        // With null options the standard Yes and No buttons appear; closing the dialog returns a
        // value other than YES_OPTION, so it counts as no.
        return JOptionPane.showOptionDialog(SPVFrame.instance, text, title,
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE, null, null, null) == JOptionPane.YES_OPTION;
    }

    public static Image getIconImage() {
        // A new ImageIcon is built from the application directory on every call, so the image is
        // not cached between calls.
        return new ImageIcon(
                getAppDir()
                        +
                strings[
                66]).getImage();
    }

    //decoders
    private static char[] decodeChars(final String string)
    {
        // Only a one-char input is changed here, with its char XORed with 1; other lengths pass
        // through, and the same array is then changed in place by decodeString.
        char[] chars = string.toCharArray();
        if (chars.length == 1)
        {
            chars[0] ^= 1;
        }
        return chars;
    }
    private static String decodeString(final char[] chars)
    {
        // XORs each char with a key that cycles through five values by position, so position 7
        // uses 7 % 5 = 2, the key 14, and the pattern repeats every five chars.
        for (int i =0; i < chars.length; i++)
        {
            int key = 0;
            switch (i % 5)
            {
                case 0:
                    key = 57;
                    break;
                case 1:
                    key = 111;
                    break;
                case 2:
                    key = 14;
                    break;
                case 3:
                    key = 77;
                    break;
                default:
                    key = 1;
            }
            chars[i] ^= key;
        }
        // Interning makes equal decoded values share one String instance.
        return new String(chars).intern();
    }
}
