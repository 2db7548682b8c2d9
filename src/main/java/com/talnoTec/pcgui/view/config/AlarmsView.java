/*
 * Builds the alarms screen as four stacked rows: an external-control line, the current alarms
 * panel, the event buffer table and the history table. The panels get their titles and buttons in
 * jbInit. setModelObject binds each table to its list from the AlarmsModel and the NE.
 * refreshFromModel updates only the external-control text. destroy unbinds all three tables. The
 * button actions cast the current model to AlarmsModel, so they expect a model to be set.
 */
package com.talnoTec.pcgui.view.config;

import com.dalmetro.version.SupportItem;
import com.talnoTec.metalight.MetaLightNE;
import com.talnoTec.pcgui.ConfigViewTypeSpecifier;
import com.talnoTec.pcgui.GlobalResources;
import com.talnoTec.pcgui.comp.FieldLabel;
import com.talnoTec.pcgui.comp.ValueLabel;
import com.talnoTec.pcgui.model.ConfigScreenModel;
import com.talnoTec.pcgui.model.config.AlarmsModel;
import com.talnoTec.pcgui.view.AlarmedConfigView;
import com.talnoTec.pcgui.view.AlarmsTablePanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The NE's alarms screen: whether the NE uses external controls, its current alarms, the event
 * buffer of the alarm and event reports it sent (with a button that clears it) and, where the
 * NE keeps one, its alarm history log (with a button that reads it again).
 */
public class AlarmsView extends AlarmedConfigView {

	private static final long serialVersionUID = 1L;

	/**
	 * Label and value of the external-control row; the value text is set in refreshFromModel.
	 */
	private final FieldLabel l_ExtControl = new FieldLabel();
	private final ValueLabel v_ExtControl = new ValueLabel();
	private final AlarmsTablePanel p_Events = new AlarmsTablePanel();
	private final AlarmsTablePanel p_History = new AlarmsTablePanel();
	private final JButton b_Clear = new JButton();
	private final JButton b_RefreshHistory = new JButton();

	/** Creates the view; it shows nothing until a model is set. */
	public AlarmsView() {
		super(ConfigViewTypeSpecifier.ALARMS);
		titleFormat = new MessageFormat(GlobalResources.getLocalString("AlarmsView.TitleFormat"));
		jbInit();
	}

	private void jbInit() {
		setLayout(new GridBagLayout());
		l_ExtControl.setText(GlobalResources.getLocalString("AlarmsView.ExternalControl"));
		// The current alarms panel comes from the superclass and gets its title here; it is placed
		// in row 1.
		getAlaramsPanel().setTitle(GlobalResources.getLocalString("AlarmsView.CurrentTitle"));
		p_Events.setTitle(GlobalResources.getLocalString("AlarmsView.EventsTitle"));
		p_History.setTitle(GlobalResources.getLocalString("AlarmsView.HistoryTitle"));
		b_Clear.setText(GlobalResources.getLocalString("AlarmsView.Button.Clear"));
		b_RefreshHistory.setText(GlobalResources.getLocalString("AlarmsView.Button.RefreshHistory"));
		// The cast happens on click, so a click with no model set would fail; clearing is left to
		// the model.
		b_Clear.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				((AlarmsModel) getModel()).clearEventBuffer();
			}
		});
		b_RefreshHistory.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				((AlarmsModel) getModel()).refreshAlarmsHistory();
			}
		});
		// Each button sits inside the table panel it acts on.
		p_Events.addButton(b_Clear);
		p_History.addButton(b_RefreshHistory);

		// A nested panel keeps the label and value on one line, and only the value column
		// stretches (weightx 1.0).
		JPanel p_Ext = new JPanel(new GridBagLayout());
		p_Ext.setOpaque(false);
		p_Ext.add(l_ExtControl, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(3, 5, 0, 0), 0, 0));
		p_Ext.add(v_ExtControl, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(3, 5, 0, 0), 0, 0));

		// weighty 0.0 keeps the external-control line at its natural height.
		add(p_Ext, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		// The three table panels each get weighty 1.0, so they share the extra height equally.
		add(getAlaramsPanel(), new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(5, 0, 0, 0), 0, 0));
		add(p_Events, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(5, 0, 0, 0), 0, 0));
		add(p_History, new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(5, 0, 0, 0), 0, 0));
	}

	/**
	 * Binds the tables to the model's NE: the current alarms (through the model), the event
	 * buffer and, where supported, the history log.
	 */
	@Override
	public void setModelObject(ConfigScreenModel model) {
		// The superclass handles the model first; with a null model the tables keep whatever
		// containers they had.
		super.setModelObject(model);
		if (model == null) {
			return;
		}
		AlarmsModel alarms = (AlarmsModel) model;
		MetaLightNE ne = alarms.getMetaLightNE();
		// The listener is set on the model before the current alarms table is bound to it.
		alarms.setAlarmListener();
		getAlarmsTable().setContainer(alarms);
		p_Events.getAlarmsTable().setContainer(alarms.getEventBuffer());
		// The history panel is shown only when the NE supports the alarm history log; otherwise
		// its table is bound to null rather than to a list.
		boolean history = ne.isSupported(SupportItem.ALARM_HISTORY_LOG);
		p_History.setVisible(history);
		p_History.getAlarmsTable().setContainer(history ? ne.getAlarmsHistory() : null);
	}

	/** Shows whether the NE uses external controls. */
	@Override
	public void refreshFromModel() {
		// The superclass refresh runs first; a null model then leaves the external-control value
		// unchanged.
		super.refreshFromModel();
		if (getModel() == null) {
			return;
		}
		// The boolean picks one of two resource keys, so the row shows a localized yes or no.
		v_ExtControl.setText(GlobalResources.getLocalString(((AlarmsModel) getModel()).isExternalControl()
				? "AlarmsView.ExternalControl.Yes" : "AlarmsView.ExternalControl.No"));
	}

	/** Detaches the tables from their lists. */
	@Override
	public void destroy() {
		// Setting each container to null unbinds the current, event and history tables from their
		// lists.
		super.destroy();
		getAlarmsTable().setContainer(null);
		p_Events.getAlarmsTable().setContainer(null);
		p_History.getAlarmsTable().setContainer(null);
	}
}
