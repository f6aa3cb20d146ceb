package gov.callatec.cdrh.apps.ibfutil;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IBF_UtilGUIDTest {

    @Test
    public void eachIdIsNewAndInTheHyphenatedUpperCaseForm() {
        String mFirst = new IBF_UtilGUID().getGUID();
        String mSecond = new IBF_UtilGUID().toString();
        assertTrue(mFirst, mFirst.matches("[0-9A-F]{8}-[0-9A-F]{4}-[0-9A-F]{4}-[0-9A-F]{4}-[0-9A-F]{12}"));
        assertNotEquals(mFirst, mSecond);
    }
}
