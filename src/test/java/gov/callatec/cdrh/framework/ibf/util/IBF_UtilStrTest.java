/*
 * Checks IBF_UtilStr: padding fills to the width on the given side and never shortens a longer
 * string, and text that is not a whole number parses to 0 while validInt reports it invalid.
 */
package gov.callatec.cdrh.framework.ibf.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IBF_UtilStrTest {

    @Test
    public void padsToWidthAndNeverCuts() {
        assertEquals("00042", IBF_UtilStr.padBefore("42", '0', 5));
        assertEquals("ab..", IBF_UtilStr.padAfter("ab", '.', 4));
        assertEquals("123456", IBF_UtilStr.padBefore("123456", '0', 3));
    }

    @Test
    public void numbersThatDoNotParseGiveZeroAndAreNotValid() {
        assertEquals(0, IBF_UtilStr.StringToInt("abc"));
        assertFalse(IBF_UtilStr.validInt("abc"));
        assertTrue(IBF_UtilStr.validInt("17"));
        assertEquals(17, IBF_UtilStr.StringToInt("17"));
    }
}
