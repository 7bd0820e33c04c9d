package com.brabeza.spv;

/**
 * Sets the text of the display page's icon label for the third radio button
 */
public class ThirdRadioListener extends FirstRadioListener
{
    public ThirdRadioListener(SettingsDialog dialog)
    {
        super(dialog);
    }

    @Override
    protected String getText()
    {
        return SettingsDialog.getThirdRadioText();
    }
}
