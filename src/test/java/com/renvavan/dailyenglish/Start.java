/*
 * Lays out DailyEnglish on a 360x640 dp xhdpi screen with native graphics, so drawing yields real
 * pixels. It runs the looper past the fade-in, drops finished animations, draws the decor view
 * into a bitmap and saves it before printTexts walks the view tree.
 */
package com.renvavan.dailyenglish;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * The start (see README): runs the launcher activity DailyEnglish under Robolectric, the app's
 * host here, prints the texts on its screen and writes a picture of it to target/dailyenglish.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

	@Test
	public void start() throws IOException {
		DailyEnglish activity = Robolectric.buildActivity(DailyEnglish.class).setup().get();
		View screen = activity.getWindow().getDecorView();
		// Sized from the decor view that setup() laid out; a zero width or height would make
		// createBitmap throw.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		// Robolectric plays the buttons' fade-in but draws no frames: the frame that a screen draws
		// once it has ended clears it, and so does this, before the picture is drawn.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		for (int id : new int[] {R.id.btnGetMyEnglish, R.id.btnHelp, R.id.btnAbout}) {
			View button = activity.findViewById(id);
			// Only an ended animation is cleared; one still running stays attached.
			if (button.getAnimation() != null && button.getAnimation().hasEnded())
				button.clearAnimation();
		}
		screen.draw(new Canvas(picture));
		// The path is relative to the working directory; with no target folder there, this throws
		// FileNotFoundException.
		FileOutputStream out = new FileOutputStream("target/dailyenglish.png");
		// PNG is lossless, so the quality 100 has no effect.
		picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		printTexts(screen);
		System.out.println("Screen: target/dailyenglish.png");
	}

	private static void printTexts(View view) {
		// Button extends TextView, so button labels print too; children are visited depth first in
		// index order.
		if (view instanceof TextView && view.isShown()) {
			System.out.println(((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				printTexts(group.getChildAt(i));
		}
	}
}
