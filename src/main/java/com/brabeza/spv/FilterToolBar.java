/*
 * Builds a Swing toolbar of five combo boxes (status, type, date, level, resource) and turns each
 * selection into a project item filter. Each choice becomes a list of filter conditions, which the
 * frame state serializes into a string and stores in filterValues at the slot for its FilterPart
 * ordinal. applyValue then wraps those strings in a new SavedFilter, publishes a FilterEvent and
 * calls the callback. setFilter works the other way: it pushes a saved filter's strings back into
 * the combos, and the updatingFilter flag stops that push from being published again. Project data
 * events refill the level and resource lists while suppressEvents is set, and the listener classes
 * reach private state through the static bridge methods at the end.
 */
package com.brabeza.spv;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JToolBar;

//Filter dropdown toolbar

public class FilterToolBar extends JToolBar implements ProjectChangeListener, ProjectDataListener {

	/**
	 * Holds one serialized filter string per FilterPart, read and written by ordinal;
	 * resetFilterValues gives it its five slots, so it must run before any applyValue call uses
	 * set.
	 */
	private ArrayList<String> filterValues = null;
	private JComboBox statusCombo;
	private JComboBox typeCombo;
	private JComboBox dateCombo;
	private JComboBox levelCombo;
	private JComboBox resourceCombo;

	
	//callback/notification that the filter has been changed.
	private FilterCallback callback = null;
	/**
	 * In the code shown this is only ever cleared, by reset.
	 */
	FilterSelection appliedFilter = null;
	/**
	 * Date combo index to restore when a dialog-backed date choice is cancelled; it is updated
	 * only after a choice has been applied.
	 */
	private int lastDateIndex = 0;
	
	/**
	 * Fixed at construction; isVisible returns it, and when it is false setup adds ten extra date
	 * choices.
	 */
	private boolean visibleFlag = false;

	FilterChangeHandler changeHandler;

	/**
	 * Fallback condition list that applyValue uses when it is given null; setup seeds it with a
	 * single IS_ANY_VALUE condition, so "no filter" still serializes to a real string.
	 */
	LinkedList<com.brabeza.FilterCondition> filterItems = null;

	
	/**
	 * Replaced with a fresh SavedFilter by applyValue on each user change, or swapped wholesale by
	 * setFilter.
	 */
	SavedFilter currentFilter = null;

	/**
	 * True only while setFilter moves combo selections, so listener-driven applyValue calls update
	 * the slot string without rebuilding currentFilter or publishing.
	 */
	private boolean updatingFilter = false;
	private Action levelAction = null;
	private Action resourceAction = null;
	/**
	 * Set only by the second constructor; onItemsChanged refills the level combo only when this
	 * model is present.
	 */
	private ItemTableModel filterSource = null;
	/**
	 * Raised around combo refills triggered by data events; listeners read it through
	 * isSuppressed.
	 */
	private boolean suppressEvents = false;
	
	/**
	 * Display strings are resolved once at class load through decodeText and Localizer; the combos
	 * hold these exact strings, and applyDateFilter matches selections against them with equals in
	 * a fixed order, so the first matching branch wins.
	 */
	public static final String ANY_STATUS = Localizer.localize(decodeText(decodeChars("")));	
	public static final String ANY_TYPE = Localizer.localize(decodeText(decodeChars("")));
	public static final String ANY_DATE = Localizer.localize(decodeText(decodeChars("")));	
	public static final String ANY_LEVEL = Localizer.localize(decodeText(decodeChars("")));	
	public static final String ANY_RESOURCE = Localizer.localize(decodeText(decodeChars("")));	

	public static final String STARTS_IN_WEEK = Localizer.localize(decodeText(decodeChars("")));
	public static final String FINISHES_IN_WEEK = Localizer.localize(decodeText(decodeChars("")));
	public static final String STARTS_IN_MONTH = Localizer.localize(decodeText(decodeChars("")));		
	public static final String FINISHES_IN_MONTH = Localizer.localize(decodeText(decodeChars("")));	
	public static final String STARTS_IN_DAY = Localizer.localize(decodeText(decodeChars("")));	
	public static final String FINISHES_IN_DAY = Localizer.localize(decodeText(decodeChars("")));	
	public static final String STARTS_IN_QUARTER = Localizer.localize(decodeText(decodeChars("")));	
	public static final String FINISHES_IN_QUARTER = Localizer.localize(decodeText(decodeChars("")));	
	public static final String STARTS_IN_YEAR = Localizer.localize(decodeText(decodeChars("")));
	public static final String FINISHES_IN_YEAR = Localizer.localize(decodeText(decodeChars("")));

	public static final String CURRENT_DAY = Localizer.localize(decodeText(decodeChars("")));
	public static final String CURRENT_WEEK = Localizer.localize(decodeText(decodeChars("")));	
	public static final String CURRENT_MONTH = Localizer.localize(decodeText(decodeChars("")));	
	public static final String CURRENT_QUARTER = Localizer.localize(decodeText(decodeChars("")));		
	public static final String CURRENT_YEAR = Localizer.localize(decodeText(decodeChars("")));

