/*
 * Checks filtering in two ways: through the toolbar of an opened window, where choosing a combo
 * option refilters the shown rows, and directly, by matching FilterCondition lists against every
 * record of the sample document. It covers level and resource filters and how their parts combine.
 * It also covers a restricted document that ignores filter changes, and date conditions for weeks,
 * months, ranges, single days and windows around today. Finally it checks that filter text written
 * by the document parses back to equal conditions.
 */
package com.brabeza.spv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.brabeza.ConditionType;
import com.brabeza.CurrentPeriodFilter;
import com.brabeza.DateHorizonFilter;
import com.brabeza.DateOffsetFilter;
import com.brabeza.DateRangeFilter;
import com.brabeza.DateSpanFilter;
import com.brabeza.FilterCondition;
import com.brabeza.FilterTextParser;
import com.brabeza.FrameState;
import com.brabeza.Record;
import com.brabeza.RelativeDateFilter;
import com.brabeza.SingleDateFilter;

class FilterTest {

	@BeforeAll
	static void initLookAndFeel() {
		AppConfig.initLookAndFeel();
	}

	/**
	 * Column 1 holds the item name, so this lists the names in the order the rows are shown.
	 */
	private static List<String> shownNames(ItemTableModel model) {
		List<String> names = new ArrayList<String>();
		for (int row = 0; row < model.getRowCount(); row++) {
			names.add((String) model.getValueAt(row, 1));
		}
		return names;
	}

	/**
	 * Reloads the document on each call and tests every record, hidden or not, apart from the
	 * table's filter and expansion state.
	 */
	private static List<String> matching(List<FilterCondition> conditions) throws Exception {
		List<String> names = new ArrayList<String>();
		for (Record record : FrameState.load(DocumentTest.EXAMPLE).getRecords()) {
			if (FilterCondition.matches(conditions, record)) {
				names.add(record.getName());
			}
		}
		return names;
	}

	/**
	 * Takes a month counted from 1, unlike GregorianCalendar, and returns local midnight of that
	 * day.
	 */
	private static Date day(int year, int month, int day) {
		return new GregorianCalendar(year, month - 1, day).getTime();
	}

	@Test
	void levelFilterKeepsTheTopLevels() throws Exception {
		SPVFrame frame = SPVFrame.open(DocumentTest.EXAMPLE);
		FilterToolBar toolBar = frame.toolBar;
		assertEquals(5, toolBar.getLevelCombo().getItemCount());
		// Choosing an item fires the combo's listener at once, so the table is refiltered before
		// the next assertion.
		toolBar.getLevelCombo().setSelectedItem("1");
		assertEquals(Arrays.asList("Website", "Support"), shownNames(frame.model));
		List<String> values = new ArrayList<String>(toolBar.getFilterValues());
		// Rebuilding the values from the combos must give back the same list.
		toolBar.refreshFilterValues();
		assertEquals(values, toolBar.getFilterValues());
		toolBar.getLevelCombo().setSelectedIndex(0);
		assertEquals(8, frame.model.getRowCount());
	}

	@Test
	void resourceFilterKeepsTheResourcesItemsUnderGreyedParents() throws Exception {
		SPVFrame frame = SPVFrame.open(DocumentTest.EXAMPLE);
		ItemTableModel model = frame.model;
		FilterToolBar toolBar = frame.toolBar;
		toolBar.getResourceCombo().setSelectedItem("Alice");
		assertEquals(Arrays.asList("Website", "Design", "Support", "Hotline"), shownNames(model));
		// Website shows only because Design under it is kept, so its row is greyed while Design's
		// is enabled.
		assertFalse(model.isRowEnabled(model.toModelRow(0)));
		assertTrue(model.isRowEnabled(model.toModelRow(1)));

		// tagged: the items assigned to Alice's id; Bob's excluded item stays hidden
		toolBar.getResourceCombo().setSelectedItem(" Alice");
		// The leading space makes a tagged name that matches by Alice's id, which also keeps Build
		// and Forms.
		assertEquals(Arrays.asList("Website", "Design", "Build", "Forms", "Support", "Hotline"), shownNames(model));
		toolBar.getResourceCombo().setSelectedItem(" Bob");
		assertEquals(Arrays.asList("Website", "Build", "Pages", "Forms", "Launch"), shownNames(model));

		// the parts of the filter add up
		toolBar.getResourceCombo().setSelectedItem(" Alice");
		toolBar.getLevelCombo().setSelectedItem("2");
		// Level 2 drops Build and Forms, which the tagged filter alone kept, so every part must
		// pass.
		assertEquals(Arrays.asList("Website", "Design", "Support", "Hotline"), shownNames(model));
	}

