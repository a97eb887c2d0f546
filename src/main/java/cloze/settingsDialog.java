/*
 * Lets the user pick one of two radio buttons in a button group and keeps that choice under the
 * "output" key of the application's shared settings. Each time the dialog opens, setVisible first
 * selects the button that matches the current setting. ok writes the choice into the settings,
 * stores the whole settings object to the settings file and hides the dialog. cancel, like the
 * window's close box, only hides it, so one instance is reused and unsaved clicks are simply
 * overwritten the next time it opens.
 */
package cloze;

import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JOptionPane;

import org.jdesktop.application.Action;

/**
 * Tools > Settings: the output type that Save writes, "txt" or "xml" (settings key "output"). OK
 * keeps the choice in the application's settings and writes them to the settings file; Cancel
 * changes nothing. The choice applies to the next cloze made.
 */
public class settingsDialog extends javax.swing.JDialog {

    /**
     * Gives access to inidata, the same Properties object that ClozeApp loaded at startup.
     */
    private final ClozeApp app;

    public settingsDialog(java.awt.Frame parent, boolean modal, ClozeApp app, String title) {
        super(parent, modal);
        this.app = app;
        initComponents();
        setTitle(title);
    }

    /**
     * The dialog is built once, so the current setting is shown again each time it opens.
     */
    @Override
    public void setVisible(boolean visible) {
        // Runs before the dialog appears, so it never opens showing a choice left over from an
        // earlier cancelled visit.
        if (visible) {
            // Any value other than "xml", including a missing key, selects the txt button.
            boolean xml = app.inidata.getProperty("output", "txt").equals("xml");
            (xml ? rbtXml : rbtTxt).setSelected(true);
        }
        super.setVisible(visible);
    }

    @Action
    public void ok() {
        // Only "xml" or "txt" is ever stored, whatever the file held before.
        app.inidata.setProperty("output", rbtXml.isSelected() ? "xml" : "txt");
        // Overwrites the settings file in the working directory with every key in inidata, not
        // only "output". The in-memory value is already changed, so it stays in effect even when
        // this write fails and the error message is shown.
        try (FileOutputStream out = new FileOutputStream(ClozeApp.INI_FILE)) {
            app.inidata.store(out, null);
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(this, "Settings not saved: " + ex.getMessage(), "alert", JOptionPane.ERROR_MESSAGE);
        }
        // Reached after a successful write and after the error message, so OK always closes the
        // dialog.
        setVisible(false);
    }

    @Action
    public void cancel() {
        setVisible(false);
    }

    private void initComponents() {

        // The group keeps at most one of the two buttons selected; until setVisible picks one,
        // neither is.
        javax.swing.ButtonGroup buttonGroupOutput = new javax.swing.ButtonGroup();
        javax.swing.JLabel lbOutput = new javax.swing.JLabel();
        rbtTxt = new javax.swing.JRadioButton();
        rbtXml = new javax.swing.JRadioButton();
        javax.swing.JButton bttOk = new javax.swing.JButton();
        javax.swing.JButton bttCancel = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setName("settingsDialog"); // NOI18N
        setResizable(false);
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(cloze.ClozeApp.class).getContext().getResourceMap(settingsDialog.class);

        lbOutput.setText(resourceMap.getString("lbOutput.text")); // NOI18N
        lbOutput.setName("lbOutput"); // NOI18N

        buttonGroupOutput.add(rbtTxt);
        rbtTxt.setText(resourceMap.getString("rbtTxt.text")); // NOI18N
        rbtTxt.setName("rbtTxt"); // NOI18N

        buttonGroupOutput.add(rbtXml);
        rbtXml.setText(resourceMap.getString("rbtXml.text")); // NOI18N
        rbtXml.setName("rbtXml"); // NOI18N

        javax.swing.ActionMap actionMap = org.jdesktop.application.Application.getInstance(cloze.ClozeApp.class).getContext().getActionMap(settingsDialog.class, this);
        bttOk.setAction(actionMap.get("ok")); // NOI18N
        bttOk.setName("bttOk"); // NOI18N
        bttCancel.setAction(actionMap.get("cancel")); // NOI18N
        bttCancel.setName("bttCancel"); // NOI18N
        // Enter triggers OK.
        getRootPane().setDefaultButton(bttOk);

        // One column: the caption first, then the two choices below it.
        javax.swing.JPanel choices = new javax.swing.JPanel(new java.awt.GridLayout(0, 1, 0, 4));
        choices.setBorder(javax.swing.BorderFactory.createEmptyBorder(12, 12, 0, 12));
        choices.add(lbOutput);
        choices.add(rbtTxt);
        choices.add(rbtXml);
        javax.swing.JPanel buttons = new javax.swing.JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));
        buttons.add(bttOk);
        buttons.add(bttCancel);
        getContentPane().add(choices, java.awt.BorderLayout.CENTER);
        getContentPane().add(buttons, java.awt.BorderLayout.SOUTH);

        pack();
    }

    private javax.swing.JRadioButton rbtTxt;
    private javax.swing.JRadioButton rbtXml;
}
