package cloze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.text.Highlighter;

import struttura.Cloze;

/**
 * Drives the running program: launches it once, clicks its components and answers the modal
 * dialogs that an action shows.
 */
final class Gui {

    /**
     * Null until start has run; after that it is the one main view for all tests.
     */
    static ClozeView view;
    /** The load LED's tooltip as the program showed it right after start. */
    static String ledLoadAtStart;
    /** The frame's title right after start. */
    static String titleAtStart;

    private Gui() {
    }

    static ClozeView start() throws Exception {
        if (view == null) {
            ClozeApp.main(new String[0]);
            // Waits until the main frame is actually showing before the view is read.
            waitFor(() -> {
                for (Frame f : Frame.getFrames()) {
                    if (f.isShowing() && "mainFrame".equals(f.getName())) {
                        return true;
                    }
                }
                return false;
            });
            view = (ClozeView) ClozeApp.getApplication().getMainView();
            // Read on the event thread before any test changes them, so tests can compare against
            // the start state.
            SwingUtilities.invokeAndWait(() -> {
                ledLoadAtStart = Gui.<javax.swing.JComponent>get("ledLoad").getToolTipText();
                titleAtStart = view.getFrame().getTitle();
            });
        }
        return view;
    }

    static Cloze cloze() {
        return view.clozeApp.cloze;
    }

    /** A component of the view, by its field name. */
    @SuppressWarnings("unchecked")
    static <T> T get(String name) {
        try {
            // Only fields declared in ClozeView itself are found, not inherited ones;
            // setAccessible is needed because they may be private.
            Field f = ClozeView.class.getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(view);
        } catch (ReflectiveOperationException ex) {
            throw new AssertionError(ex);
        }
    }

    static String text(String name) {
        return Gui.<javax.swing.text.JTextComponent>get(name).getText();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 50 ms and fails after 20 seconds.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }

    /**
     * Runs action on the event thread and answers each modal dialog it shows, in order: an Integer
     * is an option pane's answer, a File is chosen in a file chooser (null cancels it), a Consumer
     * gets the dialog. Returns the option panes' messages.
     */
    static List<String> act(Runnable action, Object... answers) throws Exception {
        AtomicBoolean done = new AtomicBoolean();
        AtomicReference<Throwable> error = new AtomicReference<>();
        // invokeLater rather than invokeAndWait, because a modal dialog blocks the action on the
        // event thread until this thread answers it.
        SwingUtilities.invokeLater(() -> {
            try {
                action.run();
            } catch (Throwable t) {
                // The failure is kept and rethrown on the test thread once the action ends.
                error.set(t);
            } finally {
                done.set(true);
            }
        });
        List<String> messages = new ArrayList<>();
        int next = 0;
        long end = System.currentTimeMillis() + 20000;
        while (!done.get()) {
            assertTrue("action did not finish", System.currentTimeMillis() < end);
            JDialog dialog = modalDialog();
            if (dialog != null) {
                // A dialog beyond the given answers is still counted and then disposed, so the
                // count check below fails and names its message.
                Object answer = next < answers.length ? answers[next] : null;
                boolean expected = next++ < answers.length;
                // Waits for the answer on the event thread before polling again.
                SwingUtilities.invokeAndWait(() -> answer(dialog, expected, answer, messages));
            }
            Thread.sleep(20);
        }
        if (error.get() != null) {
            throw new AssertionError(error.get());
        }
        // The action must show exactly as many modal dialogs as answers were given, no fewer and
        // no more.
        assertEquals("dialogs shown " + messages, answers.length, next);
        return messages;
    }

    @SuppressWarnings("unchecked")
    private static void answer(JDialog dialog, boolean expected, Object answer, List<String> messages) {
        JOptionPane pane = find(dialog, JOptionPane.class);
        JFileChooser chooser = find(dialog, JFileChooser.class);
        if (pane != null) {
            messages.add(String.valueOf(pane.getMessage()));
        }
        if (!expected) {
            dialog.dispose();
        } else if (answer instanceof Consumer) {
            ((Consumer<JDialog>) answer).accept(dialog);
        } else if (pane != null) {
            pane.setValue(answer);
        } else if (answer == null) {
            chooser.cancelSelection();
        } else {
            chooser.setSelectedFile((File) answer);
            chooser.approveSelection();
        }
    }

    /**
     * Returns the first showing modal dialog; non-modal windows such as those found by name are
     * never answered here.
     */
    private static JDialog modalDialog() {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing() && ((JDialog) w).isModal()) {
                return (JDialog) w;
            }
        }
        return null;
    }

    /**
     * Depth first; returns the first match, or null when there is none.
     */
    static <T> T find(Container root, Class<T> type) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                return type.cast(c);
            }
            T found = c instanceof Container ? find((Container) c, type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static List<String> click(String button, Object... answers) throws Exception {
        AbstractButton b = get(button);
        return act(b::doClick, answers);
    }

    /** Pastes text as a new cloze through Edit > Paste, discarding unsaved work. */
    static void load(String text) throws Exception {
        ClozeView.setClipboard(text);
        AbstractButton paste = get("mnuPaste");
        waitFor(paste::isEnabled);
        // Paste asks to confirm the discard only when the cloze is modified and not saved, and Yes
        // is then given.
        boolean asks = cloze().getModified() == 1 && cloze().getSaved() == 0;
        act(paste::doClick, asks ? new Object[]{JOptionPane.YES_OPTION} : new Object[0]);
    }

    /** Releases the given mouse button over the text area, as at the end of a click. */
    static void release(int button) {
        JTextArea area = get("txtAreaFile");
        // Released at (5, 5) with click count 1 and no popup trigger.
        area.dispatchEvent(new MouseEvent(area, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, 5, 5, 1, false, button));
    }

    /** Selects [start, end) in the text area and releases the mouse there. */
    static List<String> select(int start, int end, Object... answers) throws Exception {
        return act(() -> {
            Gui.<JTextArea>get("txtAreaFile").select(start, end);
            release(MouseEvent.BUTTON1);
        }, answers);
    }

    /** Makes the word at [start, end) a short-answer gap whose one answer is the word. */
    static void gap(int start, int end) throws Exception {
        select(start, end);
        click("bttAdd");
    }

    static List<String> pressKey(Object... answers) throws Exception {
        JTextArea area = get("txtAreaFile");
        // A plain 'a' key press with no modifiers.
        return act(() -> area.dispatchEvent(new KeyEvent(area, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_A, 'a')), answers);
    }

    /** The painter of the highlight that starts at pos, or null. */
    static Highlighter.HighlightPainter painterAt(int pos) {
        // If several highlights start at pos, the first one listed wins.
        for (Highlighter.Highlight h : view.highlighter.getHighlights()) {
            if (h.getStartOffset() == pos) {
                return h.getPainter();
            }
        }
        return null;
    }
}
