package com.brabeza.spv;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

import com.brabeza.ConfigException;
import com.brabeza.FilterCondition;
import com.brabeza.FrameState;
import com.brabeza.Record;

/**
 * The main window's content: the document's items in a table under the
 * filter toolbar. It is a panel in the window mainFrame, as its static
 * isActive() may not override Window's. The program starts here.
 */
public class SPVFrame extends JPanel implements FilterCallback {

	/** The product number the licence must be for. */
	static final int PRODUCT_NUMBER = 1;

	public static JFrame mainFrame = null;
	public static SPVFrame instance = null;
	public static int counter = 0;
	public static int controlFlag = 0;

	private static FrameState document = null;
	private static boolean saved = true;

	final ItemTableModel model = new ItemTableModel();
	final JTable table = new JTable(model);
	final FilterToolBar toolBar;

	public static void main(final String[] args) {
		AppConfig.initLookAndFeel();
		if (!AppConfig.checkLicenseStatus(false, PRODUCT_NUMBER, true)) {
			System.exit(1);
		}
		if (args.length < 1) {
			Logger.message(30, "Please name a project document: java -jar spv.jar DOCUMENT.spv");
			System.exit(2);
		}
		SwingUtilities.invokeLater(() -> {
			try {
				open(args[0]);
			} catch (Exception ex) {
				Logger.message(30, "Cannot open " + args[0] + ": " + ex.getMessage());
				System.exit(1);
			}
		});
	}

	/**
	 * Loads a document, takes its settings and shows it in a new window.
	 *
	 * @param path the document's file
	 * @return the window
	 * @throws Exception when the document cannot be read
	 */
	public static SPVFrame open(String path) throws Exception {
		SPVFrame frame;
		if (null != mainFrame) {
			// the document and the window are static: one window at a time
			mainFrame.dispose();
		}
		SyncState.setBusy(true);
		try {
			document = FrameState.load(path);
			new AppConfig().loadSettings(document);
			frame = new SPVFrame(new File(path).getName());
		} finally {
			SyncState.setBusy(false);
		}
		frame.filterChanged(true, frame.toolBar);
		mainFrame.setVisible(true);
		return frame;
	}

	private SPVFrame(String name) throws Exception {
		super(new BorderLayout());
		mainFrame = new JFrame(name + " - Project viewer");
		instance = this;
		AppConfig.applyFonts(this);
		mainFrame.setIconImage(AppConfig.getIconImage());
		model.load(document);

		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		for (int i = 0; i < model.getColumnCount(); i++) {
			table.getColumnModel().getColumn(i).setPreferredWidth(model.getColumn(i).getWidth());
		}
		table.getColumnModel().addColumnModelListener(model);
		table.setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
			@Override
			public Component getTableCellRendererComponent(JTable t, Object value, boolean selected,
					boolean focused, int row, int column) {
				super.getTableCellRendererComponent(t, value, selected, focused, row, column);
				setHorizontalAlignment(model.getColumn(t.convertColumnIndexToModel(column)).getAlignment()
						.getSwingValue());
				setEnabled(model.isRowEnabled(model.toModelRow(row)));
				return this;
			}
		});
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				int row = table.rowAtPoint(e.getPoint());
				if (e.getClickCount() == 2 && row > -1) {
					toggleRow(row);
				}
			}
		});

		toolBar = new FilterToolBar("Filter", this, model);
		add(toolBar, BorderLayout.NORTH);
		add(new JScrollPane(table), BorderLayout.CENTER);
		mainFrame.getContentPane().add(this);
		mainFrame.setJMenuBar(createMenus());
		mainFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		mainFrame.setSize(1000, 600);

		ProjectEvents.getInstance().fireItemsChanged(null, document.getRecords());
		ProjectEvents.getInstance().fireItemsLoaded(document.getEntries());
	}

	private JMenuBar createMenus() {
		JMenu file = new JMenu("File");
		file.add(menuItem("Export...", () -> AppConfig.exportToFile()));
		file.add(menuItem("Exit", () -> System.exit(0)));
		JMenu edit = new JMenu("Edit");
		edit.add(menuItem("Find by name...", () -> chooseItem()));
		edit.add(menuItem("Settings...", () -> SettingsDialog.show(mainFrame)));
		JMenuBar bar = new JMenuBar();
		bar.add(file);
		bar.add(edit);
		return bar;
	}

	private static JMenuItem menuItem(String text, Runnable action) {
		JMenuItem item = new JMenuItem(text);
		item.addActionListener(e -> action.run());
		return item;
	}

	/**
	 * Expands or collapses the summary shown in a table row.
	 */
	void toggleRow(int viewRow) {
		if (model.hasDetails(model.toModelRow(viewRow))) {
			model.toggleItem(model.getIdAt(viewRow));
			model.fireTableDataChanged();
		}
	}

	/**
	 * Lets the user choose an item by name and selects its row.
	 */
	void chooseItem() {
		if (!ChoiceDialog.isValidType(1)) {
			return;
		}
		ChoiceDialog.show(model, 1);
		if (ChoiceDialog.result == 1) {
			Record record = model.findByName(ChoiceDialog.getSelectedValue());
			if (null != record) {
				model.setSelection(record);
				int row = model.selectedViewIndex();
				if (row > -1) {
					table.setRowSelectionInterval(row, row);
					table.scrollRectToVisible(table.getCellRect(row, 0, true));
				}
			}
		}
	}

	/**
	 * Shows the items that every part of the toolbar's filter keeps and
	 * that the document does not exclude.
	 */
	public void filterChanged(boolean quiet, FilterToolBar source) {
		List<LinkedList<FilterCondition>> parts = new ArrayList<LinkedList<FilterCondition>>();
		for (String value : source.getFilterValues()) {
			parts.add(FilterToolBar.parseFilterTextOf(source, value));
		}
		for (int i = 0; i < model.getItemCount(); i++) {
			Record record = model.getRow(i);
			boolean kept = AppConfig.isIdAllowed(record.getId());
			for (LinkedList<FilterCondition> part : parts) {
				kept = kept && FilterCondition.matches(part, record);
			}
			model.setItemState(record.getId(), kept);
		}
		model.fireTableDataChanged();
		if (!quiet) {
			Logger.debug(model.getRowCount() + " rows shown");
		}
	}

	public static String getInstallDir() {
		try {
			return new File(SPVFrame.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParent();
		} catch (Exception ex) {
			return System.getProperty("user.dir");
		}
	}

	public static FrameState getDocument() {
		return document;
	}

	public static FrameState getFrameState() {
		return document;
	}

	/** The document, whose resource records the table looks up by id. */
	public static FrameState getRecordIndex() {
		return document;
	}

	public static void stopEditing() {
		if (null != instance && instance.table.isEditing()) {
			instance.table.getCellEditor().stopCellEditing();
		}
	}

	public static void setSaved(boolean flag) {
		saved = flag;
	}

	public static boolean isActive() {
		return null != instance;
	}

	/** Hands a filter change on to the log (shown in verbose mode). */
	public static void publish(FilterEvent event) {
		Logger.debug(event.toString());
	}

	public static String getLookAndFeelClass() {
		return UIManager.getCrossPlatformLookAndFeelClassName();
	}
}
