/*
 * Pins down Note equality: two notes are equal, with equal hash codes, when severity, message and
 * access level all match, and the no-argument and all-null constructors give equal notes. A change
 * in any single field breaks equality, as does comparison with a non-Note, and equality follows a
 * setter's change. An anonymous subclass that adds nothing is equal in both directions.
 */
package nl.tudelft.ewi.auta.srf.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class NoteTest {

    @Test
    public void notesAreEqualExactlyWhenTheirThreeFieldsAre() {
        Note note = new Note(Severity.WARNING, "unused import", AccessLevel.USER);
        Note same = new Note(Severity.WARNING, "unused import", AccessLevel.USER);
        assertEquals(note, same);
        assertEquals(note.hashCode(), same.hashCode());
        assertEquals(new Note(), new Note(null, null, null));

        assertNotEquals(note, new Note(Severity.FAILURE, "unused import", AccessLevel.USER));
        assertNotEquals(note, new Note(Severity.WARNING, "unused field", AccessLevel.USER));
        assertNotEquals(note, new Note(Severity.WARNING, "unused import", AccessLevel.ADMIN));
        // The two-argument constructor's note is unequal to note, so its access level is not USER.
        assertNotEquals(note, new Note(Severity.WARNING, "unused import"));
        // Comparing with a String must give false rather than throw.
        assertNotEquals(note, "unused import");

        // Equality follows the fields as they stand after a setter, not as they were when the note
        // was built.
        same.setAccessLevel(AccessLevel.ADMIN);
        assertNotEquals(note, same);
    }

    @Test
    public void aSubclassWithTheSameFieldsIsEqualBothWays() {
        Note note = new Note(Severity.INFO, "3 tests", AccessLevel.ADMIN);
        // An anonymous subclass has a different runtime class, so equality here shows that equals
        // does not require the exact same class.
        Note sub = new Note(Severity.INFO, "3 tests", AccessLevel.ADMIN) { };
        assertEquals(note, sub);
        assertEquals(sub, note);
        assertEquals(note.hashCode(), sub.hashCode());
    }
}
