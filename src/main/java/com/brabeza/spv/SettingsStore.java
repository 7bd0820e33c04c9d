package com.brabeza.spv;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

/**
 * Keeps the application settings loaded from the settings file.
 */
public class SettingsStore {

    private static final String[] encodedStrings = {decodeString(xorChars("")), 
            decodeString(xorChars("")), 
            decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), 
            decodeString(xorChars("")), decodeString(xorChars("")), 
            decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), 
            decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), 
            decodeString(xorChars("")), decodeString(xorChars("")), 
            decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
            decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
            decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), 
            decodeString(xorChars("")), decodeString(xorChars("")), 
            decodeString(xorChars("")), decodeString(xorChars("")),
            decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), 
            decodeString(xorChars("")), decodeString(xorChars("")), 
            decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), 
            decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), 
            decodeString(xorChars("")), decodeString(xorChars("")), 
            decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), 
            decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), 
            decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), 
            decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), 
            decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), 
            decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), 
            decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
            decodeString(xorChars("")), decodeString(xorChars("")), 
            decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), 
            decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
            decodeString(xorChars("")), decodeString(xorChars("")), 
            decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), 
            decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
            decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars("")),
            decodeString(xorChars("")), decodeString(xorChars("")), decodeString(xorChars(""))};

    private static Properties properties = null; // Properties of the application.
    private static boolean initialized = false;
    private static String fallbackName = decodeString(xorChars(""));
    private static String fileExt = decodeString(xorChars(""));
    public static final String separator = System.getProperties().getProperty(decodeString(xorChars("")));
    public static final String[] names = {encodedStrings[66],
            encodedStrings[76],
            encodedStrings[73],
            encodedStrings[67]};
    public static final String keyA = Localizer.localize(decodeString(xorChars("")));
    public static final String keyB = Localizer.localize(decodeString(xorChars("")));
    public static final String keyC = Localizer.localize(decodeString(xorChars("")));
    public static final String zeroString = Integer.toString(0);
    private static final Vector<Listener> handlers = new Vector<>();
    private static final Map<String, Vector<Listener>> handlersByName = new HashMap<>();
    public static int count = 0;

    /**
     * Gets the setting with the specified name.
     *
     * @param setting Name of the setting to retrieve.
     *
     * @return Value for the specified setting.
     */
    public static String getSetting(String setting) {
        String value = "";
        try {
            value = loadSetting(setting);
        } catch (Exception ex) {
            Logger.error(Localizer.localize(encodedStrings[63]) + encodedStrings[62] + setting);
        }
        return value;
    }

    /**
     * Loads the setting from the application properties.
     *
     * @param setting Name of the setting to retrieve.
     *
     * @return Value for the specified setting.
     *
     * @throws Exception when the setting name is not known
     */
    private static String loadSetting(String setting) throws Exception {
        if (!isKnownKey(setting)) {
            StringBuffer err = new StringBuffer(Localizer.localize(encodedStrings[2]));
            err.append(setting);
            throw new Exception(err.toString());        
        }

        // Load the properties.
        if (properties == null) {
            properties = new Properties();
            try {
                loadProperties();
            } catch (IOException ex) {
                // A missing or unreadable file leaves the defaults in use.
            }
        }

        // Store default in case we don't have it.
        if (!properties.containsKey(setting)) {
            storeDefault(setting);
        }

        // Return the setting.
        return properties.getProperty(setting);
    }

    /**
     * Indicates whether the specified key is one of the known settings.
     *
     * @param key Key to check.
     *
     * @return True if the key is known, false otherwise.
     */
    private static boolean isKnownKey(String key) {
        return key.equals(encodedStrings[75])
                || key.equals(encodedStrings[77])
                || key.equals(encodedStrings[68])
                || key.equals(encodedStrings[15])
                || key.equals(encodedStrings[51])
                || key.equals(encodedStrings[38]) || key.equals(encodedStrings[7])
                || key.equals(encodedStrings[64])
                || key.equals(encodedStrings[78])
                || key.equals(encodedStrings[69])
                || key.equals(encodedStrings[70])
                || key.equals(encodedStrings[74])
                || key.equals(encodedStrings[36])
                || key.equals(encodedStrings[5])
                || key.equals(encodedStrings[48])
                || key.equals(encodedStrings[42])
                || key.equals(encodedStrings[50])
                || key.equals(encodedStrings[32])
                || key.equals(encodedStrings[24])
                || key.equals(encodedStrings[20])
                || key.equals(encodedStrings[17])
                || key.equals(encodedStrings[60]) || key.equals(encodedStrings[66]) || key.equals(encodedStrings[76]) 
                || key.equals(encodedStrings[73]) || key.equals(encodedStrings[67]) || key.equals(encodedStrings[26])
                || key.equals(encodedStrings[46])
                || key.equals(encodedStrings[37])
                || key.equals(encodedStrings[40])
                || key.equals(encodedStrings[12])
                || key.equals(encodedStrings[23])
                || key.equals(encodedStrings[10])
                || key.equals(encodedStrings[21])
                || key.equals(encodedStrings[45])
                || key.equals(encodedStrings[29])
                || key.equals(encodedStrings[57])
                || key.equals(encodedStrings[49])
                || key.equals(encodedStrings[41])
                || key.equals(encodedStrings[52])
                || key.equals(encodedStrings[9])
                || key.equals(encodedStrings[19])
                || key.equals(encodedStrings[35])
                || key.equals(encodedStrings[43])
                || key.equals(encodedStrings[11])
                || key.equals(encodedStrings[13]) || key.equals(encodedStrings[16]) || key.equals(encodedStrings[72]) 
                || key.equals(encodedStrings[25]) || key.equals(encodedStrings[65]) || key.equals(encodedStrings[71]) || key.equals(encodedStrings[34])
                || key.equals(encodedStrings[4])
                || key.equals(encodedStrings[3])
                || key.equals(encodedStrings[56]);
    }

    /**
     * Returns the default for the specified setting name.
     *
     * @param name Name of the setting whose default value is needed.
     *
     * @return Default value for the setting, or an empty string if setting is unknown.
     */
    public static String defaultValue(String name) {
        String defaultValue = "";
        if (name.equals(encodedStrings[51])
                || name.equals(encodedStrings[36])) {
            defaultValue = "";
        } else if (name.equals(encodedStrings[16])) {
            defaultValue = encodedStrings[6];
        } else if (name.equals(encodedStrings[34])) {
            defaultValue = "";
        } else if (name.equals(encodedStrings[15])) {
            defaultValue = zeroString;
        } else if (name.equals(encodedStrings[7])) {
            defaultValue = encodedStrings[33];
        } else if (name.equals(encodedStrings[38])) {
            defaultValue = ValueMapper.map(encodedStrings[33]);
        } else if (name.equals(encodedStrings[5]) || name.equals(encodedStrings[24]) 
                || name.equals(encodedStrings[4]) || name.equals(encodedStrings[3])) {
            defaultValue = "";
        } else if (name.equals(encodedStrings[48])) {
            defaultValue = encodedStrings[22];
        } else if (name.equals(encodedStrings[32])) {
            defaultValue = keyB;
        } else if (name.equals(encodedStrings[17])) {
            defaultValue = keyC;
        } else if (name.equals(encodedStrings[42])
                || name.equals(encodedStrings[50])) {
            defaultValue = "";
        }  else if (name.equals(encodedStrings[60])) {
            defaultValue = keyA;
        } else if (name.equals(encodedStrings[21])) {
            defaultValue = encodedStrings[47];
        } else if (name.equals(encodedStrings[45])) {
            defaultValue = encodedStrings[58];
        } else if (name.equals(encodedStrings[29])) {
            defaultValue = encodedStrings[47];
        } else if (name.equals(encodedStrings[57])) {
            defaultValue = encodedStrings[58];
        } else if (name.equals(encodedStrings[49])) {
            defaultValue = encodedStrings[47];
        } else if (name.equals(encodedStrings[41])) {
            defaultValue = encodedStrings[58];
        } else if (name.equals(encodedStrings[26])) {
            defaultValue = encodedStrings[44];
        } else if (name.equals(encodedStrings[46])) {
            defaultValue = encodedStrings[54];
        } else if (name.equals(encodedStrings[37])) {
            defaultValue = encodedStrings[28];
        } else if (name.equals(encodedStrings[40])) {
            defaultValue = encodedStrings[28];
        } else if (name.equals(encodedStrings[12])) {
            defaultValue = encodedStrings[8];
        } else if (name.equals(encodedStrings[23])) {
            defaultValue = encodedStrings[18];
        } else if (name.equals(encodedStrings[10])) {
            defaultValue = "";
        } else if (name.equals(encodedStrings[52])) {
            defaultValue = encodedStrings[59];
        } else if (name.equals(encodedStrings[9])) {
            defaultValue = encodedStrings[55];
        } else if (name.equals(encodedStrings[19])) {
            defaultValue = encodedStrings[53];
        } else if (name.equals(encodedStrings[35])) {
            defaultValue = encodedStrings[39];
        } else if (name.equals(encodedStrings[43])) {
            defaultValue = encodedStrings[30];
        } else if (name.equals(encodedStrings[11])) {
            defaultValue = encodedStrings[14];
        } else if (name.equals(encodedStrings[20])) {
            defaultValue = "";
        } else if (name.equals(encodedStrings[13])) {
            defaultValue = "";
        } else if (name.equals(encodedStrings[25])) {
            defaultValue = encodedStrings[27];
        } else if (name.equals(encodedStrings[56])) {
            defaultValue = encodedStrings[31];
        } else {
            defaultValue = "";
        }
        return defaultValue;
    }

    /**
     * Stores the default value for the specified setting.
     *
     * @param setting Name of the setting to store the default for.
     */
    static void storeDefault(String setting) {
        properties.setProperty(setting, defaultValue(setting));
    }

    /**
     * Loads properties from the settings file, first moving an older file
     * into place when the settings file does not exist.
     *
     * @throws IOException when properties cannot be loaded
     */
    private static void loadProperties() throws IOException {
        String fileName = getFilePath(true);
        File spvFile = new File(fileName);
        File oldFile = new File(encodedStrings[61]);
        if (!spvFile.exists() && oldFile.exists()) {
            oldFile.renameTo(spvFile);
        }

        try (FileInputStream in = new FileInputStream(fileName)) {
            properties.load(in);
        }
    }

    /**
     * Strips spaces from the input string.
     *
     * @param input Input string.
     *
     * @return Input string without spaces.
     */
    private static String stripSpaces(String input) {
        StringBuffer output = new StringBuffer();
        char c;
        for (int i = 0, len = input.length(); i < len; i++) {
            c = input.charAt(i);
            if (c != ' ')
                output.append(c);
        }
        return output.toString();
    }

    /**
     * Returns the path of the settings file.  The path is made of the base
     * path (or a default location when the base path is empty) and a file
     * name taken from a system property with its spaces removed.  If the
     * checkExists parameter is true and neither that file nor the fallback
     * file in the default location exists, an empty string is returned.
     *
     * @param checkExists Indicates whether the path should only be returned
     * if the file or the fallback file exists.
     *
     * @return The path of the settings file, or an empty string if it is
     * required to exist and is not found.
     */
    public static String getFilePath(boolean checkExists) {
        String baseName = com.brabeza.spv.SettingsStore.encodedStrings[81];
        try {
            baseName = System.getProperty(com.brabeza.spv.SettingsStore.encodedStrings[79]);
        } catch (Exception ex) {
            // Keep the default name.
        }

        String basePath = getBasePath();
        String defaultPath = com.brabeza.spv.SettingsStore.encodedStrings[80] + com.brabeza.spv.SettingsStore.separator;
        baseName = stripSpaces(baseName);
        String fileName = baseName + fileExt;
        String filePath = basePath.equals("") ? defaultPath + fileName : basePath + fileName;
        File file = new File(filePath);
        if (checkExists && !file.exists()) {
            // Fall back to the file in the default location.
            file = new File(defaultPath + fallbackName + fileExt);
            if (!file.exists()) {
                filePath = "";
            }
        }
        return filePath;
    }

    /**
     * Returns the base path for the location of the settings files.
     *
     * @return The base path for the location of the settings files.
     */
    public static String getBasePath() {
        StringBuffer basePath = new StringBuffer();
        basePath.append(System.getProperties().getProperty(encodedStrings[1]));
        basePath.append(separator);
        // Append the fixed sub path and the trailing separator.
        basePath.append(encodedStrings[0]);
        basePath.append(separator);
        return basePath.toString();
    }

    // Unmasks the character of a single-character string.
    private static char[] xorChars(String input) {
        char[] chars = input.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x44;
        }
        return chars;
    }

    // Decodes a masked string by XOR with a repeating five-value key.
    private static String decodeString(char[] letters) {
        final int len = letters.length;

        for (int i = 0, j = len; i < j; i++) {
            char c = letters[i];
            int b;
            switch (i % 5) {
                case 0:
                    b = 94;
                    break;
                case 1:
                    b = 112;
                    break;
                case 2:
                    b = 54;
                    break;
                case 3:
                    b = 82;
                    break;
                default:
                    b = 68;
                    break;
            }
            letters[i] = (char)(c ^ b);
        }

        return new String(letters).intern();
    }
}
