/*
 * Displays one ConfigScreenModel at a time. showModel moves itself onto the Swing event thread,
 * clears the old screen, asks the model's type for its views, wires each view to the model and
 * puts one view in a scroll pane or several in tabs. The panel then listens to the model, and
 * every change reruns refreshViews, which refreshes each view and the title. clear undoes all of
 * this, so a model is listened to only while it is shown.
 */
package com.talnoTec.pcgui;

import com.talnoTec.metalight.MetaLightNE;
import com.talnoTec.pcgui.model.ConfigScreenModel;
import com.talnoTec.pcgui.view.ConfigView;
import com.talnoTec.version.MLSupport;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The panel that shows the selected screen: its title and its view(s), two views as tabs. The
 * views are refreshed from the model whenever the model reports a change.
 */
public class ConfigScreenPanel extends JPanel {
    private final JLabel l_title = new JLabel();
    private final JPanel p_content = new JPanel(new BorderLayout());
    /**
     * One listener instance is kept so that clear can remove this same object from the old model.
     */
    private final ChangeListener modelListener = new ChangeListener() {
        public void stateChanged(ChangeEvent e) {
            refreshViews();
        }
    };

    private ConfigScreenModel currentModel;
    /**
     * Starts empty and is never null, so the loops and the length checks in getCurrentConfigView
     * work before any model is shown.
     */
    private ConfigView[] currentViews = new ConfigView[0];
    /**
     * Null unless more than one view is shown; getCurrentConfigView uses it to tell the two
     * layouts apart.
     */
    private JTabbedPane tabs;

    /** Creates an empty panel. */
    public ConfigScreenPanel() {
        // A layout error is printed, and the panel is left as far as jbInit got.
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        setLayout(new GridBagLayout());
        // Bold, and two points larger than the label's default font.
        l_title.setFont(l_title.getFont().deriveFont(Font.BOLD, l_title.getFont().getSize2D() + 2f));
        // Row 0 holds the title with no vertical weight, and row 1 holds the content with weight
        // 1.0 both ways, so extra space goes to the views.
        add(l_title, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.HORIZONTAL, new Insets(8, 10, 4, 10), 0, 0));
        add(p_content, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    }

    /**
     * Shows a model's screen; null clears the panel. Safe to call from any thread.
     *
     * @param model the model, or null
     */
    public void showModel(final ConfigScreenModel model) {
        // Off the event thread the call is re-posted with the same model and returns at once; the
        // work happens on that later pass through this method.
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    showModel(model);
                }
            });
            return;
        }
        // Clearing first means a null model leaves an empty panel, and a new model never shares
        // the panel with the old views.
        clear();
        if (model == null) {
            return;
        }
        currentModel = model;
        MetaLightNE ne = model.getMetaLightNE();
        currentViews = model.getType().createViews(ne);
        // Built even when the NE is null, in which case null is passed on to MLSupport.
        MLSupport support = new MLSupport(ne == null ? null : ne.getProductSupport());
        for (ConfigView view : currentViews) {
            view.setModelObject(model);
            view.initButtonsActions();
            view.setVersionSupport(support);
        }
        // One view goes straight into a scroll pane. Two or more become tabs, each titled by a
        // resource key built from the view's simple class name, e.g.
        // ConfigScreenPanel.Tab.EthernetPortPoEView. Zero views add nothing.
        if (currentViews.length == 1) {
            p_content.add(new JScrollPane(currentViews[0]));
        } else if (currentViews.length > 1) {
            tabs = new JTabbedPane();
            for (ConfigView view : currentViews) {
                tabs.addTab(GlobalResources.getLocalString("ConfigScreenPanel.Tab." + view.getClass().getSimpleName()),
                        new JScrollPane(view));
            }
            // Switching tabs rewrites only the title, because each view can bring its own title
            // format.
            tabs.addChangeListener(new ChangeListener() {
                public void stateChanged(ChangeEvent e) {
                    if (currentModel != null) {
                        l_title.setText(formatTitle());
                    }
                }
            });
            p_content.add(tabs);
        }
        // The listener is added once the views are in place, and one refresh then fills them at
        // once instead of waiting for the first change.
        model.addModelChangeListener(modelListener);
        refreshViews();
    }

    /** Drops the current views and model. */
    private void clear() {
        if (currentModel != null) {
            // Detaching here stops changes to a model that is no longer shown from triggering
            // refreshes.
            currentModel.removeModelChangeListener(modelListener);
        }
        for (ConfigView view : currentViews) {
            view.destroy();
        }
        currentModel = null;
        currentViews = new ConfigView[0];
        tabs = null;
        p_content.removeAll();
        l_title.setText("");
        revalidate();
        repaint();
    }

    /** Refreshes the title and every current view from the model. */
    private void refreshViews() {
        // A change event that arrives when nothing is shown does nothing.
        if (currentModel == null) {
            return;
        }
        for (ConfigView view : currentViews) {
            // A failing view prints its stack trace and the loop goes on, so one view's error does
            // not stop the others or the title update.
            try {
                view.refreshFromModel();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        l_title.setText(formatTitle());
        revalidate();
        repaint();
    }

    private String formatTitle() {
        ConfigView view = getCurrentConfigView();
        MessageFormat format = view == null ? null : view.getTitleFormat();
        if (format == null) {
            // With no view, or a view without a title format, the title falls back to the model's
            // tree label.
            return currentModel.getTreeLabel();
        }
        try {
            return format.format(currentModel.getTitleLabelArgs());
        } catch (RuntimeException e) {
            // If formatting throws, the raw pattern is shown instead of the refresh failing.
            return format.toPattern();
        }
    }

    /** @return the shown model, or null */
    public ConfigScreenModel getCurrentModel() {
        return currentModel;
    }

    /** @return the shown view (the selected tab's with two views), or null */
    public ConfigView getCurrentConfigView() {
        if (currentViews.length == 0) {
            return null;
        }
        // Tab indexes match the view array because the tabs were added in array order.
        // getSelectedIndex gives -1 when no tab is selected, which falls through to the first
        // view.
        if (tabs != null && tabs.getSelectedIndex() >= 0) {
            return currentViews[tabs.getSelectedIndex()];
        }
        return currentViews[0];
    }

    /** @return the text of the title */
    public String getTitleText() {
        return l_title.getText();
    }
}
