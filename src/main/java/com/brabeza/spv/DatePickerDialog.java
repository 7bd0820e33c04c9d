/*
 * Asks the user for dates in a modal dialog and hands them back. Each label gets a text field
 * prefilled with today's date as yyyy-MM-dd. OK parses every field and closes only when all of
 * them parse; Cancel closes with no dates, so ask returns null. The static show runs a one-field
 * dialog and keeps its outcome in static fields, which getResult and getSelectedDate read
 * afterwards, so they reflect only the last call.
 */
package com.brabeza.spv;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Asks for one or more dates, typed as yyyy-MM-dd.
 */
public class DatePickerDialog extends JDialog {

	/**
	 * 1 after accepted dates, 2 after a cancel, and also 2 before show has ever run.
	 */
	private static int result = 2;
	private static Date selectedDate = null;

	private final JTextField[] fields;
	/**
	 * Stays null until accept succeeds, which is how ask tells OK from Cancel.
	 */
	private Date[] dates = null;

	DatePickerDialog(Frame owner, String... labels) {
		super(owner, "Choose dates", true);
		JPanel form = new JPanel(new GridLayout(labels.length, 2, 5, 5));
		form.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		fields = new JTextField[labels.length];
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		for (int i = 0; i < labels.length; i++) {
			fields[i] = new JTextField(today, 10);
			form.add(new JLabel(labels[i]));
			form.add(fields[i]);
		}
		JButton ok = new JButton("OK");
		ok.addActionListener(e -> accept());
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(e -> setVisible(false));
		JPanel buttons = new JPanel();
		buttons.add(ok);
		buttons.add(cancel);
		getContentPane().add(form, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(ok);
		pack();
		setLocationRelativeTo(owner);
	}

	private void accept() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		// Strict parsing rejects impossible dates such as 2024-02-30 instead of rolling them over
		// into March.
		format.setLenient(false);
		Date[] read = new Date[fields.length];
		try {
			for (int i = 0; i < fields.length; i++) {
				read[i] = format.parse(fields[i].getText().trim());
			}
		} catch (ParseException ex) {
			// One bad field throws away every field read so far and keeps the dialog open for
			// correction.
			Logger.message(20, "Please type dates as yyyy-MM-dd.");
			return;
		}
		dates = read;
		setVisible(false);
	}

	/**
	 * Shows the dialog and waits for it to close.
	 *
	 * @return the dates typed, or null when the dialog was cancelled
	 */
	Date[] ask() {
		// The dialog is modal, so this call blocks until accept or Cancel hides it.
		setVisible(true);
		return dates;
	}

	public static void show(Frame owner, PickerMode mode) {
		Date[] picked = new DatePickerDialog(owner, "Date").ask();
		result = null == picked ? 2 : 1;
		selectedDate = null == picked ? null : picked[0];
	}

	public static int getResult() {
		return result;
	}

	public static Date getSelectedDate() {
		return selectedDate;
	}
}
