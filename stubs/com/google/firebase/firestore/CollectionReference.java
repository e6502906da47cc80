// Stand-in for Cloud Firestore's CollectionReference: the query reads the collection from the
// local JSON file named by the system property "firestore.data.file", shaped
// {"images":[{"title":"..","img":".."}],"videos":[{"title":"..","video":".."}]}.
// A missing or unreadable file, or bad JSON, fails the task as an unreachable server does; a
// collection absent from the file is an empty result.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class CollectionReference {
    private static final String DATA_FILE_PROPERTY = "firestore.data.file";

    private final String name;

    public CollectionReference(String name) {
        this.name = name;
    }

    /** Runs the query now; the task holds the documents or the failure. */
    public Task<QuerySnapshot> get() {
        // Unlike Firestore, which completes the task later, this task is already complete on
        // return.
        TaskCompletionSource<QuerySnapshot> source = new TaskCompletionSource<>();
        try {
            String path = System.getProperty(DATA_FILE_PROPERTY);
            if (path == null) throw new FileNotFoundException(DATA_FILE_PROPERTY + " is not set");
            String json = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
            JSONArray documents = new JSONObject(json).optJSONArray(name);
            List<DocumentSnapshot> result = new ArrayList<>();
            for (int i = 0; documents != null && i < documents.length(); i++) {
                result.add(new DocumentSnapshot(documents.getJSONObject(i)));
            }
            source.setResult(new QuerySnapshot(result));
        } catch (IOException | JSONException e) {
            source.setException(e);
        }
        return source.getTask();
    }
}
