/*
 * Shows a PrioModel as a read-only two-column table of level rows and a comma-separated list of
 * port AIDs. The constructor reads the localized strings and lays out the widgets once. Each
 * refreshFromModel call then rebuilds the table and the ports text from the current model. The
 * table and the ports label are exposed through getters, so callers reach the widgets directly.
 */
package com.talnoTec.pcgui.view.config;

import com.dalmetro.mlenum.CAid;
import com.talnoTec.pcgui.ConfigViewTypeSpecifier;
import com.talnoTec.pcgui.GlobalResources;
import com.talnoTec.pcgui.comp.FieldLabel;
import com.talnoTec.pcgui.comp.GroupPanel;
import com.talnoTec.pcgui.comp.ValueLabel;
import com.talnoTec.pcgui.model.config.PrioModel;
import com.talnoTec.pcgui.view.ConfigView;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * The bridge's priority screen: a table of the priority levels with their queue values, and the
 * ports that take them. L2PrioView and L3PrioView are its two screens.
 */
public abstract class PrioView extends ConfigView {
    /**
     * Starts with no rows and two columns; the headers are set only in refreshFromModel. Every
     * cell refuses edits, so the user cannot change the shown values.
     */
    private final DefaultTableModel tableData = new DefaultTableModel(0, 2) {
        @Override public boolean isCellEditable(int row, int column) { return false; }
    };
    private final JTable t_levels = new JTable(tableData);
    private final FieldLabel l_ports = new FieldLabel();
    private final ValueLabel v_ports = new ValueLabel();
    private final GroupPanel p_levels = new GroupPanel();

    /**
     * @param type L2PRIO or L3PRIO
     * @param keyPrefix the resource key prefix of the screen ("L2PrioView")
     */
    protected PrioView(ConfigViewTypeSpecifier type, String keyPrefix) {
        super(type);
        // The key is built from the subclass prefix, e.g. "L2PrioView.TitleFormat". The "Ports"
        // label uses one shared key for both screens.
        titleFormat = new MessageFormat(GlobalResources.getLocalString(keyPrefix + ".TitleFormat"));
        p_levels.setTitle(GlobalResources.getLocalString(keyPrefix + ".Title.Levels"));
        l_ports.setText(GlobalResources.getLocalString("PrioView.Ports"));
        jbInit();
    }

    private void jbInit() {
        setLayout(new GridBagLayout());
        JScrollPane scroll = new JScrollPane(t_levels);
        scroll.setPreferredSize(new Dimension(300, 160));
        p_levels.add(scroll, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(4, 4, 4, 4), 0, 0));
        // The level group spans both grid columns and fills only horizontally, so the table keeps
        // its 300x160 preferred height.
        add(p_levels, new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        add(l_ports, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 10, 5, 5), 0, 0));
        add(v_ports, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 0, 0));
        // This empty panel takes all the spare vertical space (weighty 1.0), which keeps the rows
        // above pinned to the top of the view.
        add(new JPanel(), new GridBagConstraints(0, 2, 2, 1, 1.0, 1.0,
            GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    }

    @Override
    public void refreshFromModel() {
        super.refreshFromModel();
        // The cast assumes the base class holds a PrioModel, which both subclasses use.
        PrioModel model = (PrioModel) getModel();
        if (model == null) {
            return;
        }
        // The second column header is the model's queue id, so it may differ from one model to
        // another. That is why the headers are reset on every refresh rather than in the
        // constructor.
        tableData.setColumnIdentifiers(new Object[] {
            GlobalResources.getLocalString("PrioView.Level"), model.getQueueId() });
        // Clearing the rows first means a refresh replaces the rows instead of appending to them.
        tableData.setRowCount(0);
        for (Object[] row : model.getLevels()) {
            tableData.addRow(row);
        }
        StringBuilder ports = new StringBuilder();
        List<CAid> aids = model.getPorts();
        for (CAid aid : aids) {
            // A separator goes before every AID except the first, so A, B and C become "A, B, C".
            // No ports gives an empty label.
            ports.append(ports.length() == 0 ? "" : ", ").append(aid);
        }
        v_ports.setText(ports.toString());
    }

    /** @return the levels table (rows of level and queue value) */
    public JTable getLevelsTable() {
        return t_levels;
    }

    /** @return the label that lists the ports */
    public ValueLabel getPortsLabel() {
        return v_ports;
    }
}
