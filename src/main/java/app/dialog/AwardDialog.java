/*
 * Builds a full-screen award dialog from the dialog_common_award layout with the AwardDialog
 * theme. The Builder inflates the layout, sizes its root to the screen, and keeps the embedded
 * AwardView so the caller can drive it after create().
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garbemex.fruitaction.R;
import com.garbemex.fruitaction.customview.AwardView;

import app.anim.ScreenUtil;

public class AwardDialog extends Dialog {

    public AwardDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private Context context;
        private AwardView awardView;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * getAwardView returns null until create has run. Each create replaces it with the view
         * from the newest dialog. The dialog is returned unshown.
         */
        public AwardDialog create() {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            AwardDialog awardDialog = new AwardDialog(context, R.style.AwardDialog);
            View contentView = layoutInflater.inflate(R.layout.dialog_common_award, null);
            awardDialog.addContentView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            awardDialog.setContentView(contentView);
            RelativeLayout relativeLayout = contentView.findViewById(R.id.rl_root);

            // the root fills the whole screen
            RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
                    ScreenUtil.getScreenWidth(context),
                    ScreenUtil.getScreenHeight(context)
            );

            relativeLayout.setLayoutParams(relativeLayoutParams);
            awardView = contentView.findViewById(R.id.av_view);
            return awardDialog;
        }

        public AwardView getAwardView() {
            return awardView;
        }
    }
}
