/*
 * Chooses and drives ads across the AdType platforms from a JSON config string. init parses the
 * config into mAdConfigs, initializes each matching platform manager and records per-usage weights
 * in map_Ori. Each public show method asks getAdTypeAndId to pick a platform for a usage string
 * such as "reward" or "banner", bumps that platform's count in map_Showed, then forwards to the
 * platform manager singleton. Picks weigh each platform's share of past shows against its share of
 * configured weight, so without an earlier init every pick comes back empty and nothing is shown.
 * preload warms feed, interaction, video and reward ads ahead of showing.
 */
package com.dravotor.lib_ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.dravotor.lib_ads.ChuanShanJia.CSJ_AdManager;
import com.dravotor.lib_ads.Common.ResponseAdConfig;
import com.dravotor.lib_ads.GDT.GDT_AdManager;
import com.dravotor.lib_ads.Topon.Topon_AdManager;
import com.dravotor.lib_ads.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 广告聚合控制类
 */
public final class AdsControler {

	/**
	 * Created on the first GetInstance call; every later caller shares this one controller along
	 * with the config and counters it holds.
	 */
	public static AdsControler mInstance;

	/**
	 * The Activity passed to init, stored as a Context.
	 */
	public Context mContext;

	/*** 广告配置 */
	public List<ResponseAdConfig> mAdConfigs = new ArrayList<>();

	/*** 权重获取到的广告优先级 已展示 */
	public HashMap<String, HashMap<AdType, Integer>> map_Showed = new HashMap<>();

	/*** 权重获取到的广告优先级 原始权重 */
	public HashMap<String, HashMap<AdType, Integer>> map_Ori = new HashMap<>();

	/**
	 * 记录当前show Feed广告 mCurrFeed[0]----> adtyle mCurrFeed[1]-----> codeId
	 */
	public String[] mCurrFeed;

	/**
	 * Screen width recorded by init; mHeight holds the matching height.
	 */
	public int mWidth;

	public int mHeight;

	/**
	 * 单例模式
	 * 
	 * @return
	 */
	public static AdsControler GetInstance() {

		// Creates the controller on the first call; later calls return the same object.
		if (mInstance == null) {
			mInstance = new AdsControler();
		}

		return mInstance;
	}

	/**
	 * 初始化广告
	 * 
	 * @param activity
	 *            context
	 * @param jsoAdConfig
	 *            获取到的广告配置
	 */
	public void init(Activity activity, String jsoAdConfig, int screenwidth, int screenheight) {

		mWidth = screenwidth;
		mHeight = screenheight;

		mContext = activity;

		// Replaces any earlier config list; each element is one platform with its app id, name and
		// a list of per-usage ad entries (info).
		mAdConfigs = JSON.parseArray(jsoAdConfig, ResponseAdConfig.class);

		for (int ad_i = 0; ad_i < mAdConfigs.size(); ad_i++) {
			// 初始化手机端配置
			ResponseAdConfig adConfig = mAdConfigs.get(ad_i);

			// 初始化平台
			for (int plat_i = 0; plat_i < AdType.values().length; plat_i++) {
				// A config matches an AdType when its platform string equals that constant's
				// value(); configs with an unknown platform stay in mAdConfigs but get no SDK init
				// and no weights, and getAdInfo never matches them, so they are never picked.
				if (TextUtils.equals(adConfig.platform, AdType.values()[plat_i].value())) {
					// 初始化SDK
					initAd(activity.getApplication(), AdType.values()[plat_i], adConfig.appid, adConfig.name);
					// 整理权重参数 用于确定更容易展示出的广告
					for (int info_i = 0, size = adConfig.info.size(); info_i < size; ++info_i) {

						ResponseAdConfig.ad_info info = adConfig.info.get(info_i);

						String adType = info.type;

						// map_Ori is keyed first by usage string (info.type) and then by platform,
						// so weights for one usage from several platforms land in the same inner
						// map.
						if (map_Ori.get(adType) == null) {
							// 添加一个新的键值列表
							map_Ori.put(adType, new HashMap<AdType, Integer>());
						}

						// 添加当前的权重到键值列表
						map_Ori.get(adType).put(AdType.values()[plat_i], info.w);
					}

					// Stops after the first matching AdType, so each config registers under one
					// platform; a later info entry with the same usage and platform overwrites the
					// weight recorded above.
					break;
				}
			}

		}

	}

