/*
 * Opens the sample document in a real window and checks what the table shows: cell values, column
 * widths and alignment, and row counts as summaries collapse and expand. It also checks that
 * exporting writes an identical file and that the loader refuses malformed lines, naming the line.
 * Each test opens the document again, and because the window and document are static, the new
 * window replaces the last one.
 */
package com.brabeza.spv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.brabeza.ConfigException;
import com.brabeza.FrameState;

class DocumentTest {

	/**
	 * A relative path, so the tests need the project root as working directory; FilterTest reads
	 * the same file.
	 */
	static final String EXAMPLE = "examples/sample.spv";

	@BeforeAll
	static void initLookAndFeel() {
		AppConfig.initLookAndFeel();
	}

	@Test
	void exampleOpensInTheTable() throws Exception {
		SPVFrame frame = SPVFrame.open(EXAMPLE);
		ItemTableModel model = frame.model;
		JTable table = frame.table;
		assertTrue(SPVFrame.mainFrame.isShowing());
		// nine items, the excluded id 9 hidden
		assertEquals(8, model.getRowCount());
		assertEquals("Website", model.getValueAt(0, 1));
		assertEquals("2026-12-01", model.getValueAt(0, 2));
		assertEquals("17d", model.getValueAt(0, 4));
		assertEquals(2, model.getValueAt(1, 8));
		assertEquals("Alice", model.getValueAt(1, 6));
		assertEquals("1", model.getValueAt(1, 188));
		// prepareRenderer runs the renderer set in SPVFrame, which takes its alignment from the
		// model column: left for names, right for column 0.
		assertEquals(280, table.getColumnModel().getColumn(1).getPreferredWidth());
		assertEquals(SwingConstants.LEFT, ((JLabel) table.prepareRenderer(table.getCellRenderer(0, 1), 0, 1)).getHorizontalAlignment());
		assertEquals(SwingConstants.RIGHT, ((JLabel) table.prepareRenderer(table.getCellRenderer(0, 0), 0, 0)).getHorizontalAlignment());
		// an id not loaded, stepping with no selection or from the hidden item, a second model
		assertEquals(-1, model.indexOfId(99));
		assertFalse(model.isRowVisible(99));
		assertNull(model.previousItem());
		// getRow takes a model index, so 8 reaches the ninth item even though only eight rows
		// show.
		model.setSelection(model.getRow(8));
		assertEquals("Internal review", model.nextItem().getName());
		new ItemTableModel();
		assertEquals(9, model.getItemCount());
	}

	@Test
	void doubleClickedSummariesCollapseAndExpand() throws Exception {
		SPVFrame frame = SPVFrame.open(EXAMPLE);
		ItemTableModel model = frame.model;
		// Row 2 is Build: collapsing it hides its two children, so 8 rows become 6.
		frame.toggleRow(2);
		assertEquals(6, model.getRowCount());
		frame.toggleRow(0);
		assertEquals(3, model.getRowCount());
		assertEquals("Support", model.getValueAt(1, 1));
		frame.toggleRow(1);
		assertEquals(2, model.getRowCount());
		frame.toggleRow(1);
		frame.toggleRow(0);
		// Build stays collapsed under the expanded Website
		assertEquals(6, model.getRowCount());
		// Row 1 has no details, so toggleRow does nothing and the count stays 6.
		frame.toggleRow(1);
		assertEquals(6, model.getRowCount());
		// toggleItem takes an id rather than a view row; id 3 reopens Build and its two rows.
		model.toggleItem(3);
		assertEquals(8, model.getRowCount());
	}

	@Test
	void savedDocumentReadsBackTheSame(@TempDir Path dir) throws Exception {
		SPVFrame.open(EXAMPLE);
		// The chooser is given a name without extension; the export adds .spv, and the written
		// text must equal the source exactly.
		Dialogs.run(() -> AppConfig.exportToFile(), dialog -> {
			JFileChooser chooser = Dialogs.find(dialog, JFileChooser.class).get(0);
			chooser.setSelectedFile(dir.resolve("copy").toFile());
			chooser.approveSelection();
		});
		Path saved = dir.resolve("copy.spv");
		assertEquals(Files.readString(Path.of(EXAMPLE)), Files.readString(saved));
		FrameState copy = FrameState.load(saved.toString());
		// Reloading the copy checks structure as well: nine records, the first with three
		// children, and week start 2, which Calendar reads as Monday.
		assertEquals(9, copy.getRecords().size());
		assertEquals(3, copy.getRecords().get(0).getChildren().size());
		assertEquals(2, copy.getFirstDayOfWeek());
	}

	@Test
	void malformedLinesAreRefused(@TempDir Path dir) throws Exception {
		for (String line : new String[] {"item\t0=x", "item\t2=2026-13-45", "item\tname", "week", "colour\tred",
				"dates\tTINY\t0\t/"}) {
			Path file = dir.resolve("bad.spv");
			Files.writeString(file, "week\t2\n" + line + "\n");
			ConfigException ex = assertThrows(ConfigException.class, () -> FrameState.load(file.toString()), line);
			assertTrue(ex.getMessage().contains("line 2"), ex.getMessage());
		}
		assertThrows(ConfigException.class, () -> FrameState.load(dir.resolve("missing.spv").toString()));
	}
}
