/*
 * A JTable that stretches to fill its viewport, plus a factory for the scroll pane that holds such
 * tables.
 */
package com.dalmetro.pcgui.comp;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * A table of entities; {@link #createScrollPaneForEntityTable()} gives the scroll pane such
 * tables (and other long content) are shown in.
 */
public class EntityTable extends JTable {

	private static final long serialVersionUID = 1L;

	/**
	 * @param model - the table's data.
	 */
	public EntityTable(TableModel model) {
		super(model);
		// Without this, a short or empty table leaves the viewport's own background showing below
		// its rows.
		setFillsViewportHeight(true);
	}

	/**
	 * Creates a new, empty scroll pane for an entity table.
	 *
	 * @return the scroll pane.
	 */
	public static JScrollPane createScrollPaneForEntityTable() {
		// Returns a CustomScrollPane, so callers can colour its arrow buttons; the pane is not
		// tied to any table.
		return new CustomScrollPane();
	}
}
