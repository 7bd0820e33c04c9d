package com.brabeza.spv;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Writes the date samples with the separator chosen in the settings
 */
public class DateFormatListener implements ItemListener
{
    private String current;

    /**
     * @param dialog the settings dialog
     * @param current separator chosen when the dialog opened
     */
    public DateFormatListener(SettingsDialog dialog, String current)
    {
        this.current = current;
    }

    @Override
    public void itemStateChanged(ItemEvent e)
    {
        if (e.getStateChange() == ItemEvent.SELECTED && !e.getItem().equals(current))
        {
            current = (String) e.getItem();
            DateFormats.setSeparator(current);
            SettingsDialog.refreshDates();
        }
    }
}
