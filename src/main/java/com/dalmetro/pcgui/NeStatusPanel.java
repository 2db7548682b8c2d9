/*
 * Keeps, per network element key, the latest connection, login and view status in one shared map
 * and redraws the whole status bar from it. Every setter writes under the map's lock on the
 * calling thread, then posts update to the event dispatch thread, which copies the lines under the
 * same lock and rebuilds one label per key. getStateText also feeds the tree's tool tips.
 */
package com.dalmetro.pcgui;

import com.dalmetro.mlenum.LoginStatus;
import com.dalmetro.mlenum.NEConnectionStatus;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The status bar part that shows each network element's login and connection state, one line
 * per NE key ("host:port"). The setters may be called from any thread.
 */
public class NeStatusPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	/** The states of one NE: connection, login, connection view. */
	private final Map<String, Object[]> states = new LinkedHashMap<String, Object[]>();

	/** Creates an empty status panel. */
	public NeStatusPanel() {
		jbInit();
	}

	private void jbInit() {
		setLayout(new GridBagLayout());
		// A single blank label gives the empty bar one line of height.
		addLine(0, " "); //$NON-NLS-1$
	}

	/** Adds one line of the status bar. */
	private void addLine(int row, String text) {
		add(new JLabel(text), new GridBagConstraints(0, row, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(2, 5, 2, 5), 0, 0));
	}

	/**
	 * Shows the login status of an NE.
	 *
	 * @param key - the NE's key.
	 * @param status - its login status.
	 */
	public void setLoginStatus(String key, LoginStatus status) {
		set(key, 1, status);
	}

	/**
	 * Shows the connection view status of an NE, with its current connection status.
	 *
	 * @param key - the NE's key.
	 * @param status - its connection view status.
	 * @param current - its current connection status (may be null).
	 * @return true if the shown view status changed.
	 */
	public boolean setConnectionViewStatus(String key, NEConnectionViewStatus status, NEConnectionStatus current) {
		// A null current leaves the stored connection status unchanged; each set call posts its
		// own redraw.
		if(current != null) set(key, 0, current);
		return set(key, 2, status);
	}

	/**
	 * Shows the connection status of an NE.
	 *
	 * @param key - the NE's key.
	 * @param status - its connection status.
	 */
	public void setConnectionStatus(String key, NEConnectionStatus status) {
		set(key, 0, status);
	}

	/**
	 * Removes an NE from the status bar.
	 *
	 * @param key - the NE's key.
	 */
	public void clearNeStatus(String key) {
		synchronized(states) {
			states.remove(key);
		}
		update();
	}

	/**
	 * @param key - the NE's key.
	 * @return the text the status bar shows for the NE, or null if it shows nothing.
	 */
	public String getStatusText(String key) {
		final String state = getStateText(key);
		return state == null ? null
				: MessageFormat.format(GlobalResources.getLocalString("NeStatusPanel.StatusFormat"), key, state); //$NON-NLS-1$
	}

	/**
	 * @param key - the NE's key.
	 * @return the NE's connection, login and view states as text, or null if it has none.
	 */
	public String getStateText(String key) {
		synchronized(states) {
			Object[] s = states.get(key);
			if(s == null) return null;
			List<String> texts = new ArrayList<String>();
			for(Object o : s) {
				// Unreported slots are skipped; an entry whose slots are all null gives an empty
				// string, not null.
				if(o == null) continue;
				String text = GlobalResources.getLocalString(o);
				// Duplicates are dropped, so two states that localise to the same text appear
				// once, in slot order: connection, login, view.
				if(text == null) text = o.toString();
				if(!texts.contains(text)) texts.add(text);
			}
			return String.join(", ", texts); //$NON-NLS-1$
		}
	}

	private boolean set(String key, int index, Object value) {
		boolean changed;
		synchronized(states) {
			Object[] s = states.get(key);
			if(s == null) {
				// Slots are 0 connection, 1 login, 2 view; insertion order of the map keeps each
				// key's line where it first appeared.
				s = new Object[3];
				states.put(key, s);
			}
			// Identity comparison, which for enum constants matches equality; the first value in a
			// new slot always counts as a change.
			changed = s[index] != value;
			s[index] = value;
		}
		update();
		return changed;
	}

	/** Shows the entries of all NEs on the EDT, one line each. */
	private void update() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				List<String> texts = new ArrayList<String>();
				synchronized(states) {
					// getStatusText locks states again, which the reentrant monitor allows; each
					// posted redraw shows the map as it is when it runs.
					for(String key : states.keySet()) texts.add(getStatusText(key));
				}
				removeAll();
				// After clearNeStatus removes the last key, the blank line keeps the bar's height.
				if(texts.isEmpty()) addLine(0, " "); //$NON-NLS-1$
				for(int i = 0; i < texts.size(); i++) addLine(i, texts.get(i));
				revalidate();
				repaint();
			}
		});
	}
}
