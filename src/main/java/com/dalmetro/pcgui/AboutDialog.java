package com.dalmetro.pcgui;

import com.dalmetro.pcgui.comp.DialogBoldLabel;
import com.dalmetro.pcgui.comp.DialogButton;
import com.dalmetro.pcgui.comp.DialogPlainLabel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This is the main dialog which displays information about the PCGui.  This is the about dialog.
 * 
 */
public class AboutDialog extends ModalDialog {

	private static String version;

	/**
	 * Members
	 */
	private JPanel jPanel1 = new JPanel();

	private GridBagLayout gridBagLayout1 = new GridBagLayout();

	private DialogButton dialogButton1 = new DialogButton();

	private DialogButton dialogButton2 = new DialogButton();

	private DialogBoldLabel labelRelease = new DialogBoldLabel();

	private DialogPlainLabel valueRelease = new DialogPlainLabel();

	private DialogPlainLabel labelCopyRight = new DialogPlainLabel();

	private final DialogPlainLabel valueMLVer = new DialogPlainLabel();

	private JPanel jPanel2 = new JPanel();

	private JPanel panelButton = new JPanel();

	/**
	 * Constructs a new dialog with expected parameters.
	 */
	private AboutDialog() {
		// The owner is the top frame, which is also the window the dialog is centered on further
		// down.
		super(GlobalResources.getTopFrame(), GlobalResources.getLocalString("AboutDialog.Title")); //$NON-NLS-1$
		try {
			// A failure in jbInit is only printed; the constructor carries on, so the dialog is
			// still filled and shown with whatever components were added.
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
		/* sets the value of labels. */
		valueRelease.setText(MessageFormat.format(GlobalResources.getLocalString("AboutDialog.ReleaseFormat"), VersionSupport
				.getMetaASSISTVersion(), VersionSupport.getMetaASSISTBuild()));
		// The localized pattern receives the first and last supported ML versions as its arguments
		// {0} and {1}.
		valueMLVer.setText(MessageFormat.format(GlobalResources.getLocalString("AboutDialog.MLVerFormat"), VersionSupport
				.getFirstSupportMLVer(), VersionSupport.getLastSupportMLVer()));
		// Packing comes after both value texts are set, so the preferred sizes match the final
		// strings, and centering then uses the packed size.
		pack();
		setLocationRelativeTo(GlobalResources.getTopFrame());
		setVisible(true);
	}

	/**
	 * Initialize the dialog's components.
	 */
	private void jbInit() throws Exception {
		final DialogBoldLabel labelSupportedMLVer = new DialogBoldLabel();
		jPanel1.setLayout(gridBagLayout1);
		jPanel1.setBackground(UIResources.getColorResource("Dialog.Window.BG")); //$NON-NLS-1$
		panelButton.setOpaque(false);
		dialogButton1.setText(GlobalResources.getLocalString("AboutDialog.CloseButton")); //$NON-NLS-1$
		dialogButton1.addActionListener(new ActionListener() {
			/**
			 * action listener - disposes the dialog.
			 */
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		dialogButton2.setText(GlobalResources.getLocalString("AboutDialog.Advanced")); //$NON-NLS-1$
		dialogButton2.addActionListener(new ActionListener() {
			/**
			 * action listener - displays advanced information.
			 */
			public void actionPerformed(ActionEvent e) {
				// Goes through LicenseDialog's shared notification dialog, placed relative to the
				// top frame and given the LicenseDialog title; this dialog is not disposed and
				// stays open underneath.
				LicenseDialog.showNotificationDialog(GlobalResources.getLocalString("AboutDialog.Notice")); //$NON-NLS-1$
			}
		});
		labelRelease.setText(GlobalResources.getLocalString("AboutDialog.Version")); //$NON-NLS-1$
		// Placeholder only; the constructor overwrites it with the formatted release and build
		// once jbInit returns.
		valueRelease.setText(" "); //$NON-NLS-1$
		labelCopyRight.setText(GlobalResources.getLocalString("AboutDialog.CopyRight")); //$NON-NLS-1$
		labelSupportedMLVer.setText(GlobalResources.getLocalString("AboutDialog.SupportMLVer")); //$NON-NLS-1$
		jPanel2.setMinimumSize(new Dimension(150, 60));
		jPanel2.setOpaque(false);
		jPanel2.setPreferredSize(new java.awt.Dimension(150, 100));
		jPanel2.add(new JLabel(UIResources.ICON_HELP_DALMETRO_LOGO), BorderLayout.CENTER);
		// panelButton keeps JPanel's default FlowLayout, which ignores these constraints, so the
		// buttons sit in add order: Advanced, then Close.
		panelButton.add(dialogButton2, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTHEAST,
				GridBagConstraints.HORIZONTAL, new Insets(4, 3, 0, 3), 0, 0));
		panelButton.add(dialogButton1, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTHEAST,
				GridBagConstraints.HORIZONTAL, new Insets(4, 3, 0, 3), 0, 0));
		getContentPane().add(jPanel1, BorderLayout.CENTER);
		jPanel1.add(labelRelease, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0, 0));
		jPanel1.add(valueRelease, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
		jPanel1.add(labelSupportedMLVer, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0, 0));
		jPanel1.add(valueMLVer, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
		jPanel1.add(jPanel2, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(5, 0, 5, 5), 0, 0));
		jPanel1.add(labelCopyRight, new GridBagConstraints(0, 3, 2, 1, 1.0, 0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(20, 5, 0, 0), 0, 0));
		jPanel1.add(panelButton, new GridBagConstraints(0, 4, 2, 1, 0.0, 0.0, GridBagConstraints.EAST,
				GridBagConstraints.NONE, new Insets(20, 0, 5, 5), 0, 0));
	}

	/**
	 * Static method to launch the dialog.
	 */
	public static void showAboutDialog() {
		// The instance is not kept, because the constructor shows the dialog itself; each call
		// opens a new About box.
		new AboutDialog();
	}
}