	@Test
	void restrictedDocumentRefusesToFilter(@TempDir Path dir) throws Exception {
		Path file = dir.resolve("restricted.spv");
		// Flips the restricted flag in a copy of the sample; the combo changes that follow leave
		// all eight rows shown.
		Files.writeString(file, Files.readString(Path.of(DocumentTest.EXAMPLE)).replace("restricted\tfalse", "restricted\ttrue"));
		SPVFrame frame = SPVFrame.open(file.toString());
		frame.toolBar.getLevelCombo().setSelectedItem("1");
		frame.toolBar.getResourceCombo().setSelectedItem("Bob");
		assertEquals(8, frame.model.getRowCount());
		SPVFrame.open(DocumentTest.EXAMPLE);
		assertFalse(AppConfig.getEnabledFlag());
	}

	@Test
	void dateFilterOfAGivenDay() throws Exception {
		SPVFrame frame = SPVFrame.open(DocumentTest.EXAMPLE);
		FilterToolBar toolBar = frame.toolBar;
		toolBar.getLevelCombo().setSelectedItem("1");
		GregorianCalendar given = new GregorianCalendar(2026, Calendar.DECEMBER, 9);
		toolBar.applyDateFilter("", given);
		// the date options are hidden strings, so the one chosen reads as "any"
		LinkedList<FilterCondition> any = new LinkedList<FilterCondition>();
		any.add(new FilterCondition(0, ConditionType.IS_ANY_VALUE, null, null, true));
		// The stored date part is compared with the document's own rendering of an any-value
		// condition, so the test does not fix the format itself.
		assertEquals(SPVFrame.getFrameState().toFilterString(any), toolBar.getFilterValues().get(FilterPart.DATE.ordinal()));
		assertEquals(2, frame.model.getRowCount());
	}

	@Test
	void dateRangesMatchTheRightItems() throws Exception {
		// the week of 9 December 2026, starting on the document's first day (Monday)
		GregorianCalendar weekStart = new GregorianCalendar(2026, Calendar.DECEMBER, 9, 15, 30);
		weekStart.setFirstDayOfWeek(FrameState.load(DocumentTest.EXAMPLE).getFirstDayOfWeek());
		// 9 December 2026 is a Wednesday (4), so 2 minus 4 steps back two days to Monday the 7th.
		weekStart.add(Calendar.DATE, weekStart.getFirstDayOfWeek() - weekStart.get(Calendar.DAY_OF_WEEK));
		// With false, truncate drops only the time of day, here 15:30.
		CalendarUtil.truncate(weekStart, false);
		assertEquals(day(2026, 12, 7), weekStart.getTime());
		GregorianCalendar weekEnd = (GregorianCalendar) weekStart.clone();
		weekEnd.add(Calendar.DATE, 7);
		// Seven days on less one second gives 13 December 23:59:59, the last moment of the week.
		weekEnd.add(Calendar.SECOND, -1);
		assertEquals(Arrays.asList("Build", "Pages"), matching(RelativeDateFilter.create(2, weekStart.getTime(), weekEnd.getTime())));
		// The first argument picks the variant; 3 narrows Build and Pages down to Pages.
		assertEquals(Arrays.asList("Pages"), matching(RelativeDateFilter.create(3, weekStart.getTime(), weekEnd.getTime())));

		GregorianCalendar monthStart = new GregorianCalendar(2027, Calendar.JANUARY, 20, 8, 0);
		// With true, truncate also moves to the first of the month: 20 January 08:00 becomes 1
		// January 00:00.
		CalendarUtil.truncate(monthStart, true);
		assertEquals(day(2027, 1, 1), monthStart.getTime());
		assertEquals(1, CalendarUtil.quarterOf(Calendar.MARCH));
		assertEquals(4, CalendarUtil.quarterOf(Calendar.DECEMBER));
		assertEquals(Arrays.asList("Support", "Hotline", "Internal review"),
				matching(CurrentPeriodFilter.create(monthStart.getTime(), day(2027, 3, 31))));

		// overlapping a range, inside it, on one day
		assertEquals(Arrays.asList("Website", "Design", "Build", "Pages"), matching(DateRangeFilter.create(day(2026, 12, 4), day(2026, 12, 7))));
		// From 5 to 20 December, Website and Design drop out here while the overlap check above
		// keeps them.
		assertEquals(Arrays.asList("Build", "Pages", "Forms"), matching(DateSpanFilter.create(day(2026, 12, 5), day(2026, 12, 20))));
		assertEquals(Arrays.asList("Website", "Build", "Forms"), matching(SingleDateFilter.create(day(2026, 12, 18))));
	}

