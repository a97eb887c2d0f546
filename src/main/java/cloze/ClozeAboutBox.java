/*
 * Shows a fixed-size dialog with the application's title, description, version, vendor and
 * homepage, all read from this class's resource map, and a close button that the application
 * framework binds to closeAboutBox. The constructor builds every component first and only then
 * makes the close button the root pane's default button, so Enter closes the dialog. closeAboutBox
 * disposes the dialog, the same as the window's own close box under DISPOSE_ON_CLOSE.
 */
package cloze;

import org.jdesktop.application.Action;

/**
 * Help > About: the application's title, version, vendor, homepage and description.
 */
public class ClozeAboutBox extends javax.swing.JDialog {

    public ClozeAboutBox(java.awt.Frame parent) {
        super(parent);
        initComponents();
        // This has to follow initComponents, because closeButton stays null until initComponents
        // creates it.
        getRootPane().setDefaultButton(closeButton);
    }

    /**
     * The framework finds this method by its name, "closeAboutBox", in the action map that
     * initComponents reads, so renaming it breaks the close button's binding.
     */
    @Action
    public void closeAboutBox() {
        dispose();
    }

    private void initComponents() {

        closeButton = new javax.swing.JButton();
        javax.swing.JLabel appTitleLabel = new javax.swing.JLabel();
        javax.swing.JLabel appDescLabel = new javax.swing.JLabel();
        // Two columns and as many rows as needed, so the labels added later pair up row by row as
        // caption then value.
        javax.swing.JPanel infoPanel = new javax.swing.JPanel(new java.awt.GridLayout(0, 2, 12, 4));
        javax.swing.JLabel versionLabel = new javax.swing.JLabel();
        javax.swing.JLabel appVersionLabel = new javax.swing.JLabel();
        javax.swing.JLabel vendorLabel = new javax.swing.JLabel();
        javax.swing.JLabel appVendorLabel = new javax.swing.JLabel();
        javax.swing.JLabel homepageLabel = new javax.swing.JLabel();
        javax.swing.JLabel appHomepageLabel = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Every text key below, from "title" to "Application.homepage", is looked up through this
        // one resource map.
        org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(cloze.ClozeApp.class).getContext().getResourceMap(ClozeAboutBox.class);
        setTitle(resourceMap.getString("title")); // NOI18N
        setName("aboutBox"); // NOI18N
        setResizable(false);

        // Passing this as the target makes the @Action methods run on this dialog instance.
        javax.swing.ActionMap actionMap = org.jdesktop.application.Application.getInstance(cloze.ClozeApp.class).getContext().getActionMap(ClozeAboutBox.class, this);
        closeButton.setAction(actionMap.get("closeAboutBox")); // NOI18N
        closeButton.setName("closeButton"); // NOI18N

        // Keeps the label's existing style, adds bold and makes the font four points larger than
        // the default label size.
        appTitleLabel.setFont(appTitleLabel.getFont().deriveFont(appTitleLabel.getFont().getStyle() | java.awt.Font.BOLD, appTitleLabel.getFont().getSize() + 4));
        appTitleLabel.setText(resourceMap.getString("Application.title")); // NOI18N
        appTitleLabel.setName("appTitleLabel"); // NOI18N

        appDescLabel.setText(resourceMap.getString("Application.description")); // NOI18N
        appDescLabel.setName("appDescLabel"); // NOI18N

        versionLabel.setText(resourceMap.getString("versionLabel.text")); // NOI18N
        appVersionLabel.setText(resourceMap.getString("Application.version")); // NOI18N
        appVersionLabel.setName("appVersionLabel"); // NOI18N
        vendorLabel.setText(resourceMap.getString("vendorLabel.text")); // NOI18N
        appVendorLabel.setText(resourceMap.getString("Application.vendor")); // NOI18N
        appVendorLabel.setName("appVendorLabel"); // NOI18N
        homepageLabel.setText(resourceMap.getString("homepageLabel.text")); // NOI18N
        appHomepageLabel.setText(resourceMap.getString("Application.homepage")); // NOI18N
        appHomepageLabel.setName("appHomepageLabel"); // NOI18N
        // Add order matters in the two-column grid: each caption must come directly before its
        // value, or the rows pair the wrong texts.
        infoPanel.add(versionLabel);
        infoPanel.add(appVersionLabel);
        infoPanel.add(vendorLabel);
        infoPanel.add(appVendorLabel);
        infoPanel.add(homepageLabel);
        infoPanel.add(appHomepageLabel);

        // Header at the top, info grid in the centre and the button row at the bottom, with 10
        // pixels between rows and a 12-pixel margin all round.
        javax.swing.JPanel content = new javax.swing.JPanel(new java.awt.BorderLayout(0, 10));
        content.setBorder(javax.swing.BorderFactory.createEmptyBorder(12, 12, 12, 12));
        javax.swing.JPanel header = new javax.swing.JPanel(new java.awt.GridLayout(0, 1, 0, 6));
        header.add(appTitleLabel);
        header.add(appDescLabel);
        content.add(header, java.awt.BorderLayout.NORTH);
        content.add(infoPanel, java.awt.BorderLayout.CENTER);
        javax.swing.JPanel buttons = new javax.swing.JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));
        buttons.add(closeButton);
        content.add(buttons, java.awt.BorderLayout.SOUTH);
        getContentPane().add(content);

        // Sizes the dialog to its content; since setResizable(false) was called, that size is the
        // one the user gets.
        pack();
    }

    private javax.swing.JButton closeButton;
}
