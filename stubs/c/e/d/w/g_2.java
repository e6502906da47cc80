// Stand-in for Cloud Firestore's entry point (FirebaseFirestore): there is no Firestore server
// here, so collections are read from the local JSON file named by the system property
// "firestore.data.file" (see CollectionReference).
package c.e.d.w;

import com.google.firebase.firestore.CollectionReference;

public class g_2 {
    private static final g_2 instance = new g_2();

    /** The shared instance (FirebaseFirestore.getInstance()). */
    public static g_2 b() {
        return instance;
    }

    /** The collection with this name (collection(name)). */
    public CollectionReference a(String name) {
        return new CollectionReference(name);
    }
}
