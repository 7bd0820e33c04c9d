package com.brabeza.spv;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

/**
 * Shows the count that belongs to the mode chosen in the settings: the
 * first count for the first entry, the second count otherwise
 */
public class ModeItemListener implements ItemListener
{
    public ModeItemListener(SettingsDialog dialog)
    {
        //the dialog's controls are reached through its static helpers
    }

    @Override
    public void itemStateChanged(ItemEvent e)
    {
        if (e.getStateChange() == ItemEvent.SELECTED)
        {
            int count = ((JComboBox) e.getSource()).getSelectedIndex() == 0
                    ? SettingsDialog.getFirstCount() : SettingsDialog.getSecondCount();
            SettingsDialog.getSecondLimitField().setText(Integer.toString(count));
        }
    }
}
