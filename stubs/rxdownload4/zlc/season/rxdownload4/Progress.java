/*
 * Stand-in for RxDownload4 (zlc.season.rxdownload4, not served): how far a download is, with the
 * sizes as text for a progress label.
 */
package zlc.season.rxdownload4;

public class Progress {
    public final long downloadSize;
    public final long totalSize;

    public Progress(long downloadSize, long totalSize) {
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    public String downloadSizeStr() {
        return size(downloadSize);
    }

    public String totalSizeStr() {
        return size(totalSize);
    }

    private static String size(long bytes) {
        if (bytes < 1024) return bytes + " B";
        if (bytes < 1024 * 1024) return String.format(java.util.Locale.US, "%.1f KB", bytes / 1024.0);
        return String.format(java.util.Locale.US, "%.1f MB", bytes / 1024.0 / 1024.0);
    }
}
