/*
 * Empty class with no members. NativeAdLoader's constructor creates one without keeping it.
 */
package app.nativead.view;

public class NativeAdSlot {
}