	/**
	 * setup never adds these two to the date combo, so applyDateFilter reaches their branches only
	 * when a caller passes them as selectedDate.
	 */
	public static final String ROLLING_OPTION = Localizer.localize(decodeText(decodeChars("")));	
	public static final String PICKED_RANGE = Localizer.localize(decodeText(decodeChars("")));	
	public static final String SPECIFIC_DATE = Localizer.localize(decodeText(decodeChars("")));	
	public static final String PICKED_SPAN = Localizer.localize(decodeText(decodeChars("")));	
	
	public static final String DATE_PRESET_OPTION =  Localizer.localize(decodeText(decodeChars("")));
	public static final String NEXT_WEEK_OPTION =  Localizer.localize(decodeText(decodeChars("")));
	public static final String DATE_WINDOW_OPTION =  Localizer.localize(decodeText(decodeChars("")));
	public static final String DATE_HORIZON_OPTION =  Localizer.localize(decodeText(decodeChars("")));
	public static final String DATE_OFFSET_OPTION =  Localizer.localize(decodeText(decodeChars("")));
		
	public static final String STATUS_OPTION_V = Localizer.localize(decodeText(decodeChars("")));	
	public static final String STATUS_OPTION_W = Localizer.localize(decodeText(decodeChars("")));	
	public static final String STATUS_OPTION_X = Localizer.localize(decodeText(decodeChars("")));	
	public static final String STATUS_OPTION_Y = Localizer.localize(decodeText(decodeChars("")));	
	public static final String STATUS_OPTION_Z = Localizer.localize(decodeText(decodeChars("")));	
	public static final String STATUS_OPTION_AB = Localizer.localize(decodeText(decodeChars("")));	
	public static final String STATUS_OPTION_BB = Localizer.localize(decodeText(decodeChars("")));	
	public static final String TYPE_OPTION_CB = Localizer.localize(decodeText(decodeChars("")));
	public static final String TYPE_OPTION_DB = Localizer.localize(decodeText(decodeChars("")));	
	public static final String TYPE_OPTION_EB = Localizer.localize(decodeText(decodeChars("")));	
	public static final String TYPE_OPTION_FB = Localizer.localize(decodeText(decodeChars("")));	
	public static final String LEVEL_OPTION_GB = Localizer.localize(decodeText(decodeChars("")));	
	public static final String LEVEL_OPTION_HB = Localizer.localize(decodeText(decodeChars("")));	
	public static final String LEVEL_OPTION_IB = Localizer.localize(decodeText(decodeChars("")));	
	public static final String LEVEL_OPTION_JB = Localizer.localize(decodeText(decodeChars("")));
	public static int controlFlag;
	/**
	 * Message table read by index: 0 is the custom-query prefix, 1 is the restriction log text, 2
	 * is the toolbar label, 3 is a marker searched for in saved queries, and 4 is the resource
	 * load error.
	 */
	private static final String[] errorMessages = {
		decodeText(decodeChars("")),
		decodeText(decodeChars("")),
		decodeText(decodeChars("")),
		decodeText(decodeChars("")),
		decodeText(decodeChars(""))
	};
	
	/**
	 * The visible flag chosen here decides the length of the date list built in setup.
	 */
	public FilterToolBar(String title, FilterCallback callback, boolean visible) {
		super(title);
		visibleFlag = visible;
		setup(callback);
	}

	/**
	 * This toolbar always counts as visible and keeps the model, so onItemsChanged can size the
	 * level list from its maximum depth.
	 */
	public FilterToolBar(String title, FilterCallback callback, ItemTableModel filterSource) {
		super(title);
		visibleFlag = true;
		this.filterSource = filterSource;
		setup(callback);
	}

	/**
	 * Stores the serialized conditions in the part's slot, then, unless setFilter is running,
	 * rebuilds currentFilter under its existing name. It publishes and notifies only when the
	 * frame is active and no sync is busy. For example, ANY_DATE passes null, so the DATE slot
	 * gets the serialized single any-value condition.
	 */
	private void applyValue(FilterPart filterPart, LinkedList<com.brabeza.FilterCondition> filterItems) {		
		
		if (null == filterItems) {
			filterItems = this.filterItems;
		}
		
		// The slot is written even during setFilter, so filterValues always mirrors the latest
		// combo choice.
		filterValues.set(filterPart.ordinal(), SPVFrame.getFrameState().toFilterString(filterItems));
		
		if (!updatingFilter) {
			currentFilter = new SavedFilter(currentFilter.getName(), filterValues);
			
			if (SPVFrame.isActive() && !SyncState.isBusy()) {
				// The event carries a second SavedFilter built over the same values, keyed by the
				// current session id; the callback is told false for this user-driven change.
				SPVFrame.publish(new FilterEvent(SessionManager.getInstance().getSession().getId(), new SavedFilter(currentFilter.getName(), filterValues)));
				callback.filterChanged(false, this);
			}
		}
	}		

