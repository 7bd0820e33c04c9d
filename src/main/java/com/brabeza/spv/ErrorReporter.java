package com.brabeza.spv;

/**
 * Shows the message for a licence error code
 */
public class ErrorReporter
{
    /**
     * @param code 1: no licence file, 2: licence not valid, 3: licence
     *             expired, 4: licence problem, 7: licence restricted
     * @return false, as the check has failed
     */
    public static boolean report(int code)
    {
        String text;
        switch (code)
        {
            case 1:
                text = "No licence file was found.";
                break;
            case 2:
                text = "The licence file is not valid for this program.";
                break;
            case 3:
                text = "The licence has expired.";
                break;
            case 7:
                text = "The licence is restricted.";
                break;
            default:
                text = "There is a problem with the licence.";
        }
        Logger.message(30, text + " (error " + code + ")");
        return false;
    }
}
