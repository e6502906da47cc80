// Stand-in for Cloud Firestore's entry point: there is no Firestore server here, so collections
// are read from the local JSON file named by the system property "firestore.data.file" (see
// CollectionReference).
package com.google.firebase.firestore;

public class FirebaseFirestore {
    private static final FirebaseFirestore instance = new FirebaseFirestore();

    /** The shared instance. */
    public static FirebaseFirestore getInstance() {
        return instance;
    }

    /** The collection with this name. */
    public CollectionReference collection(String name) {
        return new CollectionReference(name);
    }
}
