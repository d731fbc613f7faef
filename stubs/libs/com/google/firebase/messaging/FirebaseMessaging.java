// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (token part only): Google's servers are out of reach, so the registration token is made on the device.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final String token = UUID.randomUUID().toString();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * The registration token of this app instance; the same for the life of the process.
     */
    public Task<String> getToken() {
        return Tasks.forResult(token);
    }
}
