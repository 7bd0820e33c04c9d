package com.brabeza.spv;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * A spinner of whole numbers in a range, read and set as text
 */
public class NumberSpinner extends JSpinner
{
    private final int min;
    private final int max;

    public NumberSpinner(String value, int min, int max, int columns)
    {
        super(new SpinnerNumberModel(min, min, max, 1));
        this.min = min;
        this.max = max;
        ((JSpinner.DefaultEditor) getEditor()).getTextField().setColumns(columns);
        setMaximumSize(getPreferredSize());
        setText(value);
    }

    public String getText()
    {
        return getValue().toString();
    }

    /**
     * Sets the number, brought into the spinner's range; a text that is no
     * number leaves the value as it is
     */
    public void setText(String text)
    {
        try
        {
            setValue(Math.min(max, Math.max(min, Integer.parseInt(text.trim()))));
        }
        catch (NumberFormatException ex)
        {
            Logger.debug("Not a number: " + text);
        }
    }
}
