/*
 * Holds one project document in memory and converts it to and from a tab-separated text file. load
 * reads each line into items, resource records or settings, then links each summary item to its
 * children by outline level, and save writes the same line kinds back. Items keep the texts they
 * were read from, so saving repeats those texts rather than reformatting parsed values.
 */
package com.brabeza;

import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.format.FormatStyle;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * A loaded project document: its items, resources and settings. Reads and
 * writes the tab-separated .spv text format.
 */
public class FrameState {

	private static String fontName = null;

	/**
	 * Items in file order, which is the order that linkChildren depends on.
	 */
	private final LinkedList<Record> records = new LinkedList<Record>();
	private final LinkedList<Record> resources = new LinkedList<Record>();
	private final ArrayList<Integer> excludedIds = new ArrayList<Integer>();
	private int firstDayOfWeek = Calendar.SUNDAY;
	private boolean restricted = false;
	private DateProfile dateProfile = null;

	/**
	 * Reads a document.
	 *
	 * @param path file to read
	 * @throws ConfigException when the file cannot be read or a line is malformed
	 */
	public static FrameState load(String path) throws ConfigException {
		List<String> lines;
		try {
			lines = Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8);
		} catch (IOException ex) {
			throw new ConfigException("Cannot read " + path + ": " + ex.getMessage(), ex);
		}
		FrameState state = new FrameState();
		for (int i = 0; i < lines.size(); i++) {
			// Blank lines are skipped but still counted, so error messages give the 1-based line
			// number in the file.
			if (lines.get(i).trim().length() == 0) {
				continue;
			}
			try {
				state.readLine(lines.get(i).split("\t"));
			} catch (RuntimeException ex) {
				// Any parse error raised while reading a line, such as a bad number, an unknown
				// enum name or a bad date, surfaces as a ConfigException naming the file and line.
				throw new ConfigException(path + ", line " + (i + 1) + ": " + ex.getMessage(), ex);
			}
		}
		// Must run after all lines are read, because a parent's children are the items that follow
		// it.
		state.linkChildren();
		return state;
	}

	private void readLine(String[] parts) {
		String kind = parts[0];
		if (kind.equals("item")) {
			Record record = new Record();
			for (int i = 1; i < parts.length; i++) {
				int eq = parts[i].indexOf('=');
				// Rejects a part with no '=' (index -1) or with an empty index (index 0); only the
				// first '=' splits, so a value may contain more.
				if (eq < 1) {
					throw new IllegalArgumentException("not an index=value pair: " + parts[i]);
				}
				// setText parses by the field's type; for example, 8=2 stores Integer 2 as the
				// outline level and keeps the text 2.
				record.setText(Integer.parseInt(parts[i].substring(0, eq)), parts[i].substring(eq + 1));
			}
			records.add(record);
			return;
		}
		if (kind.equals("excluded")) {
			for (int i = 1; i < parts.length; i++) {
				excludedIds.add(Integer.valueOf(parts[i]));
			}
			return;
		}
		// Unknown kinds also expect two parts, so an unknown line with a different count reports a
		// wrong count rather than an unknown entry.
		int expected = kind.equals("dates") ? 4 : kind.equals("resource") ? 3 : 2;
		if (parts.length != expected) {
			throw new IllegalArgumentException("wrong number of values for " + kind);
		}
		if (kind.equals("week")) {
			firstDayOfWeek = Integer.parseInt(parts[1]);
		} else if (kind.equals("dates")) {
			dateProfile = new DateProfile(FormatStyle.valueOf(parts[1]), Integer.parseInt(parts[2]), parts[3]);
		} else if (kind.equals("restricted")) {
			// Only the exact words true and false are accepted here.
			restricted = (Boolean) FieldType.BOOLEAN.parse(parts[1]);
		} else if (kind.equals("resource")) {
			Record resource = new Record();
			resource.setText(0, parts[1]);
			resource.setText(1, parts[2]);
			resources.add(resource);
		} else {
			throw new IllegalArgumentException("unknown entry: " + kind);
		}
	}

	/**
	 * Gives each summary its direct children, from the order of the items
	 * and their outline levels (field 8).
	 */
	private void linkChildren() {
		// parents is a stack of open ancestors, and items without field 8 count as level 0. For
		// levels 1, 2, 2, 1 (A, B, C, D), B and C go under A, and D has no parent.
		LinkedHashMap<Record, List<Record>> children = new LinkedHashMap<Record, List<Record>>();
		LinkedList<Record> parents = new LinkedList<Record>();
		for (Record record : records) {
			int level = (Integer) record.getField(8);
			// Pops siblings and deeper items, so the top of the stack is the nearest earlier item
			// with a lower level.
			while (!parents.isEmpty() && (Integer) parents.getLast().getField(8) >= level) {
				parents.removeLast();
			}
			if (!parents.isEmpty()) {
				children.computeIfAbsent(parents.getLast(), parent -> new LinkedList<Record>()).add(record);
			}
			parents.add(record);
		}
		// Items that get no children keep null, which marks a leaf.
		for (Map.Entry<Record, List<Record>> parent : children.entrySet()) {
			parent.getKey().setChildren(parent.getValue());
		}
	}

	/**
	 * Writes the document in the format that {@link #load} reads.
	 *
	 * @throws ConfigException when the file cannot be written
	 */
	public void save(String name) throws ConfigException {
		// Writes settings first, then resources, then items; the try block closes the writer even
		// on failure.
		try (Writer out = Files.newBufferedWriter(Paths.get(name), StandardCharsets.UTF_8)) {
			out.write("week\t" + firstDayOfWeek + "\n");
			if (null != dateProfile) {
				out.write("dates\t" + dateProfile.getFormatStyle().name() + "\t" + dateProfile.getFormatIndex() + "\t"
						+ dateProfile.getDateSeparator() + "\n");
			}
			out.write("restricted\t" + restricted + "\n");
			if (!excludedIds.isEmpty()) {
				out.write("excluded");
				for (Integer id : excludedIds) {
					out.write("\t" + id);
				}
				out.write("\n");
			}
			for (Record resource : resources) {
				out.write("resource\t" + resource.getId() + "\t" + resource.getName() + "\n");
			}
			for (Record record : records) {
				out.write("item");
				// Only fields that were set are written, in ascending index order from the
				// TreeMap; field 9 is rebuilt on load rather than stored.
				for (Map.Entry<Integer, String> text : record.getTexts().entrySet()) {
					out.write("\t" + text.getKey() + "=" + text.getValue());
				}
				out.write("\n");
			}
		} catch (IOException ex) {
			throw new ConfigException("Cannot write " + name + ": " + ex.getMessage(), ex);
		}
	}

	public LinkedList<Record> getRecords() {
		return records;
	}

	/** One entry per distinct resource names text (field 6) of the items. */
	public LinkedList<Entry> getEntries() {
		// The linked set drops repeats and keeps first-seen order, and items without field 6 are
		// skipped.
		Set<String> texts = new LinkedHashSet<String>();
		for (Record record : records) {
			if (null != record.getField(6)) {
				texts.add((String) record.getField(6));
			}
		}
		LinkedList<Entry> entries = new LinkedList<Entry>();
		for (String text : texts) {
			entries.add(new Entry(text));
		}
		return entries;
	}

	public Set<String> getResourceNames() {
		Set<String> names = new TreeSet<String>();
		for (Record resource : resources) {
			names.add(resource.getName());
		}
		return names;
	}

	public LinkedList<Record> getResources() {
		return resources;
	}

	/** The resource record with the given id, or null. */
	public Record findById(Integer id) {
		for (Record resource : resources) {
			// getId falls back to 0 when field 0 is unset, so this comparison never starts from
			// null; the first match wins.
			if (resource.getId().equals(id)) {
				return resource;
			}
		}
		return null;
	}

	/**
	 * Writes filter conditions as text that {@link FilterTextParser} reads back.
	 */
	public String toFilterString(List<FilterCondition> conditions) {
		// A null list gives an empty string. Each condition becomes one braced group, and a null
		// value is written as empty so the parser reads it back as null.
		StringBuilder text = new StringBuilder();
		if (null != conditions) {
			for (FilterCondition condition : conditions) {
				text.append('{').append(condition.getField()).append('|').append(condition.getType().name())
						.append('|').append(FieldType.format(condition.getFirstValue())).append('|')
						.append(FieldType.format(condition.getSecondValue())).append('|')
						.append(condition.isAnd()).append('}');
			}
		}
		return text.toString();
	}

	public int getFirstDayOfWeek() {
		return firstDayOfWeek;
	}

	public ArrayList<Integer> getExcludedIds() {
		return excludedIds;
	}

	public boolean getEnabledFlag() {
		return restricted;
	}

	public DateProfile getDateProfile() {
		return dateProfile;
	}

	public static void setFontName(String name) {
		fontName = name;
	}
}
