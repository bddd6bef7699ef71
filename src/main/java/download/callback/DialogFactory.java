/*
 * Builds a Dialog from DialogParams and shows task notifications. For notifications, the context
 * and the task may both be null.
 */
package download.callback;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import download.model.TaskInfo;
import download.task.DialogParams;

public interface DialogFactory {

	Dialog createDialog(@NonNull DialogParams params);

	void showNotification(int type, @Nullable Context context, @Nullable TaskInfo task, String text, Drawable icon, int value);
}
