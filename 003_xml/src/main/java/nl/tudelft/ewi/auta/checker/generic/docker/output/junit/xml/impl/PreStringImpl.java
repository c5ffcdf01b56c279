/*
 * Holds values of the PreString schema type as text, leaving it to the XmlBeans JavaStringHolderEx
 * base to apply the rules of the schema type passed to the constructor.
 */
package nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.impl;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringHolderEx;

public class PreStringImpl extends JavaStringHolderEx implements nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.PreString {
    private static final long serialVersionUID = 1L;
    
    public PreStringImpl(SchemaType sType) {
        super(sType, false);
    }
    
    protected PreStringImpl(SchemaType sType, boolean b) {
        super(sType, b);
    }
}
