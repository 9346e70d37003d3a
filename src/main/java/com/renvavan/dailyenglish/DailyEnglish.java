/*
 * Runs the start screen: three fading-in buttons, a banner ad and an interstitial ad. "Get My
 * English" opens WebActivity with a page path built from today's date, Help opens HelpActivity on
 * the help.txt asset, and About opens AboutActivity, with the first two passing their data in a
 * Bundle. The interstitial is requested in onCreate and shown from its listener as soon as it
 * loads. Two helpers report network state from ConnectivityManager.
 */
package com.renvavan.dailyenglish;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;

public class DailyEnglish extends Activity implements View.OnClickListener {
	/**
	 * Kept as a field so that displayInterstitial checks and shows the same ad that onCreate
	 * loads.
	 */
	private InterstitialAd interstitial;
	String url = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		setTitle("Daily English - Alex Example");
		setContentView(R.layout.main);
		
		Button getmyenglish = (Button) findViewById(R.id.btnGetMyEnglish);
		getmyenglish.setOnClickListener(this);
		
		Button help = (Button) findViewById(R.id.btnHelp);
		help.setOnClickListener(this);
		
		Button about = (Button) findViewById(R.id.btnAbout);
		about.setOnClickListener(this);
		
        // One Animation object, loaded from the fade_in resource, is shared by all three buttons.
        Animation fadein = AnimationUtils.loadAnimation(this, R.anim.fade_in); 
        getmyenglish.setAnimation(fadein);
        help.setAnimation(fadein);
        about.setAnimation(fadein);
		
		AdView adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
	    adView.setAdUnitId("YOUR_AD_UNIT_ID");
	    // The banner is added in code to the reklam container, so the main layout must contain
	    // that LinearLayout or addView fails.
	    LinearLayout reklamlayout=(LinearLayout)findViewById(R.id.reklam);
	    reklamlayout.addView(adView);
	    // Requests from the emulator and from the listed device are sent as test requests.
	    AdRequest adr = new AdRequest.Builder()
        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
        .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
        .build();
		adView.loadAd(adr);
		
		interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId("YOUR_AD_UNIT_ID");
	    AdRequest adRequest = new AdRequest.Builder()
        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
        .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
        .build();
	    // The ad loads in the background: it is shown once it has loaded.
	    interstitial.setAdListener(new AdListener() {
	    	@Override
	    	public void onAdLoaded() {
	    		displayInterstitial();
	    	}
	    });
	    // The listener is set before loadAd, so even a load that completes quickly still reaches
	    // onAdLoaded.
	    interstitial.loadAd(adRequest);
	}
	
	public void displayInterstitial() {
	    // show() is called only once isLoaded() is true; at any other time this method does
	    // nothing.
	    if (interstitial.isLoaded()) {
	    	interstitial.show();
	    }
	}
	
	@Override
    public void onRestart() {
		super.onRestart();
	}

	@Override
    public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onClick(View v) {
		// The click is matched by button id, and an id matching none of the three starts nothing.
		if (v.getId() == R.id.btnGetMyEnglish) {
			Intent web = new Intent(this, WebActivity.class);
			Bundle bundle = new Bundle();
			String filename = ConvertTodayToString("b",".html");
			String myurl = "data/"+filename;
			bundle.putString("url", myurl);
			web.putExtras(bundle);
			startActivity(web);
		} else {
			if (v.getId() == R.id.btnHelp) {
				Intent intent = new Intent(this, HelpActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("filename","help.txt");
				intent.putExtras(bundle);
				startActivity(intent);
			}
	        if (v.getId() == R.id.btnAbout) {
	            Intent intent = new Intent(this, AboutActivity.class);
	            startActivity(intent);
	        }
		}
	}
	
    public String ConvertTodayToString(String prefix, String ext) {
		Calendar c=Calendar.getInstance();
		// Calendar.MONTH counts from 0, hence the +1, and single digits get a leading zero so day
		// and month always have two characters. Example: day 5 with month index 2 gives "05" and
		// "03", so prefix "b" and ext ".html" yield "b05-03.html" and the url extra becomes
		// "data/b05-03.html". The year is not part of the name, so the same name comes back every
		// year.
		String day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
		String month = String.valueOf(c.get(Calendar.MONTH)+1);
		if (day.length()<2) day = "0" + day;
		if (month.length()<2) month = "0" + month;
		return prefix + day + "-" + month + ext;
     }
    
	/**
	 * Checks only the mobile network. Returns false when the service or its info is null.
	 */
	public static boolean getNetworkState(Context pContext) {
	    boolean connected = false;
	    ConnectivityManager connect = (ConnectivityManager) pContext.getSystemService(Context.CONNECTIVITY_SERVICE);
	    if(connect != null)
	    {
	        NetworkInfo result = connect.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	        // isConnectedOrConnecting counts a mobile network that is still being set up as
	        // connected.
	        if (result != null && result.isConnectedOrConnecting()){
	            connected = true;
	        }
	    }
	    return connected;
	}
	/**
	 * Returns true if the mobile or the wifi network is connected or connecting.
	 */
	public final boolean isInternetOn() {
        boolean isOn = false;
		ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// A device without a mobile (or wifi) radio has no info for it: its state counts as null.
		NetworkInfo mobileInfo = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE),
				wifiInfo = connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo.State mobile = mobileInfo == null ? null : mobileInfo.getState();
		NetworkInfo.State wifi = wifiInfo == null ? null : wifiInfo.getState();
		 
		// A null state from a missing radio matches none of these, so only a real connected or
		// connecting state sets true.
		if (mobile == NetworkInfo.State.CONNECTED
				|| mobile == NetworkInfo.State.CONNECTING
				|| wifi == NetworkInfo.State.CONNECTING
				|| wifi == NetworkInfo.State.CONNECTED) {
 
			isOn = true;
 
		} else if (mobile == NetworkInfo.State.DISCONNECTED
				|| wifi == NetworkInfo.State.DISCONNECTED) {
 
		}
		return isOn;
	}
}
