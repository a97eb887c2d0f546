/*
 * Shows a help text from this class's resource map in a read-only, word-wrapped text area that
 * scrolls, with a close button bound to close(). Both the button and the window's close box only
 * hide the dialog, so the same instance can be shown again, still holding its text. The caller
 * passes the title.
 */
package cloze;

import org.jdesktop.application.Action;

/**
 * Help > Help contents: a short help text kept in the dialog's resources.
 */
public class HelpDialog extends javax.swing.JDialog {

    public HelpDialog(java.awt.Frame parent, boolean modal, ClozeApp app, String title) {
        super(parent, modal);
        initComponents();
        // Set after initComponents, which sets no title of its own.
        setTitle(title);
    }

    @Action
    public void close() {
        // Hides rather than disposes, matching HIDE_ON_CLOSE.
        setVisible(false);
    }

    private void initComponents() {

        javax.swing.JTextArea txtHelp = new javax.swing.JTextArea(18, 50);
        javax.swing.JScrollPane jScrollPane = new javax.swing.JScrollPane(txtHelp);
        javax.swing.JButton bttClose = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setName("helpDialog"); // NOI18N
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(cloze.ClozeApp.class).getContext().getResourceMap(HelpDialog.class);

        txtHelp.setEditable(false);
        txtHelp.setLineWrap(true);
        txtHelp.setWrapStyleWord(true);
        txtHelp.setText(resourceMap.getString("txtHelp.text")); // NOI18N
        // Puts the caret back at the start so the scroll pane opens at the top of the text.
        txtHelp.setCaretPosition(0);
        txtHelp.setName("txtHelp"); // NOI18N

        javax.swing.ActionMap actionMap = org.jdesktop.application.Application.getInstance(cloze.ClozeApp.class).getContext().getActionMap(HelpDialog.class, this);
        bttClose.setAction(actionMap.get("close")); // NOI18N
        bttClose.setName("bttClose"); // NOI18N

        javax.swing.JPanel buttons = new javax.swing.JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));
        buttons.add(bttClose);
        getContentPane().add(jScrollPane, java.awt.BorderLayout.CENTER);
        getContentPane().add(buttons, java.awt.BorderLayout.SOUTH);

        pack();
    }
}
