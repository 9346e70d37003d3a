/*
 * Each test starts an HTTP server on a free local port that answers two paths, and lessons.url
 * points lesson loading at its /lessons/ folder. Load fetches a lesson by name and fills the
 * records that the static getQuestion, setQuestion and updateRecord read and change. Save writes
 * them under lessons/data/ on external storage, where read finds them.
 */
package com.renvavan.dailyenglish;

import static com.renvavan.dailyenglish.Test.Load;
import static com.renvavan.dailyenglish.Test.cutChoice;
import static com.renvavan.dailyenglish.Test.cutoutAllChoices;
import static com.renvavan.dailyenglish.Test.existAnswer;
import static com.renvavan.dailyenglish.Test.extractAnswer;
import static com.renvavan.dailyenglish.Test.extractExplanation;
import static com.renvavan.dailyenglish.Test.extractTip;
import static com.renvavan.dailyenglish.Test.getBitmapFromAssets;
import static com.renvavan.dailyenglish.Test.getQuestion;
import static com.renvavan.dailyenglish.Test.getRidofPercent;
import static com.renvavan.dailyenglish.Test.getTextFileFromAsset;
import static com.renvavan.dailyenglish.Test.isFancyText;
import static com.renvavan.dailyenglish.Test.isMessageAQuiz;
import static com.renvavan.dailyenglish.Test.removeAnswer;
import static com.renvavan.dailyenglish.Test.removeHeadword;
import static com.renvavan.dailyenglish.Test.setQuestion;
import static com.renvavan.dailyenglish.Test.tryToConvertToHtml;
import static com.renvavan.dailyenglish.Test.updateRecord;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Lessons and downloads from a server on this machine, and the rules that read lesson records. */
@RunWith(RobolectricTestRunner.class)
public class LessonTest {
	/**
	 * Seven records split at '&': plain text, a blank with {goes}, a sentence naming {apple}, a
	 * "...." headword with two '%' fields, a plain headword with two, one adding a {tip}, and a
	 * quiz with choices A- to E- whose braces hold the letter and a tip.
	 */
	static final String LESSON = "Good morning&She .... to school. {goes}&This is an apple. {apple}"
			+ "&generous .... % willing to give % He is generous.&kind % nice to others % She is kind."
			+ "&polite % having good manners % He says please. {say please}"
			+ "&Which one is a fruit? A- apple B- stone C- car D- desk E- pen {A it grows on trees}\n";
	static final String NOTES = "Notes for today\n";

	private HttpServer server;
	private String base;

	@Before
	public void startServer() throws IOException {
		// Port 0 lets the system pick a free port, so runs never clash on one.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			String body = path.equals("/lessons/day1.txt") ? LESSON : path.equals("/files/notes.txt") ? NOTES : null;
			byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
			// A 404 sends length 0, which HttpServer treats as chunked with any length, so an
			// empty chunked body follows. A 200 sends a fixed Content-Length.
			exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
			OutputStream out = exchange.getResponseBody();
			out.write(bytes);
			out.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		System.setProperty("lessons.url", base + "lessons/");
	}

	@After
	public void stopServer() {
		System.clearProperty("lessons.url");
		server.stop(0);
	}

