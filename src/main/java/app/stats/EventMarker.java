/*
 * Empty interface that declares no methods or constants.
 */
package app.stats;

public interface EventMarker {
}
