/*
 * Format check for an 11-digit number: a 1, then a digit from 3 to 9, then nine more digits. For
 * example, 13900000000 passes and 12900000000 fails; null is false.
 */
package pelnenia;

/**
 * Checks a Chinese mobile number: 11 digits starting 13 to 19.
 */
public class PhoneValidator {

    public static boolean isMobileNumber(String number) {
        return number != null && number.matches("1[3-9]\\d{9}");
    }

    /**
     * Applies the same rule as isMobileNumber.
     */
    public static boolean isValid(String number) {
        return isMobileNumber(number);
    }
}
