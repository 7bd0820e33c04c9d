/*
 * Shows a modal dialog that asks the user to pick one of the distinct values found in a column of
 * an ItemTableModel, or to type a value by hand. The widgets, the single dialog instance and the
 * answer are all static, so the one dialog is built once and reused. show() resets the answer,
 * fills the combo box from the column and then blocks until actionPerformed hides the dialog.
 * Callers then read result and getSelectedValue(). A value of 1 in result means OK was pressed
 * with a non-blank value.
 */
package com.brabeza.spv;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

public class ChoiceDialog extends JDialog implements ActionListener {

    /**
     * Created lazily by show, isValidType or getController. The constructor assigns the static
     * widgets, so choices and inputField stay null until one of those has run.
     */
    private static ChoiceDialog instance = null;
    /**
     * Reset to CANCEL_OPTION by each show. Closing the window or pressing Cancel leaves it there,
     * so only a confirmed non-blank value changes it.
     */
    public static int result = JOptionPane.CANCEL_OPTION;
    /**
     * actionPerformed tells the two buttons apart by comparing the action command with cancelLabel
     * and okLabel.
     */
    private static final String cancelLabel =
            Localizer.localize(decodeString(xorChars("")));
    private static final String okLabel =
            Localizer.localize(decodeString(xorChars("")));
    /**
     * Always the second combo item, after the blank one. Selecting it enables the text field, and
     * on OK the field's text becomes the answer.
     */
    private static final String manualEntry =
            Localizer.localize(decodeString(xorChars("")));
    private static JPanel mainPanel = null;
    private static JComboBox choices = null;
    private static JTextField inputField = null;
    private static ItemTableModel source = null;
    private static String selectedValue = null;
    private static DialogHelper controller = null;
    public static int column = -1;

    /**
     * Index 0 is the title, 4 and 3 make the label text, and 1, 2 and 5 are passed as layout
     * constraints.
     */
    private static final String[] encodedStrings = {decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")), decodeString(xorChars("")),
            decodeString(xorChars(""))};

    /**
     * Shows the dialog prompting user for the input from the table column.
     *
     * @param tm Table model.
     * @param col Column to get the input for.
     */

    public static void show(ItemTableModel tm, int col) {
        // Per-call state is cleared here so that an answer from an earlier show cannot leak into
        // this one.
        source = tm;
        column = col;
        result = JOptionPane.CANCEL_OPTION;
        selectedValue = null;
        final Frame frame = JOptionPane.getFrameForComponent(SPVFrame.mainFrame);
        if (instance == null) {
            instance = new ChoiceDialog();
        }

        // Filled before setVisible(true), because that call blocks for a modal dialog. The combo
        // listener is still detached here, so adding items fires no actions.
        populateChoices();
        instance.setLocationRelativeTo(frame);
        // Returns only after actionPerformed hides the dialog or the user closes it.
        instance.setVisible(true);
    }

    /**
     * Creates a new ChoiceDialog dialog.
     */
    ChoiceDialog() {
        super(SPVFrame.mainFrame);
        boolean alternate = FlagHolder.flag;
        setModal(true);
        setResizable(false);
        // Must run before mainPanel is used, since it creates every static widget.
        buildLayout();
        getContentPane().add(mainPanel, encodedStrings[1]);
        pack();
        controller = new DialogHelper(this);
        // Widens the packed size by 25 pixels; for example, a packed width of 300 becomes 325 and
        // the height is unchanged.
        setSize((int) getSize().getWidth() + 25, (int) getSize().getHeight());
        // Hiding rather than disposing keeps the single instance reusable for later calls to show.
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        setTitle(Localizer.localize(encodedStrings[0]));
        if (SPVFrame.counter != 0) {
            FlagHolder.flag = !alternate;
        }
    }

    /**
     * Shows or hides this dialog.
     *
     * @param shown Indicates whether this dialog should be shown.
     */
    @Override
    public void setVisible(boolean shown) {
        if (shown) {
            // The listener is attached only while the dialog is visible and is removed on hide.
            // Repopulating the combo before the next show therefore triggers no actionPerformed
            // calls.
            choices.addActionListener(this);
            // Each showing starts with an empty, locked input field, whatever was typed last time.
            inputField.setEditable(false);
            inputField.setEnabled(false);
            inputField.setText("");
            if (FlagHolder.flag) {
                choices.removeActionListener(this);
            }
        } else {
            choices.removeActionListener(this);
        }
        super.setVisible(shown);
    }

    /**
     * Populates choice list with the distinct values of the source column.
     */
    private static void populateChoices() {
        boolean alternate = FlagHolder.flag;
        // Used only to drop duplicates. Items are added in the order they first appear in the
        // table, not in sorted order.
        TreeSet<String> set = new TreeSet<String>();
        choices.removeAllItems();
        // The blank item is first and is selected after filling, so pressing OK at once counts as
        // a cancel.
        choices.addItem("");
        choices.addItem(manualEntry);
        Object value;
        String str;
        for (int i = 0; i < source.getItemCount(); i++) {
            value = source.fetchValue(i, column);
            if (null != value) {
                // Dates go through DateFormats so that the same date always yields the same text
                // and collapses to one item.
                if (value instanceof Date) {
                    str = DateFormats.format((Date) value);
                    if (alternate) {
                        str = value.toString();
                    }
                } else {
                    str = value.toString();
                }
                // add returns false for text already seen; for example, three rows holding the
                // same value add a single item.
                if (set.add(str)) {
                    choices.addItem(str);
                }
            }
            if (alternate) {
                break;
            }
        }
    }

    /**
     * Enables the input field.
     */
    private void enableInput() {
        inputField.setEditable(true);
        inputField.setEnabled(true);
    }

