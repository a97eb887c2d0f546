package cloze;

import org.jdesktop.application.Action;

/**
 * Tools > Preview: the current cloze's converted text, read-only. The dialog is built once, so
 * the text is made again each time it is shown.
 */
public class Preview extends javax.swing.JDialog {

    private final ClozeApp app;

    public Preview(java.awt.Frame parent, boolean modal, ClozeApp app, String title) {
        super(parent, modal);
        this.app = app;
        initComponents();
        setTitle(title);
    }

    /**
     * Converts the current cloze for display; its conversion status stays as it was, since the
     * user did not ask to convert it.
     */
    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            // converti always sets converted to 1. Restoring the saved value keeps a preview from
            // turning on the conversion LED.
            int converted = app.cloze.getConverted();
            app.cloze.converti();
            app.cloze.setConverted(converted);
            // The text is set before super.setVisible, because a modal dialog blocks there until
            // it is closed.
            txtPreview.setText(app.cloze.getConvertito());
            // Each showing starts at the top of the new text.
            txtPreview.setCaretPosition(0);
        }
        super.setVisible(visible);
    }

    @Action
    public void close() {
        // Only hidden, so setVisible(true) can reuse the dialog and rebuild its text.
        setVisible(false);
    }

    private void initComponents() {

        txtPreview = new javax.swing.JTextArea(15, 50);
        javax.swing.JScrollPane jScrollPane = new javax.swing.JScrollPane(txtPreview);
        javax.swing.JButton bttClose = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setName("previewDialog"); // NOI18N

        txtPreview.setEditable(false);
        txtPreview.setLineWrap(true);
        txtPreview.setWrapStyleWord(true);
        txtPreview.setName("txtPreview"); // NOI18N

        javax.swing.ActionMap actionMap = org.jdesktop.application.Application.getInstance(cloze.ClozeApp.class).getContext().getActionMap(Preview.class, this);
        bttClose.setAction(actionMap.get("close")); // NOI18N
        bttClose.setName("bttClose"); // NOI18N

        javax.swing.JPanel buttons = new javax.swing.JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));
        buttons.add(bttClose);
        getContentPane().add(jScrollPane, java.awt.BorderLayout.CENTER);
        getContentPane().add(buttons, java.awt.BorderLayout.SOUTH);

        pack();
    }

    private javax.swing.JTextArea txtPreview;
}
