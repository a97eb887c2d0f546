package struttura;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * A cloze: its plain text and its gaps, kept in position order, with a cursor to walk them, the
 * status codes shown by the view's LEDs, and its conversion to embedded-answers text.
 */
public class Cloze {

    /**
     * An embedded-answers code: {weight:TYPE:answers}, the weight may be left out.
     */
    private static final Pattern CODE = Pattern.compile("\\{(\\d{0,9}):(MULTICHOICE|SHORTANSWER):([^}]*)\\}");
    private final String output;
    private final List<Elemento> elementi = new ArrayList<>();
    /**
     * Every change to elementi has to be followed by reset(), or the next cursor call throws
     * ConcurrentModificationException.
     */
    private ListIterator<Elemento> cursor;
    private int direction;
    private String title = "Untitled";
    private String originale = "";
    private String convertito = "";
    private String defaultFilePath;
    /**
     * LED codes: loaded 0 none, 1 loaded, 2 failed. modified, converted and saved start at -1 and
     * then take 0 or 1, with saved 2 for a failed write. selected is 0 after insert, 1 for a valid
     * selection and 2 for an invalid one.
     */
    private int loaded = 0;
    private int modified = -1;
    private int converted = -1;
    private int saved = -1;
    private int selected = -1;

    /**
     * @param output the file type that SalvaFile writes, "txt" or "xml"
     */
    public Cloze(String output) {
        this.output = output;
        // Makes the first cursor; without it, hasNext and next would fail on a null cursor.
        reset();
    }

    public String getTitle() {
        return title;
    }

    /**
     * The plain text, with the selected words in place.
     */
    public String getOriginale() {
        return originale;
    }

    /**
     * The text built by the last converti().
     */
    public String getConvertito() {
        return convertito;
    }

    public void paste(String s) {
        // A null paste becomes empty text, so the later length and substring calls still work.
        originale = s == null ? "" : s;
        loaded = 1;
    }

    /**
     * True when the range of e has a length, lies inside the text and overlaps no gap; records
     * selected 1 when it does and 2 when it does not.
     */
    public boolean isValidPos(Elemento e) {
        int start = e.getPosition();
        int end = start + e.getLunghezza();
        boolean valid = e.getLunghezza() > 0 && start >= 0 && end <= originale.length();
        for (Elemento g : elementi) {
            // Ranges are half-open, so touching is allowed. With a gap at 4..7 in TEXT, 7..10 is
            // valid and 5..9 is not.
            valid = valid && (end <= g.getPosition() || start >= g.getPosition() + g.getLunghezza());
        }
        selected = valid ? 1 : 2;
        return valid;
    }

    /**
     * Adds e in position order and returns its index; the cursor is reset.
     */
    public int insert(Elemento e) {
        int i = 0;
        // The new gap goes before the first gap that does not start earlier, which keeps the list
        // sorted.
        while (i < elementi.size() && elementi.get(i).getPosition() < e.getPosition()) {
            i++;
        }
        elementi.add(i, e);
        selected = 0;
        reset();
        return i;
    }

    public void removeAll() {
        elementi.clear();
        reset();
        setChanged();
    }

    public boolean isVoid() {
        return elementi.isEmpty();
    }

    public void reset() {
        cursor = elementi.listIterator();
        direction = 0;
    }

    public boolean hasNext() {
        return cursor.hasNext();
    }

    public boolean hasPrevious() {
        return cursor.hasPrevious();
    }

    public Elemento next() {
        Elemento e = cursor.next();
        direction = 1;
        return e;
    }

    public Elemento previous() {
        Elemento e = cursor.previous();
        direction = -1;
        return e;
    }

    public int nextIndex() {
        return cursor.nextIndex();
    }

    /**
     * Drops the gap that next or previous returned last.
     */
    public void remove() {
        // Throws IllegalStateException unless next or previous was called since the last reset or
        // remove.
        cursor.remove();
        setChanged();
    }

    /**
     * 1 after next(), -1 after previous(), 0 after reset().
     */
    public int getDirection() {
        return direction;
    }

