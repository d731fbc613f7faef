/*
 * Turns a sign-up response entity into a domain result, in one direction only. The success flag is
 * copied, and each known error code in the entity's error list becomes its own boolean. Codes that
 * match none of the constants are ignored, and a null error list sets every error flag to false.
 */
package com.ixvivik.animaltracker.data.mapper.domain;

import com.ixvivik.animaltracker.data.model.disk.SignUpResultEntity;
import com.ixvivik.animaltracker.domain.model.SignUpResultDomainModel;

import java.util.List;

public class SignUpResultDataMapper {
    private static final String EMAIL_TAKEN = "email_taken";
    private static final String EMAIL_BLANK = "email_blank";
    private static final String EMAIL_INVALID = "email_invalid";
    private static final String PASSWORD_BLANK = "password_blank";
    private static final String PASSWORD_TO_SHORT = "password_too_short";
    private static final String FIRST_NAME_BLANK = "first_name_blank";
    private static final String LAST_NAME_BLANK = "last_name_blank";

    /**
     * Example: errors ["email_taken", "password_too_short"] set emailTaken and passwordTooShort to
     * true and the other five error flags to false. The password confirmation flag is fixed to
     * false because no error code maps to it.
     */
    public SignUpResultDomainModel into(SignUpResultEntity from) {
        return from != null ? SignUpResultDomainModel.builder()
                .setSignUpSuccessful(from.success)
                .setEmailTaken(containsError(from.errors, EMAIL_TAKEN))
                .setEmailBlank(containsError(from.errors, EMAIL_BLANK))
                .setEmailInvalid(containsError(from.errors, EMAIL_INVALID))
                .setPasswordBlank(containsError(from.errors, PASSWORD_BLANK))
                .setPasswordTooShort(containsError(from.errors, PASSWORD_TO_SHORT))
                .setFirstNameBlank(containsError(from.errors, FIRST_NAME_BLANK))
                .setLastNameBlank(containsError(from.errors, LAST_NAME_BLANK))
                .setPasswordConfirmationIncorrect(false)
                .build() : null;
    }

    /**
     * Matching is exact and case-sensitive through List.contains. A null list counts as no errors
     * rather than failing.
     */
    private boolean containsError(List<String> errors, String errorMatch) {
        if (errors == null) {
            return false;
        }
        return errors.contains(errorMatch);
    }
}
