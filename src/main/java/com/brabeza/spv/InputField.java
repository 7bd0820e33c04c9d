package com.brabeza.spv;

import java.awt.Component;

import javax.swing.JTextField;
import javax.swing.text.Document;

/**
 * A text field of the settings dialog, sized as the dialog's fields are
 */
public class InputField extends JTextField
{
    /**
     * @param owner component whose orientation the field takes
     * @param document document to edit, a new one when null
     */
    public InputField(Component owner, Document document)
    {
        super(document, null, 0);
        fit(this, owner);
    }

    /**
     * Gives a field the owner's orientation and the dialog's field size
     */
    static void fit(JTextField field, Component owner)
    {
        field.setComponentOrientation(owner.getComponentOrientation());
        field.setPreferredSize(SettingsDialog.getFieldSize());
        field.setMaximumSize(SettingsDialog.getFieldSize());
    }
}
