/*
 * Holds values of the ISO8601DATETIMEPATTERN schema type as a date value, leaving parsing and
 * checking against the schema type given to the constructor to the XmlBeans JavaGDateHolderEx
 * base.
 */
package nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.impl;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaGDateHolderEx;

public class ISO8601DATETIMEPATTERNImpl extends JavaGDateHolderEx implements nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.ISO8601DATETIMEPATTERN {
    private static final long serialVersionUID = 1L;
    
    public ISO8601DATETIMEPATTERNImpl(SchemaType sType) {
        super(sType, false);
    }
    
    protected ISO8601DATETIMEPATTERNImpl(SchemaType sType, boolean b) {
        super(sType, b);
    }
}
