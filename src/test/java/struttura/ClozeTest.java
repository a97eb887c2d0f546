/*
 * Tests struttura.Cloze directly, without the GUI: which gap positions are valid, ordered
 * insertion and the list-style cursor over gaps, the status flags, conversion of gaps into codes,
 * loading coded files, and default file names. Helpers build gaps with only a position and length
 * set, and clozes by pasting text into a txt cloze.
 */
package struttura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.SAXException;

/**
 * The rules of a cloze that the view's jobs rest on.
 */
public class ClozeTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static Elemento gap(int position, int length) {
        Elemento e = new Elemento();
        e.setPosition(position);
        e.setLength(length);
        return e;
    }

    /**
     * Every helper cloze uses the txt output type.
     */
    static Cloze cloze(String text) {
        Cloze c = new Cloze("txt");
        c.paste(text);
        return c;
    }

    @Test
    public void validPositionsLieInTheTextAndOverlapNoGap() {
        Cloze c = cloze("The cat sleeps");
        // The text is 14 characters long. A zero length, an end past 14 (10+5=15) or a negative
        // start are all rejected.
        assertFalse(c.isValidPos(gap(4, 0)));
        assertFalse(c.isValidPos(gap(10, 5)));
        assertFalse(c.isValidPos(gap(-1, 2)));
        assertTrue(c.isValidPos(gap(4, 3)));
        // getSelected reads 1 after a valid check, 0 after the insert, and 2 after a check
        // rejected for overlap.
        assertEquals(1, c.getSelected());
        c.insert(gap(4, 3));
        assertEquals(0, c.getSelected());
        // [6,9) overlaps cat's [4,7). [2,5) overlaps it from the left. [7,8) and [0,4) only touch
        // its ends and are accepted.
        assertFalse(c.isValidPos(gap(6, 3)));
        assertEquals(2, c.getSelected());
        assertFalse(c.isValidPos(gap(2, 3)));
        assertTrue(c.isValidPos(gap(7, 1)));
        assertTrue(c.isValidPos(gap(0, 4)));
    }

    @Test
    public void gapsStayInPositionOrderAndTheCursorWalksThem() {
        Cloze c = cloze("The cat sleeps on the mat");
        Elemento mat = gap(22, 3), cat = gap(4, 3), sleeps = gap(8, 6);
        assertEquals(0, c.insert(mat));
        // insert returns the index in position order: cat at 4 goes before mat at 22.
        assertEquals(0, c.insert(cat));
        c.next();
        // Sleeps at 8 lands between cat and mat. After this insert the cursor is back before the
        // first gap with direction 0, though next() had moved it.
        assertEquals(1, c.insert(sleeps));
        assertEquals(0, c.getDirection());
        assertFalse(c.hasPrevious());
        assertSame(cat, c.next());
        assertSame(sleeps, c.next());
        assertEquals(1, c.getDirection());
        // As with a ListIterator, previous returns the element next just returned.
        assertSame(sleeps, c.previous());
        assertEquals(-1, c.getDirection());
        assertEquals(1, c.nextIndex());

        // remove drops sleeps, the element last returned. It marks the cloze modified, unsaved and
        // unconverted, and the following next yields mat at the same index.
        c.remove();
        assertEquals(1, c.getModified());
        assertEquals(0, c.getSaved());
        assertEquals(0, c.getConverted());
        assertSame(mat, c.next());
        assertFalse(c.hasNext());
        c.removeAll();
        assertTrue(c.isVoid());
        assertFalse(c.hasPrevious());
    }

    /**
     * frase is the answer text and grado its grade.
     */
    static Answer answer(String text, int grade) {
        Answer a = new Answer();
        a.setFrase(text);
        a.setGrado(grade);
        return a;
    }

    @Test
    public void convertReplacesEachGapWithItsCode() {
        Cloze c = cloze("The cat sleeps");
        Elemento cat = gap(4, 3);
        cat.setWeigth(1);
        // Null slots are skipped. A grade of 100 gives a leading "=", grade 0 none, and answers
        // are joined with "~". The weight goes before the first colon.
        cat.setAnswer(new Answer[]{answer("cat", 100), null, answer("dog", 0), null, null});
        c.insert(cat);
        Elemento sleeps = gap(8, 6);
        sleeps.setWeigth(2);
        // Type 0 gives MULTICHOICE; cat, with no type set, converts as SHORTANSWER.
        sleeps.setType(0);
        sleeps.setAnswer(new Answer[]{answer("runs", 0), answer("sleeps", 100), null, null, null});
        c.insert(sleeps);
        c.converti();
        assertEquals("The {1:SHORTANSWER:=cat~dog} {2:MULTICHOICE:runs~=sleeps}", c.getConvertito());
        assertEquals(1, c.getConverted());
    }

    @Test
    public void openingTurnsCodesBackIntoGaps() throws Exception {
        File f = tmp.newFile("quiz.cloze.txt");
        // Recognised codes are replaced by one of their answers. Here the short answer becomes
        // cat, the first marked "=", and the multichoice becomes a, its first answer. The
        // NUMERICAL code stays as plain text.
        Files.writeString(f.toPath(), "A {:SHORTANSWER:dog~=cat~=kitten} and {3:MULTICHOICE:a~b~c~d~e~=f} {1:NUMERICAL:=2}");
        Cloze c = new Cloze("txt");
        c.CaricaFile(f);
        assertEquals("A cat and a {1:NUMERICAL:=2}", c.getOriginale());
        assertEquals("quiz", c.getTitle());
        // A file just opened counts as loaded, saved and converted but not modified.
        assertEquals(1, c.getLoaded());
        assertEquals(0, c.getModified());
        assertEquals(1, c.getSaved());
        assertEquals(1, c.getConverted());
        Elemento cat = c.next();
        // A code without a weight loads with weight 1.
        assertEquals(1, cat.getWeigth());
        assertEquals(2, cat.getPosition());
        assertEquals(3, cat.getLunghezza());
        assertEquals(0, cat.getAnswer()[0].getGrado());
        assertEquals("kitten", cat.getAnswer()[2].getFrase());
        assertEquals(100, cat.getAnswer()[2].getGrado());
        Elemento first = c.next();
        assertEquals(3, first.getWeigth());
        assertEquals("MULTICHOICE", first.getType());
        // "A cat and " is 10 characters, so the second gap starts at 10.
        assertEquals(10, first.getPosition());
        assertEquals("e", first.getAnswer()[4].getFrase());
        assertFalse(c.hasNext());
    }

    @Test
    public void failedOpenMarksLoadError() throws Exception {
        Cloze c = new Cloze("txt");
        try {
            c.CaricaFile(new File(tmp.getRoot(), "missing.txt"));
            fail();
        } catch (FileNotFoundException expected) {
            // A failed open sets loaded to 2, both for a missing file and for xml the parser
            // rejects.
            assertEquals(2, c.getLoaded());
        }
        File f = tmp.newFile("other.xml");
        Files.writeString(f.toPath(), "<quiz><question type=\"essay\"/></quiz>");
        c = new Cloze("xml");
        try {
            c.CaricaFile(f);
            fail();
        } catch (SAXException expected) {
            assertEquals(2, c.getLoaded());
        }
    }

    @Test
    public void defaultPathDropsTheExtension() {
        Cloze c = new Cloze("xml");
        assertNull(c.getDefaultFilePath());
        c.setDefaultFilePath(new File("data", "quiz.v2.txt"));
        // Only the last extension is removed; the directory and inner dots stay.
        assertEquals("data" + File.separator + "quiz.v2", c.getDefaultFilePath());
        // The default name is Untitled plus the output type as extension.
        assertEquals("Untitled.xml", c.getDefaultFileName());
    }
}