	/**
	 * 广告展示 只有在这个函数调用时 被选中的广告才进行加载
	 */
	public void showFeedAd(String adUsage, Activity activity, FrameLayout container, int width, int heigth, IFeedCallBack callback) {

		// get adType, codeId

		String[] adTypeid = getAdTypeAndId(adUsage, null);
		// 服务器提供的配置有问题
		if (adTypeid == null || adTypeid[0] == null || adTypeid[1] == null) {
			// Nothing is shown and no callback is made when no platform could be picked for this
			// usage.
			return;
		}

		// mCurrFeed holds the last feed pick, which closeFeedAd closes.
		mCurrFeed = adTypeid;

		// adTypeid[0] came from an AdType value(), so this maps it back to that constant.
		AdType adType = getAdTypeByStr(adTypeid[0]);

		// The count rises before the platform is asked to show, so it counts attempts; later picks
		// in getAdTypeAndId compare these counts with the weights.
		setShowedCount(adUsage, adType, getShowedCount(adUsage, adType) + 1);

		showFeedAd(adType, adTypeid[1], activity, container, width, heigth, callback);
	}

	/**
	 * 关闭当前的FEED广告
	 */
	public void closeFeedAd(String adUsage) {

		// get adType, codeId
		if (mCurrFeed != null && mCurrFeed[0] != null && mCurrFeed[1] != null) {
			// The platform and code id come from the last showFeedAd pick, and the usage passed in
			// is only forwarded to the manager; mCurrFeed is not cleared, so calling again closes
			// the same code id again.
			closeFeedAd(getAdTypeByStr(mCurrFeed[0]), mCurrFeed[1], adUsage);
		}

	}

	private void loadFeedAd(AdType adType, String codeId, Activity activity, int width, int height) {

		// Routes the load to the matching platform manager; constants outside these three cases
		// load nothing.
		switch (adType) {
		default:
			break;

		case Topon:
			Topon_AdManager.GetInstance().loadFeedAd(activity, codeId, width, height);
			break;

		case ChuanShanJia:
			CSJ_AdManager.GetInstance().loadFeedAd(activity, codeId, width, height);
			break;

		case GDT:
			GDT_AdManager.GetInstance().loadFeedAd(activity, codeId, width, height);
			break;

		}

	}

	private void loadAllFeedAd(String adUsage, Activity activity, int containwidth, int high) {

		AdType adType = null;

		// Only platforms with a positive configured weight for this usage are loaded, in AdType
		// declaration order.
		HashMap<AdType, Integer> tmpHashMap = map_Ori.get(adUsage);

		// get adType, codeId
		if (tmpHashMap != null) {

			for (int AdType_i = 0; AdType_i < AdType.values().length; ++AdType_i) {

				adType = AdType.values()[AdType_i];

				// 广告为空或者权重为0
				if (adType == null || tmpHashMap.get(adType) == null || tmpHashMap.get(adType).intValue() <= 0) {

					continue;
				}

				ResponseAdConfig.ad_info info = getAdInfo(adType, adUsage);

				// 计算自适应容器宽度
				float tmpWidth = info.width;

				// info.width is a percentage of the container width, with zero or below meaning
				// full width: a 1080 container with width 50 loads at 540, and with width 0 at
				// 1080.
				if (tmpWidth <= 0)
					tmpWidth = 100;

				// The height is passed through unscaled.
				loadFeedAd(adType, info.adid, activity, (int) (containwidth * tmpWidth / 100), high);

			}

		}

	}

	private void loadInteractionAd(AdType adType, String codeId, Activity activity, int containwidth, int high) {

		switch (adType) {
		default:
			break;

		case Topon:
			Topon_AdManager.GetInstance().loadInteractionAd(activity, codeId, containwidth, high);
			break;

		case ChuanShanJia:
			CSJ_AdManager.GetInstance().loadInteractionAd(activity, codeId, containwidth, high);
			break;

		case GDT:
			GDT_AdManager.GetInstance().loadInteractionAd(activity, codeId, containwidth, high);
			break;

		}

	}

	/**
	 * Same routing as loadInteractionAd.
	 */
	private void loadInteractionCallAd(AdType adType, String codeId, Activity activity, int containwidth, int high) {

		switch (adType) {
		default:
			break;

		case Topon:
			Topon_AdManager.GetInstance().loadInteractionAd(activity, codeId, containwidth, high);
			break;

		case ChuanShanJia:
			CSJ_AdManager.GetInstance().loadInteractionAd(activity, codeId, containwidth, high);
			break;

		case GDT:
			GDT_AdManager.GetInstance().loadInteractionAd(activity, codeId, containwidth, high);
			break;

		}

	}

