/*
 * Checks whether a named permission holds for a given Context.
 */
package download.callback;

import android.content.Context;

public interface PermissionChecker2 {

	boolean checkPermission(Context context, String perm);

}
