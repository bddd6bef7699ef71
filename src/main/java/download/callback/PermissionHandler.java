/*
 * Checks whether a permission is granted and requests permissions from an Activity, with a
 * StatusListener for cancel and message events. It also receives the request results as parallel
 * permission and grant arrays.
 */
package download.callback;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

public interface PermissionHandler {

	void onRequestResult(@NonNull Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

	boolean hasPermission(@NonNull Context context, @NonNull String perm);

	void requestPermissions(@NonNull Activity activity, @NonNull String[] perms, StatusListener listener);

}
