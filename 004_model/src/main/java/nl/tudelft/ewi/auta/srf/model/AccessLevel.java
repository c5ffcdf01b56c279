package nl.tudelft.ewi.auta.srf.model;

/**
 * Who may read a note.
 */
public enum AccessLevel {
    USER,
    ADMIN
}
