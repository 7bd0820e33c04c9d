/*
 * Binds the Escape key to hiding the given dialog.
 */
package com.brabeza.spv;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

/**
 * Controls a dialog from outside: Escape hides it
 */
public class DialogHelper
{
    public DialogHelper(final JDialog dialog)
    {
        // WHEN_IN_FOCUSED_WINDOW makes Escape work whichever component inside the dialog has
        // focus.
        dialog.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
                .put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "hide");
        dialog.getRootPane().getActionMap().put("hide", new AbstractAction()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Hides instead of disposing, so a modal setVisible call returns and the dialog
                // can be shown again.
                dialog.setVisible(false);
            }
        });
    }
}
