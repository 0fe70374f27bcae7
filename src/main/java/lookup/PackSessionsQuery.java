/*
 * A PackStoreTask whose call scans every session in the store and keeps those whose packName is in
 * packNames. The result is a new HashMap from pack name to session. When two sessions share a
 * pack, the one seen later in the store's iteration wins.
 */
package lookup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oblanex.internal.ExtractionSession;
import oblanex.internal.PackStore;
import oblanex.internal.PackStoreTask;

/**
 * Finds the store's sessions of the named packs; the result maps pack name to session and leaves
 * out packs that have none.
 */
public final class PackSessionsQuery implements PackStoreTask {

    public final PackStore packStore;

    public final List<String> packNames;

    public PackSessionsQuery(PackStore packStore, List<String> packNames) {
        this.packStore = packStore;
        this.packNames = packNames;
    }

    @Override
    public final Object call() {
        Map<String, ExtractionSession> result = new HashMap<>();
        for (ExtractionSession session : this.packStore.sessions.values()) {
            // List.contains is a linear search, so the scan costs sessions times names.
            if (this.packNames.contains(session.packName)) {
                // Example: names [a, b] with sessions for a and c give {a = the session of a}, and
                // b is simply absent.
                result.put(session.packName, session);
            }
        }
        return result;
    }
}
