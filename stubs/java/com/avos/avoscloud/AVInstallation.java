// Stand-in for the LeanCloud SDK (push service, not rebuilt): a local installation id; saving
// succeeds without a server.
package com.avos.avoscloud;

import java.util.UUID;

public class AVInstallation {
    private static final AVInstallation CURRENT = new AVInstallation();
    private final String installationId = UUID.randomUUID().toString();

    public static AVInstallation getCurrentInstallation() {
        return CURRENT;
    }

    public String getInstallationId() {
        return installationId;
    }

    public void saveInBackground(SaveCallback callback) {
        callback.done(null);
    }
}
