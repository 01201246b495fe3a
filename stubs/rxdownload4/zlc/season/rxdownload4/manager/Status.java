/*
 * Stand-in for RxDownload4's download status (zlc.season.rxdownload4.manager.Status, not served):
 * a download is downloading, completed or failed.
 */
package zlc.season.rxdownload4.manager;

public abstract class Status {
    public static final class Downloading extends Status {}

    public static final class Completed extends Status {}

    public static final class Failed extends Status {}
}
