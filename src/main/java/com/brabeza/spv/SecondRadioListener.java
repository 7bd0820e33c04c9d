package com.brabeza.spv;

/**
 * Sets the text of the display page's icon label for the second radio button
 */
public class SecondRadioListener extends FirstRadioListener
{
    public SecondRadioListener(SettingsDialog dialog)
    {
        super(dialog);
    }

    @Override
    protected String getText()
    {
        return SettingsDialog.getSecondRadioText();
    }
}
