/*
 * Modal dialog with a title, message, optional icon and two buttons, styled by CustomDialog.
 * Builder-style setters only store values in fields, and refreshContent copies them into the
 * views. refreshContent runs in onCreate and again on every show, so settings take effect on the
 * next show. Button clicks are passed to an ActionListener when one is set.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.xiaoxiaogame.stkp.R;

public class PermissionDialog extends Dialog {

    public PermissionDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    /**
     * bindViews must run first, because refreshContent and bindClickListeners dereference the view
     * fields it fills. Touches outside the dialog do not dismiss it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog);
        setCanceledOnTouchOutside(false);
        bindViews();
        refreshContent();
        bindClickListeners();
    }

    /**
     * On the first show, Dialog runs onCreate inside super.show, so the content is refreshed
     * twice. On later shows this call is what applies setter changes made since the last show.
     */
    @Override
    public void show() {
        super.show();
        refreshContent();
    }

    /**
     * Returns this for chaining. Like the other setters, it changes only the field and not the
     * visible views until refreshContent runs.
     */
    public PermissionDialog setListener(ActionListener listener) {
        this.listener = listener;
        return this;
    }

    public PermissionDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public PermissionDialog setHideButtons(boolean hide) {
        hideButtons = hide;
        return this;
    }

    /**
     * The listener is read at click time, so it may be set or replaced after the dialog is shown.
     * With no listener set, a click does nothing and the dialog stays open.
     */
    public final void bindClickListeners() {
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onPositive();
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onNegative();
            }
        });
    }

    public final void bindViews() {
        negativeButton = findViewById(R.id.per_negtive);
        positiveButton = findViewById(R.id.per_positive);
        titleView = findViewById(R.id.per_title);
        messageView = findViewById(R.id.per_message);
        imageView = findViewById(R.id.per_image);
        dividerView = findViewById(R.id.per_column_line);
    }

    /**
     * An empty or null title hides the title view, but an empty message leaves the earlier text in
     * place. Empty button texts fall back to 确定 and 取消. An iconRes of -1 hides the image.
     * hideButtons hides only the negative button and the divider, so the positive button stays
     * visible.
     */
    public final void refreshContent() {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(message)) messageView.setText(message);
        if (!TextUtils.isEmpty(positiveText)) {
            positiveButton.setText(positiveText);
        } else {
            positiveButton.setText("确定");
        }
        if (!TextUtils.isEmpty(negativeText)) {
            negativeButton.setText(negativeText);
        } else {
            negativeButton.setText("取消");
        }
        if (iconRes != -1) {
            imageView.setImageResource(iconRes);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        if (hideButtons) {
            dividerView.setVisibility(View.GONE);
            negativeButton.setVisibility(View.GONE);
        } else {
            negativeButton.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
        }
    }

    public PermissionDialog setIconRes(int res) {
        iconRes = res;
        return this;
    }

    public PermissionDialog setTitle(String str) {
        title = str;
        return this;
    }

    public ActionListener listener;

    public ImageView imageView;

    public View dividerView;

    public TextView titleView;

    /**
     * -1 means no icon. Any other value is passed to setImageResource.
     */
    public int iconRes = -1;

    public boolean hideButtons = false;

    public interface ActionListener {

        void onPositive();

        void onNegative();

    }

    public Button positiveButton;

    public Button negativeButton;

    public String title;

    public String message;

    public String positiveText;

    public String negativeText;

    public TextView messageView;

}