	private void loadInteractionVideoAd(AdType adType, String codeId, Activity activity, int containwidth, int high) {

		// Only ChuanShanJia has a separate video loader; Topon and GDT load the interaction ad for
		// this code id.
		switch (adType) {
		default:
			break;

		case Topon:
			Topon_AdManager.GetInstance().loadInteractionAd(activity, codeId, containwidth, high);
			break;

		case ChuanShanJia:
			CSJ_AdManager.GetInstance().loadInteractionVideoAd(activity, codeId, containwidth, high);
			break;

		case GDT:
			GDT_AdManager.GetInstance().loadInteractionAd(activity, codeId, containwidth, high);
			break;

		}

	}

	private void loadRewardAd(AdType adType, String codeId, Activity activity, int containwidth, int high) {

		// containwidth and high are not forwarded; each manager gets the activity and code id plus
		// fixed extra arguments.
		switch (adType) {
		default:
			break;

		case Topon:
			Topon_AdManager.GetInstance().loadRewardVideo(activity, codeId);
			break;

		case ChuanShanJia:
			CSJ_AdManager.GetInstance().loadRewardVideo(activity, codeId, 1, "", 1, "", "");
			break;

		case GDT:
			GDT_AdManager.GetInstance().loadRewardVideo(activity, codeId, 1, "", 0, "", "");
			break;

		}

	}

	/**
	 * filterList holds AdType value() strings to leave out of the pick, and null leaves every
	 * platform in. Returns false when nothing can be picked, otherwise whatever the chosen
	 * manager's showRewardVideo returns.
	 */
	public boolean showRewardVideo(Activity activity, IRewardVideoCallBack callBack, String extra1, String extra2, List<String> filterList) {

		String adUsage = "reward";

		String[] adTypeid = getAdTypeAndId(adUsage, filterList);
		if (adTypeid == null || adTypeid[0] == null || adTypeid[1] == null) {

			return false;
		}

		AdType adType = getAdTypeByStr(adTypeid[0]);

		// Counted even if the show below then returns false.
		setShowedCount(adUsage, adType, getShowedCount(adUsage, adType) + 1);

		return showRewardVideo(adTypeid[1], activity, adType, callBack, extra1, extra2);
	}

	/**
	 * 一般是access_token 是否可以传null?
	 */
	public void showSplash(Context activity, String token, int delay) {

		// Any Exception from picking or showing is caught and dropped, so a splash failure does
		// not reach the caller.
		try {
			String adUsage = "splash";

			String[] adTypeid = getAdTypeAndId(adUsage, null);
			if (adTypeid == null || adTypeid[0] == null || adTypeid[1] == null) {

				return;
			}

			AdType adType = getAdTypeByStr(adTypeid[0]);

			setShowedCount(adUsage, adType, getShowedCount(adUsage, adType) + 1);

			// No splash callback is given: null is passed through to SplashListen.
			showSplash(activity, adType, adTypeid[1], token, delay, null);
		} catch (Exception e) {

		}

	}

	public void showInteractionAd(Activity activity, int width, int height, IInteractionCallBack callBack) {

		String adUsage = "interaction";

		String[] adTypeid = getAdTypeAndId(adUsage, null);
		if (adTypeid == null || adTypeid[0] == null || adTypeid[1] == null) {
			// Unlike feed and banner, the caller learns of an empty pick through OnNoAd.
			if (callBack != null)
				callBack.OnNoAd("showInteractionAd OnNoad");
			return;
		}

		AdType adType = getAdTypeByStr(adTypeid[0]);

		setShowedCount(adUsage, adType, getShowedCount(adUsage, adType) + 1);

		showInteractionAd(adType, adTypeid[1], activity, width, height, callBack);

		Utils.i("showInteractionAd adType=" + adTypeid[0] + " codeId=" + adTypeid[1]);

	}
	/**
	 * Picks from the "video" usage weights; isChangeVideo changes the call only for Topon, where
	 * it becomes the re-init flag.
	 */
	public void showInteractionVideoAd(Activity activity, int width, int height, IInteractionCallBack callBack,boolean isChangeVideo) {

		String adUsage = "video";

		String[] adTypeid = getAdTypeAndId(adUsage, null);
		if (adTypeid == null || adTypeid[0] == null || adTypeid[1] == null) {
			if (callBack != null)
				callBack.OnNoAd("showInteractionVideoAd OnNoad");
			return;
		}

		AdType adType = getAdTypeByStr(adTypeid[0]);

		setShowedCount(adUsage, adType, getShowedCount(adUsage, adType) + 1);

		showInteractionVideoAd(adType, adTypeid[1], activity, width, height, callBack,isChangeVideo);

		Utils.i("showInteractionAd adType=" + adTypeid[0] + " codeId=" + adTypeid[1]+" reInit="+isChangeVideo);

	}

