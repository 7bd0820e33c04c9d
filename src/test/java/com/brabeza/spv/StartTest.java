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

	@BeforeAll
	static void initLookAndFeel() {
		AppConfig.initLookAndFeel();
	}

	/** Runs the start's licence check with the given home folder; returns the messages shown. */
	private static List<String> checkLicence(Path home, boolean[] status) throws Exception {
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
		boolean[] status = {true};
		List<String> messages = checkLicence(home, status);
		assertFalse(status[0]);
		assertEquals(1, messages.size());
		assertTrue(messages.get(0).contains("(error 1)"), messages.get(0));
	}

	@Test
	void malformedLicenceIsRefusedWithCode2(@TempDir Path home) throws Exception {
		// the licence file name is a hidden string, so the licence is read at the data folder's path
		File licence = home.resolve("." + AppPreferences.getCompanyName()).resolve(AppPreferences.getApplicationName()).toFile();
		licence.getParentFile().mkdirs();
		Files.writeString(licence.toPath(), "product=" + SPVFrame.PRODUCT_NUMBER + "\nexpires=soon\n");
		boolean[] status = {true};
		List<String> messages = checkLicence(home, status);
		assertFalse(status[0]);
		assertTrue(messages.get(0).contains("(error 2)"), messages.get(0));
	}

	@Test
	void licenceTextIsJudgedStrictly() {
		assertFalse(LicenseFile.isValid("product=2\nexpires=2030-01-01\n", 1));
		assertFalse(LicenseFile.isValid("product=1\nexpires=2030-01-01\nkey=short\n", 1));
		assertTrue(LicenseFile.isExpired("expires=2020-01-01"));
		assertTrue(LicenseFile.isExpired("expires=never"));
		assertTrue(LicenseFile.isRestricted("product=1"));
	}

	@Test
	void malformedKeyIsRefused() throws Exception {
		boolean[] status = {true};
		List<String> messages = Dialogs.run(() -> status[0] = AppConfig.validateKey("ABCDE-12345", ""));
		assertFalse(status[0]);
		assertEquals(1, messages.size());
		assertFalse(new KeyFormatVerifier().verify("abcde-12345-fghij-67890"));
		assertFalse(new KeyChecker().check("abcde12345fghij6789", ""));
		assertEquals(PlatformDetector.Platform.UNKNOWN, new PlatformDetector().getPlatform());
	}

	@Test
	void publicCallsRunOnTheBlankStrings() throws Exception {
		assertTrue(AppConfig.getHelpUrl().endsWith(Localizer.SEPARATOR));
		assertEquals(SPVFrame.getInstallDir(), AppConfig.getAppDir());
		assertFalse(AppConfig.isCacheReadable());
		assertEquals("", SettingsStore.getSetting(""));
		assertEquals("", SettingsStore.getFilePath(true));
		List<String> messages = Dialogs.run(() -> AppConfig.setVerbose(true));
		assertTrue(AppConfig.getVerbose());
		Dialogs.run(() -> AppConfig.setVerbose(false));
		assertEquals(1, messages.size());
	}
}