    private void setChanged() {
        modified = 1;
        saved = 0;
        // Any change to the gaps makes the cloze unsaved and unconverted.
        converted = 0;
    }

    /**
     * Builds the converted text: each gap's range becomes {weight:TYPE:answers}, the answers in
     * slot order joined by "~", a correct one written "=text".
     */
    public void converti() {
        StringBuilder sb = new StringBuilder();
        int last = 0;
        for (Elemento e : elementi) {
            // Gaps are sorted and do not overlap, so last never passes the next position. For
            // example, "The cat sleeps" with a gap at 4..7 holding cat and dog becomes "The
            // {1:SHORTANSWER:=cat~dog} sleeps".
            sb.append(originale, last, e.getPosition());
            sb.append('{').append(e.getWeigth()).append(':').append(e.getType()).append(':');
            String separator = "";
            for (Answer a : e.getAnswer()) {
                // Empty slots are null and are skipped, so "~" only goes between answers that are
                // written.
                if (a != null) {
                    sb.append(separator).append(a.getGrado() == 100 ? "=" : "").append(a.getFrase());
                    separator = "~";
                }
            }
            sb.append('}');
            last = e.getPosition() + e.getLunghezza();
        }
        // The text after the last gap; with no gaps, this is the whole text.
        convertito = sb.append(originale.substring(last)).toString();
        converted = 1;
    }

    public String getDefaultFileType() {
        return output;
    }

    public String getDefaultFileName() {
        return title + "." + output;
    }

    /**
     * Keeps f's path without its extension.
     */
    public void setDefaultFilePath(File f) {
        String p = f.getPath();
        int dot = f.getName().lastIndexOf('.');
        // dot > 0 keeps a name like ".x" whole. "/d/quiz.xml" gives "/d/quiz". This cuts at the
        // last dot, while fileTitle cuts at the first.
        defaultFilePath = dot > 0 ? p.substring(0, p.length() - f.getName().length() + dot) : p;
    }

    public String getDefaultFilePath() {
        return defaultFilePath;
    }

