/*
 * Pins down the exact inputs that ConstantMethods' validators accept or refuse, the Indian digit
 * grouping of currencyObjectWithoutDecimal, and AadhaarValidator's check-digit rules for 12-digit
 * Aadhaar numbers and 16-digit VIDs.
 */
package com.melvebex.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConstantMethodsRulesTest {

    @Test
    public void characterRulesAcceptTheirSetOnly() {
        assertTrue(ConstantMethods.isNumeric("0123"));
        // A leading space is refused, so isNumeric does not trim its input; empty and null are
        // refused too.
        assertFalse(ConstantMethods.isNumeric(" 123"));
        assertFalse(ConstantMethods.isNumeric("1.5"));
        assertFalse(ConstantMethods.isNumeric(""));
        assertFalse(ConstantMethods.isNumeric(null));

        // Spaces are allowed between words but not at the start.
        assertTrue(ConstantMethods.isAlphaNumeric("Ravi Kumar 2"));
        assertTrue(ConstantMethods.isAlphaNumeric("ABCD0123456"));
        assertFalse(ConstantMethods.isAlphaNumeric(" Ravi"));
        assertFalse(ConstantMethods.isAlphaNumeric("Ravi-Kumar"));
        assertFalse(ConstantMethods.isAlphaNumeric(""));

        assertTrue(ConstantMethods.isPRNAlphaNumeric("PRN123abc"));
        assertFalse(ConstantMethods.isPRNAlphaNumeric("PRN 123"));
        // The underscore is refused by the Aadhaar variant of the PRN check as well.
        assertFalse(ConstantMethods.isAadharPRNAlphaNumeric("PRN_123"));
        assertFalse(ConstantMethods.isPRNAlphaNumeric(null));

        // Commas, slashes and periods are allowed in remarks; angle brackets are not, and a remark
        // of only spaces and punctuation is refused.
        assertTrue(ConstantMethods.isRemarkAlphaNumeric("Rent for May, 2024/25."));
        assertFalse(ConstantMethods.isRemarkAlphaNumeric("a<b>"));
        assertFalse(ConstantMethods.isRemarkAlphaNumeric(" . "));

        assertTrue(ConstantMethods.isAlpha("ABCD"));
        assertFalse(ConstantMethods.isAlpha("AB1D"));
    }

    @Test
    public void amountsAndDatesAreStrict() {
        assertTrue(ConstantMethods.isDecimal("1500"));
        // Only plain digit strings pass: no dangling point, sign, exponent, grouping comma, NaN or
        // empty string.
        for (String bad : new String[]{"1.", ".5", "-1", "1e3", "1,000", "NaN", ""}) {
            assertFalse(bad, ConstantMethods.isDecimal(bad));
        }
        // 2024 is a leap year and 2023 is not. 31 April and trailing text are both refused, so
        // parsing is strict and must consume the whole string.
        assertTrue(ConstantMethods.isValidDate("29-02-2024", "dd-MM-yyyy"));
        assertFalse(ConstantMethods.isValidDate("29-02-2023", "dd-MM-yyyy"));
        assertFalse(ConstantMethods.isValidDate("31-04-2024", "dd-MM-yyyy"));
        assertFalse(ConstantMethods.isValidDate("01-01-2024x", "dd-MM-yyyy"));
        assertFalse(ConstantMethods.isValidDate(null, "dd-MM-yyyy"));
    }

    @Test
    public void amountsUseIndianGroupingAndKeepAFraction() {
        // Indian grouping keeps the last three digits together and groups the rest in twos:
        // 1234567 becomes 12,34,567.
        assertEquals("12,34,567", ConstantMethods.currencyObjectWithoutDecimal(1234567.0));
        assertEquals("1,00,000", ConstantMethods.currencyObjectWithoutDecimal(100000));
        assertEquals("999", ConstantMethods.currencyObjectWithoutDecimal(999));
        // A fraction is kept as given, without padding: 2500.5 gives 2,500.5, not 2,500.50.
        assertEquals("2,500.5", ConstantMethods.currencyObjectWithoutDecimal(2500.5));
        assertEquals("14.5", ConstantMethods.currencyObjectWithoutDecimal(14.5));
    }

    @Test
    public void aadhaarAndVidNeedAVerhoeffCheckDigit() {
        AadhaarValidator validator = new AadhaarValidator();
        // Only the last digit separates the valid number from the next one, so the check digit is
        // what is tested. Swapping the first two digits also fails, a transposition the Verhoeff
        // scheme catches.
        assertTrue(validator.isValidAadhaarNumber("234123412346"));
        assertFalse(validator.isValidAadhaarNumber("234123412347"));
        assertFalse(validator.isValidAadhaarNumber("324123412346"));
        assertFalse(validator.isValidAadhaarNumber("123412341234"));
        assertFalse(validator.isValidAadhaarNumber("23412341234a"));
        // A VID has 16 digits, and a valid 12-digit Aadhaar number is refused as a VID, so length
        // is checked as well.
        assertTrue(validator.isValidVIDNumber("1234567890123455"));
        assertFalse(validator.isValidVIDNumber("1234567890123456"));
        assertFalse(validator.isValidVIDNumber("234123412346"));
    }
}
