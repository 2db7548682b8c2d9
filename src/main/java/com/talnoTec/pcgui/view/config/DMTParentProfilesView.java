/*
 * Lists the NE's DMT parent profiles in a single-selection table, with a maximum-count line above
 * and a Delete button below. Table selection and every refresh recheck, through the model's
 * canProfileDeletedOrChanged, whether Delete may be enabled. A delete is queued on the NE's TL1
 * worker, off the event thread. On a RuntimeException the worker shows the edit error dialog and
 * then hands the button update back to the event thread. The inner table model holds the rows as
 * an array that refreshFromModel replaces.
 */
package com.talnoTec.pcgui.view.config;

import com.dalmetro.pcgui.comp.EntityTable;
import com.talnoTec.metalight.AgentEntity;
import com.talnoTec.metalight.DMTParentProfileEntry;
import com.talnoTec.pcgui.ConfigViewTypeSpecifier;
import com.talnoTec.pcgui.ControlDialog;
import com.talnoTec.pcgui.GlobalResources;
import com.talnoTec.pcgui.comp.EntityTableData;
import com.talnoTec.pcgui.comp.FieldLabel;
import com.talnoTec.pcgui.comp.ValueLabel;
import com.talnoTec.pcgui.model.config.DMTParentProfilesModel;
import com.talnoTec.pcgui.view.ConfigView;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

/**
 * The DMT parent profiles screen: the NE's profiles in a table, the most profiles it holds and a
 * Delete button for the selected profile (disabled for the profiles that cannot be deleted).
 */
public class DMTParentProfilesView extends ConfigView {

	private static final long serialVersionUID = 1L;

	/** The table's columns: the entry properties the model names. */
	private static final String[] COLUMNS = { DMTParentProfilesModel.PROFILE_AID_PROPERTY,
			DMTParentProfilesModel.DESCRIPTION_PROPERTY, DMTParentProfilesModel.USEDBY_HSL_PROPERTY };

	private final FieldLabel l_Max = new FieldLabel();
	private final ValueLabel v_Max = new ValueLabel();
	private final ProfilesTableModel tableModel = new ProfilesTableModel();
	/**
	 * The table reads its rows and columns from tableModel; the separately created scroll pane
	 * gets the table in jbInit.
	 */
	private final EntityTable t_Profiles = new EntityTable(tableModel);
	private final JScrollPane sp_Profiles = EntityTable.createScrollPaneForEntityTable();
	private final JButton b_Delete = new JButton();

	/** Creates the view; it shows nothing until a model is set. */
	public DMTParentProfilesView() {
		super(ConfigViewTypeSpecifier.DMTPROFILES);
		titleFormat = new MessageFormat(GlobalResources.getLocalString("DMTParentProfilesView.TitleFormat"));
		jbInit();
	}

	private void jbInit() {
		l_Max.setText(GlobalResources.getLocalString("DMTParentProfilesView.MaxProfiles"));
		b_Delete.setText(GlobalResources.getLocalString("DMTParentProfilesView.Button.Delete"));
		// Disabled at start, since nothing is selected yet.
		b_Delete.setEnabled(false);
		b_Delete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				deleteSelected();
			}
		});
		// Single selection means getSelectedRow names the one profile that Delete acts on.
		t_Profiles.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		t_Profiles.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				updateDeleteButton();
			}
		});
		sp_Profiles.getViewport().add(t_Profiles);

		add(l_Max, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(3, 5, 0, 0), 0, 0));
		add(v_Max, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(3, 5, 0, 0), 0, 0));
		add(sp_Profiles, new GridBagConstraints(0, 1, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(8, 0, 0, 0), 0, 0));
		add(b_Delete, new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0, GridBagConstraints.EAST,
				GridBagConstraints.NONE, new Insets(8, 0, 0, 0), 0, 0));
	}

	/** Shows the model's profiles and maximum. */
	@Override
	public void refreshFromModel() {
		DMTParentProfilesModel m = (DMTParentProfilesModel) getModel();
		EntityTableData data = m == null ? null : m.getTableData();
		// A missing model or missing table data gives an empty row array rather than null.
		tableModel.setRows(data == null ? new AgentEntity[0] : data.getEntities());
		v_Max.setText(m == null ? "" : Integer.toString(m.getMaxProfiles()));
		// JTable clears its selection when all its data changes, so this check usually disables
		// Delete after a refresh.
		updateDeleteButton();
	}

	/** @return the selected profile, or null */
	private DMTParentProfileEntry getSelectedEntry() {
		int row = t_Profiles.getSelectedRow();
		// The bounds check returns null for no selection or an index past the current rows;
		// otherwise the row is cast to DMTParentProfileEntry.
		return row < 0 || row >= tableModel.rows.length ? null : (DMTParentProfileEntry) tableModel.rows[row];
	}

	/** Enables Delete for a selected profile that may be deleted. */
	private void updateDeleteButton() {
		DMTParentProfileEntry entry = getSelectedEntry();
		DMTParentProfilesModel m = (DMTParentProfilesModel) getModel();
		b_Delete.setEnabled(m != null && entry != null && m.canProfileDeletedOrChanged(entry));
	}

	/** Deletes the selected profile on the NE's TL1 worker; a failure goes to the error dialog. */
	private void deleteSelected() {
		final DMTParentProfileEntry entry = getSelectedEntry();
		final DMTParentProfilesModel m = (DMTParentProfilesModel) getModel();
		// The conditions are rechecked at click time, because model or selection may have changed
		// since the button was enabled.
		if(m == null || entry == null || !m.canProfileDeletedOrChanged(entry)) return;
		// Disabling first stops a second click from queuing another delete while this one is
		// pending.
		b_Delete.setEnabled(false);
		Runnable delete = new Runnable() {
			public void run() {
				try {
					// Runs on the TL1 worker thread. On success the button stays disabled until
					// the next refresh or selection change re-evaluates it.
					m.deleteProfile(entry);
				} catch(RuntimeException exc) {
					ControlDialog.showEditError(m.getNetworkElement(), exc);
					// The button is re-evaluated on the event thread, because this code runs on
					// the worker and Swing components belong to the event thread.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							updateDeleteButton();
						}
					});
				}
			}
		};
		m.getNetworkElement().getTL1Worker().invokeLater(delete);
	}

	/** The profiles table's rows (set on the event thread) and columns. */
	private static class ProfilesTableModel extends AbstractTableModel {

		private static final long serialVersionUID = 1L;

		/**
		 * Package-private so the view can map a selected row index to its entity; it starts empty,
		 * never null.
		 */
		AgentEntity[] rows = new AgentEntity[0];

		void setRows(AgentEntity[] newRows) {
			// The whole array is replaced and a full data change is fired, so the table rereads
			// every row and column.
			rows = newRows;
			fireTableDataChanged();
		}

		@Override
		public int getRowCount() {
			return rows.length;
		}

		@Override
		public int getColumnCount() {
			return COLUMNS.length;
		}

		@Override
		public String getColumnName(int column) {
			// Headers are localized by appending the property name to a fixed key prefix.
			return GlobalResources.getLocalString("DMTParentProfilesView.Column." + COLUMNS[column]);
		}

		@Override
		public Object getValueAt(int row, int column) {
			// Each cell is the named property of the row's entity, read through EntityTableData.
			return EntityTableData.getValue(rows[row], COLUMNS[column]);
		}
	}
}
