/*
 * Shows a fixed about text in the TextView of the about layout, with the text size picked by
 * running a width value through a chain of range checks.
 */
package com.renvavan.dailyenglish;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class AboutActivity extends Activity {
	static final String aboutme = "Developed by Alex Example\n\n" +
			"CopyRight (C) 2015\n" +
			"All rights Reserved\n\n" +
			"Please visit us at\n" +
			"Example Language Academy in Konya - Turkey\n" +
			" for private or group English, Java, Android, C# and Dephi lessons\n\n" +
			"Support Information\n\n" +
			"E-mail: support@academy.example\n" +
			"Website: www.academy.example";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		setTitle("Daily English - Alex Example");
		setContentView(R.layout.about);
		TextView tv = (TextView)findViewById(R.id.AboutText);
        // w is fixed here, so of the checks below only the first range matches and the text size
        // set is 17.
        int w = 240;
        int textsize = 18;
                // The ranges share their end points and each later match overwrites an earlier
                // one: w = 300 fits the first two and ends at 19, while a w below 240 or above
                // 1200 keeps the default 18.
                if (w >= 240 && w <= 300) {
                        textsize = 17;
                }
                if (w >= 300 && w <= 400) {
                        textsize = 19;
                }
                if (w >= 400 && w <= 600) {
                        textsize = 21;
                }
                if (w >= 600 && w <= 800) {
                        textsize = 23;
                }
                if (w >= 800 && w <= 1200) {
                        textsize = 25;
                }
                tv.setTextSize(textsize);
		tv.setText(aboutme);
	}
}