	/**
	 * 不同的adUsage 分别进行不同事情 进行轮询展示
	 * 
	 * @return adType ,codeId
	 */
	private String[] getAdTypeAndId(String adUsage, List<String> filterList) {
		// Returns {platform value, ad code id}; both stay null when the usage has no weights,
		// nothing passes getCanShow, or the chosen platform has no entry for the usage, and every
		// caller checks for that.
		String[] info = new String[2];

		info[0] = null;
		info[1] = null;


		/** 用于整理不同广告配置的总数-开始 */
		HashMap<AdType, Integer> OriTmpHashMap = map_Ori.get(adUsage);
		// map_Ori has no entry when init saw no config entry for this usage, or init has not run.
		if (OriTmpHashMap == null) {
			return info;
		}

		// Sum of configured weights for the usage; each platform's share is its weight divided by
		// this.
		int OriallNumMax = 0;

		// 最大广告优先级
		for (Integer i : OriTmpHashMap.values()) {
			OriallNumMax += i;
		}

		// Sum of counts already recorded for the usage across platforms by setShowedCount.
		int ShowedallNowNum = 0;

		// 当前广告总展示次数

		if (map_Showed.get(adUsage) != null) {
			for (Integer i : map_Showed.get(adUsage).values()) {
				ShowedallNowNum += i;
			}
		}

		/** 用于整理不同广告配置的总数-结束 */

		AdType adType = null;

		// 广告展示多未计算-开始
		HashMap<AdType, Float> mucImgAdMul = new HashMap<AdType, Float>();
		for (int i = 0; i < AdType.values().length; ++i) {

			// 上游的配置总权重为0?
			if (OriallNumMax == 0) {
				// With every weight zero, each AdType constant, configured or not and filtered or
				// not, gets an even 0.5 share; getAdInfo later drops the ones without an entry.
				mucImgAdMul.put(AdType.values()[i], 0.5f);
			} else if (map_Ori.get(adUsage).get(AdType.values()[i]) != null) {

				// Share of the total weight, e.g. weights 3 and 1 give 0.75 and 0.25.
				float mul = (float) map_Ori.get(adUsage).get(AdType.values()[i]).intValue() / OriallNumMax;

				// 参数中有无需要开启的adType
				if (filterList != null) {

					// When weights are set, a platform named in filterList gets no share here;
					// with all weights zero the filter is not applied at this step.
					if (!filterList.contains(AdType.values()[i].value())) {
						mucImgAdMul.put(AdType.values()[i], mul);
					}

				} else {
					mucImgAdMul.put(AdType.values()[i], mul);
				}

			}
		}
		// 广告展示多未计算-结束

		// 广告实际展示比例
		HashMap<AdType, Float> mucImgAdNowMul = new HashMap<AdType, Float>();

		// The part before the first underscore selects the getCanShow rule, e.g. "feed_high" is
		// checked as "feed".
		String adUsageSimple = adUsage.split("_")[0];

		// First pick for this usage: take the largest weight share among platforms that have an
		// entry and can show. Ties keep the earlier AdType, and a zero share never beats the
		// starting 0, so zero-weight platforms are skipped unless every weight is zero.
		if (ShowedallNowNum == 0) {
			// 还没有展示这个类型广告
			// 选择权重最高的广告展示
			AdType br_adType = null;
			float br_mul = 0.0f;
			for (int i = 0; i < AdType.values().length; ++i) {

				if (mucImgAdMul.get(AdType.values()[i]) == null) {
					continue;
				}

				// 当前的mul
				float mul = mucImgAdMul.get(AdType.values()[i]).floatValue();

				AdType tmpAdType = AdType.values()[i];

				ResponseAdConfig.ad_info adInfo = getAdInfo(tmpAdType, adUsage);

				if (adInfo == null) {
					continue;
				}

				boolean canShow = getCanShow(adUsageSimple, tmpAdType, adInfo.adid);

				if (mul > br_mul && canShow) {

					br_mul = mul;
					br_adType = tmpAdType;

				}

			}

			adType = br_adType;

		} else {

			// 已经展示了这个类型广告

			for (int i = 0; i < AdType.values().length; ++i) {

				// Share of shows so far; a platform never shown counts as 0.
				float mul = (float) getShowedCount(adUsage, AdType.values()[i]) / ShowedallNowNum;

				// 参数中有无需要开启的adType
				if (filterList != null) {

					// A filtered platform gets no shown share, which keeps it out of every
					// selection in this branch.
					if (!filterList.contains(AdType.values()[i].value())) {
						mucImgAdNowMul.put(AdType.values()[i], mul);
					}

				} else {
					mucImgAdNowMul.put(AdType.values()[i], mul);
				}

			}

			// 上游的配置总权重为0
			if (OriallNumMax == 0) {
				// 统计全局还有广告能展示

				float br_mul = 1.0f;
				// All weights zero: among platforms whose shown share is below their 0.5 share,
				// take the smallest shown share.
				AdType br_adType = null;

				// 获取当前展示占比最小值
				for (int i = 0; i < AdType.values().length; ++i) {

					if (mucImgAdMul.get(AdType.values()[i]) == null || mucImgAdNowMul.get(AdType.values()[i]) == null) {
						continue;
					}

					// 权重mul
					float mulOri = mucImgAdMul.get(AdType.values()[i]).floatValue();
					float mulNow = mucImgAdNowMul.get(AdType.values()[i]).floatValue();

					ResponseAdConfig.ad_info adInfo = getAdInfo(AdType.values()[i], adUsage);

					if (adInfo == null)
						continue;

					boolean canShow = getCanShow(adUsageSimple, AdType.values()[i], adInfo.adid);

					if ((mulNow < mulOri && mulNow < br_mul) && canShow) {
						// mul小了 还能展示
						br_mul = mulNow * 1;
						br_adType = AdType.values()[i];
					}

				}

				adType = br_adType;

				if (adType == null) {

					// 未能找到能展示的广告
					// 选择展示占比小于当前阈值的广告

					for (int i = 0; i < AdType.values().length; ++i) {

						if (mucImgAdNowMul.get(AdType.values()[i]) == null) {
							continue;
						}

						float mulNow = mucImgAdNowMul.get(AdType.values()[i]).floatValue();

						ResponseAdConfig.ad_info adInfo = getAdInfo(AdType.values()[i], adUsage);

						if (adInfo == null)
							continue;

						boolean canShow = getCanShow(adUsageSimple, AdType.values()[i], adInfo.adid);

						// This fallback leaves br_mul at 1.0, so any platform whose shown share is
						// below 1.0 qualifies and the last such one in AdType order wins.
						if (mulNow < br_mul && canShow) {
							br_adType = AdType.values()[i];
						}

					}

					adType = br_adType;

				}

			}
			// 找到当前权重最大的广告
			else {

				// Weighted case: among platforms whose shown share is still below their weight
				// share, take the one with the highest raw weight w; ties keep the earlier AdType.
				int br_mul = -1;
				AdType br_adType = null;

				// 广告展示机会最大的
				for (int i = 0; i < AdType.values().length; ++i) {

					if (mucImgAdMul.get(AdType.values()[i]) == null || mucImgAdNowMul.get(AdType.values()[i]) == null) {
						continue;
					}

					// 权重mul
					float mulOri = mucImgAdMul.get(AdType.values()[i]).floatValue();
					float mulNow = mucImgAdNowMul.get(AdType.values()[i]).floatValue();

					ResponseAdConfig.ad_info adInfo = getAdInfo(AdType.values()[i], adUsage);

					if (adInfo == null) {
						continue;
					}

					boolean canShow = getCanShow(adUsageSimple, AdType.values()[i], adInfo.adid);

					if ((mulOri > mulNow && adInfo.w > br_mul) && canShow) {

						// 已展示机会小于广告的展示机会
						br_mul = getAdInfo(AdType.values()[i], adUsage).w;
						br_adType = AdType.values()[i];
					}

				}

				adType = br_adType;

				// When every platform has reached its share, fall back to the highest weight that
				// can show. Example with weights A=3, B=1: the first pick is A; shown shares are
				// then A 1.0 and B 0, so B is below its share and is picked; then A at 0.5 is
				// below 0.75 and is picked again.
				if (adType == null) {

					// 全局 广告权重最大的

					for (int i = 0; i < AdType.values().length; ++i) {

						// Any non-filtered AdType reaches this loop, so getAdInfo is what drops
						// platforms with no entry for the usage.
						if (mucImgAdNowMul.get(AdType.values()[i]) == null) {
							continue;
						}

						ResponseAdConfig.ad_info adInfo = getAdInfo(AdType.values()[i], adUsage);

						if (adInfo == null) {
							continue;
						}

						boolean canShow = getCanShow(adUsageSimple, AdType.values()[i], adInfo.adid);

						if (adInfo.w > br_mul && canShow) {

							br_mul = getAdInfo(AdType.values()[i], adUsage).w;
							br_adType = AdType.values()[i];
						}

					}
					adType = br_adType;

				}

			}

		}

		// The code id is looked up again for the chosen platform; getAdInfo returns the first
		// matching entry.
		if (adType != null) {
			ResponseAdConfig.ad_info adInfo = getAdInfo(adType, adUsage);
			if (adInfo != null) {
				info[0] = adType.value();
				info[1] = adInfo.adid;
			}

		}

		return info;

	}