	//Create toolbar and populate elements
	public void setup(FilterCallback callback) {

		// Registers for project events before any combo exists, so data callbacks can arrive while
		// the toolbar is still being built.
		ProjectEvents.getInstance().addListener(this);

		this.callback = callback;

		setFloatable(false);

		add(new JLabel(Localizer.localize(errorMessages[2])));

		addSeparator();

		changeHandler = new FilterChangeHandler(this);

		// The argument only sets capacity; the list stays empty until resetFilterValues adds its
		// five entries.
		filterValues = new ArrayList<String>(FilterPart.values().length);
	
		resetFilterValues();
		
		// The starting filter has an empty name; applyValue keeps that name on every later
		// rebuild.
		currentFilter = new SavedFilter("", filterValues);
		
		Vector statusValues = new Vector();

		// Index 0 of every combo is its ANY_* entry, and reset and setFilter's default path depend
		// on that by selecting index 0.
		statusValues.addElement(ANY_STATUS);
		statusValues.addElement(STATUS_OPTION_X);
		statusValues.addElement(STATUS_OPTION_Y);
		statusValues.addElement(STATUS_OPTION_W);
		statusValues.addElement(STATUS_OPTION_V);
		statusValues.addElement(STATUS_OPTION_BB);
		statusValues.addElement(STATUS_OPTION_AB);
		statusValues.addElement(STATUS_OPTION_Z);
		
		statusCombo = new JComboBox(statusValues);
		// Pinning the maximum size to the preferred size keeps the toolbar's layout from
		// stretching the combo across spare width.
		statusCombo.setMaximumSize(statusCombo.getPreferredSize());
		add(statusCombo);

		
		addSeparator();

		Vector typeValues = new Vector();
		typeValues.addElement(ANY_TYPE);
		typeValues.addElement(TYPE_OPTION_DB);		
		typeValues.addElement(TYPE_OPTION_EB);		
		typeValues.addElement(TYPE_OPTION_CB);
		typeValues.addElement(TYPE_OPTION_FB);
		typeCombo = new JComboBox(typeValues);
		typeCombo.setMaximumSize(typeCombo.getPreferredSize());
		add(typeCombo);
	
		addSeparator();

		Vector<String> dateValues = new Vector<String>();
		dateValues.addElement(ANY_DATE);		
		dateValues.addElement(CURRENT_DAY);		
		dateValues.addElement(PICKED_RANGE);
		dateValues.addElement(STARTS_IN_WEEK);
		dateValues.addElement(FINISHES_IN_WEEK);
		dateValues.addElement(STARTS_IN_MONTH);
		dateValues.addElement(FINISHES_IN_MONTH);		
		dateValues.addElement(SPECIFIC_DATE);
		dateValues.addElement(DATE_PRESET_OPTION);
		dateValues.addElement(NEXT_WEEK_OPTION);
		dateValues.addElement(DATE_WINDOW_OPTION);
		dateValues.addElement(DATE_HORIZON_OPTION);
		dateValues.addElement(DATE_OFFSET_OPTION);
		
		
		// A toolbar built as hidden also offers the day, quarter and year start/finish choices and
		// the CURRENT_WEEK..CURRENT_YEAR periods.
		if (!visibleFlag) {
			dateValues.addElement(STARTS_IN_DAY);
			dateValues.addElement(FINISHES_IN_DAY);
			dateValues.addElement(STARTS_IN_QUARTER);
			dateValues.addElement(FINISHES_IN_QUARTER);
			dateValues.addElement(STARTS_IN_YEAR);
			dateValues.addElement(FINISHES_IN_YEAR);
			dateValues.addElement(CURRENT_WEEK);
			dateValues.addElement(CURRENT_MONTH);		
			dateValues.addElement(CURRENT_QUARTER);		
			dateValues.addElement(CURRENT_YEAR);
		}
	
		dateCombo = new JComboBox(dateValues);
		dateCombo.setMaximumSize(dateCombo.getPreferredSize());
		add(dateCombo);
		
		addSeparator();

		filterItems = new LinkedList<com.brabeza.FilterCondition>();
		
		// This is the fallback list that applyValue serializes when a date choice yields no
		// conditions.
		filterItems.add(new com.brabeza.FilterCondition(0, com.brabeza.ConditionType.IS_ANY_VALUE, null, null, true));		
		
		Vector levelValues = new Vector();
		levelValues.addElement(ANY_LEVEL);		

		// Only the any-level entry and this option exist until populateLevelCombo adds numbered
		// levels.
		levelValues.addElement(LEVEL_OPTION_JB);

		levelCombo = new JComboBox(levelValues);
		levelCombo.setMaximumSize(new Dimension((int) levelCombo.getPreferredSize().getWidth(), (int) levelCombo.getPreferredSize().getHeight()));
		
		add(levelCombo);
		
		addSeparator();

		Vector resourceValues = new Vector();
		resourceValues.addElement(ANY_RESOURCE);		
		
		resourceCombo = new JComboBox(resourceValues);
		// The width is capped at 200 pixels because populateResourceCombo later fills the list
		// with names of any length.
		resourceCombo.setMaximumSize(new Dimension(200, (int) resourceCombo.getPreferredSize().getHeight()));
		add(resourceCombo);

		addSeparator();

		// Listeners are attached only after every combo has been built and filled, so the initial
		// population fires none of them.
		statusCombo.addActionListener(new StatusFilterListener(this, ANY_STATUS));
		typeCombo.addActionListener(new TypeFilterListener(this, ANY_TYPE));

		dateCombo.addActionListener(new DateFilterListener(this, ANY_DATE));
		// The level and resource listeners go through rebind helpers that drop any earlier action,
		// so repeated binding never stacks duplicate listeners.
		bindLevelListener();
		
		bindResourceListener();
		

		if (controlFlag != 0) {
			SPVFrame.controlFlag++;
		}
		
	}	//end setup()


