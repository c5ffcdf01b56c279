package nl.tudelft.ewi.auta.srf.model;

/**
 * How serious the matter is that a note reports.
 */
public enum Severity {
    INFO,
    WARNING,
    FAILURE
}
