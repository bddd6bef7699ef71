package com.ss.android.socialbase.downloader.g;

/**
 * Stand-in for a type of the ad SDK's downloader library, named by the download interfaces only.
 */
public class c_2 {
}