	@Test
	void presetWindowsLieAroundToday() {
		Record today = new Record();
		// %tF gives yyyy-MM-dd, the form the record date texts take, such as 2026-12-01.
		String now = String.format("%tF", new Date());
		today.setText(2, now);
		today.setText(3, now);
		Record later = new Record();
		later.setText(2, String.format("%tF", new Date(System.currentTimeMillis() + 10 * 86400000L)));
		// The end text equals the start, so the later item lasts just that one day.
		later.setText(3, later.getStartText());
		assertTrue(FilterCondition.matches(DateOffsetFilter.create(), today));
		// The default offset window takes today but not ten days ahead; the horizon window reaches
		// that far.
		assertFalse(FilterCondition.matches(DateOffsetFilter.create(), later));
		assertTrue(FilterCondition.matches(DateHorizonFilter.create(), later));
	}

	@Test
	void filterTextReadsBackTheSameConditions() throws Exception {
		LinkedList<FilterCondition> conditions = new LinkedList<FilterCondition>();
		// Mixes the value kinds the text must carry: none, a text, a number, a pair of dates and a
		// list of ids.
		conditions.add(new FilterCondition(0, ConditionType.IS_ANY_VALUE, null, null, true));
		conditions.add(new FilterCondition(6, ConditionType.EQUALS, "Alice, Bob", null, true));
		conditions.add(new FilterCondition(8, ConditionType.LESS_OR_EQUAL, 2, null, false));
		conditions.add(new FilterCondition(2, ConditionType.BETWEEN, day(2026, 12, 7), new Date(day(2026, 12, 14).getTime() - 1000), true));
		conditions.add(new FilterCondition(188, ConditionType.CONTAINS, new LinkedList<Integer>(Arrays.asList(1, 2)), null, true));
		String text = FrameState.load(DocumentTest.EXAMPLE).toFilterString(conditions);
		// The document writes the text and the static parser reads it back, so both must agree on
		// the format.
		assertEquals(conditions, FilterTextParser.parse(text));

		// A bare word reads as an equals condition on column 6, the resource column in the
		// sample's cells.
		assertEquals(Arrays.asList(new FilterCondition(6, ConditionType.EQUALS, "Bob", null, true)), FilterTextParser.parse("Bob"));
		assertTrue(FilterTextParser.parse("").isEmpty());
		// joined by "or", an item down to level 2 passes whatever comes before
		assertEquals(Arrays.asList("Website", "Design", "Build", "Forms", "Launch", "Support", "Hotline", "Internal review"),
				matching(conditions.subList(1, 3)));
	}
}