	/**
	 * Keeps exactly one LevelFilterAction on the level combo by removing the previous instance
	 * before adding a new one.
	 */
	private void bindLevelListener() {
		if (levelAction != null) {
			levelCombo.removeActionListener(levelAction);
		}		
		levelAction = new LevelFilterAction(this);
		levelCombo.addActionListener(levelAction);
	}

	/**
	 * Same single-listener rule for the resource combo, with ResourceFilterAction.
	 */
	private void bindResourceListener() {
		if (resourceAction != null) {
			resourceCombo.removeActionListener(resourceAction);
		}		
		resourceAction = new ResourceFilterAction(this);
		resourceCombo.addActionListener(resourceAction);
	}
	
	/**
	 * Logs the restriction message only when the config flag is set and returns that flag;
	 * listeners reach it through isRestricted.
	 */
	private boolean showRestrictionWarning() {
		if (AppConfig.getEnabledFlag()) {
			Logger.log(10, errorMessages[1]);				
		}
		return AppConfig.getEnabledFlag();
	}

	
	//first apply the change to the filter
	public void applyDateFilter(String selectedDate, GregorianCalendar customTime) {

		boolean customTimeFlag = false;
		
		// An empty argument means the caller wants the date combo's current selection.
		if (selectedDate.equals("")) {
			selectedDate = (String) dateCombo.getSelectedItem();
			if (controlFlag != 0) {
				selectedDate = "";
			}
		}
		
		//if customTime is specified, use it.
		GregorianCalendar currentTime = new GregorianCalendar();		
		// With no custom time the bounds are built around now. A supplied time also sets
		// customTimeFlag, which makes the CURRENT_* choices use fixed DateRangeFilter bounds
		// instead of CurrentPeriodFilter.
		if (null == customTime) {
			currentTime.setTimeInMillis(System.currentTimeMillis());
			if (controlFlag != 0) {
				currentTime.setTimeInMillis(customTime.getTimeInMillis());
				customTimeFlag = true;
			}
		} else {
			currentTime.setTimeInMillis(customTime.getTimeInMillis());
			customTimeFlag = true;
		}
		

		// Day bounds are the truncated start plus one day minus one second; if truncation yields
		// midnight, the range runs from 00:00:00 to 23:59:59 of that day.
		GregorianCalendar dayStart = (GregorianCalendar) currentTime.clone();
		CalendarUtil.truncate(dayStart, false);
		GregorianCalendar dayEnd = (GregorianCalendar) dayStart.clone();		
		CalendarUtil.truncate(dayEnd, false);
		dayEnd.add(Calendar.DAY_OF_YEAR, 1);
		dayEnd.add(Calendar.SECOND, -1);
		
		currentTime.setFirstDayOfWeek(SPVFrame.getFrameState().getFirstDayOfWeek());
		int currentDayOfWeek = currentTime.get(Calendar.DAY_OF_WEEK);
		// Days back to the configured week start; +7 keeps the value non-negative. With Monday (2)
		// first, Wednesday (4) gives (4-2+7)%7=2 and Sunday (1) gives 6.
		int dayDiff = (currentDayOfWeek - currentTime.getFirstDayOfWeek() + 7) % 7;

		GregorianCalendar weekStart = (GregorianCalendar) currentTime.clone();
		weekStart.add(Calendar.DATE, -dayDiff);		
		CalendarUtil.truncate(weekStart, false);

		GregorianCalendar weekEnd = (GregorianCalendar) weekStart.clone();
		// Week end is weekStart plus seven days minus one second, so adjacent weeks never share an
		// instant.
		weekEnd.add(Calendar.DATE, 7);
		weekEnd.add(Calendar.SECOND, -1);
		
		GregorianCalendar monthStart = (GregorianCalendar) currentTime.clone();
		
		CalendarUtil.truncate(monthStart, true);
		GregorianCalendar monthEnd = (GregorianCalendar) monthStart.clone();		
		// Adding one month before subtracting a second handles months of 28 to 31 days.
		monthEnd.add(Calendar.MONTH, 1);
		monthEnd.add(Calendar.SECOND, -1);

		int currentQuarter = CalendarUtil.quarterOf(currentTime.get(Calendar.MONTH));

		//quarter calculation
		GregorianCalendar quarterStart = (GregorianCalendar) currentTime.clone();
		// The formula maps quarters 1 to 4 to months 0, 3, 6 and 9 (January, April, July,
		// October); for example, quarter 2 gives 3*2-3=3, April.
		quarterStart.set(Calendar.MONTH, (3 * currentQuarter) - 3);
		CalendarUtil.truncate(quarterStart, true);
		GregorianCalendar quarterEnd = (GregorianCalendar) quarterStart.clone();
		quarterEnd.add(Calendar.MONTH, 3);
		quarterEnd.add(Calendar.SECOND, -1);

		//year calculation
		GregorianCalendar yearStart = (GregorianCalendar) currentTime.clone();
		CalendarUtil.truncate(yearStart, true);
		// The month-level truncation runs first, and setting January afterwards moves the start to
		// the first day of the year.
		yearStart.set(Calendar.MONTH, Calendar.JANUARY);
		GregorianCalendar yearEnd = (GregorianCalendar) yearStart.clone();
		yearEnd.add(Calendar.YEAR, 1);
		yearEnd.add(Calendar.SECOND, -1);


		// This local shadows the field; leaving it null makes applyValue fall back to the
		// any-value default.
		LinkedList<com.brabeza.FilterCondition> filterItems = null;

		if (selectedDate.equals(ANY_DATE)) {
			//no filter...
			filterItems = null;
			// ANY_DATE records the index and applies the default right away, skipping the branch
			// chain below.
			if (controlFlag == 0) {
				//save last selected value
				lastDateIndex = dateCombo.getSelectedIndex();
				applyValue(FilterPart.DATE, filterItems);
				return;
			}
		}		
		
		if (selectedDate.equals(PICKED_RANGE)) {
			
			DateRangeDialog.show(SPVFrame.mainFrame);
			// A dialog result of 1 confirms the range. Any other result restores the previous
			// index, which fires the combo's action listeners again, and returns without applying
			// anything.
			if (1 == DateRangeDialog.getResult()) {
				filterItems = com.brabeza.DateRangeFilter.create(DateRangeDialog.getStartDate(), DateRangeDialog.getEndDate());													
			} else {
				//reset to last selected range.
				dateCombo.setSelectedIndex(lastDateIndex);
				return;
			}
			
		}

		else if (selectedDate.equals(STARTS_IN_DAY)) {
			// Each STARTS_* branch passes 2 and each FINISHES_* branch passes 3, with the same
			// precomputed bounds for the matching period.
			filterItems = com.brabeza.RelativeDateFilter.create(2, dayStart.getTime(), dayEnd.getTime());							
			
		}

		else if (selectedDate.equals(STARTS_IN_WEEK)) {
			filterItems = com.brabeza.RelativeDateFilter.create(2, weekStart.getTime(), weekEnd.getTime());				
			
		}

		else if (selectedDate.equals(STARTS_IN_MONTH)) {	
			filterItems = com.brabeza.RelativeDateFilter.create(2, monthStart.getTime(), monthEnd.getTime());				
			
		}

		else if (selectedDate.equals(STARTS_IN_QUARTER)) {
			filterItems = com.brabeza.RelativeDateFilter.create(2, quarterStart.getTime(), quarterEnd.getTime());							
			
		}

		else if (selectedDate.equals(STARTS_IN_YEAR)) {
			filterItems = com.brabeza.RelativeDateFilter.create(2, yearStart.getTime(), yearEnd.getTime());
			
		}


		else if (selectedDate.equals(FINISHES_IN_DAY)) {	
			filterItems = com.brabeza.RelativeDateFilter.create(3, dayStart.getTime(), dayEnd.getTime());									
			
		}

		else if (selectedDate.equals(FINISHES_IN_WEEK)) {	
			filterItems = com.brabeza.RelativeDateFilter.create(3, weekStart.getTime(), weekEnd.getTime());									
			
		}



		else if (selectedDate.equals(FINISHES_IN_MONTH)) {
			filterItems = com.brabeza.RelativeDateFilter.create(3, monthStart.getTime(), monthEnd.getTime());								
			
		}

		else if (selectedDate.equals(FINISHES_IN_QUARTER)) {
			filterItems = com.brabeza.RelativeDateFilter.create(3, quarterStart.getTime(), quarterEnd.getTime());				
			
		}

		else if (selectedDate.equals(FINISHES_IN_YEAR)) {
			filterItems = com.brabeza.RelativeDateFilter.create(3, yearStart.getTime(), yearEnd.getTime());								
			
		}

		else if (selectedDate.equals(CURRENT_DAY)) {
			// The CURRENT_* branches share bounds with the STARTS/FINISHES choices but choose the
			// filter kind by customTimeFlag.
			Date startDate = dayStart.getTime();
			Date endDate = dayEnd.getTime();
			
			if (customTimeFlag) {
				filterItems = com.brabeza.DateRangeFilter.create(startDate, endDate);
			} else {
				filterItems = com.brabeza.CurrentPeriodFilter.create(startDate, endDate);
			}
		}

		else if (selectedDate.equals(CURRENT_WEEK)) {
			Date startDate = weekStart.getTime();
			Date endDate = weekEnd.getTime();
			
			if (customTimeFlag) {
				filterItems = com.brabeza.DateRangeFilter.create(startDate, endDate);
			} else {
				filterItems = com.brabeza.CurrentPeriodFilter.create(startDate, endDate);
			}
		}

		else if (selectedDate.equals(CURRENT_MONTH)) {
			Date startDate = monthStart.getTime();
			Date endDate = monthEnd.getTime();
			
			if (customTimeFlag) {
				filterItems = com.brabeza.DateRangeFilter.create(startDate, endDate);
			} else {
				filterItems = com.brabeza.CurrentPeriodFilter.create(startDate, endDate);
			}
		}

		else if (selectedDate.equals(CURRENT_QUARTER)) {
			Date startDate = quarterStart.getTime();
			Date endDate = quarterEnd.getTime();
			
			if (customTimeFlag) {
				filterItems = com.brabeza.DateRangeFilter.create(startDate, endDate);
			} else {
				filterItems = com.brabeza.CurrentPeriodFilter.create(startDate, endDate);
			}
		}

		else if (selectedDate.equals(CURRENT_YEAR)) {
			Date startDate = yearStart.getTime();
			Date endDate = yearEnd.getTime();
			
			if (customTimeFlag) {
				filterItems = com.brabeza.DateRangeFilter.create(startDate, endDate);
			} else {
				filterItems = com.brabeza.CurrentPeriodFilter.create(startDate, endDate);
			}
		}

		
		else if (selectedDate.equals(SPECIFIC_DATE)) {

			// A cancelled picker restores the previous index and returns; a confirmed picker that
			// yields a null date leaves filterItems null, so the default condition is applied.
			DatePickerDialog.show(SPVFrame.mainFrame, PickerMode.DATE);

			if (DatePickerDialog.getResult() != 1) {
				//reset to last selected range.
				dateCombo.setSelectedIndex(lastDateIndex);
				return;
			}

			Date selectedTime = DatePickerDialog.getSelectedDate();

			if (selectedTime != null) {
				filterItems = com.brabeza.SingleDateFilter.create(selectedTime);
			}
		}

		else if (selectedDate.equals(PICKED_SPAN)) {
			
			// Same confirm-or-restore handling as PICKED_RANGE, but the chosen dates build a
			// DateSpanFilter.
			DateRangeDialog.show(SPVFrame.mainFrame);						
			if (1 == DateRangeDialog.getResult()) {
				filterItems = com.brabeza.DateSpanFilter.create(DateRangeDialog.getStartDate(), DateRangeDialog.getEndDate());								
			} else {
				//reset to last selected range.
				dateCombo.setSelectedIndex(lastDateIndex);
				return;
			}
		}
		
		else if (selectedDate.equals(DATE_PRESET_OPTION)) {
			// These preset choices take no bounds; their factories build the conditions
			// themselves.
			filterItems = com.brabeza.DatePresetFilter.create();
		}	
		else if (selectedDate.equals(NEXT_WEEK_OPTION)) {
			filterItems = com.brabeza.NextWeekFilter.create();
		}
		else if (selectedDate.equals(DATE_WINDOW_OPTION)) {
			filterItems = com.brabeza.DateWindowFilter.create();
		}
		else if (selectedDate.equals(DATE_HORIZON_OPTION)) {
			filterItems = com.brabeza.DateHorizonFilter.create();
		}
		else if (selectedDate.equals(DATE_OFFSET_OPTION)) {
			filterItems = com.brabeza.DateOffsetFilter.create();
		}
		else if (selectedDate.equals(ROLLING_OPTION)) {
			filterItems = com.brabeza.RollingDateFilter.create();
		}
	
		
		//save last selected value
		lastDateIndex = dateCombo.getSelectedIndex();
		applyValue(FilterPart.DATE, filterItems);				
		
	}

