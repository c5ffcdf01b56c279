/*
 * Unchecked exception for underflow conditions with an optional message; serialVersionUID fixes
 * its serialized form.
 */
package nl.tudelft.ewi.alg.stp.util;

public class UnderflowException extends RuntimeException {
    private static final long serialVersionUID = 1979621422203194869L;

    public UnderflowException() {
        super();
    }

    public UnderflowException(String str) {
        super(str);
    }
}
