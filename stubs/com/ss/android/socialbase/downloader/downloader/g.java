package com.ss.android.socialbase.downloader.downloader;

/**
 * Stand-in for a type of the ad SDK's downloader library, named by the download interfaces only.
 */
public class g {
}
