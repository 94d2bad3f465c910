/*
 * Launches the game under Robolectric and checks its first screens: the splash for about four
 * seconds, then the menu with its sprites, the stored best score and the sound setting. A second
 * test launches under a Russian 360 by 640 dp configuration. Preferences are written before launch
 * so the game finds them while it starts. print writes the visible children of MainActivity.scene
 * to standard output, so the test log shows each screen.
 */
package com.branolia.hardcarrace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The game starts as Android starts it; the README's start command runs this and prints the screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void launchShowsTheSplashThenTheMenu() throws Exception {
		// A new process: the splash timer starts again.
		final Field splash = Menu1.class.getDeclaredField("prelr_lastTimeUpdate");
		// getDeclaredField with setAccessible reaches the field whatever its access, and setFloat
		// with a null target works only because the field is static.
		splash.setAccessible(true);
		splash.setFloat(null, 0);
		// commit writes synchronously, so a best of 42 and sound on are stored before the activity
		// reads them.
		Play.settings().edit().putInt("sr1_tp", 42).putBoolean("sound", true).commit();

		final MainActivity activity = Play.launch().get();
		print("splash");
		final Menu1 menu = Menu1.context;
		assertTrue(menu.Rect1.isVisible() && menu.spritePrel.isVisible() && menu.spriteCp1.isVisible());
		assertEquals(12, activity.Car_FaceTextureRegion.getTileCount());
		assertNotNull(activity.sound12);

		// Play.frames idles the main looper, which runs the engine's frames: at 3900 ms the splash
		// must still show, and by 4100 ms the menu must have replaced it.
		Play.frames(3900);
		assertTrue(menu.spritePrel.isVisible());
		Play.frames(200);
		print("menu");
		assertFalse(menu.Rect1.isVisible() || menu.spritePrel.isVisible() || menu.spriteCp1.isVisible());
		for (Sprite shown : new Sprite[] { menu.spritePB, menu.spriteTableR, menu.spritePaper, menu.spriteSoundO, menu.spriteRateB, menu.spriteShareB }) {
			assertTrue(shown.isVisible());
		}
		assertFalse(menu.spriteSoundOf.isVisible() || menu.spriteMedal3.isVisible());
		assertEquals(42, Sr1.context.sr1_tp);
		assertEquals("0", Sr1.context.bitmapText.getText().toString());
		assertTrue(activity.sound);
	}

	@Test
	@Config(qualifiers = "ru-w360dp-h640dp")
	public void cameraFollowsTheScreenAndRussianGetsItsGameOverImage() {
		Play.launch();
		// 1280 is the 720-unit camera width scaled by the screen's 640/360 ratio (720 × 640 /
		// 360).
		assertEquals(1280, MainActivity.CAMERA_HEIGHT);
		assertEquals("gfx/menu_go1_1_ru_90_720.png", Fn1.context.sprite1.getTextureRegion().toString());
	}

	/** Prints each shown thing of the scene, in drawing order. */
	static void print(String pTitle) {
		System.out.println("--- " + pTitle + " (camera 720x" + MainActivity.CAMERA_HEIGHT + ")");
		for (int i = 0; i < MainActivity.scene.getChildCount(); i++) {
			final Entity entity = MainActivity.scene.getChildByIndex(i);
			if (entity.isVisible()) {
				// Only Text and Sprite are told apart; any other visible child is printed as a
				// rectangle by its colour and alpha.
				final String what = entity instanceof Text ? "text \"" + ((Text) entity).getText() + "\""
						: entity instanceof Sprite ? String.valueOf(((Sprite) entity).getTextureRegion())
						: String.format("rectangle rgb(%.2f,%.2f,%.2f) alpha %.2f", entity.getRed(), entity.getGreen(), entity.getBlue(), entity.getAlpha());
				// %-45s pads the label to 45 columns and the position is rounded to whole units,
				// so the rows line up.
				System.out.printf("%-45s at %4.0f,%5.0f%n", what, entity.getX(), entity.getY());
			}
		}
	}
}