	public JComboBox getDateCombo() {
		return dateCombo;
	}

	public JComboBox getLevelCombo() {
		return levelCombo;
	}

	public JComboBox getResourceCombo() {
		return resourceCombo;
	}

	public JComboBox getStatusCombo() {
		return statusCombo;
	}

	public JComboBox getTypeCombo() {
		return typeCombo;
	}

	@Override
	public boolean isVisible() {
		return visibleFlag;
	}

	@Override
	public void setEnabled(boolean enabled) {

		// Each child component gets the new enabled state before the toolbar's own state is set.
		for (Component component : getComponents()) {
			component.setEnabled(enabled);
			if (controlFlag != 0) {
				return;
			}
		}
		super.setEnabled(enabled);
	}

	public void reset() {
		// Selecting index 0 chooses each ANY_* entry and fires each combo's listeners as usual.
		statusCombo.setSelectedIndex(0);
		typeCombo.setSelectedIndex(0);
		dateCombo.setSelectedIndex(0);
		levelCombo.setSelectedIndex(0);
		resourceCombo.setSelectedIndex(0);
		appliedFilter = null;
	}

	/**
	 * Returns the live list, not a copy, so callers that change it change the toolbar's slots.
	 */
	public ArrayList<String> getFilterValues() {
		return filterValues;
	}


