/*
 * Drives the formatted text fields with AWT in headless mode. type() inserts one character at a
 * time at the end of each field's Document, so the field's input handling sees each key as typing
 * would, while setText puts a whole value in at once. Results are read three ways: the raw
 * document text, the display built by the field's format mask, and the IBF_Result from checkValid.
 * The date field shows month or day first but getText returns the year first, so the display and
 * the stored value differ.
 */
package gov.callatec.cdrh.framework.ibf.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gov.callatec.cdrh.framework.ibf.datastruct.IBF_Result;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The mask and validation rules of the formatted fields: what each field takes, how its mask
 * shows it, and what it refuses.
 */
public class IBF_TextFieldFormattedTest {

    @BeforeClass
    public static void headless() {
        // Set before any field is built, so the tests need no display.
        System.setProperty("java.awt.headless", "true");
    }

    /**
     * Inserting at getLength is always a valid offset, so insertString does not throw here; each
     * character goes in on its own, as from separate keystrokes.
     */
    private static void type(JTextComponent aField, String aKeys) throws BadLocationException {
        Document mDocument = aField.getDocument();
        for (char c : aKeys.toCharArray()) {
            mDocument.insertString(mDocument.getLength(), String.valueOf(c), null);
        }
    }

    private static IBF_Result check(IBF_TextField aField) {
        IBF_Result mResult = new IBF_Result();
        aField.checkValid(mResult);
        return mResult;
    }

    /**
     * Builds the display from the raw document text through the mask, so literals and underscores
     * appear here and not in the document.
     */
    private static String shown(IBF_TextFieldFormatted aField) {
        return aField.getFormatMask().getDisplayText(rawText(aField));
    }

