/*
 * Hosts a content panel, built by reflection, in a modal window and turns its OK button into an
 * edit of the network element that runs in the background. The constructor works in a fixed order:
 * content, then its model, then version support, then getFromModel to fill the fields, and only
 * after that the layout, the input watchers and the title. The layout can only add a checkbox that
 * getFromModel has already asked for, and the watchers must not count that first filling as user
 * input. OK checks the input on the event thread and hands performEdit to the element's TL1 worker
 * with both buttons disabled. The worker then queues the dispose back to the event thread.
 * Failures from every path end in the static showEditError, which other classes also use to report
 * edits.
 */
package com.talnoTec.pcgui;

import com.dalmetro.pcgui.LicenseDialog;
import com.dalmetro.pcgui.NetworkElement;
import com.dalmetro.tl1.TL1ErrorException;
import com.dalmetro.tl1.TimeoutException;
import com.talnoTec.metalight.MetaLightNE;
import com.talnoTec.pcgui.model.ConfigScreenModel;
import com.talnoTec.pcgui.model.DialogModel;
import com.talnoTec.pcgui.view.DialogContent;
import com.talnoTec.pcgui.view.InputErrorMessage;
import com.talnoTec.pcgui.view.WarningMessage;
import com.talnoTec.version.MLSupport;