	private static String read(String path) throws IOException {
		return new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), path).toPath()),
				StandardCharsets.UTF_8);
	}

	@Test
	public void downloadSavesTheBodyInANewFolderAndGivesTheServersLength() throws IOException {
		assertFalse(new File(Environment.getExternalStorageDirectory(), "demoteacher").exists());
		// NOTES is all ASCII, 16 bytes, so the length the server sends equals NOTES.length(). The
		// body must land in the new demoteacher folder.
		assertEquals(NOTES.length(), FromInternet.downloadFile(new URL(base + "files/notes.txt"), "notes.txt"));
		assertEquals(NOTES, read("demoteacher/notes.txt"));
		assertEquals(0, FromInternet.downloadFile(new URL(base + "files/missing.txt"), "missing.txt"));
	}

	@Test
	public void loadParsesEachKindOfRecord() {
		// Load returns the lesson, and the static getQuestion then reads the records it parsed.
		com.renvavan.dailyenglish.Test lesson = Load("day1.txt");
		assertEquals(7, lesson.getCount());
		assertEquals("day1.txt", lesson.GetCurrentDatafileName());
		String[] types = {"plaintext", "blankfillingtest", "plaintextwithpicture", "fancytest", "fancytext",
				"fancytextwithtip", "multiplechoicetest"};
		for (int i = 0; i < types.length; i++)
			assertEquals(types[i], getQuestion(i).getRecordType());

		Question plain = getQuestion(0);
		assertEquals("Good morning", plain.getHead());
		// With no braces, the picture name comes from the lower-cased head: "Good morning" gives
		// "good morning.png". For record 2, the brace word gives "apple.png".
		assertEquals("good morning.png", plain.getImageName());
		Question blank = getQuestion(1);
		assertEquals("She .... to school. ", blank.getHead());
		assertEquals("goes", blank.getCorrectanswer());
		Question picture = getQuestion(2);
		assertEquals("This is an apple. ", picture.getHead());
		assertEquals("apple.png", picture.getImageName());
		Question fancyTest = getQuestion(3);
		// With "...." in the headword, the first '%' field, trimmed, is the answer, and the next
		// two give explanation and example.
		assertEquals("generous ....", fancyTest.getCorrectanswer());
		assertEquals("willing to give", fancyTest.getExplanation());
		assertEquals("He is generous.", fancyTest.getExample());
		Question fancy = getQuestion(4);
		assertEquals("kind", fancy.getHead());
		assertEquals("kind.png", fancy.getImageName());
		Question tip = getQuestion(5);
		assertEquals("say please", tip.getTip());
		assertEquals("He says please. ", tip.getExample());
		Question quiz = getQuestion(6);
		assertEquals("Which one is a fruit?", quiz.getHead());
		// In quiz braces, the first character is the answer and the rest, leading space included,
		// is the tip.
		assertEquals("A", quiz.getCorrectanswer());
		assertEquals(" it grows on trees", quiz.getTip());
		assertEquals("A- apple", quiz.getChoiceA());
		assertEquals("D- desk", quiz.getChoiceD());
		assertEquals("E- pen", quiz.getChoiceE());
		assertFalse(quiz.getAnswered());
		assertEquals("", quiz.getSelectedanswer());

		assertNull(Load("missing.txt"));
		// The failed Load leaves the earlier lesson's count and file name as they were.
		assertEquals(7, lesson.getCount());
		assertEquals("day1.txt", lesson.GetCurrentDatafileName());
	}

	@Test
	public void editedLessonIsSavedAsItsHeads() throws IOException {
		com.renvavan.dailyenglish.Test lesson = Load("day1.txt");
		Question evening = new Question();
		evening.setHead("Good evening");
		setQuestion(0, evening);
		Question answer = new Question();
		answer.setAnswered(true);
		answer.setSelectedanswer("B");
		answer.setCorrectanswer("A");
		// updateRecord copies the answered flag and the selection into record 6, as the next two
		// checks show.
		updateRecord(6, answer);
		assertTrue(getQuestion(6).getAnswered());
		assertEquals("B", getQuestion(6).getSelectedanswer());
		lesson.deleteQuestion(1);
		lesson.Save();
		// Save writes only each head, joined with '&', with no trailing '&' or newline. Braces,
		// '%' fields and choices are gone, and the deleted blank leaves no gap.
		assertEquals("Good evening&This is an apple. &generous ....&kind&polite&Which one is a fruit?",
				read("lessons/data/day1.txt"));
		while (lesson.getCount() > 0)
			lesson.deleteQuestion(0);
		lesson.Save();
		assertEquals("", read("lessons/data/day1.txt"));
	}

	@Test
	public void questionAsHtmlColoursItsParts() {
		Load("day1.txt");
		// Head, explanation, example and tip each get their own colour. The example keeps its
		// trailing space, and the tip, when present, closes with the last <br/>.
		assertEquals("<font color=\"#f3f061\">kind<br/></font><br/>  <font color=\"#d7ffd7\">nice to others<br/>"
				+ "</font><br/><font color=\"#f2e0fe\">She is kind.<br/></font>",
				tryToConvertToHtml(getQuestion(4)));
		assertEquals("<font color=\"#f3f061\">polite<br/></font><br/>  <font color=\"#d7ffd7\">having good manners<br/>"
				+ "</font><br/><font color=\"#f2e0fe\">He says please. <br/></font><font color=\"#c8aafa\">say please</font><br/>",
				tryToConvertToHtml(getQuestion(5)));
		Question noHead = new Question();
		noHead.setExplanation("nice");
		// Empty parts are left out: an explanation alone gives its one line, and an empty Question
		// gives "".
		assertEquals("  <font color=\"#d7ffd7\">nice<br/></font><br/>", tryToConvertToHtml(noHead));
		assertEquals("", tryToConvertToHtml(new Question()));
	}

	@Test
	public void assetsAreReadFromTheirFolders() {
		new com.renvavan.dailyenglish.Test(RuntimeEnvironment.getApplication());
		assertEquals("Greetings\nGood morning\n", getTextFileFromAsset("greetings.txt", 1));
		assertEquals("Fruit quiz\n", getTextFileFromAsset("fruits.txt", 2));
		Bitmap apple = getBitmapFromAssets("fruits", "apple.png");
		assertEquals(4, apple.getWidth());
		assertEquals(3, apple.getHeight());
	}

	@Test
	public void recordRulesFindMarkersAndCutFields() {
		assertTrue(existAnswer("a {b} c"));
		assertFalse(existAnswer("a {b c"));
		assertTrue(isMessageAQuiz("x A- y B- z"));
		assertFalse(isMessageAQuiz("x A- y"));
		assertTrue(isFancyText("a % b"));
		assertFalse(isFancyText("a b"));

		String quiz = "Pick one: A- red B- blue C- green";
		// cutChoice takes from "B-" up to just before "C-", space included. The last choice runs
		// to the end, and a missing start letter gives "".
		assertEquals("B- blue ", cutChoice(quiz, 'B', 'C'));
		assertEquals("C- green", cutChoice(quiz, 'C', 'D'));
		assertEquals("", cutChoice(quiz, 'E', 'F'));
		// The text before "A-" is kept; with no "A-" the result is "", not the whole text.
		assertEquals("Pick one: ", cutoutAllChoices(quiz));
		assertEquals("", cutoutAllChoices("no choices"));
		// Only a letter followed by '-' marks a choice, so "B", "C" and "D" inside choice text are
		// passed over and choice D runs to the end.
		assertEquals("D- E", cutChoice("Pick a letter: A- B B- C C- D D- E", 'D', 'E'));
		assertEquals("", cutoutAllChoices("A- red B- blue"));
	}

	@Test
	public void braceRulesTakeAnswerTipAndExplanation() {
		// The answer is the first character after '{'; text with no braces comes back unchanged.
		assertEquals("B", extractAnswer("x {B cat}"));
		assertEquals("no braces", extractAnswer("no braces"));
		assertEquals(" cat", extractTip("x {B cat}"));
		// When the brace opens at index 0, both extractTip and extractExplanation give "", as
		// these cases pin.
		assertEquals("", extractTip("{B a}"));
		assertEquals("ab", extractExplanation("x {ab} y"));
		assertEquals("", extractExplanation("{a}"));
		assertEquals("x  y", removeAnswer("x {ab} y"));
		assertEquals("no braces", removeAnswer("no braces"));
		// Everything up to and including the first '%' goes and later '%' stay, while
		// getRidofPercent removes all of them.
		assertEquals(" rest % more", removeHeadword("word% rest % more"));
		assertEquals("ab", getRidofPercent("a%b%"));
	}
}
