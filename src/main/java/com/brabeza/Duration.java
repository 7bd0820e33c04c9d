package com.brabeza;

/**
 * A length of work, as an amount and a unit letter (m, h, d, w), e.g. "3d".
 */
public class Duration {

	private final double amount;
	private final char unit;

	public Duration(double amount, char unit) {
		this.amount = amount;
		this.unit = unit;
	}

	/**
	 * Reads a duration such as "3d" or "1.5h".
	 *
	 * @throws IllegalArgumentException when the text is not a duration
	 */
	public static Duration parse(String text) {
		String t = text.trim();
		if (t.length() < 2 || "mhdw".indexOf(t.charAt(t.length() - 1)) < 0) {
			throw new IllegalArgumentException("not a duration: " + text);
		}
		return new Duration(Double.parseDouble(t.substring(0, t.length() - 1)), t.charAt(t.length() - 1));
	}

	@Override
	public String toString() {
		if (amount == Math.rint(amount)) {
			return (long) amount + String.valueOf(unit);
		}
		return amount + String.valueOf(unit);
	}
}
