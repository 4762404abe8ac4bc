package com.jalleren.apps.agentaux.Helper;

import android.text.InputFilter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Validation
{
    /**
     * If any inserted character is not a letter, the whole insertion is dropped, so pasting "ab1"
     * adds nothing. Returning null keeps the input as typed.
     */
    public static InputFilter filter = (source, i, i2, spanned, i3, i4) -> {
        for (int index = i; index < i2; index++) {
            if (!Character.isLetter(source.charAt(index))) {
                return "";
            }
        }
        return null;
    };

    /**
     * Digits only. The length check adds the inserted length to dest.length() after subtracting
     * the replaced span. With 4 digits present, pasting "12" gives 6 and is kept, while pasting
     * "123" gives 7 and is dropped whole.
     */
    public static InputFilter numericFilter = (source, start, end, dest, dstart, dend) -> {
        for (int i = start; i < end; i++) {
            if (!Character.isDigit(source.charAt(i)))
                return "";
        }
        // Allow at most 6 characters in total.
        if (dest.length() - (dend - dstart) + end - start <= 6) {
            return null;
        }
        return "";
    };

    /**
     * Empty input counts as valid. Otherwise every character must be a letter, digit, whitespace
     * or one of the listed punctuation marks.
     */
    public static boolean AgentAddressVerifyValidation(String name)
    {
        // Regex to check valid name.
        String regex = "^[\\p{Space}/_.,&():A-Za-z0-9-+]+$";
        boolean isNameTobeValidateOrNot = true;

        /**
         * if name is Not an empty, then checks other conditions (Entered name is valid or is invalid).
         */
        if (!name.isEmpty()) {
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(name);
            isNameTobeValidateOrNot = m.matches();
        }

        return isNameTobeValidateOrNot;
    }

    /**
     * False only for the empty string, so a name of spaces alone passes.
     */
    public static boolean AgentNameValidation(String name)
    {
        boolean isNameTobeValidateOrNot = true;


        if (name.isEmpty()) {
            isNameTobeValidateOrNot = false;
        }


        return isNameTobeValidateOrNot;
    }

    /**
     * Same rule as the address check, but without '/', ',' and ':'. Empty input is valid.
     */
    public static boolean AgentNameVerifyValidation(String name)
    {
        // Regex to check valid name.
        String regex = "^[\\p{Space}_.&()A-Za-z0-9-+]+$";
        boolean isNameTobeValidateOrNot = true;

        /**
         * if name is Not an empty, then checks other conditions (Entered name is valid or is invalid).
         */
        if (!name.isEmpty()) {
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(name);
            isNameTobeValidateOrNot = m.matches();
        }

        return isNameTobeValidateOrNot;
    }

    /**
     * Case-sensitive comparison. A null PIN throws.
     */
    public static boolean CheckPinAndConfirmPinEquals(String PIN, String confirmPIN)
    {
        return PIN.equals(confirmPIN);
    }

    /**
     * Exactly six digits. Empty input returns false, unlike the name checks.
     */
    public static boolean comparisonTableFieldValidation(String number)
    {
        String regex = "^[0-9]{6}$";
        boolean pinOrNotValidateOrNot = false;

        /**
         * if number is not an empty, then checks other conditions (Entered number is valid or is invalid).
         */
        if (!number.isEmpty()) {
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(number);
            pinOrNotValidateOrNot = m.matches();
        }

        return pinOrNotValidateOrNot;
    }

    /**
     * True means empty, the opposite sense of emailValidation.
     */
    public static boolean emailEmptyValidation(String email)
    {
        /**
         * if email is an empty, returns true.
         */
        return email.isEmpty();
    }

    public static boolean emailValidation(String email)
    {
        // Regex to check valid email address.
        String regex = "^[_A-Za-z0-9-+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+"
                + "(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        boolean isEmailTobeValidateOrNot = false;

        /**
         * if email is Not an empty, then checks other conditions (Entered email is valid or is invalid).
         */
        if (!email.isEmpty()) {
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(email);
            isEmailTobeValidateOrNot = m.matches();
        }

        return isEmailTobeValidateOrNot;
    }

    /**
     * Exactly 15 characters, uppercase only, and the fourteenth must be 'Z'. For example,
     * "22AAAAA0000A1Z5" passes.
     */
    public static boolean gstInNumberValidation(String GSTINNumber)
    {
        // Regex to check valid GSTIN Number.
        String regex = "^[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z]{1}[1-9A-Z]{1}Z[0-9A-Z]{1}$";
        boolean pinOrNotValidateOrNot = false;

        /**
         * if GSTIN number is not an empty, then checks other conditions (Entered GSTIN number is valid or is invalid).
         */
        if (!GSTINNumber.isEmpty()) {
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(GSTINNumber);
            pinOrNotValidateOrNot = m.matches();
        }

        return pinOrNotValidateOrNot;
    }

    public static boolean mobileNumberEmptyValidation(String mobileNumber)
    {
        /**
         * if mobileNumber is an empty, returns true.
         */
        return mobileNumber.isEmpty();
    }

    /**
     * Exactly ten digits. Spaces, '+' and an empty string all fail.
     */
    public static boolean mobileNumberValidation(String number)
    {
        String regex = "^[0-9]{10}$";
        boolean mobileNumberOrNotValidateOrNot = false;

        /**
         * if number is not an empty, then checks other conditions (Entered number is valid or is invalid).
         */
        if (!number.isEmpty()) {
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(number);
            mobileNumberOrNotValidateOrNot = m.matches();
        }

        return mobileNumberOrNotValidateOrNot;
    }

    /**
     * Same six-digit rule as comparisonTableFieldValidation.
     */
    public static boolean otpValidation(String number)
    {
        String regex = "^[0-9]{6}$";
        boolean mobileNumberOrNotValidateOrNot = false;

        /**
         * if number is not an empty, then checks other conditions (Entered number is valid or is invalid).
         */
        if (!number.isEmpty()) {
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(number);
            mobileNumberOrNotValidateOrNot = m.matches();
        }

        return mobileNumberOrNotValidateOrNot;
    }

    public static boolean pinEmptyValidation(String pin)
    {
        /**
         * if pin is an empty, returns true.
         */
        return pin.isEmpty();
    }

    /**
     * Exactly four digits. Empty input returns false.
     */
    public static boolean pinValidation(String pin)
    {
        // Regex to check valid 4 digits pin.
        String regex = "^[0-9]{4}$";
        boolean pinOrNotValidateOrNot = false;

        /**
         * if pin is not an empty, then checks other conditions (Entered pin is valid or is invalid).
         */
        if (!pin.isEmpty()) {
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(pin);
            pinOrNotValidateOrNot = m.matches();
        }

        return pinOrNotValidateOrNot;
    }


}
