package com.brabeza.spv;

import java.awt.Component;

import javax.swing.JPasswordField;
import javax.swing.text.Document;

/**
 * A password field of the settings dialog, sized as the dialog's fields are
 */
public class PasswordInput extends JPasswordField
{
    /**
     * @param owner component whose orientation the field takes
     * @param document document to edit, a new one when null
     */
    public PasswordInput(Component owner, Document document)
    {
        super(document, null, 0);
        InputField.fit(this, owner);
    }
}
