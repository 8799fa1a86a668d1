// Stand-in for Firebase Cloud Messaging's com.google.firebase.messaging.FirebaseMessaging (plain:
// no Firebase project, no server, so a topic subscription goes nowhere). The app ignores the Task
// the real calls return, so none is returned here.
package com.google.firebase.messaging;

public class FirebaseMessaging {

    private static FirebaseMessaging instance;

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public void subscribeToTopic(String topic) {
    }

    public void unsubscribeFromTopic(String topic) {
    }
}
