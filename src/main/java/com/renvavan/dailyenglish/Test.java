/*
 * Parses a lesson text read from the lessons server into a shared static list of Question records,
 * and offers helpers that split one record into head, answer, tip, explanation, example and
 * choices. Load downloads the file; the private constructor then clears the list, splits the text
 * on '&' and classifies each record by whether it holds "....", both "A-" and "B-", a {...} part,
 * or '%'. Callers then read, update or remove entries by index. The list, the context and the file
 * name are static, so all instances share them, and the public constructor must have stored a
 * Context before the asset readers run.
 */
package com.renvavan.dailyenglish;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;

public class Test {

  /**
   * Shared by all instances; each parse clears it first, so it holds only the last lesson loaded.
   */
  static    ArrayList<Question> questions = new ArrayList<Question>();
	static Context context;
	private static String CurrentDatafileName="default.txt";
	
	/**
	 * Only stores the context used by the asset readers; it neither loads nor clears the list.
	 */
	public Test(Context con) {
		context = con;
	}
	
	
	public String GetCurrentDatafileName()
	{
		return CurrentDatafileName;
	}
	public void SetCurrentDatafileName(String currentfilename)
	{
		CurrentDatafileName = currentfilename;
	}
	
	private static final String qs = "\\&";

	public int getCount() {
		return questions.size();
	}

	private Test(String data) {

		questions.clear();

		// split drops trailing empty pieces, so a final '&' adds no record, but an empty piece
		// between two '&' becomes a plaintext record with head "" and image name ".png".
		String[] parts = data.split(qs);

		for (int i = 0; i < parts.length; i++) {

			String record = parts[i];
			Question q = new Question();

			// Seven branches classify a record by four tests: "...." marks a blank, "A-" with "B-"
			// a quiz, braces an answer and '%' a fancy record. A record that fits none, such as
			// one with "...." but no braces or '%', is still added, with only the answered flag
			// and the empty selection set.
			if ((!record.contains("...."))&& (!isMessageAQuiz(record))&&
					(!existAnswer(record))&&(!isFancyText(record))) { // this record is text without any answer
				q.setHead(record.trim());
				q.setImageName(q.getHead().toLowerCase(Locale.US).trim()+ ".png");
				q.setRecordType("plaintext");
			} else if ((record.contains("...."))&&(!isMessageAQuiz(record))&&
					(existAnswer(record))&&(!isFancyText(record))) { // this record is blank filling with answer
				q.setCorrectanswer(extractExplanation(record));
				q.setCorrectanswer(q.getCorrectanswer().trim());
				q.setImageName(q.getCorrectanswer().toLowerCase(Locale.US).trim()+ ".png");
				record = removeAnswer(record.trim());
				q.setHead(record);
				q.setRecordType("blankfillingtest");
			} else if ((!record.contains("....")) && (!isMessageAQuiz(record))&&(existAnswer(record))&&(!isFancyText(record))) { // this record is plain text with a picture
				q.setCorrectanswer(extractExplanation(record));
				q.setCorrectanswer(q.getCorrectanswer().trim());
				q.setImageName(q.getCorrectanswer().toLowerCase(Locale.US).trim()+ ".png");
				record = removeAnswer(record.trim());
				q.setHead(record);
				q.setRecordType("plaintextwithpicture");
			}
			else if ((record.contains("....")) && (!isMessageAQuiz(record))&&(isFancyText(record))&&(!existAnswer(record))) { // this record is a fancy blank filling test; the headword is the answer
				// Parts are headword, explanation and an optional example, as in "cat % a pet % My
				// .... sleeps."; the headword doubles as the answer.
				String[] myparts = record.split("\\%");
				q.setHead(myparts[0].trim());
				q.setCorrectanswer(q.getHead().trim());
				q.setImageName(q.getHead().toLowerCase(Locale.US).trim() + ".png");
				q.setExplanation(myparts[1].trim());
				if (myparts.length > 2)
					q.setExample(myparts[2].trim());
				q.setRecordType("fancytest");
			}			
			else if ((!isMessageAQuiz(record)) && (!record.contains("...."))&&(isFancyText(record))&&(!existAnswer(record))) { // this record is fancy text with a picture
				String[] myparts = record.split("\\%");
				q.setHead(myparts[0].trim());
				q.setExplanation(myparts[1].trim());
				q.setImageName(q.getHead().toLowerCase(Locale.US).trim() + ".png");
				if (myparts.length > 2)
					q.setExample(myparts[2].trim());
				q.setRecordType("fancytext");
				
			} else if ((!isMessageAQuiz(record)) && (!record.contains("...."))&&(isFancyText(record))&&(existAnswer(record))) { // this record is fancy text with a tip
				String[] myparts = record.split("\\%");
				q.setHead(myparts[0].trim());
				q.setExplanation(myparts[1].trim());
				if (myparts.length > 2)
				{
					String tmp = myparts[2].trim();
					// The tip comes from the first braces in the whole record, while the example
					// is part 2 with those braces cut out; no image name is set in this branch.
					q.setTip(extractExplanation(record));
					tmp = removeAnswer(tmp);
				
					q.setExample(tmp);
					
				}
				q.setRecordType("fancytextwithtip");
			} else if (isMessageAQuiz(record)) {
				// For "Which is a fruit? A- apple B- stone {A apple}" the answer is "A", the tip "
				// apple" and the image "apple.png". After the braces are removed, choice A is "A-
				// apple", B runs to the end as "B- stone", C to E are "", and the head is "Which
				// is a fruit?".
				q.setCorrectanswer(extractAnswer(record));

				q.setTip(extractTip(record));
				q.setImageName(q.getTip().toLowerCase(Locale.US).trim()+ ".png");
				record = removeAnswer(record);
				q.setChoiceA(cutChoice(record, 'A', 'B').trim());
				q.setChoiceB(cutChoice(record, 'B', 'C').trim());
				q.setChoiceC(cutChoice(record, 'C', 'D').trim());
				q.setChoiceD(cutChoice(record, 'D', 'E').trim());
				q.setChoiceE(cutChoice(record, 'E', 'F').trim());

				q.setHead(cutoutAllChoices(record).trim());
				q.setRecordType("multiplechoicetest");
			}
			// Every record, whatever its branch, starts unanswered with an empty selection.
			q.setAnswered(false);
			q.setSelectedanswer("");
			questions.add(q);

		}

	}