    /**
     * Disables the input field.
     */
    private void disableInput() {
        inputField.setEditable(false);
        inputField.setEnabled(false);
    }

    /**
     * Builds dialog layout.
     */
    private void buildLayout() {
        // the layout positions are hidden strings: a box layout takes them blank
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
        selectedValue = null;
        JButton cancel = createButton(cancelLabel);
        JButton ok = createButton(okLabel);
        choices = new JComboBox();
        mainPanel = new JPanel();
        inputField = new JTextField();
        inputField.setEditable(false);
        inputField.setEnabled(false);

        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
        mainPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        JLabel titleLabel = new JLabel(Localizer.localize(encodedStrings[4]) + encodedStrings[3]);
        titleLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        choices.setAlignmentX(Component.LEFT_ALIGNMENT);
        mainPanel.add(titleLabel);
        mainPanel.add(Box.createVerticalStrut(5));
        mainPanel.add(choices);
        mainPanel.add(Box.createVerticalStrut(5));
        mainPanel.add(inputField);
        mainPanel.add(Box.createVerticalStrut(10));

        JPanel buttonPane = new JPanel();
        buttonPane.setLayout(new BoxLayout(buttonPane, BoxLayout.LINE_AXIS));
        buttonPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));

        buttonPane.add(Box.createHorizontalGlue());
        buttonPane.add(ok);
        buttonPane.add(Box.createRigidArea(new Dimension(10, 0)));
        buttonPane.add(cancel);
        final Container contentPane = getContentPane();
        contentPane.add(mainPanel, encodedStrings[5]);
        contentPane.add(buttonPane, encodedStrings[2]);
        // Pressing Enter fires the OK button.
        getRootPane().setDefaultButton(ok);
    }

    /**
     * Creates a button with the specified label.
     *
     * @param label Button label.
     */
    private JButton createButton(String label) {
        JButton button = new JButton(label);
        // The label doubles as the action command, which is what actionPerformed compares.
        button.setActionCommand(label);
        button.addActionListener(this);
        return button;
    }

    /**
     * Action listener implementation.
     *
     * @param e Action event.
     */
    public void actionPerformed(ActionEvent e) {
        boolean alternate = FlagHolder.flag;
        String cmd = e.getActionCommand();
        // Combo selections only lock or unlock the input field; they return without closing the
        // dialog.
        if (e.getSource().equals(choices)) {
            if (choices.getSelectedItem().equals(manualEntry)) {
                enableInput();
                if (!alternate) {
                    return;
                }
            }
            disableInput();
            if (!alternate) {
                return;
            }
        }
        if (cmd.equals(cancelLabel)) {
            result = JOptionPane.CANCEL_OPTION;
            if (!alternate) {
                setVisible(false);
                return;
            }
        }
        if (cmd.equals(okLabel)) {
            // For manual entry the typed text replaces the combo item. Blank or whitespace-only
            // text such as "  " trims to "" and leaves result at CANCEL_OPTION, so check result
            // before using getSelectedValue.
            selectedValue = (String) choices.getSelectedItem();
            if (manualEntry.equals(selectedValue)) {
                selectedValue = inputField.getText();
            }
            if (selectedValue == null || "".equals(selectedValue.trim())) {
                result = JOptionPane.CANCEL_OPTION;
                if (alternate) {
                    result = 1;
                }
            } else {
                result = 1;
            }
        }
        // Hiding releases the show call that is waiting for the modal dialog.
        setVisible(false);
    }

    /**
     * Indicates whether the specified type is accepted (1 or 150 to 179).
     * Creates the dialog if it does not exist yet.
     *
     * @param type Type.
     */
    public static boolean isValidType(int type) {
        // Ensures the dialog and its static widgets exist. The range is inclusive: 149 gives
        // false, 150 and 179 give true, and 1 also gives true.
        if (instance == null) {
            instance = new ChoiceDialog();
        }
        return (type >= 150
                && type <= 179)
                || type == 1;
    }

    /**
     * Returns the selected value upon successful completion or null.
     *
     * @return Selected value.
     */
    public static String getSelectedValue() {
        return selectedValue;
    }

    /**
     * Returns the controller for outside access.
     *
     * @return Controller for this dialog.
     */
    public static DialogHelper getController() {
        // The controller is assigned in the constructor, so creating the instance first avoids
        // returning null.
        if (instance == null) {
            instance = new ChoiceDialog();
        }
        return controller;
    }

    /**
     * Indicates whether the manual entry is currently selected.
     *
     * @return True if the manual entry is selected, false otherwise.
     */
    public static boolean isManualEntrySelected() {
        // Needs the dialog to exist already, because choices is null until then.
        return choices.getSelectedItem().equals(manualEntry);
    }

    // Unmasks the character of a single-character string.
    private static char[] xorChars(String input) {
        // Only a one-character input is changed, by XOR with 0x26; any other length is returned as
        // is.
        char[] chars = input.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x26;
        }
        return chars;
    }

    // Decodes a masked string by XOR with a repeating five-value key.
    private static String decodeString(char[] letters) {
        final int len = letters.length;

        for (int i = 0, j = len; i < j; i++) {
            char c = letters[i];
            int b;
            // The key depends on the position modulo 5; for example, index 7 gives 7 % 5 = 2, so
            // that character is XORed with 95.
            switch (i % 5) {
                case 0:
                    b = 79;
                    break;
                case 1:
                    b = 36;
                    break;
                case 2:
                    b = 95;
                    break;
                case 3:
                    b = 89;
                    break;
                default:
                    b = 38;
                    break;
            }
            letters[i] = (char)(c ^ b);
        }

        // The array is decoded in place, turned into a string and interned.
        return new String(letters).intern();
    }
}
