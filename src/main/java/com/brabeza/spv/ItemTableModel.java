/*
 * Swing table model that shows loaded records as rows, limited to the rows that the selection set
 * flags as visible. load fills the record vector from a snapshot, drops records whose id field is
 * 0, rebuilds the id-to-index map and records the deepest value of field 8. Selection changes only
 * mark the model dirty; getRowCount, getValueAt and toModelRow then rebuild the view-to-model row
 * map from the selection set's visible flags on their next call. getValueAt maps a view row to a
 * model record and turns the column's field into display text through columnValue. selectedRow
 * always holds a model index, and nextItem and previousItem step it through the visible rows.
 */
package com.brabeza.spv;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.AbstractTableModel;

import com.brabeza.Alignment;
import com.brabeza.Category;
import com.brabeza.ChildEntry;
import com.brabeza.ChildList;
import com.brabeza.Column;
import com.brabeza.Duration;
import com.brabeza.Entry;
import com.brabeza.FieldInfo;
import com.brabeza.FieldType;
import com.brabeza.FrameState;
import com.brabeza.Kind;
import com.brabeza.Level;
import com.brabeza.Record;

/**
 * Describes a model used to support the display of items.
 *
 */
public class ItemTableModel extends AbstractTableModel implements TableColumnModelListener, ItemChangeListener, SelectionSupport {

	/**
	 * The ordered list of items. Row number = index in vector.
	 */
	private Vector<Record> rows = null;
	/**
	 * Number of visible rows, which is also the length of viewToModelRows after a rebuild; it is
	 * only current while dirty is false.
	 */
	private int rowCount = 0;
	
	// the current selection
	private SelectionSet selectionSet = null;
	/**
	 * Set by selection changes; any reader that sees it rebuilds rowVisible, viewToModelRows and
	 * rowCount before using them.
	 */
	private boolean dirty = false;
	/**
	 * Visibility flag per model row, copied from the selection set during a rebuild.
	 */
	private boolean[] rowVisible;
	/**
	 * View row i maps to model row viewToModelRows[i]; entries are ascending because the rebuild
	 * scans the flags in order.
	 */
	private int[] viewToModelRows;
	/**
	 * Record id to model row index, rebuilt by updateIndex whenever rows changes; indexOfId turns
	 * unknown ids into -1.
	 */
	private HashMap<Integer, Integer> indexById;
	private Vector<Column> columns = null;
	/**
	 * Model row index of the current item, -1 when nothing is selected.
	 */
	private int selectedRow = -1;

	/**
	 * Largest field 8 value seen by load or addWithChildren.
	 */
	private int maxDepth = 0;

	/**
	 * selectionSet and rowVisible stay null until load runs, so selection and row-map methods need
	 * a loaded snapshot first; getRowCount returns 0 before that because dirty starts false.
	 */
	public ItemTableModel() {
		super();
		rows = new Vector<Record>();
		indexById = new HashMap<Integer, Integer>();
		initColumns();
		ModelRegistry.getInstance().register(this);
	}

    /* column declarations, one per field */
    public void initColumns() {
    	// Adds one Column per field index from 0 to COUNT-1, so a column's position equals its
    	// field index until columns are reordered elsewhere; the defaults are right-aligned and 60
    	// wide.
    	columns = new Vector<Column>(FieldInfo.COUNT);
    	for (int i=0; i < FieldInfo.COUNT; i++) {
        	Alignment align = Alignment.RIGHT;
        	int width = 60;
    		switch(i) {
    			case 0:
    				width = 25;
    				break;
    			case 1:
    				width = 280;
    				align = Alignment.LEFT;
    				break;
    			case 6:
    				width = 210;
    				align = Alignment.LEFT;
    				break;
    			// Field indices 150 to 179 and 184 share a wider, left-aligned layout.
    			case 150:
    			case 151:
    			case 152:
    			case 153:
    			case 154:
    			case 155:
    			case 156:
    			case 157:
    			case 158:
    			case 159:
    			case 160:
    			case 161:
    			case 162:
    			case 163:
    			case 164:
    			case 165:
    			case 166:
    			case 167:
    			case 168:
    			case 169:
    			case 170:
    			case 171:
    			case 172:
    			case 173:
    			case 174:
    			case 175:
    			case 176:
    			case 177:
    			case 178:
    			case 179:
    			case 184:
    				width = 150;
    				align = Alignment.LEFT;
    				break;
    		}
    		// scale widths for the current look and feel mode
        	if (AppConfig.getLafMode() == 1) {
        		// In look-and-feel mode 1 the width is scaled and then truncated to an int.
        		width = (int)AppConfig.scaleValue(width);
        	}
        	columns.add(new Column(i, align, width));
    	}
    }

