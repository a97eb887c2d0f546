/*
 * Drives the main window through its named components, the way a user would, and checks the text,
 * the highlight painters, the LED tooltips and the Cloze state behind them. The @BeforeClass
 * method calls Gui.start once for the whole class, so all tests act on the same Gui.view, and most
 * tests first call load with a fresh text. Where a helper takes a JOptionPane option, the list it
 * returns is compared with the messages of the dialogs that option answered. Offsets passed to
 * select and gap are character positions in the loaded text.
 */
package cloze;

import static cloze.Gui.act;
import static cloze.Gui.click;
import static cloze.Gui.cloze;
import static cloze.Gui.gap;
import static cloze.Gui.get;
import static cloze.Gui.load;
import static cloze.Gui.painterAt;
import static cloze.Gui.select;
import static cloze.Gui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import struttura.Answer;
import struttura.Elemento;

/**
 * The main window's jobs, driven through its components as a user would.
 */
public class ClozeViewTest {

    /**
     * Word ranges used below: "cat" is 4 to 7, "sleeps" 8 to 14 and "mat" 22 to 25, with the end
     * excluded; the whole text is 25 characters.
     */
    static final String TEXT = "The cat sleeps on the mat";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void launch() throws Exception {
        Gui.start();
    }

    static String tooltip(String led) {
        return Gui.<javax.swing.JComponent>get(led).getToolTipText();
    }

    static boolean enabled(String name) {
        return Gui.<Component>get(name).isEnabled();
    }

    /**
     * Checks the frame title, the order of the menus, the load LED and that the lowest rows of
     * both answer panels fit within the visible height.
     */
    @Test
    public void startShowsMainFrameWithMenusAndUnloadedCloze() {
        assertEquals("Cloze Editor", Gui.titleAtStart);
        JMenuBar bar = Gui.view.getMenuBar();
        String[] menus = new String[bar.getMenuCount()];
        for (int i = 0; i < menus.length; i++) {
            menus[i] = bar.getMenu(i).getText();
        }
        assertEquals(Arrays.asList("File", "Edit", "Tools", "Help"), Arrays.asList(menus));
        assertEquals("Cloze not loaded", Gui.ledLoadAtStart);
        JComponent main = Gui.view.getComponent();
        for (String name : List.of("bttDel", "txtParola5", "ckBox5", "txtParola5Add", "ckBox5Add")) {
            Component c = get(name);
            // Converts each component's bounds into the main component's coordinates so its bottom
            // edge can be compared with the visible height; a clipped row fails with the
            // component's name.
            Rectangle r = SwingUtilities.convertRectangle(c.getParent(), c.getBounds(), main);
            assertTrue(name, r.y + r.height <= main.getVisibleRect().height);
        }
    }

