// Stand-in for Cloud Firestore's DocumentSnapshot: one document (a JSON object of string fields)
// from the local data file (see CollectionReference).
package com.google.firebase.firestore;

import org.json.JSONObject;

public class DocumentSnapshot {
    private final JSONObject fields;

    DocumentSnapshot(JSONObject fields) {
        this.fields = fields;
    }

    /** The field's value as a string, or null when the document lacks it. */
    public String getString(String field) {
        // Non-string values come back as text here, where Firestore throws.
        return fields.isNull(field) ? null : fields.optString(field);
    }
}
