package com.brabeza.spv;

/**
 * Sets the text of the display page's icon label for the fourth radio button
 */
public class FourthRadioListener extends FirstRadioListener
{
    public FourthRadioListener(SettingsDialog dialog)
    {
        super(dialog);
    }

    @Override
    protected String getText()
    {
        return SettingsDialog.getFourthRadioText();
    }
}