	private LinkedList<com.brabeza.FilterCondition> parseFilterText(String filterText) {

		// Text that starts with the localized prefix plus a space goes, without that prefix, to
		// the tagged parser; all other text goes to the plain text parser. Resource items built as
		// prefix+name in populateResourceCombo take the tagged route.
		String customQueryPrefix = Localizer.localize(errorMessages[0]) + " ";
		LinkedList<com.brabeza.FilterCondition> filterItems = null;

		if (filterText.startsWith(customQueryPrefix)) {
			filterItems = com.brabeza.TaggedFilterParser.parse(filterText.substring(customQueryPrefix.length()), SPVFrame.getFrameState());
			if (controlFlag == 0) {
				return filterItems;
			}
		}
		filterItems = com.brabeza.FilterTextParser.parse(filterText);

		return filterItems;

	}	

	//returns the current filter
	public SavedFilter getFilter() {
		// Returns the same instance that applyValue and setFilter replace, not a snapshot.
		return currentFilter;
	}

	private void resetFilterValues() {
		// The add order must match the FilterPart ordinals, because every other method reads and
		// writes slots by ordinal.
		filterValues.clear();
		filterValues.add(ANY_STATUS);
		filterValues.add(ANY_TYPE);
		filterValues.add(ANY_DATE);
		filterValues.add(ANY_LEVEL);
		filterValues.add(ANY_RESOURCE);
	}
	
