/*
 * Checks credential form input locally and returns the first rule that fails.
 */
package com.brivivel.android.app.mvp.settings;

import java.util.regex.Pattern;

/** Local checks run before any credentials request. */
public class CredentialsValidator {
    private static final int MIN_PASSWORD_LENGTH = 6;
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    public enum ValidationResult { SUCCESS, INVALID_EMAIL, SHORT_PASSWORD, PASSWORDS_MISMATCH }

    public ValidationResult validate(String email, String pass, String repeat) {
        ValidationResult result = validate(email, pass);
        // Email is checked first, so a bad email with mismatched passwords reports INVALID_EMAIL.
        return result != ValidationResult.SUCCESS ? result : validatePassword(pass, repeat);
    }

    public ValidationResult validate(String email, String pass) {
        if (email == null || !EMAIL.matcher(email.trim()).matches()) {
            return ValidationResult.INVALID_EMAIL;
        }
        return pass == null || pass.length() < MIN_PASSWORD_LENGTH
                ? ValidationResult.SHORT_PASSWORD : ValidationResult.SUCCESS;
    }

    public ValidationResult validatePassword(String newPass, String repeat) {
        if (newPass == null || newPass.length() < MIN_PASSWORD_LENGTH) {
            return ValidationResult.SHORT_PASSWORD;
        }
        // A null repeat yields PASSWORDS_MISMATCH, since equals on null is false.
        return newPass.equals(repeat) ? ValidationResult.SUCCESS : ValidationResult.PASSWORDS_MISMATCH;
    }
}