import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * The modal dialog that hosts a DialogContent. It creates the content (its (ControlDialog)
 * constructor) and its model (getModelClass()'s (ConfigScreenModel) constructor), calls
 * setVersionSupport and getFromModel. OK checks the input errors (reported in the error dialog)
 * and the warning (asked in the warning dialog, whose answer decides), then runs performEdit on
 * the NE's TL1 worker; a failure is shown in the error dialog.
 */
public class ControlDialog extends JDialog {
    /**
     * Passed to the dialog model's constructor, and used for the title arguments, the NE and the
     * refresh after an edit.
     */
    private final ConfigScreenModel screenModel;
    private final String args;
    private final DialogContent content;

    private final JPanel p_buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    private final JButton b_ok = new JButton();
    private final JButton b_cancel = new JButton();
    /**
     * Stays null unless addCheckboxToDialog runs. jbInit adds the checkbox to the window only if
     * it already exists, so it must be created before jbInit, that is, during getFromModel.
     */
    private JCheckBox cbx_sdu;
    /**
     * Never cleared once set, so a change that is typed and then undone still counts as input. The
     * SDU checkbox sits outside content and is not watched.
     */
    private volatile boolean userInput;

    /**
     * Creates the dialog and its content; prints and reports a failure.
     *
     * @param screenModel the model of the screen the dialog is opened from
     * @param contentClass the DialogContent subclass
     * @param args the argument for the content (getArgs()), or null
     * @return the dialog (not yet visible), or null when it could not be created
     */
    public static ControlDialog create(ConfigScreenModel screenModel, Class<?> contentClass, String args) {
        try {
            // The RuntimeException caught here includes the IllegalStateException the constructor
            // throws when reflection fails, so a content class without the needed constructor ends
            // in the error dialog instead of reaching the caller.
            return new ControlDialog(screenModel, contentClass, args);
        } catch (RuntimeException e) {
            e.printStackTrace();
            showEditError(screenModel.getNetworkElement(), e);
            // Callers must check for null, as DynamicButton does.
            return null;
        }
    }

    /**
     * @param screenModel the model of the screen the dialog is opened from
     * @param contentClass the DialogContent subclass
     * @param args the argument for the content (getArgs()), or null
     */
    public ControlDialog(ConfigScreenModel screenModel, Class<?> contentClass, String args) {
        // true makes the dialog modal, so setVisible(true) blocks its caller until the dialog is
        // disposed.
        super(GlobalResources.getTopFrame(), true);
        this.screenModel = screenModel;
        this.args = args;
        try {
            // The content class needs a public constructor taking a ControlDialog, because
            // getConstructor finds only public ones. screenModel and args are already set, so
            // getScreenModel and getArgs work inside that constructor, but getContent still
            // returns null there.
            content = (DialogContent) contentClass.getConstructor(ControlDialog.class).newInstance(this);
            // The model class the content names must have a public constructor taking a
            // ConfigScreenModel.
            DialogModel model = content.getModelClass().getConstructor(ConfigScreenModel.class)
                    .newInstance(screenModel);
            content.setModel(model);
        } catch (ReflectiveOperationException e) {
            // Wrapped in an unchecked exception so that create can catch it as a RuntimeException.
            throw new IllegalStateException("Cannot create the dialog " + contentClass.getName(), e);
        }
        MetaLightNE ne = screenModel.getMetaLightNE();
        // Set before getFromModel so it is available while the fields are filled. Without a
        // MetaLightNE the support object gets null.
        content.setVersionSupport(new MLSupport(ne == null ? null : ne.getProductSupport()));
        // Must come before jbInit, which picks up the checkbox, and before watchInput, or the
        // values filled in here would mark userInput.
        content.getFromModel();
        try {
            jbInit();
        } catch (Exception e) {
            // A layout failure is only printed, and the dialog is still packed and returned.
            e.printStackTrace();
        }
        watchInput(content);
        setTitle(formatTitle());
        // Packed first so the window has its final size when it is centred on the owner.
        pack();
        setLocationRelativeTo(getOwner());
    }

    private void jbInit() throws Exception {
        // Closing the window from its frame acts like Cancel: the dialog is disposed and no edit
        // is sent.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());
        b_ok.setText(GlobalResources.getLocalString("ControlDialog.Button.OK"));
        b_cancel.setText(GlobalResources.getLocalString("ControlDialog.Button.Cancel"));
        b_ok.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                doOK();
            }
        });
        b_cancel.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        p_buttons.add(b_ok);
        p_buttons.add(b_cancel);
        // Row 0: the content spans both columns and takes all extra space.
        getContentPane().add(content, new GridBagConstraints(0, 0, 2, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.BOTH, new Insets(10, 10, 0, 10), 0, 0));
        // Present only if getFromModel called addCheckboxToDialog. Otherwise column 0 of row 1
        // stays empty and the buttons stay on the right.
        if (cbx_sdu != null) {
            getContentPane().add(cbx_sdu, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                    GridBagConstraints.NONE, new Insets(5, 10, 5, 0), 0, 0));
        }
        getContentPane().add(p_buttons, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(5, 0, 5, 5), 0, 0));
        // Enter anywhere in the dialog triggers doOK through the OK button.
        getRootPane().setDefaultButton(b_ok);
    }

    private String formatTitle() {
        String pattern = content.getTitleFormat();
        try {
            // With a pattern "{0} - Alarms" and title arguments {"NE-1"}, the title becomes "NE-1
            // - Alarms".
            return MessageFormat.format(pattern, screenModel.getTitleLabelArgs());
        } catch (RuntimeException e) {
            // An invalid pattern makes MessageFormat throw IllegalArgumentException, and the raw
            // pattern then serves as the title.
            return pattern;
        }
    }

    /** @return the model of the screen the dialog was opened from */
    public ConfigScreenModel getScreenModel() {
        return screenModel;
    }

    /** @return the argument handed to the content (e.g. an inner content class name), or null */
    public String getArgs() {
        return args;
    }

    /** @return the hosted content */
    public DialogContent getContent() {
        return content;
    }

    /**
     * Adds the "apply to the SDU peer" checkbox; call from getFromModel.
     *
     * @param selected its initial state
     */
    public void addCheckboxToDialog(boolean selected) {
        // Created only once, so a second call only changes the selection.
        if (cbx_sdu == null) {
            cbx_sdu = new JCheckBox(GlobalResources.getLocalString("ControlDialog.ApplyToSduPeer"));
        }
        cbx_sdu.setSelected(selected);
    }

    /** @return whether the "apply to the SDU peer" checkbox exists and is ticked */
    public boolean isCbxSduSelected() {
        return cbx_sdu != null && cbx_sdu.isSelected();
    }

    /** The OK action: checks, warning, then the edit on the NE's TL1 worker. */
    protected void doOK() {
        InputErrorMessage error = content.getInputErrorMessageIfNeeded();
        if (error != null) {
            // The error is stored on the content before the message is shown. The method then
            // returns with the dialog still open and focus on the field in error.
            content.setLastInputError(error);
            LicenseDialog.appendMessageToErrorDialog(this, error.getMessage());
            content.setFocusOnErrorField();
            return;
        }
        WarningMessage warning = content.getWarningMessageIfNeeded();
        // Declining the warning returns with the dialog still open and nothing sent.
        if (warning != null && !LicenseDialog.showStandAloneWarningDialog(this, warning.getMessage(), getTitle())) {
            return;
        }
        // A content that asks for this is closed without sending any TL1 command when none of its
        // fields changed.
        if (content.skipEditWhenNoUserInput() && !userInput) {
            dispose();
            return;
        }
        // Disabled so a second edit cannot be queued while the first runs. They are never enabled
        // again, because the dialog is disposed afterwards.
        b_ok.setEnabled(false);
        b_cancel.setEnabled(false);
        final VersionNetworkElement ne = screenModel.getNetworkElement();
        // Runs on the TL1 worker, off the event thread, so the window keeps repainting while the
        // NE answers.
        Runnable edit = new Runnable() {
            @Override
            public void run() {
                try {
                    content.performEdit();
                    int delay = content.getUpdateDelay();
                    if (delay > 0) {
                        // The delay is in seconds: a delay of 5 sleeps 5000 ms before the screen
                        // is read again, and 0 or less skips the refresh. The long literal keeps
                        // the multiplication out of int overflow.
                        Thread.sleep(delay * 1000L);
                        screenModel.doRefreshFromNE();
                    }
                } catch (InterruptedException e) {
                    // Sets the interrupt flag again for the worker. The refresh is skipped.
                    Thread.currentThread().interrupt();
                } catch (RuntimeException e) {
                    // Covers failures of both performEdit and the refresh.
                    showEditError(ne, e);
                } finally {
                    // Runs whatever the outcome, and is queued to the event thread because Swing
                    // components are handled there.
                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            dispose();
                        }
                    });
                }
            }
        };
        // Returns at once, so doOK never waits for the edit.
        ne.getTL1Worker().invokeLater(edit);
    }

    /**
     * Shows a failed edit in the error dialog: a TL1 error with the NE's code and description.
     *
     * @param ne the NE the edit went to (may be null)
     * @param t the failure
     */
    public static void showEditError(NetworkElement ne, Throwable t) {
        // An empty name is used when no NE is known, for example when create fails on a model
        // without one.
        String name = ne == null ? "" : ne.getName();
        String message;
        // TL1 errors and timeouts are reported by their formatted text alone. Only other failures
        // also print a stack trace.
        if (t instanceof TL1ErrorException) {
            TL1ErrorException tl1 = (TL1ErrorException) t;
            message = MessageFormat.format(GlobalResources.getLocalString("ControlDialog.TL1ErrorFormat"), name,
                    tl1.getTL1Error().getErrorCodeString(), tl1.getTL1Error().getErrorDescription());
        } else if (t instanceof TimeoutException) {
            message = MessageFormat.format(GlobalResources.getLocalString("ControlDialog.TimeoutFormat"), name);
        } else {
            t.printStackTrace();
            message = MessageFormat.format(GlobalResources.getLocalString("ControlDialog.ErrorFormat"), name,
                    String.valueOf(t));
        }
        final String text = message;
        // on the event thread: an error dialog already open must not hold up the NE's worker
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                // Owned by the main window rather than this dialog, so the call also works from
                // create, where no dialog exists.
                LicenseDialog.appendMessageToErrorDialog(GlobalResources.getTopFrame(), text);
            }
        });
    }

    /** Marks user input on any change of the content's fields, boxes and buttons. */
    private void watchInput(Container root) {
        // One listener shared by all text fields, and every kind of document change counts.
        DocumentListener docs = new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                userInput = true;
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                userInput = true;
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                userInput = true;
            }
        };
        // Item events come from selection changes: combo box choices and check or radio button
        // toggles.
        ItemListener items = new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                userInput = true;
            }
        };
        // Only the children present now are watched, so components added later get no listener.
        // The Container branch is last because text fields, combo boxes and buttons are Containers
        // too; they get a listener instead of having their inner parts walked.
        for (Component c : root.getComponents()) {
            if (c instanceof JTextComponent) {
                ((JTextComponent) c).getDocument().addDocumentListener(docs);
            } else if (c instanceof JComboBox) {
                ((JComboBox<?>) c).addItemListener(items);
            } else if (c instanceof AbstractButton) {
                ((AbstractButton) c).addItemListener(items);
            } else if (c instanceof Container) {
                // Panels and other plain containers are walked down to their leaf widgets.
                watchInput((Container) c);
            }
        }
    }
}
