package com.brabeza.spv;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows or hides the password field as its check box is set or cleared
 */
public class PasswordToggleListener implements ActionListener
{
    public PasswordToggleListener(SettingsDialog dialog)
    {
        //the dialog's controls are reached through its static helpers
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        SettingsDialog.refreshPasswordField();
    }
}
