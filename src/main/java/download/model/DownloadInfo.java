/*
 * Deprecated DownloadInfoProvider built from its nested Builder. build passes the builder to the
 * constructor, which copies values out through the Builder's static accessors. The getters return
 * these copied public fields, so later assignments to the fields show up in the getters. A few
 * interface methods return constants instead of stored values.
 */
package download.model;

import org.json.JSONObject;

@Deprecated
public class DownloadInfo implements DownloadInfoProvider {

	public String path;
	public String description;
	public Object payload;
	public String token;
	public boolean retry;

	// 获取标签
	@Override
	public String getTag() {
		return tag;
	}

	public boolean canceled;

	@Override
	public String getSource() {
		return source;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public String getName() {
		return name;
	}

	public String tag;

	// 是否重试
	@Override
	public boolean isRetry() {
		return retry;
	}

	// 是否取消
	@Override
	public boolean isCanceled() {
		return canceled;
	}

	@Override
	public String getPath() {
		return path;
	}

	public String title;
	public String name;
	public String category;

	public String source;

	@Override
	public String getToken() {
		return token;
	}

	// 返回类别
	@Override
	public String getCategory() {
		return category;
	}

	/**
	 * Returns 0 whatever the retry field holds. isRetry is the only way this class exposes
	 * retrying.
	 */
	@Override
	public int getRetryCount() {
		return 0;
	}

	@Override
	public Object getPayload() {
		return payload;
	}

	// 获取title
	@Override
	public String getTitle() {
		return title;
	}

	/**
	 * Values are copied at construction, so later changes to the builder do not affect this
	 * instance. payload is copied as a reference, so this instance and the builder share the same
	 * object.
	 */
	public DownloadInfo(Builder builder) {
		name = Builder.getName(builder);
		retry = Builder.isRetry(builder);
		path = Builder.getPath(builder);
		title = Builder.getTitle(builder);
		description = Builder.getDescription(builder);
		category = Builder.getCategory(builder);
		tag = Builder.getTag(builder);
		Builder.getMimeType(builder);
		Builder.getExtraTag(builder);
		source = Builder.getSource(builder);
		Builder.getUserAgent(builder);
		payload = Builder.getPayload(builder);
		canceled = Builder.isCanceled(builder);
		Builder.isSilent(builder);
		Builder.isHidden(builder);
		Builder.getCookie(builder);
		token = Builder.getToken(builder);
	}

	/**
	 * Always returns null here, as getReferer does, so callers of the interface must handle a null
	 * result.
	 */
	@Override
	public JSONObject getExtras() {
		return null;
	}

	@Override
	public String getReferer() {
		return null;
	}

	/**
	 * Every field is public and starts at null or false. build does no checks, so an untouched
	 * builder yields an info whose getters return null and false. Each build call creates a new
	 * DownloadInfo, so one builder can produce several.
	 */
	public static final class Builder {

		public boolean hidden;
		public String category;
		public String mimeType;
		public boolean retry;
		public Object payload;

		// 构建
		public DownloadInfo build() {
			return new DownloadInfo(this);
		}

		public String title;
		public String userAgent;
		public String description;
		public String tag;
		public String cookie;
		public String token;
		public String extraTag;
		public String path;
		public String name;
		public boolean canceled;
		public String source;
		public boolean silent;

		/**
		 * The accessors are static and take the builder as a parameter. The constructor reads each
		 * value through them rather than reading the fields directly.
		 */
		public static String getTag(Builder builder) {
			return builder.tag;
		}

		public static String getSource(Builder builder) {
			return builder.source;
		}

		public static String getMimeType(Builder builder) {
			return builder.mimeType;
		}

		public static String getDescription(Builder builder) {
			return builder.description;
		}

		public static boolean isCanceled(Builder builder) {
			return builder.canceled;
		}

		public static String getPath(Builder builder) {
			return builder.path;
		}

		public static String getUserAgent(Builder builder) {
			return builder.userAgent;
		}

		public static String getName(Builder builder) {
			return builder.name;
		}

		public static String getCategory(Builder builder) {
			return builder.category;
		}

		public static Object getPayload(Builder builder) {
			return builder.payload;
		}

		public static String getExtraTag(Builder builder) {
			return builder.extraTag;
		}

		public static String getToken(Builder builder) {
			return builder.token;
		}

		public static String getTitle(Builder builder) {
			return builder.title;
		}

		public static String getCookie(Builder builder) {
			return builder.cookie;
		}

		public static boolean isRetry(Builder builder) {
			return builder.retry;
		}

		public static boolean isSilent(Builder builder) {
			return builder.silent;
		}

		public static boolean isHidden(Builder builder) {
			return builder.hidden;
		}
	}
}
