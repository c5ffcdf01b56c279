/*
 * Prints each note's three fields, then compares each unordered pair once with equals and prints
 * == or != for it. Five notes give ten comparison lines. Notes 0 and 1 share all three fields; the
 * others differ from note 0 in access level or severity.
 */
import nl.tudelft.ewi.auta.srf.model.AccessLevel;
import nl.tudelft.ewi.auta.srf.model.Note;
import nl.tudelft.ewi.auta.srf.model.Severity;

/**
 * Makes a few notes and shows which of them are equal: notes compare by severity, message and
 * access level.
 */
public class NoteExample {

    public static void main(String[] args) {
        Note[] notes = {
            new Note(Severity.WARNING, "method too long", AccessLevel.USER),
            new Note(Severity.WARNING, "method too long", AccessLevel.USER),
            new Note(Severity.WARNING, "method too long", AccessLevel.ADMIN),
            new Note(Severity.FAILURE, "method too long", AccessLevel.USER),
            new Note(),
        };
        for (int i = 0; i < notes.length; i++) {
            Note n = notes[i];
            System.out.printf("note %d: %s, %s, %s%n", i, n.getSeverity(), n.getMessage(), n.getAccessLevel());
        }
        for (int i = 0; i < notes.length; i++) {
            // j starts at i + 1, so each pair is compared once and no note is compared with
            // itself.
            for (int j = i + 1; j < notes.length; j++) {
                System.out.printf("note %d %s note %d%n", i, notes[i].equals(notes[j]) ? "==" : "!=", j);
            }
        }
    }
}
