/*
 * Shows a modal four-page dialog (general, display, dates, editors) that edits application
 * preferences through a set of static fields. showOnPage first calls loadSettings to copy
 * preferences into those fields, then builds the single dialog instance on first use or refreshes
 * its controls, and shows it. OK runs applySettings, which reads every control back, clamps
 * counts, and writes the values to AppPreferences. Reset writes defaults, reloads and refreshes.
 * All state is static and shared with helper listener classes through package-level accessors.
 * Many branches read DataChange.flag at call time and, when it is set, fall into the next case or
 * overwrite the value just chosen.
 */
package com.brabeza.spv;

import com.brabeza.DateProfile;
import com.brabeza.FrameState;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Displays a dialog that consists of 4 pages allowing users
 * to configure main application settings
 */
public class SettingsDialog extends JDialog implements ActionListener, ListSelectionListener
{

    /**
     * Created once on the first successful show and reused afterwards, so its controls and the
     * static fields below outlive each showing.
     */
    private static SettingsDialog instance;
    /**
     * Row order matches the page numbers 0 to 3, so a row index can be passed straight to
     * selectPage.
     */
    private static JList pageList;
    /**
     * State of the dialog, one of the three possible values:
     * <ul>
     * <li>0: the dialog is open</li>
     * <li>1: the user confirmed with the OK button</li>
     * <li>2: the user clicked Cancel, closed the dialog or the settings could not be loaded</li>
     * </ul>
     */
    public static int result = 2;
    /**
     * These three values are both the button labels and the buttons' action commands (see
     * createButton), so actionPerformed identifies a button by comparing its command with them.
     */
    private static final String cancelCommand = Localizer.get(decodeString(xorChars("")));
    private static final String okCommand = Localizer.get(decodeString(xorChars("")));
    private static final String resetCommand = Localizer.get(decodeString(xorChars("")));
    /**
     * Label texts that buildDisplayPage puts beside the icon for the second, third and fourth
     * display radios.
     */
    private static final String secondRadioText = Localizer.get(decodeString(xorChars("")));
    private static final String thirdRadioText = Localizer.get(decodeString(xorChars("")));
    private static final String fourthRadioText = Localizer.get(decodeString(xorChars("")));

    // pages
    private static JPanel currentPanel = null;
    /**
     * Each page panel is built once; selectPage swaps exactly one of them into the content pane
     * and records it in currentPanel.
     */
    private static FormPanel generalPanel = null;
    private static FormPanel displayPanel = null;
    private static FormPanel datePanel = null;
    private static FormPanel editorPanel = null;
    /**
     * The editors page's label and input columns, kept so updatePasswordField can add or remove
     * the password prompt after the page is built.
     */
    private static FormPanel labelColumn = null, inputColumn = null;
    private static FormPanel formColumn = null;
    /**
     * Index of the page now shown; a NO answer in the reset prompt resets only this page.
     */
    private static int currentPage = 0;

    // general page
    private static NumberSpinner firstLimitField = null;
    /**
     * Mode pair on the general page; modeGroup makes them exclusive, and the selected one's action
     * command decides how applySettings stores the counts.
     */
    private static JRadioButton firstModeRadio = null, secondModeRadio = null;
    /**
     * Shared spinner whose value becomes firstCount or secondCount, depending on modeCombo's
     * selection.
     */
    private static NumberSpinner secondLimitField = null;
    private static JComboBox modeCombo = null;
    private static ButtonGroup modeGroup = null;
    private static JCheckBox optionCheck = null;
    private static JComboBox typeCombo = null;
    private static JCheckBox enabledCheck = null;

    // display page
    private static JLabel iconLabel = null;
    private static JRadioButton radioFirst = null, radioSecond = null, radioThird = null,
            radioFourth = null;
    /**
     * Groups the four display radios; applySettings stores the selected radio's action command as
     * radioValue.
     */
    private static ButtonGroup radioGroup = null;
    private static JCheckBox lockCheck = null;
    private static JCheckBox showCheck = null;

    // dates page
    private static JComboBox separatorCombo = null, dateCombo = null;
    private static JRadioButton shortRadio = null, longRadio = null, defaultRadio = null;
    /**
     * Groups the three style radios on the dates page; refreshDateItems and applySettings read
     * which one is selected.
     */
    private static ButtonGroup styleGroup = null;
    private static JCheckBox enableCheck = null;

    // editors page
    private static InputField nameField = null, codeField = null, lengthField = null;
    private static JPasswordField passwordField = null;
    private static JCheckBox usePasswordCheck = null;
    private static JLabel passwordLabel = null;
    /**
     * Not used inside this class; it is only handed out through getFieldSize.
     */
    private static Dimension fieldSize = new Dimension(180, 20);

    // stored settings
    private static String modeValue, typeValue, radioValue, formatValue, styleValue, separatorValue;
    private static int limitValue, firstCount, secondCount, lengthValue;
    private static boolean enabledValue, checkValue, lockValue, showValue, flagValue;
    private static String nameValue, codeValue;
    private static String passwordValue;

    // flag to indicate strict validation on OK button press
    private static boolean strictValidation = false;

    // date format constants
    private static final String firstStyleKey = Localizer.get(decodeString(xorChars("")));
    private static final String secondStyleKey = Localizer.get(decodeString(xorChars("")));
    private static final String thirdStyleKey = Localizer.get(decodeString(xorChars("")));

