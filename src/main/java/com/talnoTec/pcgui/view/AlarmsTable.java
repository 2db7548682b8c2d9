/*
 * Shows an AlarmsContainer's alarms in a JTable backed by the inner Rows model, which reads the
 * container on every call instead of copying it. The table listens to the container. On each
 * change or container switch it tells the model that all data changed, so the view re-reads every
 * row.
 */
package com.talnoTec.pcgui.view;

import com.dalmetro.commontoversion.IAlarmCondition;
import com.dalmetro.metalight.AlarmsContainer;
import com.dalmetro.metalight.event.AlarmListEvent;
import com.dalmetro.metalight.event.AlarmListListener;
import com.talnoTec.pcgui.GlobalResources;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * A table of the alarms of an AlarmsContainer, one row per alarm: entity, severity, condition,
 * service effect, date, time and description. It follows the container's changes.
 */
public class AlarmsTable extends JTable implements AlarmListListener {

	private static final long serialVersionUID = 1L;

	/** The TL1 parameter shown in each column after the AID column. */
	private static final String[] PARAMS = { "NTFCNCDE", "CONDTYPE", "SRVEFF", "OCRDAT", "OCRTM", "DESC" };

	private final Rows rows = new Rows();
	private AlarmsContainer container;

	/** Creates a table with no container. */
	public AlarmsTable() {
		setModel(rows);
		setFillsViewportHeight(true);
	}

	/**
	 * Shows another container's alarms.
	 *
	 * @param newContainer the container, or null to show none
	 */
	public void setContainer(AlarmsContainer newContainer) {
		// Stops listening to the old container first, so its later changes no longer redraw this
		// table.
		if (container != null) {
			container.removeAlarmListListener(this);
		}
		container = newContainer;
		if (container != null) {
			container.addAlarmListListener(this);
		}
		// Fired even for a null container, so the table empties to zero rows.
		rows.fireTableDataChanged();
	}

	@Override
	public void alarmListChanged(AlarmListEvent event) {
		// Any change reloads all rows; no row-level events are sent.
		rows.fireTableDataChanged();
	}

	/** The rows read from the container. */
	private class Rows extends AbstractTableModel {

		private static final long serialVersionUID = 1L;

		@Override
		public int getRowCount() {
			return container == null ? 0 : container.getAlarmsCount();
		}

		@Override
		public int getColumnCount() {
			// One AID column plus one per PARAMS entry, 7 columns in all.
			return PARAMS.length + 1;
		}

		@Override
		public String getColumnName(int column) {
			// Column 0 uses the key AlarmsTable.Column.AID; column 2, for example, uses
			// AlarmsTable.Column.CONDTYPE.
			return GlobalResources.getLocalString("AlarmsTable.Column." + (column == 0 ? "AID" : PARAMS[column - 1]));
		}

		@Override
		public Object getValueAt(int row, int column) {
			IAlarmCondition a = container == null ? null : container.getAlarmConditionAt(row);
			// A null container or a null alarm at this row shows an empty cell instead of
			// throwing.
			if (a == null) {
				return "";
			}
			// Column n above 0 reads PARAMS[n - 1]; column 1, for example, gives NTFCNCDE.
			return column == 0 ? a.getAid() : a.getValue(PARAMS[column - 1]);
		}
	}
}
