package com.brabeza.spv;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Runs code that opens modal dialogs: each dialog that shows is handed to an
 * inspector on the event thread, then hidden.
 */
final class Dialogs {

	private Dialogs() {
	}

	/** Runs the action and returns the messages of the option panes it showed. */
	static List<String> run(Runnable action, Consumer<JDialog> inspector) throws Exception {
		List<String> messages = new ArrayList<String>();
		Timer timer = new Timer(100, e -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					JDialog dialog = (JDialog) window;
					if (dialog.getContentPane().getComponentCount() > 0
							&& dialog.getContentPane().getComponent(0) instanceof JOptionPane) {
						messages.add(String.valueOf(((JOptionPane) dialog.getContentPane().getComponent(0)).getMessage()));
						dialog.setVisible(false);
					} else {
						try {
							inspector.accept(dialog);
						} finally {
							dialog.setVisible(false);
						}
					}
				}
			}
		});
		timer.start();
		try {
			action.run();
		} finally {
			timer.stop();
			SwingUtilities.invokeAndWait(() -> { });
		}
		return messages;
	}

	static List<String> run(Runnable action) throws Exception {
		return run(action, dialog -> { });
	}

	/** The components of a type inside a container, in the order laid out. */
	static <T> List<T> find(Container container, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component component : container.getComponents()) {
			if (type.isInstance(component)) {
				found.add(type.cast(component));
			}
			if (component instanceof Container) {
				found.addAll(find((Container) component, type));
			}
		}
		return found;
	}
}
