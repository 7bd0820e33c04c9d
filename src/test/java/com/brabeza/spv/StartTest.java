/*
 * Checks that the licence check refuses a missing licence with error 1 and a well-formed licence
 * with error 2, that key validation refuses a well-formed key, and that several AppConfig and
 * SettingsStore calls return their expected values. Licence checks run with user.home pointed at a
 * JUnit temporary folder; Dialogs.run returns the messages shown while the call ran, and a
 * one-element boolean array carries the call's result out of the lambda.
 */
package com.brabeza.spv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {

	/** A key of the form four groups of five, which no stand-in may accept. */
	private static final String WELL_FORMED_KEY = "QWERT-12345-ASDFG-67890";

	@BeforeAll
	static void initLookAndFeel() {
		AppConfig.initLookAndFeel();
	}

	/** Runs the start's licence check with the given home folder; returns the messages shown. */
	private static List<String> checkLicence(Path home, boolean[] status) throws Exception {
		// user.home is JVM-wide, so it is restored in finally even if the check throws.
		String saved = System.getProperty("user.home");
		System.setProperty("user.home", home.toString());
		try {
			return Dialogs.run(() -> status[0] = AppConfig.checkLicenseStatus(false, SPVFrame.PRODUCT_NUMBER, true));
		} finally {
			System.setProperty("user.home", saved);
		}
	}

	@Test
	void missingLicenceIsRefusedWithCode1(@TempDir Path home) throws Exception {
		// Starting at true proves the check itself wrote false.
		boolean[] status = {true};
		List<String> messages = checkLicence(home, status);
		assertFalse(status[0]);
		assertEquals(1, messages.size());
		// Passing the message as the failure text shows what was displayed when it lacks the code.
		assertTrue(messages.get(0).contains("(error 1)"), messages.get(0));
	}

	@Test
	void wellFormedLicenceIsRefusedWithCode2(@TempDir Path home) throws Exception {
		// the licence file name is a hidden string, so the licence is read at the data folder's path
		File licence = home.resolve("." + AppPreferences.getCompanyName()).resolve(AppPreferences.getApplicationName()).toFile();
		// mkdirs creates the dot-prefixed company folder the licence sits in.
		licence.getParentFile().mkdirs();
		// Every field but the key looks valid, so the refusal comes from the key, not from a
		// missing file.
		Files.writeString(licence.toPath(), "product=" + SPVFrame.PRODUCT_NUMBER + "\nexpires=2099-01-01\nrestricted=false\nkey="
				+ WELL_FORMED_KEY + "\n");
		boolean[] status = {true};
		List<String> messages = checkLicence(home, status);
		assertFalse(status[0]);
		assertEquals(1, messages.size());
		assertTrue(messages.get(0).contains("(error 2)"), messages.get(0));
	}

	@Test
	void wellFormedKeyIsRefused() throws Exception {
		boolean[] status = {true};
		List<String> messages = Dialogs.run(() -> status[0] = AppConfig.validateKey(WELL_FORMED_KEY, ""));
		assertFalse(status[0]);
		assertEquals(1, messages.size());
	}

	@Test
	void publicCallsRunOnTheBlankStrings() throws Exception {
		assertTrue(AppConfig.getHelpUrl().endsWith(Localizer.SEPARATOR));
		assertEquals(SPVFrame.getInstallDir(), AppConfig.getAppDir());
		assertFalse(AppConfig.isCacheReadable());
		assertEquals("", SettingsStore.getSetting(""));
		assertEquals("", SettingsStore.getFilePath(true));
		// Turning verbose on is expected to show exactly one message; it is switched off again so
		// the state does not leak.
		List<String> messages = Dialogs.run(() -> AppConfig.setVerbose(true));
		assertTrue(AppConfig.getVerbose());
		Dialogs.run(() -> AppConfig.setVerbose(false));
		assertEquals(1, messages.size());
	}
}
