/*
 * Holds one quiz item: heading, explanation, example, tip, image name, record type, five answer
 * choices, the correct answer, the selected answer and an answered flag. Each field sits behind a
 * plain getter and setter that does no checks.
 */
package com.renvavan.dailyenglish;

public class Question {
		/**
		 * Every string field starts null and answered starts false, so each getter returns that
		 * until its setter runs.
		 */
		private String example = null;
		private String explanation = null;
		private String head = null;
		private String ca = null;
		private String cb = null;
		private String cc = null;
		private String cd = null;
		private String ce = null;
		private String imagename = null;
		private String correctanswer = null;
		private String selectedanswer = null;
		private String recordtype = null;
        private boolean answered = false;
        private String tip = null;
		public void setHead(String head) {
			this.head = head;
		}
		public String getHead() {
			return head;
		}
		public void setExplanation(String explanation) {
			this.explanation = explanation;
		}
		public String getExplanation() {
			return explanation;
		}
		public void setExample(String example) {
			this.example = example;
		}
		public String getExample() {
			return example;
		}
		/**
		 * Choices A to E are stored in ca to ce, and nothing here requires all five to be set.
		 */
		public void setChoiceA(String a) {
			this.ca = a;
		}
		public String getChoiceA() {
			return ca;
		}
		public void setChoiceB(String b) {
			this.cb = b;
		}
		public String getChoiceB() {
			return cb;
		}
		public void setChoiceC(String c) {
			this.cc = c;
		}
		public String getChoiceC() {
			return cc;
		}
		public void setChoiceD(String d) {
			this.cd = d;
		}
		public String getChoiceD() {
			return cd;
		}
		public void setChoiceE(String e) {
			this.ce = e;
		}
		public String getChoiceE() {
			return ce;
		}
		public void setRecordType(String rt) {
			recordtype = rt;
		}
		public String getRecordType() {
			return recordtype;
		}
		public void setAnswered(boolean state) {
			answered = state;
		}
		public boolean getAnswered() {
			return answered;
		}
		/**
		 * The correct and selected answers are kept as separate strings, and this class never
		 * compares them or sets answered on its own.
		 */
		public void setCorrectanswer(String correctanswer) {
			this.correctanswer = correctanswer;
		}
		public String getCorrectanswer() {
			return correctanswer;
		}
		public void setTip(String tip) {
			this.tip = tip;
		}
		public String getTip() {
			return tip;
		}
		public void setImageName(String imagename) {
			this.imagename = imagename;
		}
		public String getImageName() {
			return imagename;
		}
		public void setSelectedanswer(String selectedanswer) {
			this.selectedanswer = selectedanswer;
		}
		public String getSelectedanswer() {
			return selectedanswer;
		}
}
