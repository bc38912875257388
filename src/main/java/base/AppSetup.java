package base;

import api.ApiClient;

/**
 * Start-up work for a user who is not signed in yet.
 */
public final class AppSetup {
    /**
     * Builds the shared API client ahead of the first request.
     */
    public static void setup() {
        ApiClient.getApi();
    }
}
