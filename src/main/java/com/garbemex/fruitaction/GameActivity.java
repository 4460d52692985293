/*
 * Runs a full-screen round whose countdown drives the tv_timer view and opens the award dialog
 * when it finishes. Three throttled buttons lead to the pause panel, to the waterfall's video (or
 * a prompt when none is ready), and to a list read from AdZcInfoManager. The panelOpen flag ties
 * the pause panel to the activity lifecycle: while the panel is open, onPause and onResume leave
 * the timer alone, so coming back to the app doesn't restart a round the player has paused.
 */
package com.garbemex.fruitaction;

import app.click.SoundPlayer;
import app.click.ThrottledClickListener;
import app.dialog.AwardDialog;
import app.dialog.PromptDialog;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garbemex.ads.rwdialog.zc.AdZcInfoManager;
import com.garbemex.ads.rwdialog.zc.InfoAdapter;
import com.garbemex.fruitaction.customview.AwardView;

/**
 * A 15 minute round. The pause button opens the pause panel, the video button shows the ready
 * reward video, the records button lists today's shown ads, and Back asks before leaving.
 */
public class GameActivity extends AppCompatActivity {
    private ViewGroup root;
    private CountdownTimer timer;
    private boolean panelOpen; // the pause panel holds the round until it is closed

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for the length of the round.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(R.layout.activity_game);
        root = findViewById(R.id.game_root);
        // The only hook overridden is onFinish, so the award appears as soon as the countdown
        // reaches its end.
        timer = new CountdownTimer() {
            @Override
            public void onFinish() {
                showAward();
            }
        };
        timer.start(findViewById(R.id.tv_timer));
        findViewById(R.id.btn_pause).setOnClickListener(new ThrottledClickListener() {
            @Override
            protected void onThrottledClick() {
                showPausePanel();
            }
        });
        findViewById(R.id.btn_video).setOnClickListener(new ThrottledClickListener() {
            @Override
            protected void onThrottledClick() {
                // The click sound plays before the video attempt, whether or not a video turns out
                // to be ready.
                SoundPlayer.play(GameActivity.this);
                showVideo();
            }
        });
        findViewById(R.id.btn_records).setOnClickListener(new ThrottledClickListener() {
            @Override
            protected void onThrottledClick() {
                showRecords();
            }
        });
    }

    private void showPausePanel() {
        // The timer pauses first and panelOpen is set next, so a later onPause and onResume pair
        // won't resume the timer behind the panel.
        timer.pause();
        panelOpen = true;
        root.addView(new SettingsPanel(this) {
            @Override
            public void onClose() {
                // Removing the panel, clearing the flag and resuming happen together; if panelOpen
                // stayed true, onResume would never restart the timer.
                root.removeView(this);
                panelOpen = false;
                timer.resume();
            }

            @Override
            public void onHome() {
                // Home only finishes the activity; it doesn't remove the panel or resume the
                // timer, since the activity is going away.
                finish();
            }

            @Override
            public void onRestart() {
                // Restart removes the panel and resets the timer instead of resuming the paused
                // count.
                root.removeView(this);
                panelOpen = false;
                timer.reset();
            }
        });
    }

    private void showVideo() {
        // When showAd returns false, a prompt tells the player that no video is available.
        if (!FruitFoamApplication.sdkManager.showAd(root)) {
            PromptDialog.Builder builder = new PromptDialog.Builder(this);
            PromptDialog promptDialog = builder.create();
            // The title and message are filled in through the builder's views after create and
            // before show.
            builder.getTitleView().setText(R.string.no_video_title);
            builder.getMessageView().setText(R.string.no_video_message);
            promptDialog.show();
        }
    }

    private void showRecords() {
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // A new AdZcInfoManager reads the stored list at the moment the dialog opens.
        recyclerView.setAdapter(new InfoAdapter(new AdZcInfoManager(this).getInfoList()));
        new AlertDialog.Builder(this).setTitle(R.string.records).setView(recyclerView).show();
    }

    private void showAward() {
        AwardDialog.Builder builder = new AwardDialog.Builder(this);
        AwardDialog awardDialog = builder.create();
        AwardView awardView = builder.getAwardView();
        awardView.setResource(R.drawable.award);
        awardView.playAnimation();
        // Dismissing the dialog stops the award view's animation along with it.
        awardDialog.setOnDismissListener(dialog -> awardView.stopAnimation());
        awardDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back never calls super, so it doesn't close the activity directly; instead an overlay
        // asks first, and the timer keeps running underneath it.
        root.addView(new OverlayView(this) {
            @Override
            public void onDismiss() {
                root.removeView(this);
            }

            @Override
            public void onNegativeClick() {
                // The negative choice is the one that leaves the round.
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While the panel is open the timer is already paused, and resuming it in onResume would
        // run the round behind the panel.
        if (!panelOpen) {
            timer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!panelOpen) {
            timer.resume();
        }
    }
}
