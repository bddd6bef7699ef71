/*
 * Collects ad request items and hands them to the subclass's send in batches. add queues an item.
 * For the first item of an empty queue, it either starts a delay timer through the SDK's post or
 * asks for an immediate flush when the configured delay is zero or less. flush sends either the
 * whole queue or one full batch. A posted check then cancels the timer once nothing is pending.
 * add and flush are synchronized on the instance, which guards the shared pending list.
 */
package app.ads.load;

import android.content.Context;
import android.os.CountDownTimer;

import app.ads.config.AdConfig;
import app.ads.config.AdConfigStore;
import app.ads.load.request.AdRequestItem;

import java.util.ArrayList;
import java.util.List;

public abstract class AdBatcher<T extends AdRequestItem> {

    public Context context;
    public String adSpaceId;
    public ArrayList<T> pending = new ArrayList<>();
    public CountDownTimer timer;

    public AdBatcher(Context context) {
        // The application context is kept rather than the caller's, so the batcher does not hold a
        // shorter-lived context.
        this.context = context.getApplicationContext();
        this.adSpaceId = AdSdk.getInstance().getDefaultAdSpaceId();
    }

    public synchronized final void add(T item) {
        AdConfig config = AdConfigStore.getInstance(context).getConfig(adSpaceId);

        boolean immediate = false;
        // Only the item that arrives at an empty queue decides the timing; later items just join
        // and may fill a batch.
        if (pending.isEmpty()) {
            if (config.getDelay() > 0L) {
                AdSdk.getInstance().post(new Runnable() {
                    @Override
                    public final void run() {
                        // The tick interval equals the delay, so onTick has no work; after
                        // getDelay() milliseconds, onFinish sends the whole queue.
                        timer = new CountDownTimer(config.getDelay(), config.getDelay()) {
                            @Override
                            public final void onTick(long millisUntilFinished) {

                            }

                            @Override
                            public final void onFinish() {
                                onTimeout(AdBatcher.this);
                            }
                        };
                        timer.start();
                    }
                });
            } else {
                immediate = true;
            }
        }
        pending.add(item);
        // With immediate false, this sends only when the queue has reached the batch size.
        flush(immediate);
    }

    public abstract void send(List<T> list);

    public synchronized final void flush(boolean sendAll) {
        AdConfig config = AdConfigStore.getInstance(context).getConfig(adSpaceId);
        if (sendAll) {
            ArrayList<T> list = new ArrayList<T>();
            list.addAll(pending);
            if (list.size() > 0) {
                send(list);
            }
            pending.clear();
        } else {
            ArrayList<T> list = new ArrayList<T>();
            // 达到批量上限时，从队首取出上限条数（逆序）发送
            if (pending.size() >= config.getMaxBatchSize()) {
                // Removing from index max-1 down to 0 keeps the lower indices valid; with max 3
                // and pending [a,b,c,d], list becomes [c,b,a] and pending [d].
                for (int i = config.getMaxBatchSize() - 1; i >= 0; i--) {
                    list.add(pending.get(i));
                    pending.remove(i);
                }
                if (list.size() > 0) {
                    send(list);
                }
            }
        }

        AdSdk.getInstance().post(new Runnable() {
            @Override
            public final void run() {
                synchronized (AdBatcher.this) {
                    // The timer is cancelled only when nothing is left waiting for it.
                    if (pending.isEmpty()) {
                        if (timer != null) {
                            timer.cancel();
                        }
                    }
                }
            }
        });
    }

    public static void onTimeout(AdBatcher batcher) {
        batcher.flush(true);
    }
}