    // application strings
    private static final String[] strings = {
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars("")),
            decodeString(xorChars(""))
    };

    /**
     * Shows a dialog on the general page
     *
     * @param owner Parent Frame
     * @return true if dialog was shown successfully, false otherwise
     */
    public static boolean show(Frame owner)
    {
        // Same as showOnPage with page 0, the general page.
        return showOnPage(owner, 0);
    }

    /**
     * Shows a dialog on the page specified
     *
     * @param owner    Parent Frame
     * @param initPage Page to show, one of the following:
     *                 <ul>
     *                 <li>0: General</li>
     *                 <li>1: Display</li>
     *                 <li>2: Dates</li>
     *                 <li>3: Editors</li>
     *                 </ul>
     * @return true if dialog was shown successfully, false otherwise
     */
    public static boolean showOnPage(Frame owner, int initPage)
    {
        // A value of 0 means a modal showing is already in progress, so a nested call returns at
        // once instead of reloading settings under the open dialog.
        if (result == 0)
        {
            return true;
        }

        // loadSettings returns true in every path, so preferences are re-read on each opening and
        // edits left unapplied from the last opening are dropped.
        if (loadSettings())
        {
            // Marked open before the dialog becomes visible so that any call arriving while it is
            // up hits the early return above.
            result = 0;
            if (null == instance)
            {
                // The constructor already builds the layout and fills its controls from the
                // freshly loaded fields; a second refresh runs only when the flag is set.
                instance = new SettingsDialog(owner);
                if (DataChange.flag)
                {
                    refreshControls();
                }
            } else
            {
                // The existing controls still show the values from the previous opening, so they
                // are reloaded from the fields loadSettings just filled.
                refreshControls();
            }

            // Only an opening directly on the editors page makes OK demand filled name and code
            // fields.
            if (initPage == 3)
            {
                // enable strict validation on OK button
                strictValidation = true;
            }

            // Picks the requested page; values outside 0 to 3 match no case and leave the
            // previously shown panel in place.
            instance.selectPage(initPage);
            instance.setLocationRelativeTo(owner);
            // For a modal dialog this call blocks until the dialog is hidden; actionPerformed sets
            // result to 1 or 2 before hiding it.
            instance.setVisible(true);
            // Still 0 here means no button hid the dialog, so it was closed from the window frame
            // and is treated like Cancel.
            if (result == 0)
            {
                // closed with the window's close button: as Cancel
                strictValidation = false;
                result = 2;
            }
            return true;
        } else
        {
            result = 2;
            return false;
        }
    }

    /**
     * Private constructor
     *
     * @param owner Parent form
     */
    private SettingsDialog(Frame owner)
    {
        // The third argument true makes the dialog modal, which is what makes setVisible(true) in
        // showOnPage block.
        super(owner, Localizer.get(strings[33]), true);
        buildLayout();
    }

    /**
     * Loads user settings from the application preferences
     *
     * @return true if settings were loaded successfully, false otherwise
     */
    private static boolean loadSettings()
    {
        // Read once at the start, so every branch in this call sees the same flag value.
        boolean altFlow = DataChange.flag;

        // Values for the general and display pages come straight from stored preferences.
        modeValue = AppPreferences.mode().get();
        limitValue = AppPreferences.limit().get();
        firstCount = AppPreferences.firstCount().get();
        secondCount = AppPreferences.secondCount().get();

        typeValue = AppPreferences.type().get();
        enabledValue = AppPreferences.enabled().get();
        checkValue = AppPreferences.option().get();
        radioValue = AppPreferences.radio().get();
        lockValue = AppPreferences.lock().get();
        showValue = AppPreferences.show().get();
        flagValue = AppPreferences.flag().get();

        FrameState host = SPVFrame.getFrameState();
        // Date settings come from the main frame's date profile when the stored flag is on and a
        // profile exists; otherwise they come from stored preferences.
        if (flagValue && host != null && host.getDateProfile() != null)
        {
            // prepare date style
            DateProfile df = host.getDateProfile();
            String style = "";
            // Maps the profile's style to a localized key for DateFormats and to a stored code.
            // With the flag clear, SHORT gives the first key and strings[23], LONG the second key
            // and strings[22], anything else the third key and strings[24]. With the flag set,
            // SHORT and LONG fall through to the default case, so both end with the third key and
            // strings[24].
            switch (df.getFormatStyle())
            {
                case SHORT:
                    style = firstStyleKey;
                    styleValue = strings[23];
                    if (!altFlow)
                    {
                        break;
                    }
                case LONG:
                    style = secondStyleKey;
                    styleValue = strings[22];
                    if (!altFlow)
                    {
                        break;
                    }
                default:
                    style = thirdStyleKey;
                    styleValue = strings[24];
                    break;
            }

            // The format is looked up from the profile's format index and the localized style key
            // chosen above.
            formatValue = DateFormats.getFormat(df.getFormatIndex(), style);
            separatorValue = df.getDateSeparator();
            // With the flag set, the profile-derived date values are dropped in favour of the
            // stored preferences.
            if (altFlow)
            {
                formatValue = AppPreferences.format().get();
                separatorValue = AppPreferences.separator().get();
                styleValue = AppPreferences.style().get();
            }
        } else
        {
            formatValue = AppPreferences.format().get();
            separatorValue = AppPreferences.separator().get();
            styleValue = AppPreferences.style().get();
        }

        nameValue = AppPreferences.name().get();
        codeValue = AppPreferences.code().get();
        lengthValue = AppPreferences.length().get();
        passwordValue = AppPreferences.password().get();

        // Before the dialog is built dateCombo is null and this does nothing; later it rebuilds
        // the date samples from whichever style radio is currently selected, not from styleValue.
        refreshDateItems();

        // No path reports failure, so showOnPage always takes its success branch.
        return true;
    }

    /**
     * Applies current settings by copying GUI values to the state variables
     *
     * @return true if settings were applied successfully, false otherwise
     */
    private static boolean applySettings()
    {
        boolean altFlow = DataChange.flag;

        // The text fields are read first, so even a rejected OK leaves these three fields
        // overwritten while preferences stay untouched.
        nameValue = nameField.getText();
        codeValue = codeField.getText();
        // Non-numeric text makes parseInt throw NumberFormatException; the exception leaves
        // actionPerformed before the dialog is hidden, so it stays open with result 0.
        lengthValue = Integer.parseInt(lengthField.getText());

        // In strict mode the name must differ from its default and have at least 6 characters, and
        // the code at least 3. For example, name "abcde" (5 characters) is rejected; the method
        // returns before anything is written, and OK does nothing.
        if (strictValidation && (nameValue.equals(AppPreferences.name().getDefault())
                || nameValue.length() < 6 || codeValue.length() < 3))
        {
            // these fields must be filled in on the editors page
            Logger.log(20, strings[49]);
            return false;
        }

        // A checked box stores the typed password and an unchecked one stores the default; with
        // the flag set, the default is stored either way.
        if (usePasswordCheck.isSelected())
        {
            passwordValue = new String(passwordField.getPassword());
            if (altFlow)
            {
                passwordValue = AppPreferences.password().getDefault();
            }
        } else
        {
            passwordValue = AppPreferences.password().getDefault();
        }

        // When the second mode radio is selected, the spinner value goes into one of the two
        // counts and modeValue becomes a stored code; otherwise the radio's command itself is
        // stored as the mode.
        modeValue = modeGroup.getSelection().getActionCommand();
        if (modeValue.equals(Localizer.get(strings[6])))
        {
            String type = (String) modeCombo.getSelectedItem();
            String text = secondLimitField.getText();

            // The combo entry from strings[2] fills firstCount and mode strings[13]; any other
            // entry fills secondCount and mode strings[4]. Empty spinner text counts as 1. With
            // the flag set, the strings[2] branch also fills secondCount and ends with mode
            // strings[4].
            if (type.equals(Localizer.get(strings[2])))
            {
                firstCount = text.length() > 0 ? Integer.parseInt(text) : 1;
                modeValue = strings[13];
                if (altFlow)
                {
                    secondCount = text.length() > 0 ? Integer.parseInt(text) : 1;
                    modeValue = strings[4];
                }

            } else
            {
                secondCount = text.length() > 0 ? Integer.parseInt(text) : 1;
                modeValue = strings[4];
            }
        }

        // Parsed before clamping, so text like "0" or "250" is accepted here and fixed a few steps
        // later.
        limitValue = Integer.parseInt(firstLimitField.getText());
        typeValue = (String) typeCombo.getSelectedItem();
        enabledValue = enabledCheck.isSelected();
        checkValue = optionCheck.isSelected();
        radioValue = radioGroup.getSelection().getActionCommand();
        lockValue = lockCheck.isSelected();
        showValue = showCheck.isSelected();

        // The selected style radio's command maps to a stored code: the first key gives
        // strings[23], the second strings[22], and any other value strings[24]. With the flag set,
        // the first two also end as strings[24].
        styleValue = styleGroup.getSelection().getActionCommand();
        String style = "";
        if (styleValue.equals(firstStyleKey))
        {
            style = strings[23];
            if (altFlow)
            {
                style = strings[24];
            }
        } else if (styleValue.equals(secondStyleKey))
        {
            style = strings[22];
            if (altFlow)
            {
                style = strings[24];
            }
        } else
        {
            style = strings[24];
        }
        // The style preference is written at once, ahead of the other writes below, and is stored
        // as the code that refreshControls later compares against.
        AppPreferences.style().set(style);

        // The stored format is looked up from the combo's selected index and the code just chosen.
        formatValue = DateFormats.getFormat(dateCombo.getSelectedIndex(), style);
        separatorValue = (String) separatorCombo.getSelectedItem();
        flagValue = enableCheck.isSelected();

        // Keeps the limit within 1 to 100, matching the bounds given to its spinner: 0 becomes 1,
        // and 250 becomes 100.
        if (limitValue < 1)
        {
            limitValue = 1;
        }
        if (limitValue > 100)
        {
            limitValue = 100;
        }

        // Counts only get a lower bound of 1; buildGeneralPage may have lowered them to 0 for
        // display.
        firstCount = firstCount < 1 ? 1 : firstCount;
        secondCount = secondCount < 1 ? 1 : secondCount;

        // Only from here on are preferences written, after every control has been read and
        // checked.
        AppPreferences.mode().set(modeValue);
        AppPreferences.limit().set(limitValue);
        AppPreferences.firstCount().set(firstCount);
        AppPreferences.secondCount().set(secondCount);
        AppPreferences.type().set(typeValue);
        AppPreferences.enabled().set(enabledValue);
        AppPreferences.option().set(checkValue);
        AppPreferences.radio().set(radioValue);

        AppPreferences.format().set(formatValue);
        AppPreferences.separator().set(separatorValue);
        AppPreferences.separator().set(separatorValue);
        AppPreferences.flag().set(flagValue);
        AppPreferences.lock().set(lockValue);
        AppPreferences.show().set(showValue);

        AppPreferences.name().set(nameValue);
        AppPreferences.code().set(codeValue);
        AppPreferences.length().set(lengthValue);
        AppPreferences.password().set(passwordValue);

        // The only false result comes from the strict check above.
        return true;
    }

    /**
     * Handler/dispatcher for action events
     *
     * @param ae ActionEvent
     */
    @Override
    public void actionPerformed(ActionEvent ae)
    {
        // Read once so that all four command checks below see the same value.
        boolean altFlow = DataChange.flag;

        String command = ae.getActionCommand();
        // Cancel discards control edits by not calling applySettings. With the flag clear it
        // returns here; with it set, the same command is still compared with the checks below.
        if (command.equals(cancelCommand))
        {
            strictValidation = false;
            setVisible(false);
            result = 2;
            if (!altFlow)
            {
                return;
            }
        }

        // A failed apply keeps the dialog open and result at 0, so the user can correct the editor
        // fields.
        if (command.equals(okCommand))
        {
            if (!applySettings())
            {
                return;
            }
            strictValidation = false;
            setVisible(false);
            result = 1;
            if (!altFlow)
            {
                return;
            }
        }

        // Reset asks Yes/No/Cancel: Yes resets all four pages, No only the current one, and Cancel
        // or closing the prompt changes nothing. Strict validation is cleared first in every case.
        if (command.equals(resetCommand))
        {
            strictValidation = false;
            switch (JOptionPane.showConfirmDialog(this,
                    Localizer.get(strings[21])
                            + Localizer.get(strings[18]),
                    Localizer.get(strings[19]),
                    JOptionPane.YES_NO_CANCEL_OPTION))
            {
                // Each resetPage call reloads and refreshes every page, so resetting all four
                // repeats that work four times; only the last refresh matters.
                case JOptionPane.YES_OPTION:
                    resetPage(0);
                    resetPage(1);
                    resetPage(2);
                    resetPage(3);
                    // Only the visible page needs relayout; hidden panels are laid out again when
                    // selectPage adds them.
                    currentPanel.revalidate();
                    currentPanel.repaint();
                    if (altFlow)
                    {
                        resetPage(currentPage);
                        currentPanel.revalidate();
                        currentPanel.repaint();
                    }
                    break;
                case JOptionPane.NO_OPTION:
                    resetPage(currentPage);
                    currentPanel.revalidate();
                    currentPanel.repaint();
                    break;
            }
            if (!altFlow)
            {
                return;
            }
        }

        // The lock checkbox sends its events here too, identified by its localized label text.
        if (command.equals(Localizer.get(strings[17])))
        {
            // Keeps the display radios' enabled state in line with the checkbox, and logs a
            // message only when the box becomes checked.
            updateRadioStates();
            if (lockCheck.isSelected())
            {
                Logger.log(10, strings[20]);
            }
        }
    }

    /**
     * Enables/disables radios on the display page, depending on lock status
     */
    private static void updateRadioStates()
    {
        // All four display radios are enabled only while the lock box is unchecked.
        boolean unlocked = !lockCheck.isSelected();
        radioFirst.setEnabled(unlocked);
        radioSecond.setEnabled(unlocked);
        radioThird.setEnabled(unlocked);
        radioFourth.setEnabled(unlocked);
    }

    /**
     * Activates the specified page
     *
     * @param page Page to activate, one of the following:
     *             <ul>
     *             <li>0: General</li>
     *             <li>1: Display</li>
     *             <li>2: Dates</li>
     *             <li>3: Editors</li>
     *             </ul>
     */
    private void selectPage(int page)
    {
        boolean altFlow = DataChange.flag;

        // Removed first, so only one page panel is in the content pane at a time.
        if (null != currentPanel)
        {
            getContentPane().remove(currentPanel);
        }
        currentPage = page;
        // With the flag clear, 0 to 3 map to general, display, dates and editors. With it set,
        // each case falls into the next, so every page number from 0 to 3 ends on the editors
        // panel.
        switch (currentPage)
        {
            case 0:
                currentPanel = generalPanel;
                if (!altFlow)
                {
                    break;
                }
            case 1:
                currentPanel = displayPanel;
                if (!altFlow)
                {
                    break;
                }
            case 2:
                currentPanel = datePanel;
                if (!altFlow)
                {
                    break;
                }
            case 3:
                currentPanel = editorPanel;
        }
        // strings[25] is passed as the layout constraint; the content pane's BoxLayout places
        // children by order of addition.
        getContentPane().add(currentPanel, strings[25]);
        // Changing the list selection fires valueChanged, which calls selectPage again with the
        // same index; on that second pass the row is already selected, so no further event
        // follows.
        pageList.setSelectedIndex(currentPage);
        currentPanel.revalidate();
        currentPanel.repaint();
    }

    /**
     * List selection listener to detect page changes
     *
     * @param lse ListSelectionEvent fired by the JList
     */
    @Override
    public void valueChanged(ListSelectionEvent lse)
    {
        // Runs for every selection change, including those made by selectPage itself; a cleared
        // selection gives -1, which matches no page case.
        selectPage(pageList.getSelectedIndex());
    }

    /**
     * Resets the specified page to the default settings which are defined
     * in the {@link AppPreferences} class. When the "reset" operation
     * is complete the method refreshes control values on the page with
     * the default values.
     *
     * @param page Page to reset, one of the following:
     *             <ul>
     *             <li>0: General</li>
     *             <li>1: Display</li>
     *             <li>2: Dates</li>
     *             <li>3: Editors</li>
     *             </ul>
     */
    private void resetPage(int page)
    {
        // Read once so the whole fall-through below follows a single flag value.
        boolean altFlow = DataChange.flag;

        // With the flag clear, only the given page's preferences are reset. With it set, each case
        // falls into the next, so resetting page 1 also resets the dates and editors pages.
        switch (page)
        {
            case 0:
                AppPreferences.mode().reset();
                AppPreferences.limit().reset();
                AppPreferences.firstCount().reset();
                AppPreferences.secondCount().reset();
                AppPreferences.type().reset();
                AppPreferences.enabled().reset();
                AppPreferences.option().reset();
                if (!altFlow)
                {
                    break;
                }
            case 1:
                AppPreferences.radio().reset();
                AppPreferences.lock().reset();
                AppPreferences.show().reset();
                if (!altFlow)
                {
                    break;
                }
            case 2:
                AppPreferences.format().reset();
                AppPreferences.style().reset();
                AppPreferences.separator().reset();
                AppPreferences.flag().reset();
                if (!altFlow)
                {
                    break;
                }
            case 3:
                AppPreferences.name().reset();
                AppPreferences.code().reset();
                AppPreferences.length().reset();
                AppPreferences.password().reset();
        }

        // Reloads every field from preferences and refreshes all pages, so unapplied edits on
        // pages that were not reset are also discarded.
        loadSettings();
        refreshControls();
    }

    /**
     * Refreshes values of the controls on all pages
     */
    private static void refreshControls()
    {
        boolean altFlow = DataChange.flag;

        // The first mode radio is chosen when the stored mode equals the localized strings[11];
        // otherwise the second one is.
        boolean firstMode = modeValue.equals(Localizer.get(strings[11]));
        firstModeRadio.setSelected(firstMode);
        secondModeRadio.setSelected(!firstMode);
        firstLimitField.setText(Integer.toString(limitValue));

        // Mode strings[4] shows secondCount with the strings[9] combo entry; any other mode shows
        // firstCount with the strings[2] entry. With the flag set, the strings[4] case also ends
        // showing firstCount with strings[2].
        if (modeValue.equals(strings[4]))
        {
            secondLimitField.setText(Integer.toString(secondCount));
            modeCombo.setSelectedItem(Localizer.get(strings[9]));
            if (altFlow)
            {
                secondLimitField.setText(Integer.toString(firstCount));
                modeCombo.setSelectedItem(Localizer.get(strings[2]));
            }
        } else
        {
            secondLimitField.setText(Integer.toString(firstCount));
            modeCombo.setSelectedItem(Localizer.get(strings[2]));
        }

        typeCombo.setSelectedItem(typeValue);
        enabledCheck.setSelected(enabledValue);
        optionCheck.setSelected(checkValue);

        // Maps radioValue to a display radio: strings[37] gives the second, [36] the third, [35]
        // the fourth, and anything else the first. With the flag set, the later checks still run
        // and the button group keeps only the last radio set, so a value matching [35] ends with
        // the first radio selected.
        radioSelection:
        {
            if (radioValue.equals(Localizer.get(strings[37])))
            {
                radioSecond.setSelected(true);
                if (!altFlow)
                {
                    break radioSelection;
                }
            }
            if (radioValue.equals(Localizer.get(strings[36])))
            {
                radioThird.setSelected(true);
                if (!altFlow)
                {
                    break radioSelection;
                }
            }
            if (radioValue.equals(Localizer.get(strings[35])))
            {
                radioFourth.setSelected(true);
                if (altFlow)
                {
                    radioFirst.setSelected(true);
                }
            } else
            {
                radioFirst.setSelected(true);
            }
        }

        // Reads the stored style preference rather than styleValue. If it matches none of the
        // three codes, the previous radio stays selected, because a button group ignores
        // deselecting its selected member.
        String style = AppPreferences.style().get();
        shortRadio.setSelected(style.equals(strings[23]));
        longRadio.setSelected(style.equals(strings[22]));
        defaultRadio.setSelected(style.equals(strings[24]));

        // An index of -1 means no current format, so the default sample for the stored style is
        // selected instead; with the flag set, the default sample replaces a found index as well.
        int index = DateFormats.getCurrentIndex();
        if (index != -1)
        {
            dateCombo.setSelectedIndex(index);
            if (altFlow)
            {
                dateCombo.setSelectedItem(DateFormats.getDefaultSample(AppPreferences.style().get()));
            }
        } else
        {
            dateCombo.setSelectedItem(DateFormats.getDefaultSample(AppPreferences.style().get()));
        }

        separatorCombo.setSelectedItem(AppPreferences.separator().get());
        lockCheck.setSelected(lockValue);
        // Runs after lockCheck is set so the radios' enabled state matches the loaded lock value.
        updateRadioStates();
        showCheck.setSelected(showValue);

        nameField.setText(nameValue);
        codeField.setText(codeValue);
        lengthField.setText(Integer.toString(lengthValue));

        // A password still at its default is shown as empty. Because the check below tests for an
        // empty value, the use-password box is unchecked in that case.
        if (AppPreferences.password().isDefault())
        {
            passwordValue = "";
        }
        usePasswordCheck.setSelected(!passwordValue.equals(""));
        passwordField.setText(passwordValue);
        // Adds or removes the password prompt to match the checkbox just set.
        updatePasswordField();
    }

    /**
     * Builds GUI and lays out all pages
     */
    private void buildLayout()
    {
        // the layout positions are hidden strings: a box layout takes them blank
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
        // The fixed size set next is scaled by AppConfig, and the dialog cannot be resized.
        this.setResizable(false);
        this.setSize((int) AppConfig.scaleValue(430.0F),
                (int) AppConfig.scaleValue(320.0F));

        // Entries are added in page order 0 to 3; the dates and editors entries reuse the same
        // strings as those pages' bold headings.
        Vector listItems = new Vector();
        listItems.add(Localizer.get(strings[31]));
        listItems.add(Localizer.get(strings[26]));
        listItems.add(Localizer.get(strings[29]));
        listItems.add(Localizer.get(strings[28]));
        pageList = new JList(listItems);

        JScrollPane pane = new JScrollPane(pageList);
        pane.setPreferredSize(new Dimension(120, 40));
        pane.setAlignmentX(Component.LEFT_ALIGNMENT);

        JPanel listPanel = new JPanel();
        listPanel.setLayout(new BoxLayout(listPanel, BoxLayout.PAGE_AXIS));
        JLabel label = new JLabel(Localizer.get(strings[27]));
        label.setLabelFor(pageList);

        listPanel.add(label);
        listPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        listPanel.add(pane);
        listPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        // The panels must exist before selectPage(0) puts the general page into the content pane.
        buildPanels();
        // Runs before the list listener is added, so this first selection causes no callback.
        selectPage(0);

        JPanel box = new JPanel();
        box.setLayout(new BoxLayout(box, BoxLayout.LINE_AXIS));
        box.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
        box.add(Box.createHorizontalGlue());
        // Each button's label is also its action command; they appear right-aligned as Reset, OK,
        // Cancel.
        JButton resetButton = createButton(resetCommand);
        JButton cancelButton = createButton(cancelCommand);
        JButton okButton = createButton(okCommand);
        box.add(resetButton);
        box.add(Box.createRigidArea(new Dimension(10, 0)));
        box.add(okButton);
        box.add(Box.createRigidArea(new Dimension(10, 0)));
        box.add(cancelButton);

        // currentPanel was already added by selectPage; adding it again moves it to the end, so
        // the final order is list, page, buttons.
        Container contentPane = getContentPane();
        contentPane.add(listPanel, strings[30]);
        contentPane.add(currentPanel, strings[25]);
        contentPane.add(box, strings[32]);

        // Added only after the initial page is set, so later list clicks are what drive
        // selectPage.
        pageList.addListSelectionListener(this);
        // Pressing Enter in the dialog triggers OK.
        getRootPane().setDefaultButton(okButton);

        // Fills every control from the fields that loadSettings set before construction.
        refreshControls();
    }

    /**
     * Creates panels of each kind and populates them with controls
     */
    private void buildPanels()
    {
        double multiplier = 1;
        // Supported locales widen each form row by 1.3, for example a scaled width of 220 becomes
        // 286 pixels; the row height stays 30.
        if (AppConfig.isSupportedLocale())
        {
            multiplier = 1.3;
        }

        Dimension size = new Dimension(
                (int) (AppConfig.scaleValue(220.0F) * multiplier), 30);
        // The gap placed between each page's bold heading and its first row.
        int strut = 12;

        // Each builder reads the static fields, so loadSettings must have run before construction,
        // as showOnPage ensures.
        buildGeneralPage(size, strut);
        buildDisplayPage(size, strut);
        buildDatePage(size, strut);
        buildEditorPage(size, strut);
    }

    /**
     * Builds the Editors page
     *
     * @param size Dimension
     * @param strut Space in between the panels
     */
    private void buildEditorPage(Dimension size, int strut)
    {
        editorPanel = createPagePanel();

        // Column sizes are scaled by AppConfig so the labels and inputs line up at any scale.
        int labelWidth = (int) AppConfig.scaleValue(65.0F);
        int inputWidth = (int) AppConfig.scaleValue(160.0F);
        int columnHeight = (int) AppConfig.scaleValue(150.0F);
        int shift = (int) AppConfig.scaleValue(15.0F);
        // Two vertical columns, labels and inputs, placed side by side inside the horizontal
        // formColumn.
        labelColumn = new FormPanel(new Dimension(labelWidth, columnHeight), BoxLayout.Y_AXIS);
        inputColumn = new FormPanel(new Dimension(inputWidth, columnHeight), BoxLayout.Y_AXIS);
        formColumn = new FormPanel(new Dimension((int) size.getWidth(), 200), BoxLayout.X_AXIS);

        // A small scaled strut above the labels lines each label up with its input field.
        labelColumn.addComponent(AppConfig.verticalStrut((int) AppConfig.scaleValue(4.0F)));

        labelColumn.addLabel(Localizer.get(strings[47]));
        labelColumn.addComponent(AppConfig.verticalStrut(shift));
        nameField = new InputField(this, null);
        inputColumn.addComponent(nameField);
        inputColumn.addComponent(AppConfig.verticalSpacer());

        labelColumn.addLabel(Localizer.get(strings[46]));
        labelColumn.addComponent(AppConfig.verticalStrut(shift));
        codeField = new InputField(this, null);
        inputColumn.addComponent(codeField);
        inputColumn.addComponent(AppConfig.verticalSpacer());

        labelColumn.addLabel(Localizer.get(strings[45]));
        labelColumn.addComponent(AppConfig.verticalStrut(shift));
        lengthField = new InputField(this, null);
        inputColumn.addComponent(lengthField);
        inputColumn.addComponent(AppConfig.verticalSpacer());

        // The password prompt is created here but not added; updatePasswordField inserts it into
        // the columns while the checkbox is selected.
        passwordField = new PasswordInput(this, null);
        passwordField.enableInputMethods(true);
        usePasswordCheck = new JCheckBox(Localizer.get(strings[44]));
        usePasswordCheck.addActionListener(new PasswordToggleListener(this));
        // Uses the same strings[10] suffix that is appended to the two mode radio texts.
        passwordLabel = new JLabel(Localizer.get(strings[48]) + strings[10]);

        formColumn.addComponent(labelColumn);
        formColumn.addComponent(inputColumn);

        // The use-password checkbox sits below the form, so the prompt shows up inside the columns
        // above it.
        editorPanel.addComponents(new Component[]
                {
                        createBoldLabel(Localizer.get(strings[28])),
                        Box.createVerticalStrut(strut),
                        formColumn,
                        usePasswordCheck
                });
    }

    /**
     * Adds or removes the password prompt
     */
    private static void updatePasswordField()
    {
        // Adding a component that is already in a column moves it to the end rather than
        // duplicating it, so repeated calls leave one prompt. With the flag set, the prompt is
        // removed right after being added.
        if (usePasswordCheck.isSelected())
        {
            labelColumn.addComponent(passwordLabel);
            inputColumn.addComponent(passwordField);
            if (DataChange.flag)
            {
                labelColumn.remove(passwordLabel);
                inputColumn.remove(passwordField);
            }
        } else
        {
            labelColumn.remove(passwordLabel);
            inputColumn.remove(passwordField);
        }
        // The columns must be laid out again after their children change, or the prompt's space
        // would not appear or disappear.
        labelColumn.revalidate();
        labelColumn.repaint();
        formColumn.revalidate();
        formColumn.repaint();
    }

    /**
     * Builds the General page
     *
     * @param size Dimension
     * @param strut Space in between the panels
     */
    private void buildGeneralPage(Dimension size, int strut)
    {
        // The general page has five rows: fixed limit, count mode, option, type and enabled.
        generalPanel = createPagePanel();

        FormPanel limitsPanel = new FormPanel(size, BoxLayout.X_AXIS);
        FormPanel inPanel = new FormPanel(size, BoxLayout.X_AXIS);
        FormPanel pastPanel = new FormPanel(size, BoxLayout.X_AXIS);
        FormPanel typePanel = new FormPanel(size, BoxLayout.X_AXIS);
        FormPanel enabledPanel = new FormPanel(size, BoxLayout.X_AXIS);

        // The radio starts selected only when the stored mode equals its own localized label;
        // strings[10] is then appended to its text.
        firstModeRadio = limitsPanel.addRadioButton(Localizer.get(strings[11]),
                modeValue.equals(Localizer.get(strings[11])));
        StringBuffer buffer = new StringBuffer(firstModeRadio.getText());
        buffer.append(strings[10]);
        firstModeRadio.setText(buffer.toString());
        limitsPanel.addLabel(Localizer.get(strings[7]));

        // Seeded from limitValue; its bounds, 1 and 100, match the clamp in applySettings.
        firstLimitField = limitsPanel.addNumberSpinner(Integer.toString(limitValue), 1, 100, 3);

        limitsPanel.addLabel(Localizer.get(strings[16]));
        // Sets a fresh horizontal box layout on the limits row after its children are added.
        limitsPanel.setLayout(new BoxLayout(limitsPanel, BoxLayout.X_AXIS));

        // Counts below 1 are shown as 0, for example -3 becomes 0; applySettings raises them to at
        // least 1 when saved.
        if (firstCount < 1)
        {
            firstCount = 0;
        }
        if (secondCount < 1)
        {
            secondCount = 0;
        }

        // Starts selected when the stored mode is either of the two codes that applySettings
        // writes for this mode.
        secondModeRadio = inPanel.addRadioButton(Localizer.get(strings[6]),
                modeValue.equals(strings[13]) || modeValue.equals(strings[4]));
        buffer = new StringBuffer(secondModeRadio.getText());
        buffer.append(strings[10]);
        secondModeRadio.setText(buffer.toString());
        inPanel.addLabel(Localizer.get(strings[3]));

        Vector typeValues = new Vector();
        typeValues.add(Localizer.get(strings[2]));
        typeValues.add(Localizer.get(strings[9]));

        String fieldValue;
        String fieldType;
        // Same mapping as refreshControls: mode strings[4] shows secondCount with the strings[9]
        // entry, and anything else shows firstCount with strings[2]; the flag forces the latter.
        if (modeValue.equals(strings[4]))
        {
            fieldValue = Integer.toString(secondCount);
            fieldType = Localizer.get(strings[9]);
            if (DataChange.flag)
            {
                fieldValue = Integer.toString(firstCount);
                fieldType = Localizer.get(strings[2]);
            }
        } else
        {
            fieldValue = Integer.toString(firstCount);
            fieldType = Localizer.get(strings[2]);
        }
        secondLimitField = inPanel.addNumberSpinner(fieldValue, 1, 100, 3);
        inPanel.addLabel(" ");

        // Its listener receives this dialog.
        modeCombo = inPanel.addComboBox(typeValues, fieldType);
        modeCombo.addItemListener(new ModeItemListener(this));

        // Exactly one radio is selected before both join the group, so the group starts with a
        // consistent selection.
        boolean firstMode = modeValue.equals(Localizer.get(strings[11]));
        firstModeRadio.setSelected(firstMode);
        secondModeRadio.setSelected(!firstMode);
        modeGroup = new ButtonGroup();
        modeGroup.add(firstModeRadio);
        modeGroup.add(secondModeRadio);

        optionCheck = pastPanel.addCheckBox(Localizer.get(strings[12]), checkValue);

        Vector typeChoices = new Vector();
        typeChoices.add(Localizer.get(strings[14]));
        typeChoices.add(Localizer.get(strings[1]));
        typePanel.addLabel(Localizer.get(strings[5]));
        typeCombo = typePanel.addComboBox(typeChoices, typeValue);

        typePanel.addLabel(Localizer.get(strings[15]));
        enabledCheck = enabledPanel.addCheckBox(Localizer.get(strings[0]), enabledValue);

        generalPanel.addComponents(new Component[]
                {
                        createBoldLabel(Localizer.get(strings[8])),
                        Box.createVerticalStrut(strut),
                        limitsPanel,
                        inPanel,
                        pastPanel,
                        typePanel,
                        enabledPanel
                });

    }

    /**
     * Builds the Display page
     *
     * @param size Dimension
     * @param strut Space in between the panels
     */
    private void buildDisplayPage(Dimension size, int strut)
    {
        boolean altFlow = DataChange.flag;

        displayPanel = createPagePanel();

        FormPanel iconPanel = new FormPanel(size, BoxLayout.X_AXIS);
        String radio1 = Localizer.get(strings[40]);
        String radio2 = Localizer.get(strings[37]);
        String radio3 = Localizer.get(strings[36]);
        String radio4 = Localizer.get(strings[35]);
        // Chooses the icon label text from radioValue: the first radio gives empty text and the
        // others give their matching text constant. With the flag clear, the first match ends the
        // block; with it set, the later checks still run.
        String text = "";
        labelText:
        {
            if (radioValue.equals(radio1))
            {
                text = "";
                if (!altFlow)
                {
                    break labelText;
                }
            }
            if (radioValue.equals(radio2))
            {
                text = secondRadioText;
                if (!altFlow)
                {
                    break labelText;
                }
            }
            if (radioValue.equals(radio3))
            {
                text = thirdRadioText;
                if (!altFlow)
                {
                    break labelText;
                }
            }
            if (radioValue.equals(radio4))
            {
                text = fourthRadioText;
            }
        }
        // The image path is built from the application directory plus strings[34].
        iconLabel = iconPanel.addIconLabel(text,
                new ImageIcon(AppConfig.getAppDir() + strings[34]));

        // Each radio starts selected only if radioValue equals its label; when none match,
        // refreshControls selects the first.
        radioFirst = iconPanel.addRadioButton(radio1, radioValue.equals(radio1));
        radioSecond = iconPanel.addRadioButton(radio2, radioValue.equals(radio2));
        radioThird = iconPanel.addRadioButton(radio3, radioValue.equals(radio3));
        radioFourth = iconPanel.addRadioButton(radio4, radioValue.equals(radio4));

        radioGroup = new ButtonGroup();
        radioGroup.add(radioFirst);
        radioGroup.add(radioSecond);
        radioGroup.add(radioThird);
        radioGroup.add(radioFourth);

        // One listener per radio, each given this dialog.
        radioFirst.addActionListener(new FirstRadioListener(this));
        radioSecond.addActionListener(new SecondRadioListener(this));
        radioThird.addActionListener(new ThirdRadioListener(this));
        radioFourth.addActionListener(new FourthRadioListener(this));

        FormPanel lockPanel = new FormPanel(size, BoxLayout.X_AXIS);
        lockCheck = lockPanel.addCheckBox(Localizer.get(strings[17]), lockValue);
        // Shares actionPerformed with the buttons; the check there compares against this
        // checkbox's label.
        lockCheck.addActionListener(this);

        FormPanel showPanel = new FormPanel(size, BoxLayout.X_AXIS);
        showCheck = showPanel.addCheckBox(Localizer.get(strings[38]), showValue);

        displayPanel.addComponents(new Component[]
                {
                        createBoldLabel(Localizer.get(strings[39])),
                        Box.createVerticalStrut(strut),
                        iconLabel,
                        radioFirst,
                        radioSecond,
                        radioThird,
                        radioFourth,
                        lockPanel,
                        showPanel
                });
    }

    /**
     * Builds the Dates page
     *
     * @param size Dimension
     * @param strut Space in between the panels
     */
    private void buildDatePage(Dimension size, int strut)
    {
        // The dates page adds its rows directly in order: heading, style label and radios,
        // separator row, format row, then the enable checkbox.
        datePanel = createPagePanel();

        datePanel.add(createBoldLabel(Localizer.get(strings[29])));
        datePanel.add(Box.createVerticalStrut(strut));

        datePanel.addLabel(Localizer.get(strings[42]));

        // All start unselected; refreshControls selects one from the stored style.
        shortRadio = datePanel.addRadioButton(firstStyleKey, false);
        longRadio = datePanel.addRadioButton(secondStyleKey, false);
        defaultRadio = datePanel.addRadioButton(thirdStyleKey, false);

        // One listener instance serves all three style radios.
        StyleRadioListener srl = new StyleRadioListener(this);
        shortRadio.addActionListener(srl);
        longRadio.addActionListener(srl);
        defaultRadio.addActionListener(srl);

        styleGroup = new ButtonGroup();
        styleGroup.add(shortRadio);
        styleGroup.add(longRadio);
        styleGroup.add(defaultRadio);

        String format = AppPreferences.format().get();
        String separator = AppPreferences.separator().get();
        // Samples use the current date and the stored style, and the combo then preselects the
        // stored format.
        Vector dateValues = DateFormats
                .getSamples(Calendar.getInstance().getTime(), AppPreferences.style().get());

        FormPanel dateTypes = new FormPanel(size, BoxLayout.X_AXIS);
        dateCombo = dateTypes.addComboBox(dateValues, format);

        FormPanel separatorPanel = new FormPanel(size, BoxLayout.X_AXIS);
        separatorPanel.addLabel(strings[43]);

        // The listener receives the initial separator along with this dialog.
        separatorCombo = separatorPanel.addComboBox(Localizer.dateSeparators, separator);
        separatorCombo.addItemListener(new DateFormatListener(this, separator));

        datePanel.add(separatorPanel);
        datePanel.add(dateTypes);

        datePanel.add(Box.createVerticalStrut(strut));

        FormPanel enablePanel = new FormPanel(size, BoxLayout.X_AXIS);
        enableCheck = enablePanel.addCheckBox(strings[41], flagValue);
        datePanel.add(enableCheck);
    }

    /**
     * Creates a slightly customized FormPanel
     *
     * @return FormPanel with added spaces and border
     */
    private FormPanel createPagePanel()
    {
        // Every page panel has the same fixed size and a 25-pixel top margin under the list.
        FormPanel panel = new FormPanel(new Dimension(240, 200), BoxLayout.Y_AXIS);
        panel.setBorder(BorderFactory.createEmptyBorder(25, 10, 10, 10));
        return panel;
    }

    /**
     * Creates a button
     *
     * @param text Button's text showed in UI
     * @return Button created
     */
    private JButton createButton(String text)
    {
        JButton button = new JButton(text);
        // Setting the command equal to the text is what lets actionPerformed match buttons against
        // the label constants.
        button.setActionCommand(text);
        button.addActionListener(this);
        return button;
    }

    /**
     * Creates a bold label
     *
     * @param text String to show on the label
     * @return pre-formatted label
     */
    private JLabel createBoldLabel(String text)
    {
        JLabel pageLabel = new JLabel(text);
        // Keeps the label's font family and size and changes only the weight to bold.
        pageLabel.setFont(new Font(pageLabel.getFont().getName(),
                Font.BOLD, pageLabel.getFont().getSize()));
        return pageLabel;
    }

    /**
     * Refreshes values in the date format dropdown box depending
     * on the current style
     */
    private static void refreshDateItems()
    {
        boolean altFlow = DataChange.flag;

        // dateCombo is null until the dates page is built, which lets loadSettings call this
        // before construction.
        if (null != dateCombo)
        {
            String style = "";
            // Style radio to code mapping, the same as in applySettings: short gives strings[23],
            // long gives strings[22], and anything else strings[24]; the flag turns the first two
            // into strings[24].
            if (shortRadio.isSelected())
            {
                style = strings[23];
                if (altFlow)
                {
                    style = strings[24];
                }
            } else if (longRadio.isSelected())
            {
                style = strings[22];
                if (altFlow)
                {
                    style = strings[24];
                }
            } else
            {
                style = strings[24];
            }

            // Saved first because removeAllItems clears the selection.
            int selectedIndex = dateCombo.getSelectedIndex();
            dateCombo.removeAllItems();
            Iterator i = DateFormats
                    .getSamples(Calendar.getInstance().getTime(), style).iterator();
            // With the flag clear, every sample is added, then the saved index is restored and the
            // method returns; with no saved index, the default sample is selected. With the flag
            // set, only the first sample is added before the default sample is selected. The saved
            // index must be below the new item count, or JComboBox throws
            // IllegalArgumentException.
            while (true)
            {
                if (i.hasNext())
                {
                    dateCombo.addItem(i.next());
                    if (altFlow)
                    {
                        break;
                    }
                    continue;
                }

                if (selectedIndex != -1)
                {
                    dateCombo.setSelectedIndex(selectedIndex);
                    if (!altFlow)
                    {
                        return;
                    }
                }
                break;
            }
            dateCombo.setSelectedItem(DateFormats.getDefaultSample(style));
        }
    }

    /**
     * A small helper method to pass the call to a private
     * updatePasswordField() method
     */
    static void refreshPasswordField()
    {
        // Package-visible entry point for the private updatePasswordField.
        updatePasswordField();
    }

    /**
     * A small helper method to access private field
     */
    static int getSecondCount()
    {
        // The getters below give package classes read access to the shared static state and
        // controls.
        return secondCount;
    }

    /**
     * A small helper method to access private field
     */
    static NumberSpinner getSecondLimitField()
    {
        return secondLimitField;
    }

    /**
     * A small helper method to access private field
     */
    static int getFirstCount()
    {
        return firstCount;
    }

    /**
     * A small helper method to access private field
     */
    static JLabel getIconLabel()
    {
        return iconLabel;
    }

    /**
     * A small helper method to access private field
     */
    static String getSecondRadioText()
    {
        return secondRadioText;
    }

    /**
     * A small helper method to access private field
     */
    static String getThirdRadioText()
    {
        return thirdRadioText;
    }

    /**
     * A small helper method to access private field
     */
    static String getFourthRadioText()
    {
        return fourthRadioText;
    }

    /**
     * A small helper method to pass the call to a private
     * refreshDateItems() method
     */
    static void refreshDates()
    {
        // Package-visible entry point for the private refreshDateItems.
        refreshDateItems();
    }

    /**
     * A small helper method to access private field
     */
    static JComboBox getSeparatorCombo()
    {
        return separatorCombo;
    }

    /**
     * A small helper method to access private field
     */
    static Dimension getFieldSize()
    {
        return fieldSize;
    }

    /* ---------------- string decoding helpers -------------------- */

    private static char[] xorChars(String str)
    {
        // toCharArray returns a new array, so the masking below never touches the caller's string.
        char[] chars = str.toCharArray();
        // only single-character strings are masked here
        if (chars.length == 1)
        {
            // Only single-character input is XORed with 0x7E; longer input is returned unchanged.
            chars[0] ^= 0x7E;
        }
        return chars;
    }

    private static String decodeString(char[] data)
    {
        // Each character is XORed in place with a five-value key chosen by position modulo 5, so
        // positions 0 and 5 use the same key value.
        for (int i = 0; i < data.length; i++) data[i] ^= new int[]{20, 25, 69, 40, 126}[i % 5];
        // Interning makes equal decoded results share one String instance.
        return new String(data).intern();
    }

}
