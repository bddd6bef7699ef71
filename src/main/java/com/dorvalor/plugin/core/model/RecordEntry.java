package com.dorvalor.plugin.core.model;

/**
 * One stored record: its id, its value and the time it was saved.
 */
public class RecordEntry {
    public String id;
    public String value;
    public long time;
}