	public void setFilter(SavedFilter filterData) {

		// Ignored entirely while the update guard is active, so no combo or slot changes.
		if (UpdateGuard.isActive()) {
			return;
		}

		currentFilter = filterData;		
		updatingFilter = true;		

		// A query containing the marker message is reset to an unnamed filter with all five ANY_*
		// values before the combos are touched.
		if (currentFilter.getQuery().contains(Localizer.localize(errorMessages[3]))) {
			//reset values
			currentFilter.setName("");
			resetFilterValues();
			currentFilter.setValues(filterValues);
		}		
		
		boolean defaultFilter = filterData.isDefault();
		if (defaultFilter) {
			
			// A default filter sends every combo back to its ANY_* entry at index 0.
			getStatusCombo().setSelectedIndex(0);		
			getTypeCombo().setSelectedIndex(0);		
			getDateCombo().setSelectedIndex(0);		
			getLevelCombo().setSelectedIndex(0);		
			getResourceCombo().setSelectedIndex(0);			
			
		}
		if (!defaultFilter || controlFlag != 0) {

			ArrayList<String> values = filterData.getValues();
			
			// Each stored string is selected by value; a non-editable combo keeps its current
			// selection when the string is not among its items.
			getStatusCombo().setSelectedItem(values.get(FilterPart.STATUS.ordinal()));

			getTypeCombo().setSelectedItem(values.get(FilterPart.TYPE.ordinal()));
	
			getDateCombo().setSelectedItem(values.get(FilterPart.DATE.ordinal()));

			getLevelCombo().setSelectedItem(values.get(FilterPart.LEVEL.ordinal()));			

			getResourceCombo().setSelectedItem(values.get(FilterPart.RESOURCE.ordinal()));		

			filterValues.clear();
			
			// The stored values replace the toolbar's slots only after the combos have been set,
			// since listener-triggered applyValue calls write those same slots.
			filterValues.addAll(values);
		}
		
		// Cleared last so later user changes publish again; every step above ran with publishing
		// held back.
		updatingFilter = false;
	}

	//refresh filter values
	public void refreshFilterValues() {
		
		// Each slot is parsed back into conditions and serialized again by the frame state, so the
		// stored strings follow its current output form.
		com.brabeza.FrameState serializer = SPVFrame.getFrameState();		
		
		filterValues.set(FilterPart.STATUS.ordinal(), serializer.toFilterString(parseFilterText(filterValues.get(FilterPart.STATUS.ordinal()))));
		filterValues.set(FilterPart.TYPE.ordinal(), serializer.toFilterString(parseFilterText(filterValues.get(FilterPart.TYPE.ordinal()))));
		filterValues.set(FilterPart.DATE.ordinal(), serializer.toFilterString(parseFilterText(filterValues.get(FilterPart.DATE.ordinal()))));
		filterValues.set(FilterPart.LEVEL.ordinal(), serializer.toFilterString(parseFilterText(filterValues.get(FilterPart.LEVEL.ordinal()))));
		filterValues.set(FilterPart.RESOURCE.ordinal(), serializer.toFilterString(parseFilterText(filterValues.get(FilterPart.RESOURCE.ordinal()))));
		
	}

	public void setLevelCount(int levelCount) {
		// Both lists are rebuilt; the resource list is refilled from the frame state's entries,
		// not from the level count.
		populateLevelCombo(levelCount);
		populateResourceCombo();
	}

	
	private void populateLevelCombo(int levelCount) {

		JComboBox levelCombo = getLevelCombo();
		// removeAllItems and addItem fire combo events; onItemsChanged sets suppressEvents around
		// this call, but setLevelCount does not.
		levelCombo.removeAllItems();
		levelCombo.addItem(ANY_LEVEL);
		levelCombo.addItem(LEVEL_OPTION_JB);
		
		// Numbered levels follow the two fixed entries. A count of 3 gives any-level, the fixed
		// option, then "1", "2", "3"; zero or a negative count leaves only the two fixed entries.
		for (int i = 1; i <= levelCount; i++) {
			levelCombo.addItem(String.valueOf(i));
			if (controlFlag != 0) {
				break;
			}
		}		
	}
	
