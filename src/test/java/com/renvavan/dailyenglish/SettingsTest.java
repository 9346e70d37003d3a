/*
 * Starts each settings screen from an intent carrying its extras, works its controls and checks
 * what lands in the "myprefs" SharedPreferences. prefs opens the same file the screens write, so a
 * screen built later in a test sees what an earlier one saved.
 */
package com.renvavan.dailyenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("myprefs", Context.MODE_PRIVATE);
	}

	private static <T extends Activity> T start(Class<T> screen, Intent intent) {
		// Only the component is set, so extras already on the intent stay and reach the screen.
		intent.setClass(RuntimeEnvironment.getApplication(), screen);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	@Test
	public void tappedBackgroundIsStoredUnderTheKeyOfItsId() {
		BackgroundActivity list = start(BackgroundActivity.class, new Intent().putExtra("id", "listbk"));
		list.findViewById(R.id.bk3).performClick();
		// Button bk3 stores "Background 3", and the id "listbk" maps to the key "mainlistbk", not
		// to itself.
		assertEquals("Background 3", prefs().getString("mainlistbk", null));
		assertTrue(list.isFinishing());

		start(BackgroundActivity.class, new Intent().putExtra("id", "testbk")).findViewById(R.id.bk28).performClick();
		// "testbk" is its own key, and the earlier "mainlistbk" value is untouched.
		assertEquals("Background 28", prefs().getString("testbk", null));
		assertEquals("Background 3", prefs().getString("mainlistbk", null));
	}

	@Test
	public void generalSettingsStartCheckedAndKeepWhatIsSaved() {
		GeneralSettingsActivity settings = start(GeneralSettingsActivity.class, new Intent());
		CheckBox sound = settings.findViewById(R.id.chkSoundfx);
		// Both boxes start checked when nothing is saved.
		assertTrue(sound.isChecked());
		assertTrue(((CheckBox) settings.findViewById(R.id.chkNoanim)).isChecked());
		sound.performClick();
		settings.findViewById(R.id.btnSavegeneralsettings).performClick();
		// Values are saved as the strings "true" and "false"; the untouched box still saves
		// "true".
		assertEquals("false", prefs().getString("testsoundfx", null));
		assertEquals("true", prefs().getString("animaterecord", null));
		assertTrue(settings.isFinishing());

		settings = start(GeneralSettingsActivity.class, new Intent());
		// The new screen reads the saved "false" back.
		assertFalse(((CheckBox) settings.findViewById(R.id.chkSoundfx)).isChecked());
		assertTrue(((CheckBox) settings.findViewById(R.id.chkNoanim)).isChecked());
	}

	@Test
	public void colorsLoadTheirSetPreviewMovesAndSave() {
		// "con" 2 picks keys prefixed "2", so "1fontgreen" belongs to another set and must not
		// show here.
		prefs().edit().putInt("2fontred", 10).putInt("2fontsz", 20).putInt("1fontgreen", 99).commit();
		SetColorsActivity colors = start(SetColorsActivity.class, new Intent().putExtra("con", 2));
		assertEquals(10, ((SeekBar) colors.findViewById(R.id.seekBarRed1)).getProgress());
		// No "2fontgreen" is saved, so green shows its default 0.
		assertEquals("0", ((TextView) colors.findViewById(R.id.txtGreenValue1)).getText().toString());
		assertEquals("20", ((TextView) colors.findViewById(R.id.txtFontSizeValue)).getText().toString());

		((SeekBar) colors.findViewById(R.id.seekBarGreen1)).setProgress(200);
		assertEquals("200", ((TextView) colors.findViewById(R.id.txtGreenValue1)).getText().toString());
		EditText preview = colors.findViewById(R.id.testEdit);
		// The preview mixes red 10 as loaded, green 200 just set and blue 0 by default.
		assertEquals(Color.rgb(10, 200, 0), preview.getCurrentTextColor());

		colors.findViewById(R.id.save).performClick();
		// Saving writes every value of set 2, green included, though it had no key before.
		assertEquals(10, prefs().getInt("2fontred", -1));
		assertEquals(200, prefs().getInt("2fontgreen", -1));
		assertEquals(20, prefs().getInt("2fontsz", -1));
		assertEquals(Activity.RESULT_OK, shadowOf(colors).getResultCode());
		assertTrue(colors.isFinishing());
	}
}
