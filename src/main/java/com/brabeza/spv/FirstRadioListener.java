package com.brabeza.spv;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sets the text of the display page's icon label for the first radio
 * button; the other radio listeners give their own text
 */
public class FirstRadioListener implements ActionListener
{
    public FirstRadioListener(SettingsDialog dialog)
    {
        //the dialog's controls are reached through its static helpers
    }

    /**
     * @return text of the icon label for this radio button
     */
    protected String getText()
    {
        return "";
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        SettingsDialog.getIconLabel().setText(getText());
    }
}