	//populate resource dropdown with parsed task resources
	private void populateResourceCombo() {

		LinkedList resourceList = null;

		try {
			resourceList = SPVFrame.getFrameState().getEntries();
		} catch (OutOfMemoryError oom) {
			throw oom;
		} catch (Exception ex) {
			Logger.error(errorMessages[4]);
			return;
		}

		LinkedList<String> individualResources = new LinkedList<String>();
		for (Iterator iter = resourceList.iterator(); iter.hasNext();) {
			
			com.brabeza.Entry entry = (com.brabeza.Entry) iter.next();
			String resources = entry.getResources();
			if (controlFlag != 0) {
				break;
			}
			// Each entry's whole resource text is kept as one item, and duplicates are kept.
			if (null != resources && resources.length() > 0) {
				individualResources.add(resources);
			}
		}

		if (controlFlag == 0) {
			// Sorting uses natural String order, so case and leading characters decide the order.
			Collections.sort(individualResources);
		}


		//clear existing more values (if present)
		JComboBox resourceCombo = getResourceCombo();
		// The combo is cleared only after the entries were read, so a failed read keeps the old
		// items.
		resourceCombo.removeAllItems();
		resourceCombo.addItem(ANY_RESOURCE);		
			
		String tag = null;
		for (Iterator iter = individualResources.iterator(); iter.hasNext();) {
			
			String resource = (String) iter.next();
			if (controlFlag != 0) {
				tag = resource;
				break;
			}
			resourceCombo.addItem(resource);
		}			
		
		if (tag == null) {
			// The tag equals the prefix that parseFilterText looks for, which routes these items
			// to the tagged parser.
			tag = Localizer.localize(errorMessages[0]) + " ";
		}
		//add individual resources
		Set<String> resourceNames = SPVFrame.getFrameState().getResourceNames();
		// After the sorted raw strings come one tagged item for each resource name, in the order
		// the frame state's set yields them.
		for (Iterator iter = resourceNames.iterator(); iter.hasNext();) {
			String resourceName = (String) iter.next();
			resourceCombo.addItem(tag + resourceName);
			if (controlFlag != 0) {
				break;
			}
		}
			
	}

	
	/**
	 * Load start and finish need no action; the item callbacks below do the refilling.
	 */
	public void onLoadStarted() {}
	public void onLoadFinished() {}
	

	public void onItemsChanged(com.brabeza.Record record, List<com.brabeza.Record> spvItems) {
		
		// Empty or null change lists are skipped, so the combos are not rebuilt for nothing.
		if (null != spvItems && spvItems.size() > 0) {			
			suppressEvents = true;			
			if (null != filterSource) {
				populateLevelCombo(filterSource.getMaxDepth());
			}
			suppressEvents = false;
		}
		
	}

	public void onItemsLoaded(List<com.brabeza.Entry> formattedItems) {

		// The resource list is rebuilt only for a non-empty load, with listener events marked as
		// suppressed.
		if (null != formattedItems && formattedItems.size() > 0) {			
			suppressEvents = true;
			populateResourceCombo();			
			suppressEvents = false;
		}
	}

	/**
	 * Static bridges take the toolbar as an argument so listener classes in the package can reach
	 * its private state and methods.
	 */
	static FilterCallback getCallback(FilterToolBar thiz) {
		return thiz.callback;
	}

	static boolean isRestricted(FilterToolBar thiz) {
		return thiz.showRestrictionWarning();
	}

	static void applyFilterValue(FilterToolBar thiz, FilterPart filterPart, LinkedList filterItems) {
		thiz.applyValue(filterPart, filterItems);
	}

	static JComboBox getStatusComboOf(FilterToolBar thiz) {
		return thiz.statusCombo;
	}

	static JComboBox getDateComboOf(FilterToolBar thiz) {
		return thiz.dateCombo;
	}

	static JComboBox getLevelComboOf(FilterToolBar thiz) {
		return thiz.levelCombo;
	}

	static JComboBox getResourceComboOf(FilterToolBar thiz) {
		return thiz.resourceCombo;
	}

	static boolean isSuppressed(FilterToolBar thiz) {
		return thiz.suppressEvents;
	}

	static LinkedList parseFilterTextOf(FilterToolBar thiz, String filterText) {
		return thiz.parseFilterText(filterText);
	}

	private static char[] decodeChars(String encodedString) {
		// Returns a new array that decodeText then changes in place; only a one-character input is
		// changed here.
		char[] enc = encodedString.toCharArray();
		//only single-character strings get the extra mask, an empty one has none
		if (enc.length == 1) {
			enc[0] ^= (char) 27;
		}

		return enc;
	}

	/**
	 * XORs each character in place with a key chosen by its position mod 5 (30, 40, 118, 30, 27),
	 * so position 7 uses the key for 2, which is 118; the interned result is what the combos and
	 * the equals checks share.
	 */
	private static String decodeText(char[] value) {
		int len = value.length;
		for (int i = 0; i < len; i++) {
			switch (i % 5) {
				case 0: 
					value[i] ^= (char) 30; break;
				case 1: 
					value[i] ^= (char) 40; break;
				case 2: 
					value[i] ^= (char) 118; break;
				case 3: 
					value[i] ^= (char) 30; break;
				default: 
					value[i] ^= (char) 27; break;
			}
		}

		return new String(value).intern();
	}

}
