/*
 * Holds shared string keys for tracking events, here the user error message.
 */
package com.ixvivik.animaltracker.presentation.tracking;

public class TrackingEvents {

    public static final String USER_ERROR_MESSAGE = "user_error_message";

}
