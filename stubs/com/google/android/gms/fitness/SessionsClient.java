// Stand-in for the Google Fit sessions client (see Fitness here): insertSession keeps the session
// with its data sets in a list on the device, which a test reads back through
// getInsertedSessionsForTest.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.List;

public final class SessionsClient {
    private static final List<SessionInsertRequest> inserted = new ArrayList<>();

    SessionsClient() {}

    public Task<Void> insertSession(SessionInsertRequest request) {
        synchronized (inserted) {
            inserted.add(request);
        }
        // This succeeds at once; Google Fit's task completes only when the service answers.
        return Tasks.forResult(null);
    }

    /** Test only: the sessions inserted so far on this device, oldest first. */
    public static List<SessionInsertRequest> getInsertedSessionsForTest() {
        synchronized (inserted) {
            return new ArrayList<>(inserted);
        }
    }
}
