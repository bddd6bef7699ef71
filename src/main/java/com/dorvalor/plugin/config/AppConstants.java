/*
 * Groups fixed SDK values as static final fields: identity and flags at the top level, then nested
 * holders for endpoint addresses, mode numbers, state numbers and preference key names.
 */
package com.dorvalor.plugin.config;

public final class AppConstants {
	public static final String sdkVersion = "1.0.1";

	public static final boolean debugEnabled = false;

	public static final String sdkName = "dorvalor";

	public static final int platformId = 1;

	public static final String gaidKey = "gaid";

	public static final class ApiUrls {
		/**
		 * This is a separate field from the outer sdkVersion and holds a different value, so a
		 * reference must name AppConstants.ApiUrls.sdkVersion to get this one.
		 */
		public static final String sdkVersion = "1.0";

		public static final String apiUrl = "https://aa.collector.example/v1/d_api";

		public static final String pitkUrl = "https://pitk.collector.example/v1/ptk";
	}

	public static final class ModeFlags {
		public static final int typeOne = 1;

		public static final int typeTwo = 2;
	}

	public static final class StateCode {
		public static final int stateInit = 0;

		public static final int stateReady = 1;

		public static final int stateClosed = 2;
	}

	public static final class PrefKeys {
		public static final String keySystem = "P_SY";

		public static final String keyUserTerms = "P_UD_TE";

		public static final String keyCePe = "P_CE_PE";

		public static final String keyIlOther = "P_IL_O";
	}
}
