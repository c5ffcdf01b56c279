/*
 * Backs the testsuites document interface with the XmlBeans store: the outer class manages the
 * single testsuites root, TestsuitesImpl manages that root's ordered testsuite children, and
 * TestsuiteImpl reads and writes each child's package and id attributes. None of these classes has
 * fields besides its name constants; all data lives in the store reached through get_store. Most
 * accessors first take the object's monitor and then call check_orphaned, so edits are serialized
 * against other users of the same document and objects no longer attached to it are rejected.
 * Elements are matched in the schema namespace, while the two attributes are matched with an empty
 * namespace.
 */
package nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.impl;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlInt;
import org.apache.xmlbeans.XmlToken;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class TestsuitesDocumentImpl extends XmlComplexContentImpl implements nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument {
    private static final long serialVersionUID = 1L;
    /**
     * Root name in the schema namespace; a root under any other name or namespace is not found, so
     * getTestsuites returns null.
     */
    private static final QName TESTSUITES$0 = new QName("xml.junit.output.docker.generic.checker.auta.ewi.tudelft.nl", "testsuites");
    
    public TestsuitesDocumentImpl(SchemaType sType) {
        super(sType);
    }
    
    /**
     * Looks up the first root element in the store and returns it, or null when the document has
     * none yet, as with a fresh Factory.newInstance.
     */
    public nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.Testsuites getTestsuites() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.Testsuites target = null;
            target = (nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.Testsuites)this.get_store().find_element_user(TestsuitesDocumentImpl.TESTSUITES$0, 0);
            if (target == null) {
                return null;
            } else {
                return target;
            }
        }
    }
    
    /**
     * Writes the given value into the root at index 0 through the base class helper, the same
     * route the setters of the nested classes use.
     */
    public void setTestsuites(final nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.Testsuites testsuites) {
        this.generatedSetterHelperImpl(testsuites, TestsuitesDocumentImpl.TESTSUITES$0, 0, (short)1);
    }
    
    /**
     * Adds a new root element to the store and returns it, still empty, typed as Testsuites.
     */
    public nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.Testsuites addNewTestsuites() {
        synchronized (this.monitor()) {
            this.check_orphaned();
            nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.Testsuites target = null;
            target = (nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.Testsuites)this.get_store().add_element_user(TestsuitesDocumentImpl.TESTSUITES$0);
            return (nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.Testsuites)target;
        }
    }
    
    /**
     * Root element implementation, mapping the list methods of Testsuites onto the store's element
     * operations for the testsuite name.
     */
    public static class TestsuitesImpl extends XmlComplexContentImpl implements nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.Testsuites {
        private static final long serialVersionUID = 1L;
        /**
         * Child element name, in the same namespace as the root; the list methods count, return
         * and index only children with this name.
         */
        private static final QName TESTSUITE$0 = new QName("xml.junit.output.docker.generic.checker.auta.ewi.tudelft.nl", "testsuite");
        
        public TestsuitesImpl(SchemaType sType) {
            super(sType);
        }
        
        /**
         * Collects all matching children into a list, then copies them into an array sized to that
         * list, so a root with three suites gives a new array of length three and a root with none
         * gives an empty array.
         */
        public nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.Testsuites.Testsuite[] getTestsuiteArray() {
            synchronized (this.monitor()) {
                this.check_orphaned();
                final List targetList = new ArrayList();
                this.get_store().find_all_element_users(TestsuitesImpl.TESTSUITE$0, targetList);
                final nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.Testsuites.Testsuite[] result = new nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.Testsuites.Testsuite[targetList.size()];
                targetList.toArray(result);
                return result;
            }
        }
        
        public nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.Testsuites.Testsuite getTestsuiteArray(final int i) {
            synchronized (this.monitor()) {
                this.check_orphaned();
                nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.Testsuites.Testsuite target = null;
                // The store returns null when fewer than i + 1 suites exist, which the next step
                // turns into IndexOutOfBoundsException; with two suites, i = 2 throws.
                target = (nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.Testsuites.Testsuite)this.get_store().find_element_user(TestsuitesImpl.TESTSUITE$0, i);
                if (target == null) {
                    throw new IndexOutOfBoundsException();
                }
                return target;
            }
        }
        
        public int sizeOfTestsuiteArray() {
            synchronized (this.monitor()) {
                this.check_orphaned();
                // Counts only children named testsuite, so the result is the highest valid index
                // plus one.
                return this.get_store().count_elements(TestsuitesImpl.TESTSUITE$0);
            }
        }
        
        public void setTestsuiteArray(final nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.Testsuites.Testsuite[] testsuiteArray) {
            this.check_orphaned();
            // Replaces every testsuite child with the array's elements, in array order, through
            // the base class helper.
            this.arraySetterHelper(testsuiteArray, TestsuitesImpl.TESTSUITE$0);
        }
        
        public void setTestsuiteArray(final int i, final nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.Testsuites.Testsuite testsuite) {
            // Writes the given suite into position i of the list through the same helper as the
            // document setter.
            this.generatedSetterHelperImpl(testsuite, TestsuitesImpl.TESTSUITE$0, i, (short)2);
        }
        
        public nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.Testsuites.Testsuite insertNewTestsuite(final int i) {
            synchronized (this.monitor()) {
                this.check_orphaned();
                nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.Testsuites.Testsuite target = null;
                // Inserts a new empty suite before the one currently at i; with suites A and B, i
                // = 1 gives A, the new suite, then B, and returns the new suite.
                target = (nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.Testsuites.Testsuite)this.get_store().insert_element_user(TestsuitesImpl.TESTSUITE$0, i);
                return target;
            }
        }
        
        public nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.Testsuites.Testsuite addNewTestsuite() {
            synchronized (this.monitor()) {
                this.check_orphaned();
                nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.Testsuites.Testsuite target = null;
                // Appends after the last child, so with two suites the new one gets index 2.
                target = (nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.Testsuites.Testsuite)this.get_store().add_element_user(TestsuitesImpl.TESTSUITE$0);
                return target;
            }
        }
        
        public void removeTestsuite(final int i) {
            synchronized (this.monitor()) {
                this.check_orphaned();
                // Later suites shift down, so removing index 0 from A and B leaves B at index 0.
                this.get_store().remove_element(TestsuitesImpl.TESTSUITE$0, i);
            }
        }
        
        /**
         * Testsuite child implementation that extends the shared TestsuiteImpl for the common
         * content and adds accessors for the package and id attributes, each keyed by a QName set
         * in the static block below.
         */
        public static class TestsuiteImpl extends nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.impl.TestsuiteImpl implements nl.tudelft.ewi.auta.checker.generic.docker.output.junit.xml.TestsuitesDocument.Testsuites.Testsuite {
            private static final long serialVersionUID = 1L;
            /**
             * Both names are set in the static block with an empty namespace, so attributes in any
             * other namespace are not matched.
             */
            private static final QName PACKAGE$0;
            private static final QName ID$2;
            
            public TestsuiteImpl(final SchemaType sType) {
                super(sType);
            }
            
            /**
             * Returns the package text, or null when the attribute is missing.
             */
            public String getPackage() {
                synchronized (this.monitor()) {
                    this.check_orphaned();
                    org.apache.xmlbeans.SimpleValue target = null;
                    target = (org.apache.xmlbeans.SimpleValue)this.get_store().find_attribute_user(TestsuiteImpl.PACKAGE$0);
                    if (target == null) {
                        return null;
                    }
                    return target.getStringValue();
                }
            }
            
            public XmlToken xgetPackage() {
                synchronized (this.monitor()) {
                    this.check_orphaned();
                    XmlToken target = null;
                    // Returns the attribute as a typed token, or null when it is missing.
                    target = (XmlToken)this.get_store().find_attribute_user(TestsuiteImpl.PACKAGE$0);
                    return target;
                }
            }
            
            public void setPackage(final String _package) {
                synchronized (this.monitor()) {
                    this.check_orphaned();
                    org.apache.xmlbeans.SimpleValue target = null;
                    // Finds the attribute and adds it only when absent, so repeated calls update
                    // one attribute instead of adding duplicates.
                    target = (org.apache.xmlbeans.SimpleValue)this.get_store().find_attribute_user(TestsuiteImpl.PACKAGE$0);
                    if (target == null) {
                        target = (org.apache.xmlbeans.SimpleValue)this.get_store().add_attribute_user(TestsuiteImpl.PACKAGE$0);
                    }
                    target.setStringValue(_package);
                }
            }
            
            public void xsetPackage(final XmlToken _package) {
                synchronized (this.monitor()) {
                    this.check_orphaned();
                    XmlToken target = null;
                    // Same find-or-add step, then sets the attribute from the given token.
                    target = (XmlToken)this.get_store().find_attribute_user(TestsuiteImpl.PACKAGE$0);
                    if (target == null) {
                        target = (XmlToken)this.get_store().add_attribute_user(TestsuiteImpl.PACKAGE$0);
                    }
                    target.set(_package);
                }
            }
            
            public int getId() {
                synchronized (this.monitor()) {
                    this.check_orphaned();
                    org.apache.xmlbeans.SimpleValue target = null;
                    // A missing attribute returns 0, the same result as id="0".
                    target = (org.apache.xmlbeans.SimpleValue)this.get_store().find_attribute_user(TestsuiteImpl.ID$2);
                    if (target == null) {
                        return 0;
                    }
                    return target.getIntValue();
                }
            }
            
            public XmlInt xgetId() {
                synchronized (this.monitor()) {
                    this.check_orphaned();
                    XmlInt target = null;
                    target = (XmlInt)this.get_store().find_attribute_user(TestsuiteImpl.ID$2);
                    return target;
                }
            }
            
            public void setId(final int id) {
                synchronized (this.monitor()) {
                    this.check_orphaned();
                    org.apache.xmlbeans.SimpleValue target = null;
                    // Adds the id attribute on first use and overwrites its value on later calls.
                    target = (org.apache.xmlbeans.SimpleValue)this.get_store().find_attribute_user(TestsuiteImpl.ID$2);
                    if (target == null) {
                        target = (org.apache.xmlbeans.SimpleValue)this.get_store().add_attribute_user(TestsuiteImpl.ID$2);
                    }
                    target.setIntValue(id);
                }
            }
            
            public void xsetId(final XmlInt id) {
                synchronized (this.monitor()) {
                    this.check_orphaned();
                    XmlInt target = null;
                    // Same find-or-add step as setId, then sets the attribute from the given typed
                    // value.
                    target = (XmlInt)this.get_store().find_attribute_user(TestsuiteImpl.ID$2);
                    if (target == null) {
                        target = (XmlInt)this.get_store().add_attribute_user(TestsuiteImpl.ID$2);
                    }
                    target.set(id);
                }
            }
            
            static {
                // The empty namespace URI makes both of these unqualified attribute names.
                PACKAGE$0 = new QName("", "package");
                ID$2 = new QName("", "id");
            }
        }
    }
}