	private boolean getCanShow(String adtype, AdType adType, String adid) {
		// Switches on the usage prefix: splash, video, banner and interaction always allow
		// showing, feed and reward ask further, and any other prefix returns false, so that usage
		// can never be picked.
		switch (adtype) {

		case "splash":
			return true;

		case "video":
			return true;

		case "feed":
			return getFeedAdCanShow(adType, adid);

		case "reward":
			return getRewardVideoCanShow(adType);

		case "banner":
			return true;

		case "interaction":
			return true;

		default:
			break;
		}

		return false;
	}

	private boolean getFeedAdCanShow(AdType adType, String adid) {

		// Feed ads are always allowed, whatever the platform and code id.
		return true;
	}

	private boolean getRewardVideoCanShow(AdType adType) {

		// A reward pick requires the platform manager to report a video as showable; AdType
		// constants outside these three return false.
		switch (adType) {
		case GDT: {
			return GDT_AdManager.GetInstance().canShowRewardVideo();
		}
		case ChuanShanJia: {
			return CSJ_AdManager.GetInstance().canShowRewardVideo();
		}
		case Topon: {
			return Topon_AdManager.GetInstance().canShowRewardVideo();
		}

		}

		return false;
	}

	private AdType getAdTypeByStr(String str_adType) {
		for (int i = 0; i < AdType.values().length; ++i) {
			AdType adType = AdType.values()[i];
			// TextUtils.equals is null-safe; the method returns null when no constant's value()
			// matches.
			if (TextUtils.equals(adType.value(), str_adType)) {
				return adType;
			}
		}

		return null;
	}

