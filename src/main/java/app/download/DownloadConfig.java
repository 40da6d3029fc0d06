/*
 * Holds the display strings for a download and copies them into a Bundle, one fixed key per field.
 * Every field defaults to an empty string, so an unset field is written as an empty value rather
 * than null.
 */
package app.download;

import android.os.Bundle;

public final class DownloadConfig {

    public static final Companion Companion = new Companion();

    public String aliasName = "";

    public String title = "";

    public String description = "";

    public String termDownloadRetry = "";

    public String termInstallRetry = "";

    public String termDownloading = "";

    public String termDownloadComplete = "";

    /**
     * Writes into the caller's bundle and returns that same instance, overwriting any existing
     * values under these seven keys.
     */
    public final Bundle fillBundle(Bundle body) {
        body.putString("ai::download::key::alias_name", this.aliasName);
        body.putString("ai::download::key::title", this.title);
        body.putString("ai::download::key::description", this.description);
        body.putString("ai::download::key::term_download_retry", this.termDownloadRetry);
        body.putString("ai::download::key::term_install_retry", this.termInstallRetry);
        body.putString("ai::download::key::term_downloading", this.termDownloading);
        body.putString("ai::download::key::term_download_complete", this.termDownloadComplete);
        return body;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    /**
     * Carries no state; its only instance is the static Companion field.
     */
    public static final class Companion {
        public Companion() {}
    }
}
