/*
 * Drives NativeAdLoader and NativeAdPresenter under Robolectric against a StubServer whose address
 * is passed in through the AdSdk.SERVER_PROPERTY system property. Each test registers offers on
 * the server and starts a load. It then pumps the main looper with waitFor until the listener
 * callbacks land in the shared events list. The tests cover delivery on the main thread, retrying
 * a load from inside the fail callback, and the presenter's render, impression, click, video and
 * destroy path. The last test ends with the batched tracking report that the server receives.
 */
package app.nativead.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ads.core.api.AdError;
import app.ads.core.api.AdInfo;
import app.ads.load.AdSdk;
import app.ads.nativead.custom.offer.NativeOfferAd;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NativeAdLoaderTest {
    private StubServer server;
    private Activity activity;
    /**
     * Shared log of load callbacks for each test. The recorder and the ad hoc listeners append to
     * it, and waitFor polls its size.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Records which thread delivered the success callback, so a test can assert that the result is
     * posted to the main looper and not to the worker thread that fetched it.
     */
    private final NativeAdLoadListener recorder = new NativeAdLoadListener() {
        @Override
        public void onNativeAdLoaded() {
            events.add(Looper.myLooper() == Looper.getMainLooper() ? "loaded:main" : "loaded:other");
        }

        @Override
        public void onNativeAdLoadFail(AdError error) {
            events.add("fail:" + error.getCode());
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        // The SDK is pointed at this test's server through the property before init. tearDown
        // clears the property so the next test picks up its own server.
        System.setProperty(AdSdk.SERVER_PROPERTY, server.start());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdSdk.getInstance().init(activity, "app-" + System.nanoTime());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(AdSdk.SERVER_PROPERTY);
    }

    /** Runs the main looper until the condition holds, while worker threads talk to the server. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of idling plus a 10 ms sleep gives background work roughly five
        // seconds. The final assert fails the test if the condition still does not hold.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void loadReachesListenerOnMainThread() throws Exception {
        server.addOffer("p-load", "Game A");
        new NativeAdLoader(activity, "p-load", recorder).load();
        waitFor(() -> !events.isEmpty());
        assertEquals("loaded:main", events.get(0));
    }

    @Test
    public void failedLoadCanBeRetriedFromTheCallback() throws Exception {
        // A one-element array lets the anonymous listener reach the loader, which is assigned only
        // after the listener is created.
        NativeAdLoader[] loader = new NativeAdLoader[1];
        loader[0] = new NativeAdLoader(activity, "p-retry", new NativeAdLoadListener() {
            @Override
            public void onNativeAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onNativeAdLoadFail(AdError error) {
                events.add("fail:" + error.getCode());
                // No offer exists for p-retry on the first load, so it fails with code 4001.
                // Adding the offer before calling load again from inside the callback makes the
                // second attempt succeed.
                server.addOffer("p-retry", "Game B");
                loader[0].load();
            }
        });
        // Before any successful load the loader has no presenter to hand out.
        assertNull(loader[0].getAdView());
        loader[0].load();
        waitFor(() -> events.size() == 2);
        assertEquals("fail:4001", events.get(0));
        assertEquals("loaded", events.get(1));
        assertNotNull(loader[0].getAdView());
    }

    @Test
    public void presenterRendersReportsAndStopsAfterDestroy() throws Exception {
        server.addOffer("p-show", "Game C");
        NativeAdLoader loader = new NativeAdLoader(activity, "p-show", recorder);
        loader.load();
        waitFor(() -> !events.isEmpty());
        NativeAdPresenter presenter = loader.getAdView();
        NativeAdPresenter[] impressions = new NativeAdPresenter[1];
        List<String> interactions = new ArrayList<>();
        presenter.setInteractionListener(new NativeAdInteractionListener() {
            @Override public void onAdVideoStart(ATNativeAdView nativeView) { interactions.add("videoStart"); }
            @Override public void onAdVideoProgress(ATNativeAdView nativeView, int progress) { }
            @Override public void onAdVideoEnd(ATNativeAdView nativeView) { interactions.add("videoEnd"); }

            @Override
            public void onAdClicked(ATNativeAdView nativeView, AdInfo entity) {
                interactions.add("click:" + entity.placementId);
            }

            @Override
            public void onAdImpressed(ATNativeAdView nativeView, AdInfo entity) {
                interactions.add("impression:" + entity.placementId);
            }
        });

        ATNativeAdView adView = new ATNativeAdView(activity);
        presenter.renderView(adView, new AdViewRenderer<NativeOfferAd>() {
            @Override
            public View createView(Context context, int templateId) {
                return new TextView(context);
            }

            @Override
            public void renderAdView(View view, NativeOfferAd ad) {
                ((TextView) view).setText(ad.title);
            }
        });
        // prepare places the rendered TextView inside adView. No interaction has been reported yet
        // because the view is not attached to a window.
        presenter.prepare(adView);
        assertEquals("Game C", ((TextView) adView.getChildAt(0)).getText().toString());
        assertTrue(interactions.isEmpty());

        // Attaching, detaching and reattaching the view must still give exactly one impression,
        // which the size-one wait below checks.
        activity.setContentView(adView);
        activity.setContentView(new View(activity));
        activity.setContentView(adView);
        waitFor(() -> interactions.size() == 1);
        assertEquals("impression:p-show", interactions.get(0));

        adView.performClick();
        assertEquals("click:p-show", interactions.get(1));
        // An ad without tracking detail still reports its video and tells the listener.
        presenter.nativeAd.setTrackingInfo(null);
        presenter.nativeAd.eventListener.onVideoStart();
        presenter.nativeAd.eventListener.onVideoEnd();
        // subList(2, 4) skips the impression and click entries recorded earlier.
        assertEquals(java.util.Arrays.asList("videoStart", "videoEnd"), interactions.subList(2, 4));

        // The cached ad was used once; the preload fetched the next one for the same placement.
        waitFor(() -> events.size() == 2);
        NativeAdPresenter next = loader.getAdView();
        assertNotNull(next);
        // The identity comparison proves that the preloaded presenter wraps a new ad and not the
        // one already shown.
        assertTrue(next.ad != presenter.ad);

        // Once destroyed is set, a click must add nothing, so the list stays at four entries:
        // impression, click, videoStart and videoEnd.
        presenter.destroyed = true;
        adView.performClick();
        assertEquals(4, interactions.size());

        // Impression (4), show (13), click (6) and video (8, 9) reports reach the server in one batch after the delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitFor(() -> !server.trackingBatches.isEmpty());
        List<Integer> types = new ArrayList<>();
        for (Object item : server.trackingBatches.get(0)) {
            // Each batch item arrives as a fastjson JSONObject whose type field is the report
            // kind.
            types.add(((com.alibaba.fastjson.JSONObject) item).getInteger("type"));
        }
        // The order within a batch is not fixed, so the types are sorted before they are compared.
        types.sort(null);
        assertEquals(java.util.Arrays.asList(4, 6, 8, 9, 13), types);
    }
}