	private void initAd(Application application, AdType adType, String appid, String appname) {

		// Starts the platform SDK with the application, app id and app name from the config; other
		// constants are skipped.
		switch (adType) {
		default:
			break;

		case Topon:
			Topon_AdManager.init(application, appid, appname);
			break;

		case ChuanShanJia:
			CSJ_AdManager.init(application, appid, appname);
			break;

		case GDT:
			GDT_AdManager.init(application, appid, appname);
			break;

		}

	}

	/**
	 * 获取广告信息
	 * 
	 * @param adType
	 * @param adUsage
	 * @return
	 */
	private ResponseAdConfig.ad_info getAdInfo(AdType adType, String adUsage) {

		// Linear scan: the first config whose platform matches, then its first entry whose type
		// equals the usage; null when either is absent.
		for (int i = 0; i < mAdConfigs.size(); ++i) {
			ResponseAdConfig config = mAdConfigs.get(i);

			if (TextUtils.equals(config.platform, adType.value())) {

				for (int j = 0; j < config.info.size(); ++j) {
					ResponseAdConfig.ad_info info = config.info.get(j);
					if (TextUtils.equals(info.type, adUsage)) {
						return info;
					}
				}

			}
		}

		return null;
	}

	private int getShowedCount(String adUsage, AdType type) {

		// A missing usage or platform reads as zero shows.
		if (map_Showed == null || map_Showed.get(adUsage) == null || map_Showed.get(adUsage).get(type) == null) {
			return 0;
		}

		return map_Showed.get(adUsage).get(type).intValue();
	}

	private void setShowedCount(String adUsage, AdType type, int showCount) {

		if (map_Showed == null) {
			map_Showed = new HashMap<String, HashMap<AdType, Integer>>();
		}

		if (map_Showed.get(adUsage) == null) {
			map_Showed.put(adUsage, new HashMap<AdType, Integer>());
		}

		// Inner maps are created on first write; in this class counts only rise, by one per show
		// call, and are never reset.
		map_Showed.get(adUsage).put(type, showCount);
	}

