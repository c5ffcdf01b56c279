/*
 * Implements a document whose root is a single testsuite element and keeps no state of its own.
 * Both accessors lock the object's monitor, call check_orphaned so an object no longer part of a
 * document is rejected, and then find or add the testsuite child in the XmlBeans store by its
 * qualified name.
 */
package nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.impl;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class TestsuiteDocumentImpl extends XmlComplexContentImpl implements nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuiteDocument {
    private static final long serialVersionUID = 1L;
    /**
     * Root element name; input has to use exactly this namespace, otherwise getTestsuite finds
     * nothing and returns null.
     */
    private static final QName TESTSUITE$0 = new QName("xml.junit.output.docker.generic.checker.auta.ewi.tudelft.nl", "testsuite");
    
    public TestsuiteDocumentImpl(SchemaType sType) {
        super(sType);
    }
    
    public nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.Testsuite getTestsuite() {
        synchronized(this.monitor()) {
            this.check_orphaned();
            nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.Testsuite target = null;
            // Index 0 selects the first, and only, testsuite element.
            target = (nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.Testsuite)this.get_store().find_element_user(TESTSUITE$0, 0);
            if (target == null) {
                return null;
            } else {
                return target;
            }
        }
    }
    
    public void setTestsuite(final nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.Testsuite testsuite) {
        // Index 0 targets the single root, through the same base class helper the other setters
        // use.
        this.generatedSetterHelperImpl(testsuite, TestsuiteDocumentImpl.TESTSUITE$0, 0, (short)1);
    }
    
    public nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.Testsuite addNewTestsuite() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.Testsuite target = null;
            // Adds a new, empty testsuite element to the store and returns it.
            target = (nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.Testsuite)this.get_store().add_element_user(TestsuiteDocumentImpl.TESTSUITE$0);
            return (nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.Testsuite)target;
        }
    }
}