    /*
     * Clears the dirty flag when done. 
     */
	public void rebuildRowMap() {
		// Needs selectionSet to be set. Example: flags [true, false, true] give viewToModelRows
		// [0, 2] and rowCount 2.
		rowVisible = selectionSet.getVisibleFlags();
		// The scratch array is sized for every row because the visible count is only known after
		// the scan; the copy gives viewToModelRows an exact length, which the bounds checks in
		// getValueAt and nextItem rely on.
		int[] visibleViewToModelRows = new int[rowVisible.length];
		int rowLen = 0;
		for (int i=0; i < rowVisible.length; i++) {
			if (rowVisible[i])
				visibleViewToModelRows[rowLen++] = i;
		}
		rowCount = rowLen;
		viewToModelRows = new int[rowCount];
		System.arraycopy(visibleViewToModelRows, 0, viewToModelRows, 0, rowCount);
		dirty = false;
	}
	
	public int getRowCount() {
		if (dirty)
			rebuildRowMap();
		return rowCount;
	}
	
	public int getColumnCount() {
		return columns.size();
	}
	
	/**
	 * Returns the header text of the column.
	 */
	@Override
	public String getColumnName(int columnIndex) {
		return getColumn(columnIndex).getName();
	}
	
	public Column getColumn(int columnIndex) {
		return columns.elementAt(columnIndex);
	}
	