	// 开屏广告目前只走Topon
	private void showSplash(Context activity, AdType adType, String codeId, String access_token, int delaySec, ISpashCallBack call_back) {

		// Registers call_back on SplashListen before the show call.
		SplashListen.GetInstance().SetCallBack(call_back);

		Topon_AdManager.GetInstance().showSplash(activity, codeId, access_token, delaySec);

	}

	private boolean showRewardVideo(String codeId, Activity activity, AdType adType, IRewardVideoCallBack callBack, String extra1, String extra2) {

		// Returns the chosen manager's result; the GDT manager is not given extra1 and extra2, and
		// other constants return false.
		switch (adType) {
		default:
			break;

		case ChuanShanJia: {
			return CSJ_AdManager.GetInstance().showRewardVideo(codeId, activity, callBack, extra1, extra2);
		}

		case GDT: {
			return GDT_AdManager.GetInstance().showRewardVideo(codeId, activity, callBack);
		}

		case Topon: {
			return Topon_AdManager.GetInstance().showRewardVideo(codeId, activity, callBack, extra1, extra2);
		}

		}

		return false;
	}

	/**
	 * @param adType
	 * @param codeId
	 * @param activity
	 * @param width
	 * @param height
	 * @param callback
	 */
	private void showInteractionAd(AdType adType, String codeId, Activity activity, int width, int height, IInteractionCallBack callback) {

		Utils.i("showInteractionAd: AdType=" + adType.value());

		switch (adType) {

		case Topon: {
			// Topon uses one show method for plain and video interaction ads; the final argument
			// is the re-init flag, which showInteractionVideoAd sets from its caller.
			Topon_AdManager.GetInstance().showInteractionAd(codeId, activity, width, height, callback,false);
			break;
		}

		case ChuanShanJia: {
			CSJ_AdManager.GetInstance().showInteractionAd(codeId, activity, width, height, callback);
			break;
		}

		case GDT:
			GDT_AdManager.GetInstance().showInteractionAd(codeId, activity, width, height, callback);
			break;

		}

	}




	/**
	 * 换一个
	 * @param adType
	 * @param codeId
	 * @param activity
	 * @param width
	 * @param height
	 * @param callback
	 * @param isReInit
	 */
	private void showInteractionVideoAd(AdType adType, String codeId, Activity activity, int width, int height, IInteractionCallBack callback,boolean isReInit) {

		Utils.i("showInteractionVideoAd: AdType=" + adType.value());

		switch (adType) {

		case Topon: {
			Topon_AdManager.GetInstance().showInteractionAd(codeId, activity, width, height, callback,isReInit);
			break;
		}

		case ChuanShanJia: {
			CSJ_AdManager.GetInstance().showInteractionVideoAd(codeId, activity, width, height, callback);
			break;
		}

		case GDT:
			GDT_AdManager.GetInstance().showInteractionAd(codeId, activity, width, height, callback);
			break;

		}

	}

	/**
	 * @param adType
	 * @param codeId
	 * @param activity
	 * @param container
	 * @param width
	 * @param height
	 * @param callBack
	 */
	private void showFeedAd(AdType adType, String codeId, Activity activity, FrameLayout container, int width, int height, IFeedCallBack callBack) {
		// Dispatches the feed show into container; other constants show nothing.
		switch (adType) {
		default:
			break;

		case Topon:
			Topon_AdManager.GetInstance().showFeedAd(codeId, activity, container, width, height, callBack);
			break;

		case ChuanShanJia:
			CSJ_AdManager.GetInstance().showFeedAd(codeId, activity, container, width, height, callBack);
			break;

		case GDT:
			GDT_AdManager.GetInstance().showFeedAd(codeId, activity, container, width, height, callBack);
			break;

		}
	}

	/**
	 * @param adType
	 * @param codeId
	 * @param adUsage
	 */
	private void closeFeedAd(AdType adType, String codeId, String adUsage) {
		switch (adType) {
		default:
			break;

		case Topon:
			Topon_AdManager.GetInstance().closeFeedAd(codeId, adUsage);
			break;

		case ChuanShanJia:
			CSJ_AdManager.GetInstance().closeFeedAd(codeId, adUsage);
			break;

		case GDT:
			GDT_AdManager.GetInstance().closeFeedAd(codeId, adUsage);
			break;

		}
	}

