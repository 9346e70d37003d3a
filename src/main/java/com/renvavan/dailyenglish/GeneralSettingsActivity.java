/*
 * Edits two on/off settings with checkboxes: the chkSoundfx box maps to the key "testsoundfx" and
 * the chkNoanim box to "animaterecord", both stored as the strings "true" or "false" in "myprefs".
 * onCreate loads the saved values into the boxes, and the save button writes them back and closes
 * the screen.
 */
package com.renvavan.dailyenglish;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

public class GeneralSettingsActivity extends Activity implements View.OnClickListener {
	CheckBox testsoundfx=null;
	CheckBox animaterecord=null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.generalsettings);
		testsoundfx = (CheckBox)findViewById(R.id.chkSoundfx);
		animaterecord = (CheckBox)findViewById(R.id.chkNoanim);
		Button saveit = (Button)findViewById(R.id.btnSavegeneralsettings);
		saveit.setOnClickListener(this);
		// Runs after both findViewById calls, since LoadPreferences uses both checkbox fields.
		LoadPreferences();
	}

	@Override
	public void onClick(View v) {
		savepref();
		finish();
	}
	
	 public void LoadPreferences(){
	    	try{
	        	SharedPreferences sp=getSharedPreferences("myprefs",MODE_PRIVATE);
	    	    // A missing key reads as "true", so both boxes start checked on first launch, and
	    	    // any stored value other than "true" leaves the box unchecked.
	    	    if (sp.getString("testsoundfx","true").equals("true"))
	    	    	testsoundfx.setChecked(true);
	    	    else testsoundfx.setChecked(false);
	    	    if (sp.getString("animaterecord","true").equals("true"))
	    	    	animaterecord.setChecked(true);
	    	    else animaterecord.setChecked(false);
	    
	    	}catch(Exception e){ e.printStackTrace(); }	
	    }    
	
   public void savepref() {
         try {
            SharedPreferences sp=getSharedPreferences("myprefs",MODE_PRIVATE);
            SharedPreferences.Editor mPrefsEditor=sp.edit();
            // Writing an explicit "false" instead of removing the key matters, because a missing
            // key would load as checked.
            if (testsoundfx.isChecked())
               mPrefsEditor.putString("testsoundfx","true");   
            else mPrefsEditor.putString("testsoundfx","false");
            if (animaterecord.isChecked())
                mPrefsEditor.putString("animaterecord","true");   
             else mPrefsEditor.putString("animaterecord","false");
            mPrefsEditor.commit();
          }
         catch (Exception e) { e.printStackTrace(); }
   }
}