	/**
	 * Enables display-only mode.
	 */
	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}
	
	public void columnSelectionChanged(ListSelectionEvent e) {
	}
	
	public void columnRemoved(TableColumnModelEvent e) {
	}
	
	public void columnMoved(TableColumnModelEvent e) {
	}
	
	public void columnMarginChanged(ChangeEvent e) {
	}
	
	public void columnAdded(TableColumnModelEvent e) {
	}
	
	/**
	 * Returns the value shown at the given view row and column.
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		Object s = null;
		try {
			if (dirty)
				rebuildRowMap();
			// Out-of-range view rows or columns show as an empty string instead of throwing.
			if (rowIndex < 0 || rowIndex >= viewToModelRows.length || columnIndex < 0 || columnIndex >= columns.size())
					return "";

			Column col = getColumn(columnIndex);
			// The view row is mapped to a model row, and the column's field index, not its
			// position, selects the value.
			s = fetchValue(viewToModelRows[rowIndex], col.getFieldIndex());
		} catch(Exception e) {
			// Any exception while fetching or formatting is swallowed, so the cell shows null.
			e.getMessage();
		}
		return s;
	}
	
	public Object fetchValue(int rowIndex, int columnIndex) {
		// Takes a model row, not a view row; out-of-range rows give an empty string.
		if (rowIndex < 0 || rowIndex >= rows.size())
			return "";
		Record record = rows.elementAt(rowIndex);
		return columnValue(columnIndex, record);
	}
	
	private Object columnValue(int columnIndex, Record record) {
		// Field indices past the known field count are logged and shown as empty.
		if (columnIndex >= FieldInfo.COUNT) {
			Logger.error(Localizer.localize(ItemTableModel.encodedStrings[3]));
			return "";
		}
		
		FieldInfo fi = FieldInfo.forIndex(columnIndex);
		// This check comes before the switch, so duration-typed fields never reach it:
		// preformatted duration text wins, and otherwise the raw Duration is wrapped for display.
		if (fi.getType() == FieldType.DURATION) {
			String s = record.getDurationText();
			if (s != null && !s.isEmpty())
				return s;
			else
				return new DurationValue((Duration)record.getField(columnIndex));
		}

		switch (columnIndex) {
			case 1:
			case 6:
				// Fields 1 and 6 are strings; null becomes an empty string.
				String s = (String)record.getField(columnIndex);
				if (s == null || s == "")
					s = "";
				return s;

			case 2:
				// Fields 2 and 3 prefer the record's start or finish text and fall back to the raw
				// field when that text is null or empty.
				s = record.getStartText();
				if (s == null || s.isEmpty())
					return record.getField(columnIndex);
				else
					return s;
				
			case 3:
				s = record.getFinishText();
				if (s == null || s.isEmpty())
					return record.getField(columnIndex);
				else
					return s;
				
			case 7:
			case 11:
			case 60:
			case 61:
			case 74:
			case 75:
			case 76:
			case 77:
			case 78:
			case 79:
			case 80:
			case 81:
			case 82:
			case 83:
			case 84:
			case 85:
			case 86:
			case 87:
			case 88:
			case 89:
			case 90:
			case 91:
			case 92:
			case 93:
			case 94:
			case 95:
			case 96:
			case 139:
			case 189:
			case 191:
				// Boolean fields show localized yes or no text; a null value fails to unbox, and
				// getValueAt then shows null.
				return ((Boolean)record.getField(columnIndex)).booleanValue()? yesText : noText;
				
			case 9:
				// Field 9 holds the child list; field 0 of each child's record is appended in list
				// order, and a null list gives an empty result.
				ChildList kids = (ChildList)record.getField(9);
				String names = "";
				if (null != kids) {
					Iterator iter = kids.getEntries().iterator();
					while (iter.hasNext()) {
						Record entry = ((ChildEntry)iter.next()).getRecord();
						names += entry.getField(0);
						names += "";
					}
				}
				if (names.length() > 1)
					names = names.substring(0, names.length()-1);
				return names;
				
			case 25:
				// A null category shows empty, each listed category maps to its localized label,
				// and any other value also shows empty.
				Category cat = (Category)record.getField(columnIndex);
				if (null == cat)
					return "";

				switch (cat) {
				case BOARDS_AND_HOUSTON:
					return Localizer.localize(ItemTableModel.encodedStrings[1]);
				case STORYBOARDS:
					return Localizer.localize(ItemTableModel.encodedStrings[12]);
				case EXTERNAL_ARTWORK:
					return Localizer.localize(ItemTableModel.encodedStrings[13]);
				case LAYOUTS:
					return Localizer.localize(ItemTableModel.encodedStrings[7]);
				case MODELS:
					return Localizer.localize(ItemTableModel.encodedStrings[9]);
				case SCENES:
					return Localizer.localize(ItemTableModel.encodedStrings[8]);
				case TEXTURES_AND_IMAGES:
					return Localizer.localize(ItemTableModel.encodedStrings[10]);
				case UNCATEGORIZED:
					return Localizer.localize(ItemTableModel.encodedStrings[2]);
				}
				return "";

			case 180:
				// GLOBAL and SCOPED have their own labels; every other level shares the third
				// label.
				Level level = (Level)record.getField(columnIndex);
				switch (level) {
					case GLOBAL:
						return Localizer.localize(ItemTableModel.encodedStrings[11]);
					case SCOPED:
						return Localizer.localize(ItemTableModel.encodedStrings[0]);
					default:
						return Localizer.localize(ItemTableModel.encodedStrings[14]);
				}
				
			case 182:
					// Field 182 falls back to field 10 when it is null.
					String path = (String)record.getField(columnIndex);
					if (null == path)
						path = (String)record.getField(10);
					return path;
					
				case 185:
					// Field 185: text equal to the marker in encodedStrings[4] shows as null; when
					// the text starts with that marker, the marker is removed from the front
					// before display.
					path = (String)record.getField(columnIndex);
					if (null != path && path.length() > 0) {
						if (path.equals(encodedStrings[4]))
							return null;
						StringBuffer buf = new StringBuffer(path);
						int term = buf.indexOf(encodedStrings[4]);
						if (term == 0)
							buf.delete(term, encodedStrings[4].length());
						if (path.endsWith(""))
							buf.deleteCharAt(buf.length() - 1);
						path = buf.toString();
					}
					return path;

				case 186:
					String name = (String)record.getField(columnIndex);
					// Falls back to the raw field 185 through getColumnValue, not the trimmed text
					// of case 185, and shows null when neither field has usable text.
					if (null == name || name.length() < 1 || name.equals(encodedStrings[4]))
						name = (String)getColumnValue(record, 185);
					if (null == name || name.length() < 1 || name.equals(encodedStrings[4]))
						return null;
					return name;

				case 188:
					// Assignee ids are resolved through the frame's record index; ids with no
					// matching record are skipped, and field 0 of each user found is appended.
					LinkedList l = record.getAssigneeIds();
					if (null == l || l.size() == 0)
						return "";

					s = "";
					Iterator iter = l.iterator();
					while (iter.hasNext()) {
						Integer userId = (Integer)iter.next();
						Record user =  SPVFrame.getRecordIndex().findById(userId);
						if (user == null)
							continue;
						s = s + user.getField(0);
						s = s + ""; 
					}
					if (s.length() > 1)
						s = s.substring(0, s.length()-1);
					return s;
					
				case 226:
					Kind kind = (Kind)record.getField(columnIndex);
					// LOCAL has its own label; all other kinds share one.
					switch (kind) {
						case LOCAL:
							return Localizer.localize(ItemTableModel.encodedStrings[6]);
						default:
							return Localizer.localize(ItemTableModel.encodedStrings[5]);
					}
			
				case 190:
					// Field 190 is always shown as null.
					return null;

			default:
				break;
		}
		
		// Any field not handled above is shown as its raw value.
		return record.getField(columnIndex);
	}
	
	/**
	 * These texts are built once at class load by passing each literal through xorChars and then
	 * decodeString; cases refer to encodedStrings by position, so reordering the entries changes
	 * which text each case shows.
	 */
	private final static String yesText = Localizer.localize(decodeString(xorChars("")));
	private final static String noText = Localizer.localize(decodeString(xorChars("")));
	private static final String[] encodedStrings = new String[] {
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
	};
	
	/**
	 * Calls fetchValue directly, so row is a model row and col is a field index; values that are
	 * not Strings are logged and count as having no content.
	 */
	public boolean hasContent(int row, int col) {
		String val = null;
		Object value = null;
		
		try {
			value = fetchValue(row, col);
			if (value != null)
				val = (String)value;
		} catch (ClassCastException e) {
			Logger.error(ItemTableModel.encodedStrings[20] + value);
		}
		return null != val && Localizer.hasText(val);
	}

	/**
	 * No progress is reported through this overload because the callback is null.
	 */
	public void load(FrameState snapshot) throws OutOfMemoryError, Exception {
		load(snapshot, false, null);
	}
	
	/**
	 * Populates by traversing list, removing unsaved items and building the
	 * rows.
	 */
	public void load(FrameState snapshot, boolean quiet, ProgressCallback progressCallback) throws OutOfMemoryError, Exception {
		// Reset first, so an empty snapshot still leaves maxDepth at 0.
		maxDepth = 0;
		
		try {
			// remove new records identified by missing ID
			LinkedList rowList = snapshot.getRecords();
			// An empty snapshot returns early and leaves the previous rows, selection set and maps
			// in place.
			if (0 == rowList.size())
				return;
			// Records whose field 0 is 0 are removed from the snapshot's own list through the
			// iterator, not only left out of the model.
			for (Iterator iter = rowList.iterator(); iter.hasNext(); ) {
				Record record = (Record)iter.next();
				int id = ((Integer)record.getField(0)).intValue();
				if (id == 0)
					iter.remove();
			}
			// All row structures are replaced and sized to the filtered list before any row is
			// added.
			rows = new Vector<Record>(rowList.size());
			selectionSet = new SelectionSet();
			rowVisible = new boolean[rowList.size()];
			viewToModelRows = new int[rowList.size()];
			rowCount = 0;
			// Every loaded row starts visible with an identity mapping, so rowCount ends equal to
			// rows.size().
			for (Iterator iter = rowList.iterator(); iter.hasNext(); ) {
				Record record = (Record)iter.next();
				selectionSet.add(record, record.hasChildren().booleanValue());
				rows.add(record);
				rowVisible[rowCount] = true;
				viewToModelRows[rowCount] = rowCount;
				maxDepth = Math.max(maxDepth, ((Integer)record.getField(8)).intValue());
				rowCount++;
			}

			this.dirty = false;
			// The id map has to follow the new rows, or indexOfId would return stale positions.
			updateIndex();
		} catch (Exception e) {
			// Failures are logged and rethrown, so the progress callback only runs after a
			// successful load.
			Logger.error(ItemTableModel.encodedStrings[21] + e.getMessage());
			e.printStackTrace();
			throw e;
		}
		if (!quiet && null != progressCallback) {
			progressCallback.report(maxDepth);
		}
	}

	private void updateIndex() {
		int i = 0;
		indexById.clear();
		for (Record record : rows) {
			// When ids repeat, the later row's index wins.
			indexById.put(record.getId(), i++);
		}
	}

	public void setItemSelected(Integer id, Boolean flag) {
		// The row map is not rebuilt here; that is deferred to the next read that checks dirty.
		selectionSet.setSelected(id, flag);
		markDirty();
	}
	
	public boolean isRowVisible(Integer id) {
		int index = indexOfId(id);
		// Reads rowVisible without rebuilding it, so the answer reflects the last rebuild; unknown
		// ids give false.
		return index > -1 && index < rowVisible.length && rowVisible[index];
	}
	
    /**
     * Returns the record matching the given name.
     */
    public Record findByName(String name) {
        // Linear scan that returns the first record whose name equals the argument.
        for (Record r : rows) {
        	if (name.equals(r.getName()))
        		return r;
        }
        return null;
    }
    
    public int indexOfId(Integer id) {
    	return indexById.getOrDefault(id, -1);
    }
    
	public int toModelRow(int viewRow) {
		// Negative view rows are clamped to 0; a row past the end throws from the array access.
		if (viewRow < 0)
			viewRow = 0;
		if (dirty)
			rebuildRowMap();
		return viewToModelRows[viewRow];
	}

	public Record getRow(int itemIndex) {
		Record entry = null;
		try {
			// Takes a model index; an out-of-range index is logged and gives null.
			entry = rows.elementAt(itemIndex);
		}
		catch (IndexOutOfBoundsException ex) {
			Logger.error(ItemTableModel.encodedStrings[18]
					+ itemIndex
					+ ItemTableModel.encodedStrings[17]
					+ rows.size());
			ex.printStackTrace();
			return null;
		}
		return entry;
	}
	
	public Integer getIdAt(int viewIndex) {
		// Gives 1 when the mapped model index lies past the rows.
		Integer id = 1;
		int modelIndex = toModelRow(viewIndex);
		Record record = null;
		if (rows.size() > modelIndex) {
			record = rows.elementAt(modelIndex);
			if (record != null)
				id = record.getId();
		}
		return id;
	}
	
	private void markDirty() {
		this.dirty = true;
	}
	
	/**
	 * Sets all items as selected.
	 */
	public void selectAll() {
		if (selectionSet != null) {
			selectionSet.selectAll();
			markDirty();
		}
	}
	
	/**
	 * Deselect all items.
	 */
	public void deselectAll() {
		if (selectionSet != null) {
			selectionSet.deselectAll();
			markDirty();
		}
	}
	
	public void toggleItem(Integer id) {
		if (null != id) {
			// A null id changes nothing in the selection set but still marks the model dirty.
			selectionSet.toggle(id);
		}
		markDirty();
	}
	
	public void setItemState(Integer id, boolean flag) {
		if (null != id) {
			selectionSet.setState(id, flag);
		}
		markDirty();
		// Unlike the other selection methods, this one rebuilds the row map at once.
		rebuildRowMap();
	}
	
	public boolean isRowEnabled(int viewRow) {
		// The argument goes straight to getRow, so it is used as a model index; isItemEnabled
		// passes indexOfId's result. A missing record is logged and treated as enabled.
		Record record = getRow(viewRow);
		if (null == record) {
			Logger.error(ItemTableModel.encodedStrings[16] + viewRow);
			return true;
		}
		return !selectionSet.isExcluded(record.getId());
	}
	
	public boolean isItemEnabled(Record record) {
		return isRowEnabled(indexOfId(record.getId()));
	}
	
	public boolean isItemChecked(int viewRow) {
		Record record = getRow(viewRow);
		// The argument is used as a model index through getRow.
		return selectionSet.isChecked(record.getId());
	}
	
	public int getItemCount() {
		return rows.size();
	}
	
	/**
	 * Returns the child list of the record at the given model row.
	 */
	public ChildList getChildren(int row) {
		// Model row index; elementAt throws when it is out of range.
		Record record = rows.elementAt(row);
		if (null != record)
			return (ChildList)record.getField(9);
		return null;
	}
	
	//==========
	// Selection Support
	//==========

	public void setSelection(Object target) {
		// Targets that are not Records are ignored; a Record not found by equals is logged, and
		// the previous selection is kept.
		if (target instanceof Record) {
			Record record = (Record)target;
			int index = rows.indexOf(record);
			if (index > -1) {
				this.selectedRow = index;
			} else {				
				Logger.warn(ItemTableModel.encodedStrings[19]);
			}
		}
	}
	
	public void setSelectedRow(int row) {
		// Negative values are ignored, so this cannot clear the selection.
		if (row > -1)
			selectedRow = row;
	}
	
	public int getSelectedRow() {
		return selectedRow;
	}
	
	public Record getSelectedItem() {
		Record current = null; 
		if (selectedRow > -1)
			current = rows.elementAt(selectedRow);
		return current;
	}
	
	public Record nextItem() {
		Record next = null;
		// Finds the selected row among the visible rows and steps forward. Example:
		// viewToModelRows [0, 2, 5] and selectedRow 2 give view 1, then view 2, so model row 5 is
		// selected and returned; from 5 the step runs past the end, and row 5 is returned again
		// without changing the selection.
		int viewIndex = viewIndexOf(selectedRow);
		if (viewIndex != -1) {
			viewIndex++;
			int index;
			if (viewIndex < viewToModelRows.length) {
				index = viewIndex;
				setSelectedRow(toModelRow(index));
			} else {
				index = viewToModelRows.length-1;
			}
			next = rows.elementAt(viewToModelRows[index]); 
		} else {
			// selectedRow has been filtered out, but we still need the current row number
			// so it can be fetched from the backing model
			if (selectedRow + 1 < rows.size())
				setSelectedRow(selectedRow + 1);
			next = rows.elementAt(selectedRow);
		}
		return next;
	}
	
	public Record previousItem() {
		Record previous = null;
		// Mirrors nextItem: at the first visible row, that row is returned again.
		int viewIndex = viewIndexOf(selectedRow);
		if (viewIndex != -1) {
			viewIndex--;
			int index;
			if (viewIndex > -1) {
				index = viewIndex;
				setSelectedRow(toModelRow(index));
			} else
				index = 0;
			previous = rows.elementAt(viewToModelRows[index]);
		} else {
			// selectedRow has been filtered out, but we still need the current row number
			// so it can be fetched from the backing model
			setSelectedRow(selectedRow - 1);
			if (selectedRow > -1)
				previous = rows.elementAt(selectedRow);
		}
		return previous;
	}
	
	public boolean supportsSelection() {
		return true;
	}
	
	public int viewIndexOf(int dataModelIndex) {
		// Linear search over the current map without rebuilding it; -1 means the model row is not
		// visible.
		for (int i=0; i < viewToModelRows.length; i++) {
			if (dataModelIndex == viewToModelRows[i])
				return i;
		}
		return -1;
	}
	
	public int selectedViewIndex() {
		for (int i=0; i < viewToModelRows.length; i++) {
			if (selectedRow == viewToModelRows[i])
				return i;
		}
		return -1;
	}

	public Object getColumnValue(Record record, int column) {
		// Returns the raw field with none of the formatting in columnValue.
		return record.getField(column);
	}
	
	public boolean hasDetails(int viewRow) {
		// The argument is used as a model index; the record has details when it reports children
		// or has a child collection.
		Record record = getRow(viewRow);
		boolean hasDetails = false;
		if (null != record) {
			if (record.hasChildren() || null != record.getChildren())
				hasDetails = true;
		}
		return hasDetails;
	}

	@Override
	protected Object clone() throws CloneNotSupportedException {
		Object obj = super.clone();
		ItemTableModel copy = null;
		if (obj instanceof ItemTableModel)
			copy = (ItemTableModel)obj;
		return copy;
	}

	public void onChanged() {
	}
	
	public void onReset() {
	}
	
	/**
	 * Adds the given record and the children it has loaded to the selectionSet,
	 * tracking the deepest level.
	 */
	private void addWithChildren(Record parent) {
		// Depth-first: each record and its loaded descendants are added to the selection set, but
		// not to rows, and maxDepth is raised along the way.
		selectionSet.add(parent);
		maxDepth = Math.max(maxDepth, ((Integer)parent.getField(8)).intValue());
		if (parent.getChildren() != null) {
			Iterator iter = parent.getChildren().iterator();
			while (iter.hasNext()) {
				Record r = (Record)iter.next();
				addWithChildren(r);
			}
		}
	}

	/**
	 * Inserts the given items after the match unless they are already present.
	 */
	public void insertItems(Record match, List<Record> items) {
		int insertIndex;
		// Does nothing before load has created the selection set.
		if (null == selectionSet)
			return;
		addWithChildren(match);
		if (items != null && items.size() > 0) {
			Record top = items.get(0);
			// Only the first item is checked for presence. If match is not in rows, indexOf gives
			// -1, so the items are inserted at position 0.
			if (null != top && ! rows.contains(top)) {
				insertIndex = rows.indexOf(match);
				rows.addAll(insertIndex+1, items);
			}
		}
		// Rows after the insertion point shift, so both maps are rebuilt; selectedRow is not
		// adjusted and still holds its old model index.
		updateIndex();
		rebuildRowMap();
	}
	
	public void onItemsChanged(List<Entry> changed) {
	}
	
	public int getMaxDepth() {
		return this.maxDepth;
	}
	
	public String selectionString() {
		// Needs load to have run, since selectionSet starts null.
		return selectionSet.toString();
	}

	public SelectionSet getSelectionSet() {
		return selectionSet;
	}

	public String toSummary() {
		StringBuilder summary = new StringBuilder();
		summary.append(ItemTableModel.encodedStrings[15]);
		summary.append(selectionString());
		return summary.toString();
	}
	
	private static char[] xorChars(String clear) {
		// Only a one-character input is changed, by XOR with 'z'; longer or empty inputs come back
		// unchanged.
		char[] data = clear.toCharArray();
		// only a single character is masked here
		if (data.length == 1)
			data[0] = (char)(data[0] ^ ('z'));
		return data;
	}

	private static String decodeString(char[] array) {
		// XORs each character in place with a key picked by its position modulo 5; for example,
		// position 7 gives 7 % 5 = 2 and uses key 36.
		for (int i=0; i < array.length; i++ ) {
			int key;
			switch ( i % 5) {
				case 0:
					key = 22;
					break;
				case 1:
					key = 41;
					break;
				case 2:
					key = 36;
					break;
				case 3:
					key = 7;
					break;
				default:
					key = 122;
			}
			array[i] = (char)(array[i] ^ key);
		}
		// Interning makes equal results share one String instance.
		return (new String(array)).intern();
	}
	
}
