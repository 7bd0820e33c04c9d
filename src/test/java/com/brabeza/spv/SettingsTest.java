/*
 * Exercises the settings dialog, the stored preferences, the date formats and the item choice
 * dialog, checking each through values it observes. Each dialog test passes Dialogs.run a call
 * that shows a modal dialog and a callback that gets that dialog, records values into a list, and
 * closes it; the list is compared once the call returns. The tests share static state
 * (SPVFrame.mainFrame, SettingsDialog.result, ChoiceDialog.result and the package's user
 * Preferences node), so the date test restores its format and separator in a finally block.
 */
package com.brabeza.spv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SettingsTest {

	@BeforeAll
	static void initLookAndFeel() {
		AppConfig.initLookAndFeel();
	}

	@Test
	void settingsDialogOpensOnGeneralAndSwitchesPages() throws Exception {
		// Opening the example document first gives SPVFrame.mainFrame a frame to own the settings
		// dialog.
		SPVFrame.open(DocumentTest.EXAMPLE);
		// Values are appended in the order they are seen, so the single comparison at the end also
		// checks their order.
		List<Object> seen = new ArrayList<Object>();
		Dialogs.run(() -> SettingsDialog.show(SPVFrame.mainFrame), dialog -> {
			JList pages = Dialogs.find(dialog.getContentPane(), JList.class).get(0);
			seen.add(pages.getSelectedIndex());
			// The first page is expected to hold two number spinners.
			seen.add(Dialogs.find(dialog.getContentPane(), NumberSpinner.class).size());
			pages.setSelectedIndex(2);
			// the dates page holds no number spinners
			seen.add(Dialogs.find(dialog.getContentPane(), NumberSpinner.class).size());
			// Every checkbox whose first listener is a PasswordToggleListener is clicked twice;
			// expecting 1 then 0 password fields means exactly one such box, and each click swaps
			// the field between plain text and password.
			pages.setSelectedIndex(3);
			for (JCheckBox box : Dialogs.find(dialog.getContentPane(), JCheckBox.class)) {
				if (box.getActionListeners().length > 0 && box.getActionListeners()[0] instanceof PasswordToggleListener) {
					box.doClick();
					seen.add(Dialogs.find(dialog.getContentPane(), JPasswordField.class).size());
					box.doClick();
					seen.add(Dialogs.find(dialog.getContentPane(), JPasswordField.class).size());
				}
			}
			// OK, Cancel and Reset share one blank command, which cancels
			for (JButton button : Dialogs.find(dialog.getContentPane(), JButton.class)) {
				// Only buttons that have the dialog itself as a listener are clicked; a click
				// after the dialog is already hidden must still leave it hidden.
				if (Arrays.asList(button.getActionListeners()).contains(dialog)) {
					button.doClick();
					seen.add(dialog.isVisible());
				}
			}
		});
		// Traced: page 0 selected, 2 spinners, 0 on the dates page, 1 then 0 password fields, then
		// false for each of the three buttons.
		assertEquals(Arrays.asList(0, 2, 0, 1, 0, false, false, false), seen);
		assertEquals(2, SettingsDialog.result);
		// closed with the window's close button, it cancels and opens again
		seen.clear();
		// Two rounds show that a dialog closed through the window can be shown again and is
		// visible each time.
		for (int i = 0; i < 2; i++) {
			Dialogs.run(() -> SettingsDialog.show(SPVFrame.mainFrame), dialog -> {
				seen.add(dialog.isVisible());
				dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
			});
			assertEquals(2, SettingsDialog.result);
		}
		assertEquals(Arrays.asList(true, true), seen);
	}

	@Test
	void preferenceIsStoredAndResets() throws Exception {
		AppPreferences.limit().set(42);
		Preferences node = Preferences.userNodeForPackage(AppPreferences.class);
		// sync makes the following read reflect what the preference wrote to the backing store.
		node.sync();
		assertEquals(42, node.getInt("limit", 0));
		assertEquals(42, AppPreferences.limit().get());
		assertFalse(AppPreferences.limit().isDefault());
		AppPreferences.limit().reset();
		assertTrue(AppPreferences.limit().isDefault());
		assertEquals(AppPreferences.limit().getDefault(), AppPreferences.limit().get());
		// An unparseable stored value makes get return 10 instead of failing.
		node.put("limit", "many");
		assertEquals(10, AppPreferences.limit().get());
		// Resetting again keeps the bad text from reaching later tests.
		AppPreferences.limit().reset();
		assertTrue(AppPreferences.show().get());
	}

	@Test
	void dateFormatsWriteSamplesAndTheStoredFormat() {
		AppPreferences.separator().reset();
		// The expected samples use a slash, so this separator is the slash.
		DateFormats.setSeparator(Localizer.SEPARATOR);
		// Calendar months count from zero, so month 11 prints as 12.
		java.util.Date day = new GregorianCalendar(2026, 11, 9).getTime();
		// Samples come as day-month-year, month-day-year, year-month-day, then the two short-year
		// forms.
		assertEquals(Arrays.asList("09/12/2026", "12/09/2026", "2026/12/09", "09/12/26", "12/09/26"), DateFormats.getSamples(day, ""));
		try {
			AppPreferences.format().set(DateFormats.getFormat(2, ""));
			assertEquals(2, DateFormats.getCurrentIndex());
			assertEquals("2026/12/09", DateFormats.format(day));
			// The stored pattern keeps its slash while the samples now use a dash, so no sample
			// matches and the index becomes -1.
			DateFormats.setSeparator("-");
			assertEquals("2026-12-09", DateFormats.getSamples(day, "").get(2));
			assertEquals(-1, DateFormats.getCurrentIndex());
			AppPreferences.format().set("bad pattern");
			// An invalid pattern falls back to the first sample form, day first.
			assertEquals("09/12/2026", DateFormats.format(day));
		} finally {
			// Restoring in finally leaves the defaults for other tests even when an assertion
			// fails.
			AppPreferences.format().reset();
			DateFormats.setSeparator(Localizer.SEPARATOR);
		}
	}

	@Test
	void choiceDialogListsTheDistinctNames() throws Exception {
		SPVFrame frame = SPVFrame.open(DocumentTest.EXAMPLE);
		List<Object> items = new ArrayList<Object>();
		// an earlier showing's answer does not stand for this one, closed with the window's button
		ChoiceDialog.result = 1;
		Dialogs.run(() -> frame.chooseItem(), dialog -> {
			JComboBox choices = Dialogs.find(dialog.getContentPane(), JComboBox.class).get(0);
			for (int i = 0; i < choices.getItemCount(); i++) {
				items.add(choices.getItemAt(i));
			}
			dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
		});
		// Closing with the window's button sets 2, the same cancel result as the settings dialog.
		assertEquals(2, ChoiceDialog.result);
		// a blank entry, the manual entry (a hidden string) and each name once
		assertEquals(Arrays.asList("", "", "Website", "Design", "Build", "Pages", "Forms", "Launch", "Support", "Hotline",
				"Internal review"), items);
		// Posting an empty task and waiting for it lets events already queued on the event thread
		// run before the selection is checked.
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(-1, frame.table.getSelectedRow());
	}
}
