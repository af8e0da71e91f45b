// Stand-in for Firebase Firestore's component registrar (outside code; the firestore SDK is not served by the
// registry). Firestore is Google's cloud database and is not used here: the registrar builds no Firestore component
// and gives null.
package com.google.firebase.firestore;

public class FirestoreRegistrar {
    public static Object a(Object componentLookup) {
        return null;
    }
}
