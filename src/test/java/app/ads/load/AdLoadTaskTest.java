/*
 * Tests AdLoadTask's notification order and consent handling by logging each manager notification
 * and adapter consent call into events. setUp turns on the static AdConfig.consentRequired and
 * tearDown turns it off, so other test classes are not affected. The cases cover consent stored
 * once per slot when accepted, consent asked again when refused, and the consent query still sent
 * on a second load to a local StubServer. A throwing adapter and a lost context must both end in
 * the same load error.
 */
package app.ads.load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ads.common.AdAdapter;
import app.ads.config.AdConfig;
import app.ads.config.slot.AdSlotConfig;
import app.ads.core.api.AdError;
import app.ads.core.api.BaseAd;
import app.ads.core.common.AdLoadManager;
import app.ads.nativead.custom.offer.NativeOfferAdapter;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AdLoadTaskTest {
    /**
     * JUnit makes a new instance for each test, so every test starts with an empty log.
     */
    private final List<String> events = new ArrayList<>();

    class Manager extends AdManager {
        Manager() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void notifyLoadStart(AdAdapter adapter) {
            events.add("start");
        }

        @Override
        public void notifyLoadError(AdAdapter adapter, AdError error) {
            events.add("error:" + error.getCode());
        }

        @Override
        public void notifyAdsLoaded(AdAdapter adapter, List<? extends BaseAd> ads) {
            events.add("ads");
        }
    }

    class Adapter extends AdAdapter {
        /**
         * False by default, so consent is refused unless a test accepts it.
         */
        boolean accept;
        boolean fail;

        @Override
        public boolean setUserDataConsent(Context context, int consent, boolean collected) {
            events.add("consent");
            return accept;
        }

        @Override
        public void internalLoad(Context context, Map params, Map<String, Object> extras, AdManager.LoadCallback callback) {
            if (fail) {
                // The task must catch this throw and turn it into notifyLoadError, as the last
                // test checks.
                throw new IllegalStateException("broken");
            }
            callback.onAdsLoaded(new ArrayList<BaseAd>());
        }
    }

    @Before
    public void setUp() {
        AdSdk.getInstance().init(RuntimeEnvironment.getApplication(), "app");
        AdConfig.consentRequired = true;
    }

    @After
    public void tearDown() {
        AdConfig.consentRequired = false;
    }

    private void run(Manager manager, Adapter adapter, String slot) {
        new AdLoadTask(manager, adapter, new AdSlotConfig(slot), new HashMap()).run();
    }

    @Test
    public void acceptedConsentIsSetOncePerSlot() {
        Manager manager = new Manager();
        Adapter adapter = new Adapter();
        adapter.accept = true;
        run(manager, adapter, "slot-a");
        run(manager, adapter, "slot-a");
        // The first run asks for consent and stores it once accepted; the second run for the same
        // slot skips the consent call and logs only start and ads.
        assertEquals(List.of("start", "consent", "ads", "start", "ads"), events);
        assertTrue(ConsentStore.from(RuntimeEnvironment.getApplication()).hasConsent("slot-a"));
    }

    @Test
    public void refusedConsentIsAskedAgain() {
        Manager manager = new Manager();
        Adapter adapter = new Adapter();
        run(manager, adapter, "slot-b");
        run(manager, adapter, "slot-b");
        // A refusal is not stored, so the second run asks again; ads still arrive both times,
        // because internalLoad ignores the consent answer.
        assertEquals(List.of("start", "consent", "ads", "start", "consent", "ads"), events);
        assertFalse(ConsentStore.from(RuntimeEnvironment.getApplication()).hasConsent("slot-b"));
    }

    @Test
    public void secondLoadOfASlotStillSendsTheConsent() throws Exception {
        StubServer server = new StubServer();
        // Points AdSdk at the local server for this test only; the finally block clears the
        // property again even if a load throws.
        System.setProperty(AdSdk.SERVER_PROPERTY, server.start());
        server.addOffer("slot-d", "Game D");
        // Stores consent value 1 in the consent preferences, so the real offer adapter skips the
        // consent call and sends the value in its query.
        ConsentStore.from(RuntimeEnvironment.getApplication()).prefs.edit().putInt(ConsentStore.KEY_CONSENT, 1).commit();
        Manager manager = new Manager();
        try {
            for (int i = 0; i < 2; i++) {
                new AdLoadTask(manager, new NativeOfferAdapter(), new AdSlotConfig("slot-d"),
                        Map.of(AdLoadManager.PARAM_PLACEMENT_ID, "slot-d")).run();
            }
        } finally {
            server.stop();
            System.clearProperty(AdSdk.SERVER_PROPERTY);
        }
        assertEquals(List.of("start", "ads", "start", "ads"), events);
        // The second query, at index 1, must still carry the consent and collect fields, although
        // the slot has already loaded once.
        assertEquals("placement=slot-d&consent=1&collect=true", server.offerQueries.get(1));
    }

    @Test
    public void lostContextAndThrowingAdapterEndInLoadError() {
        Manager manager = new Manager();
        Adapter adapter = new Adapter();
        adapter.fail = true;
        run(manager, adapter, "slot-c");
        // Clearing the weak reference makes the context look collected; the second run then fails
        // before any consent call, with the same code 2006 as the throwing adapter.
        manager.contextRef = new WeakReference<>(null);
        run(manager, adapter, "slot-c");
        assertEquals(List.of("start", "consent", "error:2006", "start", "error:2006"), events);
    }
}
