/*
 * Keeps the current score and the stored best score and shows them as one centred bitmap text near
 * the top of the screen. addPoint raises the score and redraws the label; zrPoint saves a new best
 * to the app settings and, when signed in, submits it to a Google Play Games leaderboard on the UI
 * thread; cv builds the label text.
 */
package com.branolia.hardcarrace;

import com.google.android.gms.games.Games;

import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.util.HorizontalAlign;

public class Sr1 {
	public static Sr1 context;

	int spriteWidth = 0;
	int spriteHeight = 0;
	int screenW = MainActivity.CAMERA_WIDTH;
	int screenH = MainActivity.CAMERA_HEIGHT;
	boolean isShow = true;

	int sr1 = 0;
	int sr1_tp = 0;
	int sr1_tp_send = 0; // Best score that was sent to leaderboards
	
	int STEP0 = 100;
	int STEP1 = 75;
	int STEP2 = 50;
	int STEP3 = 25;
	
	Text bitmapText;

	public Sr1() {
		context = this;
		
		sr1_tp =  MainActivity.context.settings.getInt("sr1_tp",0);
		sr1_tp_send =  MainActivity.context.settings.getInt("sr1_tp_send",0);

		// The text holds at most 11 characters, prefix included: "z" and any int score.
		bitmapText = new Text(0, 0, MainActivity.context.BitmapFont, cv(sr1,sr1_tp,0), 11, new TextOptions(HorizontalAlign.CENTER), MainActivity.context.getVertexBufferObjectManager());
		bitmapText.setScale(1f);
		bitmapText.setAlpha(1f);

		setDefaultPos();
		setIsShow(isShow);
	}

	public boolean setIsShow(boolean mData) {
		if (mData) {
			bitmapText.setVisible(true);
			isShow = true;
		}
		if (!mData) {
			bitmapText.setVisible(false);
			isShow = false;
		}
		return true;
	}

	public boolean setDefaultPos() {
			float mx = ((screenW/2) - (bitmapText.getWidth() / 2));
			float my = ((screenH*0.1f) - (bitmapText.getHeight() / 2));
			// Y is 10% of screen height minus half the text height, kept at least 50; e.g. screenH
			// 800 and text height 40 give 60.
			if (my < 50) { my = 50; }

			spriteWidth = (int) bitmapText.getWidth();
			spriteHeight = (int) bitmapText.getHeight();

			bitmapText.setPosition(mx, my);
		return true;
	}

	public boolean addPoint(int iData) {
		// The score always rises by one; iData only decides whether sound code 6 plays.
		sr1 = sr1 + 1;
		cv(sr1,sr1_tp,1);

		setDefaultPos();

		if (iData == 1) {
			Sound.context.pl(6);
		}

		return true;
	}

	public boolean zrPoint() {
		if (sr1 > sr1_tp) {
			sr1_tp = sr1;
			MainActivity.context.prefEditor.putInt("sr1_tp",sr1_tp);
			MainActivity.context.prefEditor.commit();
			try {
				// The submission runs on the UI thread, reads sr1_tp when it runs and records it
				// as sent only while signed in.
				MainActivity.context.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (MainActivity.context.getGameHelper().isSignedIn()) {
							Games.Leaderboards.submitScore(
									MainActivity.context.getGameHelper().getApiClient(),
									MainActivity.context.getString(R.string.leaderboard_highscore),
									sr1_tp);
							sr1_tp_send = sr1_tp;
							MainActivity.context.prefEditor.putInt("sr1_tp_send",sr1_tp_send);
							MainActivity.context.prefEditor.commit();
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		cv(sr1,sr1_tp,1);
		bitmapText.setVisible(true);		
		setDefaultPos();
		return true;
	}
	
	public String cv(int score, int bestScore, int iData) {
		String output = "";
		
		if (!Menu1.isShow) {

				// For any non-negative score, z is prefixed when it equals a non-zero best, and a
				// score below a positive best becomes n plus the score; e.g. with best 5, score 5
				// gives z5, 3 gives n3 and 7 gives 7.
				if (score == bestScore || score > -1 || bestScore == 0) {
					if (score == bestScore && bestScore != 0) {
						output = output + "z";
					}
					output = output + score;
				}
	
				if (bestScore > 0 && score < bestScore) {
					output = "n" + score;
				}
		}
		if (Menu1.isShow) {
			output = output + score;
		}

		// Mode 1 also sets the label; every non-zero mode returns null.
		if (iData != 0) {
			if (iData == 1) {
				bitmapText.setText(output);
			}
			output = null;
		}
		
		return output;
	}

}
