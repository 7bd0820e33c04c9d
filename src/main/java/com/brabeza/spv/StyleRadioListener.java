package com.brabeza.spv;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Refills the date samples when another date style is chosen
 */
public class StyleRadioListener implements ActionListener
{
    public StyleRadioListener(SettingsDialog dialog)
    {
        //the dialog's controls are reached through its static helpers
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        SettingsDialog.refreshDates();
    }
}
