/*
 * Reads the active network from the system ConnectivityManager and maps it to a NetType.
 */
package sdk.fire.app.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtils {

    /**
     * The type of the current connection; NONE when there is none.
     */
    public static NetType getNetType(Context context) {
        // A missing ConnectivityManager is treated like no active network and gives NONE.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetType.NONE;
        }
        // Any connected type other than mobile, such as Ethernet, counts as WIFI; AUTO is never
        // returned.
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? NetType.MOBILE : NetType.WIFI;
    }
}
