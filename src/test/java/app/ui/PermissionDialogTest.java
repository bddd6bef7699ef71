/*
 * Builds a PermissionDialog through its chained setters in a Robolectric activity, shows it, and
 * checks which of its views are visible and what they say. One test sets the title, message, icon,
 * hidden buttons and listener, then clicks the positive button. The other shows a dialog with only
 * an empty title set, to check the default layout.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.xiaoxiaogame.stkp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionDialogTest {

    @Test
    public void showsContentAndReportsPositiveClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous listener flip a flag that the test can read
        // afterwards.
        boolean[] positive = {false};
        PermissionDialog dialog = new PermissionDialog(activity)
                .setTitle("授权设置")
                .setMessage("need permissions")
                .setIconRes(R.drawable.img_shouquanshezhi)
                .setHideButtons(true)
                .setListener(new PermissionDialog.ActionListener() {
                    @Override
                    public void onPositive() {
                        positive[0] = true;
                    }

                    @Override
                    public void onNegative() {
                    }
                });
        dialog.show();

        assertTrue(dialog.isShowing());
        assertEquals("授权设置", dialog.titleView.getText().toString());
        assertEquals("need permissions", dialog.messageView.getText().toString());
        assertEquals(View.VISIBLE, dialog.imageView.getVisibility());
        // With setHideButtons(true) the negative button and its divider are both gone, which
        // leaves only the positive button with its default label.
        assertEquals(View.GONE, dialog.negativeButton.getVisibility());
        assertEquals(View.GONE, dialog.dividerView.getVisibility());
        assertEquals("确定", dialog.positiveButton.getText().toString());
        dialog.positiveButton.performClick();
        assertTrue(positive[0]);
    }

    @Test
    public void emptyTitleHidesTitleRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty title hides the title row. Without setIconRes the image stays hidden too, and
        // without setHideButtons the negative button shows.
        PermissionDialog dialog = new PermissionDialog(activity).setTitle("");
        dialog.show();
        assertEquals(View.GONE, dialog.titleView.getVisibility());
        assertEquals(View.GONE, dialog.imageView.getVisibility());
        assertEquals(View.VISIBLE, dialog.negativeButton.getVisibility());
    }
}