	public static Test Load(String filename) {
		// Android forbids network access on the main thread, so this must be called from a worker
		// thread. Returns null, leaving the loaded lesson as it was, when the file cannot be read.
		String data = DownloadFileFromInternet(getLessonsUrl()+filename);
		if (data == null)
			return null;
		Test temp = new Test(data);
		// The name changes only after a successful download and parse.
		CurrentDatafileName=filename;
		
		return temp;
	}
	
	/**
	 * The lessons server's address, which lesson files and daily pages are read from. The system
	 * property lessons.url, read at each call, points it elsewhere.
	 */
	public static String getLessonsUrl() {
		return System.getProperty("lessons.url", "https://courses.example/lessons/");
	}

	 /**
	  * The text with every line ending in "\n", or null when it cannot be read in full.
	  */
	 public static String DownloadFileFromInternet(String url) {
		
	      StringBuilder sb = new StringBuilder();
	      try {
	          // create the new connection
	    	  URL myurl = new URL(url);
	    	  BufferedReader in = new BufferedReader(new InputStreamReader(myurl.openStream()));
	    	  String str;
	    	  while ((str = in.readLine()) != null) {
	    		    sb.append(str+"\n");
	    		}
	    		in.close();
	          } catch (MalformedURLException e) {
	    	  return null;
	    	} catch (IOException e) {
	    	  return null;
	    	}
	    	return sb.toString();
	 }
	