	public void showBanner(Activity activity, FrameLayout container,final int width, int height,final IBannerCallBack ibc) {
		
		String adUsage = "banner";

		// Banner picks use the "banner" weights; as with feed, an empty pick returns silently.
		String[] adTypeid = getAdTypeAndId(adUsage, null);

		if (adTypeid == null || adTypeid[0] == null || adTypeid[1] == null) {
			return;
		}

		AdType adType = getAdTypeByStr(adTypeid[0]);

		setShowedCount(adUsage, adType, getShowedCount(adUsage, adType) + 1);

		showBanner(adType, adTypeid[1], activity, container, width, height, ibc);

	}

	// 横幅广告目前只支持Topon
	private void showBanner(AdType adType, String codeId, Activity activity, FrameLayout container, int width, int height, IBannerCallBack ibc) {
		// A pick for any other platform is still counted by showBanner but shows nothing.
		switch (adType) {
		case Topon:
			Topon_AdManager.GetInstance().showBanner(codeId, activity, container, width, height,ibc);
			break;

		default:
			break;

		}
	}

	public void closeBanner(String adUsage) {
		// Always closes through Topon with an empty code id, whichever platform showBanner picked.
		closeBanner(AdType.Topon, "", adUsage);
	}

	private void closeBanner(AdType adType, String codeId,String adUsage) {
		switch (adType) {
		case Topon:
			Topon_AdManager.GetInstance().closeBanner(codeId,adUsage);
			break;

		default:
			break;

		}
	}

	/**
	 * 预加载权重设置下的第一级
	 * 
	 * @param activity
	 * @param container_containwidth
	 * @param container_high
	 */
	public void preload(Activity activity, int container_containwidth, int container_high) {
		// Feed preloading uses the "feed_high" weights; interaction, video and reward ads are
		// cached after it.
		loadAllFeedAd("feed_high", activity, container_containwidth, container_high);
		preLoadAdCache(activity, container_containwidth, container_high);
	}

	private void preLoadAdCache(Activity mContext, int container_containwidth, int container_high) {

		// For each of the three usages, every platform with a positive weight and a config entry
		// is loaded in AdType order; the container size arguments are not passed on, and each load
		// gets 100 by 100.
		HashMap<AdType, Integer> tmpHashMap_HighQuality = map_Ori.get("interaction");

		if (tmpHashMap_HighQuality != null) {
			for (int AdType_i = 0; AdType_i < AdType.values().length; ++AdType_i) {

				AdType adType = AdType.values()[AdType_i];

				// 广告为空或者权重为0
				if (adType == null || tmpHashMap_HighQuality.get(adType) == null || tmpHashMap_HighQuality.get(adType) <= 0) {

					continue;
				}

				ResponseAdConfig.ad_info adInfo = getAdInfo(adType, "interaction");

				if (adInfo == null || adInfo == null) {
					continue;
				}

				// 加载前置广告
				loadInteractionAd(adType, adInfo.adid, mContext, 100, 100);

			}
		}

		// Same pass for interaction video ads, routed through loadInteractionVideoAd.
		tmpHashMap_HighQuality = map_Ori.get("video");

		//加载插屏视频广告
		if (tmpHashMap_HighQuality != null) {
			for (int AdType_i = 0; AdType_i < AdType.values().length; ++AdType_i) {

				AdType adType = AdType.values()[AdType_i];

				// 广告为空或者权重为0
				if (adType == null || tmpHashMap_HighQuality.get(adType) == null || tmpHashMap_HighQuality.get(adType) <= 0) {

					continue;
				}

				ResponseAdConfig.ad_info adInfo = getAdInfo(adType, "video");

				if (adType == null || adInfo == null) {
					continue;
				}

				// 加载前置广告
				loadInteractionVideoAd(adType, adInfo.adid, mContext, 100, 100);

			}
		}




		//加载激励广告
		tmpHashMap_HighQuality = map_Ori.get("reward");

		// Reward ads are loaded the same way; loadRewardAd does not pass the 100 by 100 size on.
		if (tmpHashMap_HighQuality != null) {
			for (int AdType_i = 0; AdType_i < AdType.values().length; ++AdType_i) {

				AdType adType = AdType.values()[AdType_i];

				// 广告为空或者权重为0
				if (adType == null || tmpHashMap_HighQuality.get(adType) == null || tmpHashMap_HighQuality.get(adType) <= 0) {

					continue;
				}

				ResponseAdConfig.ad_info adInfo = getAdInfo(adType, "reward");

				if (adType == null || adInfo == null) {
					continue;
				}

				// 加载前置广告
				loadRewardAd(adType, adInfo.adid, mContext, 100, 100);

			}
		}

	}

}
