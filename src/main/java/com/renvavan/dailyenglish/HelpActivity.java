/*
 * Shows a plain-text help file from the app's assets in a TextView, with the file chosen by the
 * "filename" extra.
 */
package com.renvavan.dailyenglish;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class HelpActivity extends Activity {
	WebView webComp = null;	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		setTitle("Daily English - Alex Example");
		setContentView(R.layout.help);
		TextView tv = (TextView)findViewById(R.id.txtHelp);
		String filename = this.getIntent().getExtras().getString("filename");
		try {
			// getTextFileFromAsset catches IOException itself, so this Toast appears only for
			// other exceptions, and a missing asset shows whatever was read, possibly an empty
			// string.
			tv.setText(getTextFileFromAsset(filename));
		} catch (Exception e) {
			Toast.makeText(this, "I can't load your file", Toast.LENGTH_SHORT).show();
		}
	}
		
	public String getTextFileFromAsset(String filename) {
	        StringBuilder sb = new StringBuilder();
	        //Read a text file from the "assets" folder
	        try {
	                // The path is "help/" plus the name, so "help.txt" from the main screen reads
	                // assets/help/help.txt.
	                InputStream is = getAssets().open("help/"+filename);
	                BufferedReader br = new BufferedReader(new InputStreamReader(is));
	                String line = null;
	                while( (line=br.readLine()) != null )
	                        sb.append(line).append("\n");
	                br.close();
	        } catch (IOException e) { e.printStackTrace(); }
	    	return sb.toString();
	}
}
