package com.ss.android.socialbase.downloader.e;

/**
 * Stand-in for a type of the ad SDK's downloader library, named by the download interfaces only.
 */
public class a_2 extends Exception {
}
