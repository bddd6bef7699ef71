/*
 * Checks that each EventTracker track method logs one onEventObject call under the MobclickAgent
 * tag. The call names its event id and a one-entry map whose key and value are both the event
 * name. The three show events share one event id, and the two init events share another.
 */
package app.stats;

import static org.junit.Assert.assertEquals;

import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {

    @Test
    public void eachTrackCallReachesUmengWithItsEventAndKey() {
        EventTracker.setContext(RuntimeEnvironment.getApplication());
        EventTracker.trackInterAdShow();
        EventTracker.trackInterVideoShow();
        EventTracker.trackRewardShow();
        EventTracker.trackSdkInit();
        EventTracker.trackAdInit();

        List<String> sent = new ArrayList<>();
        // ShadowLog keeps log lines in call order, so the collected messages compare directly
        // against the order of the five track calls.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(MobclickAgent.TAG)) {
            sent.add(item.msg);
        }
        assertEquals(Arrays.asList(
                "onEventObject reward_ad_page_show {InterAdPageShow=InterAdPageShow}",
                "onEventObject reward_ad_page_show {InterVideoAdPageShow=InterVideoAdPageShow}",
                "onEventObject reward_ad_page_show {RewardAdPageShow=RewardAdPageShow}",
                "onEventObject page {SdkInit=SdkInit}",
                "onEventObject page {AdInit=AdInit}"), sent);
    }
}
