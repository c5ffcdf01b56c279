/*
 * Holds one mutable note of an optional severity, message and access level, each settable after
 * construction; notes compare and hash by all three fields together.
 */
package nl.tudelft.ewi.auta.srf.model;

import java.util.Objects;

import javax.annotation.Nullable;

public class Note {

    @Nullable
    private Severity severity;

    @Nullable
    private String message;

    @Nullable
    private AccessLevel accessLevel;

    /**
     * Leaves every field null so the setters can fill them in later.
     */
    public Note() {
        this(null, null, null);
    }

    /**
     * Leaves the access level null.
     */
    @Deprecated
    public Note(@Nullable Severity severity, @Nullable String message) {
        this(severity, message, null);
    }

    public Note(@Nullable Severity severity, @Nullable String message, @Nullable AccessLevel accessLevel) {
        this.severity = severity;
        this.message = message;
        this.accessLevel = accessLevel;
    }

    @Nullable
    public String getMessage() {
        return message;
    }

    public void setMessage(@Nullable String message) {
        this.message = message;
    }

    @Nullable
    public Severity getSeverity() {
        return severity;
    }

    public void setSeverity(@Nullable Severity severity) {
        this.severity = severity;
    }

    @Nullable
    public AccessLevel getAccessLevel() {
        return accessLevel;
    }

    public void setAccessLevel(@Nullable AccessLevel accessLevel) {
        this.accessLevel = accessLevel;
    }

    /**
     * Final with an instanceof check, so a subclass instance equals a Note holding the same
     * fields; the access level is compared by reference, not with equals.
     */
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Note))
            return false;

        final Note other = (Note) obj;
        return Objects.equals(this.severity, other.severity)
                && Objects.equals(this.message, other.message)
                && this.accessLevel == other.accessLevel;
    }

    /**
     * Hashes the same three fields that equals compares.
     */
    @Override
    public final int hashCode() {
        return Objects.hash(severity, message, accessLevel);
    }

}
