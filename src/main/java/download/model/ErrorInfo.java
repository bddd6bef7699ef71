package download.model;

/**
 * The error of a download, handed to the download callbacks.
 */
public class ErrorInfo {
}
