package com.ixvivik.animaltracker.presentation.exceptions;

import android.content.Context;
import android.content.res.Resources;

import com.ixvivik.animaltracker.domain.exceptions.BaseCheckedException;
import com.ixvivik.animaltracker.presentation.R;

import timber.log.Timber;

/**
 * Static helper mapping exceptions to user-facing text; not instantiable.
 */
public class ErrorMessageFactory {

    private static String TAG = "ErrorMessageFactory";

    private ErrorMessageFactory() {
        //empty
    }

    /**
     * Creates a String representing an error message.
     *
     * @param context   Context needed to retrieve string resources.
     * @param exception An exception used as a condition to retrieve the correct error message.
     * @return {@link String} an error message.
     */
    public static String create(final Context context, final Exception exception) {
        String message;
        // Without a context no resources can be read, so a fixed English message is returned.
        if (context != null) {
            message = context.getString(R.string.exception_message_generic);
            // Other exception types keep the generic message.
            if (exception instanceof BaseCheckedException) {

                final BaseCheckedException error = (BaseCheckedException) exception;
                Timber.w(error.getCause());
                // Looks up "error_msg_<code>"; getIdentifier yields 0 when absent, and
                // getString(0) throws NotFoundException.
                int stringRef = context.getResources().getIdentifier(
                        "error_msg_" + error.getErrorCode(),
                        "string",
                        context.getPackageName());
                try {
                    // message is only reassigned after getString succeeds, so a missing resource
                    // leaves the generic message in place.
                    message = context.getString(stringRef, error.getErrorCode());
                    // Appends the code text, so a successful message reads as the specific text
                    // followed by the code info.
                    message += context.getString(R.string.error_code_info, error.getErrorCode());
                } catch (Resources.NotFoundException e) {
                    // Logged instead of rethrown; the caller still receives the generic message.
                    Timber.w("missing string resource for error message! 'error_msg_%d'. '%s'",
                            error.getErrorCode(), error.getMessage());
                }
            }
        } else {
            message = "There was an error :/";
        }
        return message;
    }

}
