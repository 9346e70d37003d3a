/*
 * Lets the user pick a text colour with red, green and blue seek bars and a text size with a
 * fourth bar, shows the result live on a sample edit box, and saves it under keys prefixed by the
 * index passed in the "con" extra. onCreate loads the stored values into the bars while first is
 * true, so the callbacks that those setProgress calls fire are ignored. Later moves of a bar
 * update the fields and the preview. The save button writes the fields to preferences and finishes
 * with RESULT_OK.
 */
package com.renvavan.dailyenglish;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

public class SetColorsActivity extends Activity implements View.OnClickListener,
		SeekBar.OnSeekBarChangeListener {

	Button btnsave;

	Button btnback;
	TextView rv1, gv1, bv1, fv;
	SeekBar red1, green1, blue1, fontsize;
	/**
	 * Index from the "con" extra; it prefixes the preference keys this screen reads and writes, so
	 * each index keeps its own settings.
	 */
	int conind = 0;
	EditText testedit;
	/**
	 * Stays true until the stored values have been pushed into the seek bars, which makes
	 * onProgressChanged ignore those setProgress calls.
	 */
	Boolean first = true;
	int fontred, fontgreen, fontblue,backred,backgreen,backblue, fontsz;
	
	String fontname;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.colorandfontsettings);
		btnsave = (Button) findViewById(R.id.save);
		btnsave.setOnClickListener(this);
		
		
		// The starting intent must carry extras; a missing "con" key gives index 0.
		conind = getIntent().getExtras().getInt("con");
		rv1 = (TextView) this.findViewById(R.id.txtRedValue1);
		gv1 = (TextView) this.findViewById(R.id.txtGreenValue1);
		bv1 = (TextView) this.findViewById(R.id.txtBlueValue1);
		fv = (TextView) this.findViewById(R.id.txtFontSizeValue);

		red1 = (SeekBar) this.findViewById(R.id.seekBarRed1);
		red1.setOnSeekBarChangeListener(this);

		green1 = (SeekBar) this.findViewById(R.id.seekBarGreen1);
		green1.setOnSeekBarChangeListener(this);

		blue1 = (SeekBar) this.findViewById(R.id.seekBarBlue1);
		blue1.setOnSeekBarChangeListener(this);

		fontsize = (SeekBar) this.findViewById(R.id.seekBarFontsize);
		fontsize.setOnSeekBarChangeListener(this);

		if (first) {

			fontred = LoadPreferences(conind,"fontred");
			red1.setProgress(fontred);
			fontgreen = LoadPreferences(conind,"fontgreen");
			green1.setProgress(fontgreen);
			fontblue = LoadPreferences(conind,"fontblue");
			blue1.setProgress(fontblue);

			fontsz = LoadPreferences(conind,"fontsz");
			fontsize.setProgress(fontsz);

			first = false;
		}

		testedit = (EditText) findViewById(R.id.testEdit);

		// The preview's background comes from the stored background colour, which this screen
		// shows but has no bar to change; alpha 255 keeps it opaque.
		testedit.setTextSize(LoadPreferences(conind,"fontsz"));
		testedit.setBackgroundColor(Color.argb(255,
				LoadPreferences(conind,"backred"),
				LoadPreferences(conind,"backgreen"),
				LoadPreferences(conind,"backblue")));
		testedit.setTextColor(Color.argb(255,
				LoadPreferences(conind,"fontred"),
				LoadPreferences(conind,"fontgreen"),
				LoadPreferences(conind,"fontblue")));
		rv1.setText(String.valueOf(red1.getProgress()));
		gv1.setText(String.valueOf(green1.getProgress()));
		bv1.setText(String.valueOf(blue1.getProgress()));
		fv.setText(String.valueOf(fontsize.getProgress()));
	}

	@Override
	public void onClick(View v) {

		Bundle bundle;
		Intent backcolors;

		switch (v.getId()) {

		case R.id.save:
			// Only the font values and the name are saved, and the empty bundle tells the caller
			// nothing beyond RESULT_OK.
			savepref("fontsz", fontsz);
			savepref("fontred", fontred);
			savepref("fontgreen", fontgreen);
			savepref("fontblue", fontblue);
			savepref("fontname", fontname);
			
			bundle = new Bundle();
			backcolors = new Intent();

			backcolors.putExtras(bundle);

			setResult(RESULT_OK, backcolors);
			finish();
			break;

		default:
			break;
		}

	}
	
	/**
	 * Reads an int stored under the index followed by the name, so index 2 and "fontred" give key
	 * "2fontred"; an absent key yields 0.
	 */
	public int LoadPreferences(int conind,String name) {
		
		  SharedPreferences sp = getSharedPreferences("myprefs", MODE_PRIVATE);
		  String key = String.valueOf(conind) + name;
		  return sp.getInt(key,0);
		 }
	
	
	/**
	 * Takes the prefix from the conind field rather than a parameter, which matches the
	 * LoadPreferences(conind, ...) calls made here; commit() writes before returning.
	 */
	public void savepref(String txt,int value)
	{
			String key = String.valueOf(conind) + txt;
			SharedPreferences sp = getSharedPreferences("myprefs", MODE_PRIVATE);
			SharedPreferences.Editor mPrefsEditor = sp.edit();
			mPrefsEditor.putInt(key, value); 
			mPrefsEditor.commit();
	}

	public void savepref(String txt,String value)
	{
		String key = String.valueOf(conind) + txt;
		SharedPreferences sp = getSharedPreferences("myprefs", MODE_PRIVATE);
		SharedPreferences.Editor mPrefsEditor = sp.edit();
		mPrefsEditor.putString(key, value); 
		mPrefsEditor.commit();
	}
	

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// During onCreate's first setProgress calls, first is still true, so this does nothing and
		// the fields keep the loaded values.
		if (!first) {

			switch (seekBar.getId()) {

			case R.id.seekBarRed1:
				fontred = progress;
				break;

			case R.id.seekBarGreen1:
				fontgreen = progress;
				break;
			case R.id.seekBarBlue1:
				fontblue = progress;
				break;

			case R.id.seekBarFontsize:
				fontsz = progress;
				break;
			}

			// Each change redraws the preview from all four fields, not only the one that moved.
			testedit.setTextSize(fontsz);
			testedit.setTextColor(Color.argb(255, fontred, fontgreen, fontblue));
			rv1.setText(String.valueOf(red1.getProgress()));
			gv1.setText(String.valueOf(green1.getProgress()));
			bv1.setText(String.valueOf(blue1.getProgress()));
			fv.setText(String.valueOf(fontsize.getProgress()));
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

}
