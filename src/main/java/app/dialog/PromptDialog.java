/*
 * Builds a prompt dialog from the dialog_common_prompt layout with the PromptDialog theme. Its
 * Builder keeps the title, message and icon views, so the caller fills them in after create() and
 * then shows the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbemex.fruitaction.R;

public class PromptDialog extends Dialog {

    public PromptDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private TextView titleView;
        private TextView messageView;
        private ImageView iconView;

        public Builder(Context context) {
            this.context = context;

        }

        /**
         * The three view getters return null before create. After create they point only into the
         * latest dialog, so a Builder reused for a second dialog no longer reaches the first
         * dialog's views.
         */
        public PromptDialog create() {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            PromptDialog promptDialog = new PromptDialog(context, R.style.PromptDialog);
            View contentView = layoutInflater.inflate(R.layout.dialog_common_prompt, null);
            promptDialog.addContentView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            promptDialog.setContentView(contentView);
            titleView = contentView.findViewById(R.id.tv_title);
            messageView = contentView.findViewById(R.id.tv_message);
            iconView = contentView.findViewById(R.id.iv_icon);
            return promptDialog;
        }

        public TextView getMessageView() {
            return messageView;
        }

        public TextView getTitleView() {
            return titleView;
        }

        public ImageView getIconView() {
            return iconView;
        }
    }
}
