/*
 * Gives typed access to the user's settings, all stored as strings in one java.util.prefs node for
 * this package. Each Preference holds a key and a default, converts the stored string back to the
 * default's type on each read, and flushes the node after each write or removal. ExportSettings
 * uses the same node under its own key, and the two name methods read segments of the package
 * name.
 */
package com.brabeza.spv;

import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * The user's settings, kept with java.util.prefs in one node of the program
 */
public class AppPreferences
{
    /**
     * Shared by every Preference and by ExportSettings, so keys must stay distinct across both.
     */
    private static final Preferences node = Preferences.userNodeForPackage(AppPreferences.class);
    /**
     * The package name split at its dots; the name methods below read its second and third
     * segments.
     */
    private static final String[] packageNames = AppPreferences.class.getPackageName().split("\\.");

    /**
     * The default's class decides how get() converts the stored text, so each default must be
     * non-null and of the declared type.
     */
    private static final Preference<String> mode = new Preference<String>("mode", "");
    private static final Preference<Integer> limit = new Preference<Integer>("limit", 10);
    private static final Preference<Integer> firstCount = new Preference<Integer>("firstCount", 1);
    private static final Preference<Integer> secondCount = new Preference<Integer>("secondCount", 1);
    private static final Preference<String> type = new Preference<String>("type", "");
    private static final Preference<Boolean> enabled = new Preference<Boolean>("enabled", false);
    private static final Preference<Boolean> option = new Preference<Boolean>("option", false);
    private static final Preference<String> radio = new Preference<String>("radio", "");
    private static final Preference<Boolean> lock = new Preference<Boolean>("lock", false);
    private static final Preference<Boolean> show = new Preference<Boolean>("show", true);
    private static final Preference<Boolean> flag = new Preference<Boolean>("flag", false);
    private static final Preference<String> format = new Preference<String>("format",
            DateFormats.DEFAULT_FORMAT);
    private static final Preference<String> separator = new Preference<String>("locale", Localizer.SEPARATOR);
    private static final Preference<String> style = new Preference<String>("style", "");
    private static final Preference<String> name = new Preference<String>("name", "");
    private static final Preference<String> code = new Preference<String>("code", "");
    private static final Preference<Integer> length = new Preference<Integer>("length", 8);
    private static final Preference<String> password = new Preference<String>("password", "");
    private static final ExportSettings exportSettings = new ExportSettings();

    public static Preference<String> mode()
    {
        return mode;
    }

    public static Preference<Integer> limit()
    {
        return limit;
    }

    public static Preference<Integer> firstCount()
    {
        return firstCount;
    }

    public static Preference<Integer> secondCount()
    {
        return secondCount;
    }

    public static Preference<String> type()
    {
        return type;
    }

    public static Preference<Boolean> enabled()
    {
        return enabled;
    }

    public static Preference<Boolean> option()
    {
        return option;
    }

    public static Preference<String> radio()
    {
        return radio;
    }

    public static Preference<Boolean> lock()
    {
        return lock;
    }

    public static Preference<Boolean> show()
    {
        return show;
    }

    public static Preference<Boolean> flag()
    {
        return flag;
    }

    public static Preference<String> format()
    {
        return format;
    }

    public static Preference<String> separator()
    {
        return separator;
    }

    public static Preference<String> style()
    {
        return style;
    }

    public static Preference<String> name()
    {
        return name;
    }

    public static Preference<String> code()
    {
        return code;
    }

    public static Preference<Integer> length()
    {
        return length;
    }

    public static Preference<String> password()
    {
        return password;
    }

    /**
     * @return the maker's name, from the program's package
     */
    public static String getCompanyName()
    {
        // Needs a package name with at least three segments, as this one has.
        return packageNames[1];
    }

    /**
     * @return the program's name, from its package
     */
    public static String getApplicationName()
    {
        return packageNames[2];
    }

    public static ExportSettings getExportSettings()
    {
        return exportSettings;
    }

    private static void flush()
    {
        try
        {
            // Writes pending changes to the backing store; a failure is only logged, so set and
            // reset still return normally.
            node.flush();
        }
        catch (BackingStoreException ex)
        {
            Logger.error("Cannot store the settings: " + ex.getMessage());
        }
    }

    /**
     * One stored setting of a type (String, Integer or Boolean) with its default
     */
    public static class Preference<T>
    {
        private final String key;
        private final T defaultValue;

        Preference(String key, T defaultValue)
        {
            this.key = key;
            this.defaultValue = defaultValue;
        }

        @SuppressWarnings("unchecked")
        public T get()
        {
            // null means the key was never stored or has been removed.
            String stored = node.get(key, null);
            if (stored == null)
            {
                return defaultValue;
            }
            if (defaultValue instanceof Integer)
            {
                try
                {
                    // A stored value that is not a whole number falls back to the default; for
                    // example, the text ten stored for limit reads as 10.
                    return (T) Integer.valueOf(stored);
                }
                catch (NumberFormatException ex)
                {
                    return defaultValue;
                }
            }
            if (defaultValue instanceof Boolean)
            {
                // Boolean.valueOf gives true only for true in any letter case, so any other stored
                // text reads as false, even for show, whose default is true.
                return (T) Boolean.valueOf(stored);
            }
            return (T) stored;
        }

        public void set(T value)
        {
            // Stores the value's text form; a null value is stored as the text null, which an
            // Integer setting then reads back as its default.
            node.put(key, String.valueOf(value));
            flush();
        }

        public void reset()
        {
            // Removing the key makes get() return the default again.
            node.remove(key);
            flush();
        }

        public boolean isDefault()
        {
            // Compares the converted value, so an unparsable Integer also counts as the default.
            return get().equals(defaultValue);
        }

        public T getDefault()
        {
            return defaultValue;
        }
    }

    /**
     * Settings of the export: the folder last exported to
     */
    public static class ExportSettings
    {
        public String getLastPath()
        {
            // Empty string when no export path has been stored.
            return node.get("exportPath", "");
        }

        public void setLastPath(String path)
        {
            node.put("exportPath", path);
            flush();
        }
    }
}
