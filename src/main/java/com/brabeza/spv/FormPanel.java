package com.brabeza.spv;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * A panel of the settings dialog that lays out its controls in a row or a
 * column, left aligned
 */
public class FormPanel extends JPanel
{
    /**
     * @param size preferred and largest size of the panel
     * @param axis BoxLayout.X_AXIS for a row, BoxLayout.Y_AXIS for a column
     */
    public FormPanel(Dimension size, int axis)
    {
        setLayout(new BoxLayout(this, axis));
        setPreferredSize(size);
        setMaximumSize(size);
        setAlignmentX(Component.LEFT_ALIGNMENT);
    }

    public void addComponent(Component component)
    {
        if (component instanceof JComponent)
        {
            ((JComponent) component).setAlignmentX(Component.LEFT_ALIGNMENT);
        }
        add(component);
    }

    public void addComponents(Component[] components)
    {
        for (Component component : components)
        {
            addComponent(component);
        }
    }

    public JLabel addLabel(String text)
    {
        JLabel label = new JLabel(text);
        addComponent(label);
        return label;
    }

    public JLabel addIconLabel(String text, ImageIcon icon)
    {
        JLabel label = new JLabel(text, icon, JLabel.LEFT);
        addComponent(label);
        return label;
    }

    /**
     * Adds a radio button whose action command is its text
     */
    public JRadioButton addRadioButton(String text, boolean selected)
    {
        JRadioButton button = new JRadioButton(text, selected);
        button.setActionCommand(text);
        addComponent(button);
        return button;
    }

    public JCheckBox addCheckBox(String text, boolean selected)
    {
        JCheckBox box = new JCheckBox(text, selected);
        addComponent(box);
        return box;
    }

    public JComboBox addComboBox(Vector items, Object selected)
    {
        JComboBox combo = new JComboBox(items);
        combo.setSelectedItem(selected);
        combo.setMaximumSize(combo.getPreferredSize());
        addComponent(combo);
        return combo;
    }

    public NumberSpinner addNumberSpinner(String value, int min, int max, int columns)
    {
        NumberSpinner spinner = new NumberSpinner(value, min, max, columns);
        addComponent(spinner);
        return spinner;
    }
}