    /**
     * Offsets 0 to the length are always valid, so the checked exception is rethrown unchecked,
     * which lets the helper be used inside assertions.
     */
    private static String rawText(IBF_TextFieldFormatted aField) {
        try {
            return aField.getDocument().getText(0, aField.getDocument().getLength());
        } catch (BadLocationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void usPhoneTakesDigitsIntoItsMaskAndNeedsTenOfThem() throws Exception {
        IBF_TextFieldPhone mPhone = new IBF_TextFieldPhone();
        assertEquals("(___) ___-____ Ext: _____", shown(mPhone));
        // The hyphen and the "x" are dropped and the ten digits fill the mask, which leaves the
        // extension empty.
        type(mPhone, "301-555x1234");
        assertEquals("(301) 555-1234 Ext: _____", shown(mPhone));
        assertTrue(check(mPhone).getResult());

        // Six digits fail because the US format needs ten.
        mPhone.setText("301555");
        IBF_Result mResult = check(mPhone);
        assertFalse(mResult.getResult());
        assertTrue(mResult.getErrorDetail().startsWith("US phone/fax numbers with possible extensions"));
    }

    @Test
    public void phoneStopsAtTheEndOfItsMaskAndCutsTextOnANarrowerFormat() throws Exception {
        IBF_TextFieldPhone mPhone = new IBF_TextFieldPhone();
        // 17 digits are typed, and the document keeps the first 15, the slot count of the mask
        // with extension: 3 + 3 + 4 + 5.
        type(mPhone, "30155512349876543");
        assertEquals("301555123498765", rawText(mPhone));
        // The US format has 10 slots, so the stored text is cut to its first ten digits and the
        // display loses the "Ext" part.
        mPhone.setFormatType(IBF_ValidFormatPhone.PHONE_FORMAT_US);
        assertEquals("3015551234", rawText(mPhone));
        assertEquals("(301) 555-1234", shown(mPhone));
    }

    @Test
    public void internationalPhoneTakesOnlyDigitsAndSpaces() throws Exception {
        IBF_TextFieldPhone mPhone = new IBF_TextFieldPhone(IBF_ValidFormatPhone.PHONE_FORMAT_NON_US);
        // setText keeps the letters; checkValid refuses them.
        mPhone.setText("44 20abc7946");
        IBF_Result mResult = check(mPhone);
        assertFalse(mResult.getResult());
        assertTrue(mResult.getErrorDetail().startsWith("International phone numbers can only contain numeric values"));
        mPhone.setText("44 207946");
        assertTrue(check(mPhone).getResult());
        // The nine characters, the space included, fill the mask's first nine slots in order, and
        // the rest show as underscores.
        assertEquals("44 -207-946_______", shown(mPhone));
    }

    @Test
    public void usDateIsTypedMonthFirstAndKeptYearFirst() throws Exception {
        IBF_TextFieldDate mDate = new IBF_TextFieldDate();
        assertEquals("__/__/____", shown(mDate));
        // The typed slashes are skipped and the eight digits are stored year first. 2024 is a leap
        // year, so February 29 is valid.
        type(mDate, "02/29/2024");
        assertEquals("02/29/2024", shown(mDate));
        assertEquals("20240229", mDate.getText());
        assertTrue(check(mDate).getResult());
    }

    @Test
    public void impossibleOrIncompleteDatesAreRefused() throws Exception {
        IBF_TextFieldDate mDate = new IBF_TextFieldDate();
        // setText takes the stored year-first form. 2023 is not a leap year, so February allows
        // only 28 days.
        mDate.setText("20230229");
        IBF_Result mResult = check(mDate);
        assertFalse(mResult.getResult());
        assertTrue(mResult.getErrorDetail().contains("The day must be between 1 and 28."));

        mDate.setText("");
        // "1399" reads as month 13 and day 99, and the month error is among the reported details.
        type(mDate, "1399");
        mResult = check(mDate);
        assertFalse(mResult.getResult());
        assertTrue(mResult.getErrorDetail().contains("The month must be between 1 and 12."));
    }

    @Test
    public void nonUsDateIsTypedDayFirst() throws Exception {
        IBF_TextFieldDate mDate = new IBF_TextFieldDate(IBF_ValidFormatDate.DATE_FORMAT_NON_US);
        // Day 31, month 12, year 2023 is typed and stored as 20231231.
        type(mDate, "31122023");
        assertEquals("31-12-2023", shown(mDate));
        assertEquals("20231231", mDate.getText());
    }

    @Test
    public void usZipTakesFiveOrNineDigits() throws Exception {
        IBF_TextFieldZip mZip = new IBF_TextFieldZip();
        // Four digits are too few. A fifth makes five, which is valid, and two more make seven,
        // which is neither 5 nor 9.
        type(mZip, "2085");
        assertEquals("2085_-____", shown(mZip));
        assertFalse(check(mZip).getResult());
        type(mZip, "2");
        assertTrue(check(mZip).getResult());
        type(mZip, "12");
        IBF_Result mResult = check(mZip);
        assertFalse(mResult.getResult());
        assertEquals("US zip/postal codes must be either 5 or 9 digits.", mResult.getErrorDetail());
    }

    @Test
    public void nonUsPostalCodeIsUpperCased() throws Exception {
        IBF_TextFieldZip mZip = new IBF_TextFieldZip(IBF_ValidFormatZip.ZIP_FORMAT_NON_US);
        // Lower-case letters are stored upper case, and the space is kept.
        type(mZip, "sw1a 1aa");
        assertEquals("SW1A 1AA", rawText(mZip));
        assertTrue(check(mZip).getResult());
    }

    @Test
    public void maskedFieldPlacesEntryAtTheStarsAndNeedsThemAll() throws Exception {
        IBF_TextFieldMasked mField = new IBF_TextFieldMasked();
        // Each star is an entry slot and every other character is a literal, so this mask has five
        // slots.
        mField.setTextMask("AB-***/**");
        assertEquals("AB-___/__", shown(mField));
        type(mField, "1234");
        assertEquals("AB-123/4_", shown(mField));
        IBF_Result mResult = check(mField);
        assertFalse(mResult.getResult());
        assertEquals("The response is incomplete.  Please try again.", mResult.getErrorDetail());
        // Only one slot is left, so "6" is dropped and the raw text stops at "12345".
        type(mField, "56");
        assertEquals("12345", rawText(mField));
        assertTrue(check(mField).getResult());
    }

    @Test
    public void maskedFieldWithoutAMaskTakesAnyLength() throws Exception {
        // Without a mask there is no slot limit, and the display equals the raw text.
        IBF_TextFieldMasked mField = new IBF_TextFieldMasked();
        type(mField, "free text");
        assertEquals("free text", rawText(mField));
        assertEquals("free text", shown(mField));
    }

    @Test
    public void caretPositionsSkipTheMaskLiterals() {
        // Model offset 0 shows at 1, after "(". Offset 3 shows at 6, past ") ". Offset 10 shows at
        // 14, the end. Display offset 5, the space literal, maps back to 3, the same as offset 6,
        // the next slot.
        IBF_TextFieldFormattedMask mMask = new IBF_TextFieldFormattedMask("(___) ___-____", "(***) ***-****");
        assertEquals(1, mMask.getDisplayOffset(0));
        assertEquals(6, mMask.getDisplayOffset(3));
        assertEquals(14, mMask.getDisplayOffset(10));
        assertEquals(3, mMask.getModelOffset(6));
        assertEquals(3, mMask.getModelOffset(5));
        assertEquals(10, mMask.getModelOffset(14));
    }
}