    @Test
    public void pasteMakesNewClozeOnlyFromClipboardText() throws Exception {
        load(TEXT);
        gap(4, 7);
        // Loading a second time drops the gap on "cat": answer 1 is empty and no highlight is left
        // at 4.
        load(TEXT);
        assertEquals("", text("txtParola1"));
        assertEquals(TEXT, text("txtAreaFile"));
        assertEquals(TEXT, cloze().getOriginale());
        assertEquals("Cloze loaded", tooltip("ledLoad"));
        select(8, 14);
        assertNull(painterAt(4));

        // A clipboard content that offers no data flavors, so it holds no text to paste.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new Transferable() {
            public DataFlavor[] getTransferDataFlavors() {
                return new DataFlavor[0];
            }

            public boolean isDataFlavorSupported(DataFlavor flavor) {
                return false;
            }

            public Object getTransferData(DataFlavor flavor) {
                return null;
            }
        }, null);
        // All three paste controls, on the menu, the button and the popup, must turn off; waitFor
        // allows for the controls to update after the clipboard changes rather than at once.
        Gui.waitFor(() -> !enabled("mnuPaste") && !enabled("bttIncolla") && !enabled("mnuPopPaste"));
    }

    @Test
    public void selectionBecomesGapOnAddAndClearDropsIt() throws Exception {
        load(TEXT);
        select(4, 7);
        assertTrue(Gui.<AbstractButton>get("rbtShortAdd").isSelected());
        assertEquals("cat", text("txtParola1Add"));
        assertTrue(Gui.<AbstractButton>get("ckBox1Add").isSelected());
        // painter3 marks a selection that has not been added yet; after Add, the same range is
        // marked with painter2 as the current gap.
        assertSame(Gui.view.painter3, painterAt(4));

        click("bttAdd");
        assertEquals(1, cloze().getModified());
        // Resets the cursor before next() so the first gap is read, wherever the view left the
        // cursor.
        cloze().reset();
        Elemento e = cloze().next();
        assertEquals(4, e.getPosition());
        assertEquals(3, e.getLunghezza());
        assertEquals("cat", text("txtParola1"));
        assertSame(Gui.view.painter2, painterAt(4));
        assertFalse(enabled("bttAdd"));

        select(22, 25);
        assertSame(Gui.view.painter3, painterAt(22));
        // Clear removes the pending selection's highlight and empties and disables the answer
        // fields for adding.
        click("bttClr");
        assertNull(painterAt(22));
        assertEquals("", text("txtParola1Add"));
        assertFalse(enabled("txtParola1Add"));

        // The range 5 to 9 overlaps the gap at 4 to 7: end 9 is not at or before 4 and start 5 is
        // not at or after 7, so isValidPos refuses it.
        assertEquals(List.of("Invalid selection"), select(5, 9, JOptionPane.OK_OPTION));
        assertFalse(enabled("bttAdd"));
    }

    /**
     * Each refusal is checked in turn with the message text the view shows. The last one is a
     * question, and CANCEL leaves the cloze empty.
     */
    @Test
    public void badQuestionsAreRefused() throws Exception {
        load(TEXT);
        select(4, 7);
        Gui.<AbstractButton>get("rbtMultiAdd").setSelected(true);
        assertEquals(List.of("MULTICHOICE con una sola risposta"), click("bttAdd", JOptionPane.OK_OPTION));
        Gui.<JTextField>get("txtParola2Add").setText("dog");
        Gui.<AbstractButton>get("ckBox2Add").setSelected(true);
        assertEquals(List.of("MULTICHOICE con tutte le risposte giuste"), click("bttAdd", JOptionPane.OK_OPTION));
        Gui.<AbstractButton>get("ckBox1Add").setSelected(false);
        Gui.<AbstractButton>get("ckBox2Add").setSelected(false);
        assertEquals(List.of("Nessuna risposta giusta"), click("bttAdd", JOptionPane.OK_OPTION));
        Gui.<AbstractButton>get("rbtShortAdd").setSelected(true);
        Gui.<AbstractButton>get("ckBox1Add").setSelected(true);
        // With only one correct answer in slot 1, a SHORTANSWER gap is still asked about, because
        // the earlier "dog" in slot 2 counts as a wrong answer.
        assertEquals(List.of("SHORTANSWER con risposte sbagliate\nContinuare?"), click("bttAdd", JOptionPane.CANCEL_OPTION));
        assertTrue(cloze().isVoid());
    }

    /**
     * Gaps are added out of order, and insert sorts them by position into 4, 8 and 22. The last
     * one added, "sleeps", is the one shown.
     */
    @Test
    public void nextAndPrevWalkGapsInTextOrder() throws Exception {
        load(TEXT);
        gap(22, 25);
        gap(4, 7);
        gap(8, 14);
        assertEquals("sleeps", text("txtParola1"));
        click("bttPrev");
        assertEquals("cat", text("txtParola1"));
        // painter2 marks the gap being shown and painter1 marks the other gaps.
        assertSame(Gui.view.painter2, painterAt(4));
        assertSame(Gui.view.painter1, painterAt(8));
        // Prev turns off at the first gap and Next turns off at the last.
        assertFalse(enabled("bttPrev"));
        click("bttNext");
        click("bttNext");
        assertEquals("mat", text("txtParola1"));
        assertSame(Gui.view.painter2, painterAt(22));
        assertFalse(enabled("bttNext"));
        click("bttPrev");
        assertEquals("sleeps", text("txtParola1"));
        assertTrue(enabled("bttNext") && enabled("bttPrev"));
    }

    /**
     * Modify enables the editing fields; Save writes them into modElement and turns them off
     * again.
     */
    @Test
    public void modifyThenSaveStoresEditedGap() throws Exception {
        load(TEXT);
        gap(4, 7);
        click("bttMod");
        assertTrue(enabled("txtParola2") && enabled("bttSave"));
        Gui.<JTextField>get("txtParola2").setText("dog");
        Gui.<AbstractButton>get("rbtMulti").setSelected(true);
        click("bttSave");
        Elemento e = Gui.view.modElement;
        assertEquals("MULTICHOICE", e.getType());
        // Slot index 1 is the second answer field; its box is unchecked, so the grade is 0.
        Answer dog = e.getAnswer()[1];
        assertEquals("dog", dog.getFrase());
        assertEquals(0, dog.getGrado());
        assertFalse(enabled("txtParola2") || enabled("bttSave"));
    }

    /**
     * After the save, deleting a gap sets the saved and converted states back to not done, and the
     * view moves to the neighbour "mat".
     */
    @Test
    public void deleteShowsNeighbourAndDropsHighlight() throws Exception {
        load(TEXT);
        gap(4, 7);
        gap(22, 25);
        click("mnuSave", new File(tmp.getRoot(), "saved.txt"));
        assertEquals("Cloze saved", tooltip("ledSave"));
        click("bttDel");
        assertEquals("Cloze not saved", tooltip("ledSave"));
        assertEquals("Cloze not converted", tooltip("ledConversion"));
        assertNull(painterAt(4));
        assertEquals("mat", text("txtParola1"));
        assertSame(Gui.view.painter2, painterAt(22));
        click("bttDel");
        assertNull(painterAt(22));
        assertTrue(cloze().isVoid());
        assertFalse(enabled("bttDel"));
        // With no gaps left, a new selection must not bring back the old highlight at 22.
        select(4, 7);
        assertNull(painterAt(22));
    }

    /**
     * NO keeps the gaps. Converting first sets the conversion LED, so its return to "not
     * converted" after YES shows that removeAll was applied.
     */
    @Test
    public void keyInTextWithGapsAsksAndRemovesAll() throws Exception {
        load(TEXT);
        gap(4, 7);
        assertEquals(List.of("Il cloze verrà cancellato\nContinuare?"), Gui.pressKey(JOptionPane.NO_OPTION));
        assertFalse(cloze().isVoid());
        click("mnuConvert");
        Gui.pressKey(JOptionPane.YES_OPTION);
        assertTrue(cloze().isVoid());
        // After removeAll, the cloze's plain text follows whatever is now in the text area.
        assertEquals(text("txtAreaFile"), cloze().getOriginale());
        assertEquals("Cloze not converted", tooltip("ledConversion"));
        assertNull(painterAt(4));
        select(4, 7);
        assertTrue(enabled("bttAdd"));
    }

    /**
     * Adds a gap with the selected word as the correct answer and one wrong answer. OK_OPTION has
     * the same value as YES_OPTION, so it accepts the question about SHORTANSWER with wrong
     * answers.
     */
    static void wrongAnswerGap(int start, int end, String wrong) throws Exception {
        select(start, end);
        Gui.<JTextField>get("txtParola2Add").setText(wrong);
        click("bttAdd", JOptionPane.OK_OPTION);
    }

    @Test
    public void convertWritesEmbeddedAnswers() throws Exception {
        load("The cat sleeps");
        wrongAnswerGap(4, 7, "dog");
        gap(8, 14);
        assertEquals("Cloze not converted", tooltip("ledConversion"));
        click("mnuConvert");
        // Each gap's range becomes {weight:TYPE:answers}; the text between gaps, "The " and " ",
        // is copied as it is.
        assertEquals("The {1:SHORTANSWER:=cat~dog} {1:SHORTANSWER:=sleeps}", cloze().getConvertito());
        assertEquals("Cloze converted", tooltip("ledConversion"));
    }

    /**
     * The text holds &, < and > so that the xml case checks escaping on save and reading back on
     * open. "Tom" is 0 to 3 and "far" is 18 to 21.
     */
    void saveAsThenOpen(String type) throws Exception {
        Gui.view.clozeApp.inidata.setProperty("output", type);
        try {
            load("Tom & Jerry <run> far");
            wrongAnswerGap(0, 3, "Tim");
            gap(18, 21);
            click("bttMod");
            Gui.<AbstractButton>get("rbtMulti").setSelected(true);
            Gui.<JTextField>get("txtParola2").setText("Tim");
            click("bttSave");
            File f = new File(tmp.getRoot(), "quiz." + type);
            click("mnuSave", f);
            assertEquals("Cloze saved", tooltip("ledSave"));
            // The title is the saved file's name up to its first dot, so "quiz.txt" and "quiz.xml"
            // both give "quiz".
            assertEquals("quiz", cloze().getTitle());

            click("mnuOpen", f);
            assertEquals("Tom & Jerry <run> far", text("txtAreaFile"));
            assertEquals("quiz", text("txtTitle"));
            // Reading the codes back puts each gap's first correct answer into the plain text, so
            // the positions and the converted text come back unchanged.
            assertEquals("{1:SHORTANSWER:=Tom~Tim} & Jerry <run> {1:MULTICHOICE:=far~Tim}",
                    cloze().getConvertito());
            cloze().reset();
            assertEquals(0, cloze().next().getPosition());
            Elemento far = cloze().next();
            assertEquals(18, far.getPosition());
            assertEquals(3, far.getLunghezza());
            assertEquals("MULTICHOICE", far.getType());
            assertEquals(100, far.getAnswer()[0].getGrado());
            assertEquals(0, far.getAnswer()[1].getGrado());
        } finally {
            // Removed in finally so that later tests use the default output type even when an
            // assertion fails.
            Gui.view.clozeApp.inidata.remove("output");
        }
    }

    @Test
    public void saveAsAndOpenBringBackGapsAsText() throws Exception {
        saveAsThenOpen("txt");
        assertTrue(Files.readString(tmp.getRoot().toPath().resolve("quiz.txt"))
                .startsWith("{1:SHORTANSWER:=Tom~Tim}"));
    }

    @Test
    public void saveAsAndOpenBringBackGapsAsXml() throws Exception {
        saveAsThenOpen("xml");
        assertTrue(Files.readString(tmp.getRoot().toPath().resolve("quiz.xml"))
                .contains("<question type=\"cloze\">"));
    }

    /**
     * An opened file becomes the target of Save. After Save As to copy.txt, later Saves go to the
     * copy, so plain.txt keeps only its first gap.
     */
    @Test
    public void saveAfterOpenWritesTheOpenedFile() throws Exception {
        File f = tmp.newFile("plain.txt");
        Files.writeString(f.toPath(), "A plain text");
        load(TEXT);
        click("mnuOpen", f);
        assertEquals("A plain text", text("txtAreaFile"));
        assertTrue(cloze().isVoid());
        assertEquals("Cloze loaded", tooltip("ledLoad"));
        gap(2, 7);
        click("mnuSave");
        assertEquals("A {1:SHORTANSWER:=plain} text", Files.readString(f.toPath()));
        File copy = new File(tmp.getRoot(), "copy.txt");
        click("mnuSaveas", copy);
        gap(8, 12);
        click("mnuSave");
        assertEquals("A {1:SHORTANSWER:=plain} text", Files.readString(f.toPath()));
        assertEquals("A {1:SHORTANSWER:=plain} {1:SHORTANSWER:=text}", Files.readString(copy.toPath()));
    }

    @Test
    public void openingMalformedXmlShowsParseError() throws Exception {
        File f = tmp.newFile("broken.xml");
        Files.writeString(f.toPath(), "<quiz><question");
        load(TEXT);
        // The truncated XML makes parsing fail, which shows this message and sets the load LED to
        // its error state.
        assertEquals(List.of("XML parse error"), click("mnuOpen", f, JOptionPane.OK_OPTION));
        assertEquals("Cloze load error", tooltip("ledLoad"));
    }

    @Test
    public void popupCutRemovesSelectionFromClozeText() throws Exception {
        load(TEXT);
        AbstractButton popCut = get("mnuPopCut");
        // The popup item and the menu item share one Action, so enabling and cutting behave the
        // same from both.
        assertSame(Gui.<AbstractButton>get("mnuCut").getAction(), popCut.getAction());
        select(4, 8);
        assertTrue(popCut.isEnabled());
        // Releasing the right button over the text opens the edit popup.
        act(() -> Gui.release(MouseEvent.BUTTON3));
        assertTrue(Gui.<JPopupMenu>get("editPopMenu").isVisible());
        act(popCut::doClick);
        assertEquals("cat ", ClozeView.getClipboard());
        // Cutting "cat " removes four characters, so "sleeps" now starts at 4; gap(4, 10) then
        // covers it exactly.
        assertEquals("The sleeps on the mat", cloze().getOriginale());
        assertFalse(popCut.isEnabled());
        assertEquals("", text("txtParola1Add"));
        assertFalse(enabled("bttAdd") || enabled("txtParola1Add"));
        gap(4, 10);
        click("mnuConvert");
        assertEquals("The {1:SHORTANSWER:=sleeps} on the mat", cloze().getConvertito());
    }

    /**
     * After a new paste or New, Save must ask for a file instead of writing to the file opened
     * before, so kept.txt stays "Kept".
     */
    @Test
    public void saveAfterNewOrPasteAsksForAFile() throws Exception {
        File f = tmp.newFile("kept.txt");
        Files.writeString(f.toPath(), "Kept");
        load(TEXT);
        click("mnuOpen", f);
        load(TEXT);
        // The cast passes null as a single argument value, not as a null array.
        click("mnuSave", (Object) null);
        click("mnuOpen", f);
        click("mnuNew");
        click("mnuSave", (Object) null);
        assertEquals("Kept", Files.readString(f.toPath()));
    }

    @Test
    public void closeAsksForUnsavedClozeThenEmptiesIt() throws Exception {
        load(TEXT);
        gap(4, 7);
        // NO on the unsaved warning keeps the gaps; YES empties the cloze, the text area and the
        // load LED.
        assertEquals(List.of("Cloze not saved. Really Close?"), click("mnuClose", JOptionPane.NO_OPTION));
        assertFalse(cloze().isVoid());
        click("mnuClose", JOptionPane.YES_OPTION);
        assertTrue(cloze().isVoid());
        assertEquals("", text("txtAreaFile"));
        assertEquals("Cloze not loaded", tooltip("ledLoad"));
    }

    @Test
    public void copyPutsSelectionOnClipboard() throws Exception {
        load(TEXT);
        select(8, 14);
        click("mnuCopy");
        // Copy puts the selection on the clipboard and leaves the text area unchanged.
        assertEquals("sleeps", ClozeView.getClipboard());
        assertEquals(TEXT, text("txtAreaFile"));
    }
}