	public static Bitmap getBitmapFromAssets(String submenu,String filename) {

		Bitmap bitmap=null;
		try {
			// Reads images/<submenu>/<filename> through the static context; on an IOException the
			// trace is printed and null is returned.
			InputStream is = context.getAssets().open("images/"+submenu+"/"+filename);
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	public static String getTextFileFromAsset(String filename, int activitytype) {

		StringBuilder sb = new StringBuilder();
		InputStream is = null;

		try {
			// Type 1 reads from konular/ and type 2 from quizler/; on an IOException the text read
			// so far, possibly empty, is returned.
			if (activitytype == 1) {
				is = context.getAssets().open("konular/" + filename);
			} else if (activitytype == 2) {
				is = context.getAssets().open("quizler/" + filename);
			}
			BufferedReader br = new BufferedReader(new InputStreamReader(is));
			String line;
			while ((line = br.readLine()) != null) {
				sb.append(line).append("\n");
			}
			br.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return sb.toString();
	}

	public static Question getQuestion(int ind) {
		return questions.get(ind);
	}
	
	public static void setQuestion(int ind,Question q) {
		questions.set(ind,q);
		
	}
	
	
	/**
	 * Copies only the answered flag, correct answer and selected answer into the stored record and
	 * keeps its other fields; setQuestion instead replaces the whole entry.
	 */
	public static void updateRecord(int ind, Question q)
	{
		questions.get(ind).setAnswered(q.getAnswered());
		questions.get(ind).setCorrectanswer(q.getCorrectanswer());
		questions.get(ind).setSelectedanswer(q.getSelectedanswer());	
	}
	
	/**
	 * Joins all heads with '&' and drops the trailing separator. An empty list gives "".
	 */
	private String toTxtString()
	{
		StringBuilder sb = new StringBuilder();
		for (int i=0;i<questions.size();i++)
		{
			sb.append(questions.get(i).getHead().toString()).append("&");
		}
		if (sb.length() > 0)
			sb.deleteCharAt(sb.length() - 1);
		return  sb.toString();
	}
	
	public void Save()
	{
		// Passes only the heads, joined by toTxtString, with the current data file name and the
		// /lessons/data/ directory to utils.SaveTextToSdCard.
		utils.SaveTextToSdCard("/lessons/data/", CurrentDatafileName, toTxtString());
	}
	
	public void deleteQuestion(int ind) {
		
		questions.remove(ind);	
	
	}
	
	/**
	 * True when both braces appear anywhere, in any order, while the extractors look for '}' only
	 * after the first '{'.
	 */
	public static boolean existAnswer(String mes) {

		if (mes.contains("{") && mes.contains("}"))
			return true;
		else
			return false;
	}

	public static boolean isMessageAQuiz(String mes) {

		if (mes.contains("A-") && mes.contains("B-")) {
			return true;
		} else
			return false;
	}

	public static boolean isFancyText(String txt) {

		if (txt.contains("%"))
		{
			return true;
		}
		return false;
	}
	
	public static String cutChoice(String mes, char from, char to) {

		int s = -1;
		int e = -1;
		int i = 0;

		// Stops at length - 1 so that charAt(i + 1) stays in range, and only the first "X-" pair
		// counts.
		for (i = 0; i < mes.length() - 1; i++) {
			if (mes.charAt(i) == from && mes.charAt(i + 1) == '-') {
				s = i;
				break;
			}
		}
		for (i = 0; i < mes.length() - 1; i++) {
			if (mes.charAt(i) == to && mes.charAt(i + 1) == '-') {
				e = i;
				break;
			}
		}

		String s1;
		if (s == -1)
			s1 = "";
		else {
			// For "Q? A- cat B- dog" with 'A' and 'B' the result is "A- cat ", label included;
			// with 'B' and an absent 'C' it is "B- dog".
			if (s >= 0 && e == -1) {
				// no following choice: take the rest of the text
				e = mes.length();
			}
			s1 = mes.substring(s, e);
			mes.replace(mes.substring(s, e), "");
		}

		return s1;
	}
	
	public static String getRidofPercent(String txt) {
		
		// Compacts in place: j counts the kept characters, so "a%b%" gives "ab".
		char[] ca = txt.toCharArray();
		int i;
		int j=0;
		for (i=0;i<txt.length();i++)
		{
			if (txt.charAt(i)!='%'){
			ca[j] = txt.charAt(i);
			j++;
			}
		}
		
		return new String(ca, 0, j);
	}

	public static String extractAnswer(String mes) {

		// returns the single character right after '{'
		int s = -1;
		int e = -1;

		for (int i = 0; i < mes.length(); i++) {
			if (mes.charAt(i) == '{') {
				s = i;
				break;
			}
		}
		for (int j = s + 1; j < mes.length(); j++) {
			if (mes.charAt(j) == '}') {
				e = j;
				break;
			}
		}

		// If either brace is missing, the input is returned unchanged, so "{B dog}" gives "B" but
		// "B dog" stays "B dog".
		if (s != -1 && e != -1) {
			mes = mes.substring(s + 1, s + 2);
		}

		return mes;
	}

	public static String extractTip(String mes) {

		int s = -1;
		int e = -1;

		for (int i = 0; i < mes.length(); i++) {
			if (mes.charAt(i) == '{') {
				s = i;
				break;
			}
		}
		for (int j = s + 1; j < mes.length(); j++) {
			if (mes.charAt(j) == '}') {
				e = j;
				break;
			}
		}

		if (s != -1 && e != -1) {
			// Braces fewer than five apart give ""; otherwise the answer letter after '{' is
			// skipped, so "{A apple}" gives " apple" with its leading space.
			if ((e - s) < 5) {
				mes = "";
			} else {
				mes = mes.substring(s + 2, e).replace("{", "")
						.replace("}", "");

			}
		}

		return mes;
	}

	public static String extractExplanation(String mes) {

		int s = -1;
		int e = -1;

		for (int i = 0; i < mes.length(); i++) {
			if (mes.charAt(i) == '{') {
				s = i;
				break;
			}
		}
		for (int j = s + 1; j < mes.length(); j++) {
			if (mes.charAt(j) == '}') {
				e = j;
				break;
			}
		}

		if (s != -1 && e != -1) {
			// Braces fewer than three apart, as in "{a}", give "", while "{ab}" gives "ab";
			// unmatched braces return the input unchanged.
			if ((e - s) < 3) {
				mes = "";
			} else {
				mes = mes.substring(s, e)
						.replace("{", "").replace("}", "");

			}
		}

		return mes;
	}

	

	public static String removeAnswer(String mes) {

		int s = -1;
		int e = -1;

		for (int i = 0; i < mes.length(); i++) {
			if (mes.charAt(i) == '{') {
				s = i;
				break;
			}
		}
		for (int j = s + 1; j < mes.length(); j++) {
			if (mes.charAt(j) == '}') {
				e = j;
				break;
			}
		}

		if (s != -1 && e != -1) {
			// replace removes every copy of the first {...} span, not just the first one, so "x
			// {a} y {a}" becomes "x  y ".
			return mes.replace(mes.substring(s, e + 1), "");
		}
		return mes;
	}

	public static String removeHeadword(String mes) {

		int s = 0;
		int e = -1;

		for (int i = 0; i < mes.length(); i++) {
			if (mes.charAt(i) == '%') {
				e = i;
				break;
			}
		}

		// Removes everything up to and including the first '%', so "cat % a pet" becomes " a pet";
		// any other copy of that prefix goes too.
		if (e != -1) {
			return mes.replace(mes.substring(s, e + 1), "");
		}
		return mes;
	}

	public static String cutoutAllChoices(String mes) {

		int s = -1;
		int e = -1;
		int i = 0;

		// Quiz records always hold "A-", so the head is whatever precedes its first occurrence; a
		// text without it gives "".
		for (i = 0; i < mes.length() - 1; i++) {
			if (mes.charAt(i) == 'A' && mes.charAt(i + 1) == '-') {
				s = i;
				break;
			}
		}

		String s1;
		if (s == -1)
			s1 = "";
		else {

			if (s >= 0 && e == -1) {
				// cut from the first choice to the end of the text
				e = mes.length();
			}
			s1 = mes.replace(mes.substring(s, e), "");
		}

		return s1;
	}
	
	public static  String ConvertToHtml(Question question)
	{
		StringBuilder sb = new StringBuilder();
		
		sb.append("<font size=\"50\"  color=\"blue\">This is some text!</font>");
		            
		sb.append("<h6>This is heading 1</h6>");
		return sb.toString();
	}
	
	public static String tryToConvertToHtml(Question question)
	{
		String wholetext = ""; 
		
		int r,g ,b;
		String fntColor;
		
		if (question.getHead() !=null)
		{
		 r=243;g=240;	b=97;
	     // %02x gives two lowercase hex digits per channel, so 243, 240 and 97 become "#f3f061".
	     fntColor=String.format("#%02x%02x%02x", r, g, b);	    
		 wholetext="<font color=\""+fntColor+"\">"+question.getHead()+"\n</font><br/>";
		} 
		
		 // Each part is added only when it is non-null, so an empty string still gets its font
		 // tags and breaks.
		 if (question.getExplanation()!=null){
			r=215; g=255;b=215;
		    fntColor=String.format("#%02x%02x%02x", r, g, b);
			wholetext += "  <font color=\""+fntColor+"\">"+question.getExplanation()+"\n"+
		            "</font><br/>";		    
		} 
		
		if(question.getExample()!=null) {
			
			r=242; g=224; b=254;
		    fntColor=String.format("#%02x%02x%02x", r, g, b);	    
			wholetext += "<font color=\""+fntColor+"\">"+question.getExample()+"\n"+
		            "</font>";		   
		} 
		
		if(question.getTip()!=null) {
			
			r=200; g=170; b=250;
		    fntColor=String.format("#%02x%02x%02x", r, g, b);	    
			wholetext += "<font color=\""+fntColor+"\">"+question.getTip()+"</font><br/>";		   
		} 
		// Runs last, so the "\n" added after the head, explanation and example, and any newline in
		// the text, each become "<br/>"; "\r\n" yields two.
		wholetext = wholetext.replaceAll("\\n|\\r", "<br/>");
		
		return wholetext;
	}
	

}
