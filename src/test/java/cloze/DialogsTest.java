/*
 * Tests the About, Preview, Settings and Help dialogs by driving the running program through Gui,
 * which launches it once for the whole class. Each test opens a dialog with a menu item or button.
 * Non-modal windows are found by polling for their component name. Modal ones are answered by the
 * Consumers passed to Gui.click. Settings are persisted to ClozeApp.INI_FILE, so a cleanup step
 * after each test removes both the file and the in-memory output key.
 */
package cloze;

import static cloze.Gui.click;
import static cloze.Gui.cloze;
import static cloze.Gui.gap;
import static cloze.Gui.load;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextArea;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * About, Preview, Settings and Help, opened from the main window's menus.
 */
public class DialogsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void launch() throws Exception {
        // Gui.start launches only while its view is still null, so every test class shares one
        // running program.
        Gui.start();
    }

    @After
    public void dropSettings() {
        // Both the file and the loaded property go, so the xml output chosen in the settings test
        // does not change the suggested file names of later tests.
        new File(ClozeApp.INI_FILE).delete();
        Gui.view.clozeApp.inidata.remove("output");
    }

    /**
     * The one-element array lets the lambda hand its result out. If several showing windows share
     * the name, the last in getWindows order wins. Gui.waitFor fails the test after 20 seconds.
     */
    static Window shown(String name) throws Exception {
        Window[] found = new Window[1];
        Gui.waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && name.equals(w.getName())) {
                    found[0] = w;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Depth-first walk; labels and text areas are read but not descended into, any other container
     * is searched.
     */
    static void texts(Container root, List<String> into) {
        for (Component c : root.getComponents()) {
            if (c instanceof JLabel) {
                into.add(((JLabel) c).getText());
            } else if (c instanceof JTextArea) {
                into.add(((JTextArea) c).getText());
            } else if (c instanceof Container) {
                texts((Container) c, into);
            }
        }
    }

    /**
     * Reads the first JTextArea that Gui.find meets depth-first.
     */
    static String textArea(Window w) {
        return Gui.find(w, JTextArea.class).getText();
    }

    static void close(Window w) throws Exception {
        // Hiding on the event thread and waiting makes the window stop showing before the next
        // step polls for windows.
        javax.swing.SwingUtilities.invokeAndWait(() -> w.setVisible(false));
    }

    @Test
    public void aboutShowsTitleAndVersion() throws Exception {
        Gui.act(Gui.view.getMenuBar().getMenu(3).getItem(1)::doClick);
        Window about = shown("aboutBox");
        List<String> texts = new ArrayList<>();
        texts(about, texts);
        // The collected texts are the failure message, so a miss shows what the box did contain.
        assertTrue(texts.toString(), texts.contains("Cloze Editor") && texts.contains("1.0"));
        close(about);
    }

    @Test
    public void previewShowsCurrentConvertedText() throws Exception {
        load("The cat sleeps");
        click("mnuPreview");
        Window preview = shown("previewDialog");
        // With no gaps, preview shows the pasted text unchanged.
        assertEquals("The cat sleeps", textArea(preview));
        close(preview);
        // Offsets 4 to 7 of "The cat sleeps" are "cat".
        gap(4, 7);
        click("bttPreview");
        assertEquals("The {1:SHORTANSWER:=cat} sleeps", textArea(shown("previewDialog")));
        // Previewing builds the coded text without marking the cloze as converted.
        assertEquals(0, cloze().getConverted());
        close(preview);
    }

    /**
     * Builds an answer for Gui.click's dialog handling. The first pass selects the radio button by
     * component name. The second clicks the button, so the choice is in place before OK or Cancel
     * acts on it. Each pass collects the buttons afresh.
     */
    static Consumer<JDialog> choose(String radio, String button) {
        return d -> {
            for (AbstractButton b : buttons(d, new ArrayList<>())) {
                if (radio.equals(b.getName())) {
                    b.setSelected(true);
                }
            }
            for (AbstractButton b : buttons(d, new ArrayList<>())) {
                if (button.equals(b.getName())) {
                    b.doClick();
                }
            }
        };
    }

    /**
     * Gathers every AbstractButton depth-first without looking inside buttons, and returns the
     * list it was given.
     */
    static List<AbstractButton> buttons(Container root, List<AbstractButton> into) {
        for (Component c : root.getComponents()) {
            if (c instanceof AbstractButton) {
                into.add((AbstractButton) c);
            } else if (c instanceof Container) {
                buttons((Container) c, into);
            }
        }
        return into;
    }

    /**
     * Reads the setting as stored on disk, not in memory; returns null when the file has no output
     * key.
     */
    static String output() throws Exception {
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream(ClozeApp.INI_FILE)) {
            p.load(in);
        }
        return p.getProperty("output");
    }

    @Test
    public void settingsOkWritesOutputTypeAndCancelKeepsIt() throws Exception {
        click("mnuSettings", choose("rbtXml", "bttOk"));
        assertEquals("xml", output());
        // Cancel with txt selected must leave both the file and the in-memory setting at xml.
        click("mnuSettings", choose("rbtTxt", "bttCancel"));
        assertEquals("xml", output());
        assertEquals("xml", Gui.view.clozeApp.inidata.getProperty("output"));

        load("The cat sleeps");
        File f = new File(tmp.getRoot(), "cat.xml");
        String[] suggested = new String[1];
        // The chooser's preset file name is recorded before the temporary file replaces it, so the
        // test checks both the suggestion and the written format.
        click("mnuSave", (Consumer<JDialog>) d -> {
            JFileChooser chooser = Gui.find(d, JFileChooser.class);
            suggested[0] = chooser.getSelectedFile().getName();
            chooser.setSelectedFile(f);
            chooser.approveSelection();
        });
        assertEquals("Untitled.xml", suggested[0]);
        assertTrue(Files.readString(f.toPath()).startsWith("<?xml"));
    }

    @Test
    public void helpShowsItsText() throws Exception {
        click("mnuContents");
        Window help = shown("helpDialog");
        assertTrue(textArea(help).contains("Tools > Convert"));
        close(help);
    }
}
