/*
 * Opens GameActivity through Robolectric and checks its round controls. The pause panel holds the
 * 15-minute clock, including while the app is in the background, and it resumes, restarts or
 * leaves the round. The award dialog appears when the round ends. The video button either prompts
 * that no video is ready or shows one once the ad SDKs are started, recording each view. Back asks
 * before leaving. Each test starts from a freshly created screen with over a second already run.
 */
package com.garbemex.fruitaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garbemex.ads.rwdialog.zc.AdZcInfoManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import ads.AdSdkManager;
import app.dialog.AwardDialog;
import app.dialog.PromptDialog;

public class GameActivityTest extends AppHost {
    private ActivityController<GameActivity> controller;
    private GameActivity game;
    private ViewGroup root;

    @Before
    public void openGame() throws Exception {
        // setup() takes the activity through create, start and resume, so the round's timer is
        // already running when the test begins.
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        game = controller.get();
        // The pause panel and the back prompt are added to game_root. Its child count therefore
        // tells whether one is open: 1 without, 2 with.
        root = game.findViewById(R.id.game_root);
        // the buttons take a click a second at most
        runFor(1100);
    }

    private String time() {
        return ((TextView) game.findViewById(R.id.tv_timer)).getText().toString();
    }

    /**
     * Depth-first search that returns the first view of the given type, the view itself included,
     * or null when the tree has none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void pausePanelHoldsResumesRestartsAndLeavesTheRound() throws Exception {
        // The 1.1 s run in openGame has taken one second off 15:00.
        assertEquals("14:59", time());
        game.findViewById(R.id.btn_pause).performClick();
        assertEquals(2, root.getChildCount());
        runFor(2000);
        // Two seconds passed with the panel open, and the clock must not have moved.
        assertEquals("14:59", time());
        root.findViewById(R.id.resume).performClick();
        assertEquals(1, root.getChildCount());
        runFor(2000);
        // With the panel closed, the same two seconds now count: 14:59 becomes 14:57.
        assertEquals("14:57", time());

        game.findViewById(R.id.btn_pause).performClick();
        root.findViewById(R.id.restart).performClick();
        assertEquals(1, root.getChildCount());
        // Restart closes the panel and puts the clock back to the full 15:00.
        assertEquals("15:00", time());

        // Restart was the last click, so the next press of pause needs over a second to pass
        // first.
        runFor(1100);
        game.findViewById(R.id.btn_pause).performClick();
        root.findViewById(R.id.home).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void pausePanelHoldsTheClockWhileTheAppIsAway() throws Exception {
        game.findViewById(R.id.btn_pause).performClick();
        runFor(3000);
        // The panel stays open through 3 s shown, 2 s stopped and 2 s after returning, and the
        // clock must still read 14:59, so neither the lifecycle nor the resume may restart it.
        controller.pause().stop();
        runFor(2000);
        controller.restart().resume();
        runFor(2000);
        assertEquals("14:59", time());
    }

    @Test
    public void roundEndShowsTheAward() throws Exception {
        // Fifteen minutes on the looper run the round to zero, and the timer then shows the hours
        // format.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        assertEquals("00:00:00", time());
        // the award is laid out and drawn in the next frames
        runFor(200);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AwardDialog && dialog.isShowing());
    }

    @Test
    public void videoButtonShowsTheReadyVideoAndRecordsIt() throws Exception {
        // No ad SDK has been started yet, so the button must answer with a PromptDialog titled
        // no_video_title.
        game.findViewById(R.id.btn_video).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof PromptDialog && prompt.isShowing());
        assertEquals(game.getString(R.string.no_video_title),
                ((TextView) prompt.findViewById(R.id.tv_title)).getText().toString());

        assertTrue(accountArrived());
        // The SDKs are started only now, so the same button can find a loaded video on its next
        // press.
        AdSdkManager.init(game);
        FruitFoamApplication.sdkManager.start();
        runFor(1100);
        game.findViewById(R.id.btn_video).performClick();
        AdZcInfoManager records = new AdZcInfoManager(game);
        // The view must be recorded in two places: one entry in AdZcInfoManager's list and a today
        // ad count of "1" on the account.
        assertTrue(runUntil(() -> records.getInfoList().size() == 1));
        assertTrue(runUntil(() -> "1".equals(FruitFoamApplication.adController.getSummary().getInfo().getAccount().getTodayAdCount())));
        // once the video closes the next one loads and can be shown
        runFor(3500);
        game.findViewById(R.id.btn_video).performClick();
        assertTrue(runUntil(() -> records.getInfoList().size() == 2));

        // The records button opens a dialog whose RecyclerView must list both recorded views.
        game.findViewById(R.id.btn_records).performClick();
        RecyclerView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    // after a frame, as a person would
    private void pressBack() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // A down and up pair makes one full press of back.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backAsksBeforeLeaving() {
        pressBack();
        // The first back opens the leave prompt instead of finishing.
        assertEquals(2, root.getChildCount());
        // The positive button closes the prompt and keeps the game.
        root.findViewById(R.id.positive_button).performClick();
        assertEquals(1, root.getChildCount());
        // A back while the prompt is open closes it again, so these two presses end with no prompt
        // and the game still running.
        pressBack();
        pressBack();
        assertEquals(1, root.getChildCount());
        assertNotEquals(true, game.isFinishing());
        pressBack();
        // The negative button is the one that leaves the game.
        root.findViewById(R.id.negative_button).performClick();
        assertTrue(game.isFinishing());
    }
}
