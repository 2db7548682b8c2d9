package com.talnoTec.pcgui;

import com.dalmetro.pcgui.LicenseDialog;
import com.dalmetro.pcgui.VersionSupport;
import com.talnoTec.pcgui.comp.DialogBoldLabel;
import com.talnoTec.pcgui.comp.DialogButton;
import com.talnoTec.pcgui.comp.DialogPlainLabel;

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

public class AboutDialog extends ModalDialog {
    private static String version;
    /**
     * These value labels are fields because the constructor fills them after jbInit has placed
     * them; the other labels are locals of jbInit.
     */
    private final DialogPlainLabel valueRelease = new DialogPlainLabel();
    private final DialogPlainLabel valueMLVer = new DialogPlainLabel();



    /** Constructor of the AboutDialog
     */
    private AboutDialog() {
        // The owner and the title both come from GlobalResources; the title is a localized string.
        super(com.dalmetro.pcgui.GlobalResources.getTopFrame(),com.dalmetro.pcgui.GlobalResources.getLocalString("AboutDialog.Title"));
        // A failure while building the UI is only printed, and the constructor still sets texts
        // and shows whatever was built.
        try  {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        // The localized pattern receives the release version as argument 0 and the build as
        // argument 1; this text replaces the placeholder set in jbInit.
        valueRelease.setText(MessageFormat.format(com.dalmetro.pcgui.GlobalResources.getLocalString("AboutDialog.ReleaseFormat"),VersionSupport.getMetaASSISTVersion(), VersionSupport.getMetaASSISTBuild() ));
        valueMLVer.setText(MessageFormat.format(com.dalmetro.pcgui.GlobalResources.getLocalString("AboutDialog.MLVerFormat"), VersionSupport.getFirstSupportMLVer(), VersionSupport.getLastSupportMLVer() ));

        // pack must follow the text updates so that the preferred sizes include the final strings.
        this.pack();
        this.setLocationRelativeTo(com.dalmetro.pcgui.GlobalResources.getTopFrame());
        // The window is shown from inside the constructor, so creating an AboutDialog displays it.
        this.setVisible(true);
    }


    /**
     * Builds the UI
     * @throws Exception
     */
    private void jbInit() throws Exception  {
        final JPanel jPanel1 = new JPanel();
        final GridBagLayout gridBagLayout1 = new GridBagLayout();
        final DialogButton dialogButton1 = new DialogButton();
        final DialogButton dialogButton2 = new DialogButton();
        final DialogBoldLabel labelRelease = new DialogBoldLabel();
        final DialogPlainLabel labelCopyRight = new DialogPlainLabel();
        final DialogBoldLabel labelSupportedMLVer = new DialogBoldLabel();
        final JPanel jPanel2 = new JPanel();
        final JPanel panelButton = new JPanel();
        // Non-opaque button and logo panels let the dialog background colour of jPanel1 show
        // through.
        panelButton.setOpaque(false);

        jPanel1.setLayout(gridBagLayout1);
        jPanel1.setBackground(com.dalmetro.pcgui.UIResources.getColorResource("Dialog.Window.BG") );

        dialogButton1.setText(com.dalmetro.pcgui.GlobalResources.getLocalString("AboutDialog.CloseButton"));
        dialogButton1.addActionListener(new ActionListener() {
            // Close disposes the dialog, which releases its window resources.
            public void actionPerformed(final ActionEvent e) { AboutDialog.this.dispose(); };
        } );
        
        dialogButton2.setText(com.dalmetro.pcgui.GlobalResources.getLocalString("AboutDialog.Advanced"));
        dialogButton2.addActionListener(new ActionListener() {
            // Advanced opens a separate notification dialog with the localized notice text.
            public void actionPerformed(final ActionEvent e) { LicenseDialog.showNotificationDialog(com.dalmetro.pcgui.GlobalResources.getLocalString("AboutDialog.Notice")); };
        } );

        labelRelease.setText(com.dalmetro.pcgui.GlobalResources.getLocalString("AboutDialog.Version"));
        // This placeholder is replaced by the constructor after jbInit returns.
        valueRelease.setText(" ");

        labelCopyRight.setText(com.dalmetro.pcgui.GlobalResources.getLocalString("AboutDialog.CopyRight"));
        labelSupportedMLVer.setText(com.dalmetro.pcgui.GlobalResources.getLocalString("AboutDialog.SupportMLVer"));

        // panelButton keeps JPanel's default FlowLayout, which ignores these constraints, so the
        // order of add places Advanced to the left of Close.
        panelButton.add(dialogButton2, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.SOUTHEAST, GridBagConstraints.HORIZONTAL, new Insets(4, 3, 0, 3), 0, 0));

        panelButton.add(dialogButton1, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.SOUTHEAST, GridBagConstraints.HORIZONTAL, new Insets(4, 3, 0, 3), 0, 0));


        // The logo panel requests 150 by 100 but can shrink to 50 high; its default FlowLayout
        // centres the icon horizontally.
        jPanel2.setMinimumSize(new Dimension(150, 50));
        jPanel2.setOpaque(false);
        jPanel2.setPreferredSize(new Dimension(150, 100));
        jPanel2.add(new JLabel(com.dalmetro.pcgui.UIResources.ICON_HELP_DALMETRO_LOGO), BorderLayout.CENTER);

        this.getContentPane().add(jPanel1, BorderLayout.CENTER);

        // Rows 1 and 2 pair a bold caption in column 0 with its value in column 1.
        jPanel1.add(labelRelease, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0, 0));

        // weightx 1.0 gives the value column the extra horizontal space, which keeps the captions
        // at their natural width.
        jPanel1.add(valueRelease, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));

        jPanel1.add(labelSupportedMLVer, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 5), 0, 0));

        jPanel1.add(valueMLVer, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));


        // Row 0 holds the logo panel, which spans both columns and fills its cell.
        jPanel1.add(jPanel2, new GridBagConstraints(0, 0, 2, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 0, 5, 5), 0, 0));

        jPanel1.add(labelCopyRight, new GridBagConstraints(0, 3, 2, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(20, 5, 0, 0), 0, 0));

        jPanel1.add(panelButton, new GridBagConstraints(0, 4, 2, 1, 0.0, 0.0
            ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(20, 0, 5, 5), 0, 0));

    }


    /**
     * Shows the AboutDialog.
     */
    public static void showAboutDialog() {
        // The constructor does all the work, including showing the window, so no reference is
        // kept.
        new AboutDialog();
    }
}