    /**
     * Writes the converted text in UTF-8, as it is for "txt", and for "xml" as a Moodle XML quiz
     * with one cloze question named after the cloze's title, which becomes the file's name.
     */
    public void SalvaFile(File f) throws FileNotFoundException {
        // The title follows the new file before writing, so the XML question name matches the
        // file's name.
        title = fileTitle(f);
        try (PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(f), StandardCharsets.UTF_8))) {
            if (output.equals("xml")) {
                out.print("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<quiz>\n  <question type=\"cloze\">\n"
                        + "    <name><text>" + escape(title) + "</text></name>\n"
                        + "    <questiontext><text>" + escape(convertito) + "</text></questiontext>\n"
                        + "  </question>\n</quiz>\n");
            } else {
                out.print(convertito);
            }
            // PrintWriter does not throw on write errors. checkError flushes and reports them, so
            // it must run before the writer is closed.
            saved = out.checkError() ? 2 : 1;
        }
        modified = 0;
    }

    /**
     * Reads a Moodle XML quiz's first cloze question, or any other file as UTF-8 text, and turns
     * every embedded-answers code of the text into a gap again. On a failure loaded is 2.
     */
    public void CaricaFile(File f) throws FileNotFoundException, ParserConfigurationException, SAXException, IOException {
        try {
            String testo;
            // The extension check ignores case; every other file is read as UTF-8 text.
            if (f.getName().toLowerCase().endsWith(".xml")) {
                Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f);
                NodeList questions = doc.getElementsByTagName("question");
                Element question = null;
                // Takes the first question whose type is "cloze" and skips the others.
                for (int i = 0; i < questions.getLength() && question == null; i++) {
                    if (((Element) questions.item(i)).getAttribute("type").equals("cloze")) {
                        question = (Element) questions.item(i);
                    }
                }
                if (question == null) {
                    throw new SAXException("No cloze question in " + f.getName());
                }
                title = text(question, "name");
                testo = text(question, "questiontext");
            } else {
                try (FileInputStream in = new FileInputStream(f)) {
                    testo = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                title = fileTitle(f);
            }
            leggiCodici(testo);
        } catch (IOException | ParserConfigurationException | SAXException ex) {
            // The error code is set before the exception goes up, so the LED can show it.
            loaded = 2;
            throw ex;
        }
        loaded = 1;
        modified = 0;
        saved = 1;
        // Makes convertito match the file just read, which also sets converted to 1.
        converti();
    }

    /**
     * The text of the first "text" element inside question's first element named tag.
     */
    private static String text(Element question, String tag) throws SAXException {
        Element e = (Element) question.getElementsByTagName(tag).item(0);
        NodeList texts = e == null ? null : e.getElementsByTagName("text");
        // A missing element and a missing text both end in a SAXException, so they are handled
        // like a parse error.
        if (texts == null || texts.getLength() == 0) {
            throw new SAXException("No " + tag + " text in the cloze question");
        }
        // getTextContent decodes entities, so an "&amp;" in the file comes back as "&".
        return texts.item(0).getTextContent();
    }

    /**
     * Makes the plain text and the gaps from a converted text: each code stands in the plain text
     * as its first correct answer, or as its first answer when none is correct.
     */
    private void leggiCodici(String testo) {
        StringBuilder plain = new StringBuilder();
        Matcher m = CODE.matcher(testo);
        int last = 0;
        while (m.find()) {
            plain.append(testo, last, m.start());
            Elemento e = new Elemento();
            // An empty weight means 1. With at most 9 digits, parseInt cannot overflow.
            e.setWeigth(m.group(1).isEmpty() ? 1 : Integer.parseInt(m.group(1)));
            e.setType(m.group(2).equals("MULTICHOICE") ? Elemento.MULTICHOICE : Elemento.SHORTANSWER);
            // The -1 limit keeps trailing empty answers, so "a~" gives two parts. Parts beyond the
            // five slots are dropped.
            String[] parts = m.group(3).split("~", -1);
            Answer[] answers = e.getAnswer();
            String shown = null;
            for (int i = 0; i < parts.length && i < answers.length; i++) {
                boolean correct = parts[i].startsWith("=");
                answers[i] = new Answer();
                answers[i].setFrase(correct ? parts[i].substring(1) : parts[i]);
                answers[i].setGrado(correct ? 100 : 0);
                if (correct && shown == null) {
                    shown = answers[i].getFrase();
                }
            }
            if (shown == null) {
                // An empty answer list still splits into one empty part, so answers[0] exists and
                // the gap gets length 0.
                shown = answers[0].getFrase();
            }
            // The position is counted in the plain text. "The {1:SHORTANSWER:=cat~dog} sleeps"
            // gives "The cat sleeps" with a gap at 4, length 3.
            e.setPosition(plain.length());
            e.setLength(shown.length());
            plain.append(shown);
            // Codes are found in text order, so the list stays sorted.
            elementi.add(e);
            last = m.end();
        }
        originale = plain.append(testo.substring(last)).toString();
        reset();
    }

    /**
     * A file's name up to its first dot.
     */
    private static String fileTitle(File f) {
        String name = f.getName();
        int dot = name.indexOf('.');
        // Cuts at the first dot: "quiz.v2.txt" gives "quiz".
        return dot == -1 ? name : name.substring(0, dot);
    }

    private static String escape(String s) {
        // "&" is replaced first, so the entities added by the later replaces are not escaped
        // twice.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public int getLoaded() {
        return loaded;
    }

    public void setLoaded(int loaded) {
        this.loaded = loaded;
    }

    public int getModified() {
        return modified;
    }

    public void setModified(int modified) {
        this.modified = modified;
    }

    public int getConverted() {
        return converted;
    }

    public void setConverted(int converted) {
        this.converted = converted;
    }

    public int getSaved() {
        return saved;
    }

    public void setSaved(int saved) {
        this.saved = saved;
    }

    public int getSelected() {
        return selected;
    }
}
