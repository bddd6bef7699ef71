package download.task;

/**
 * Named by the download callbacks as a type only.
 */
public class SegmentInfo {
}
