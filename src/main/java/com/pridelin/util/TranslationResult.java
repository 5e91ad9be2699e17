package com.pridelin.util;

import java.io.Serializable;

/** A translation: text src in language from, and its result in language to. */
public class TranslationResult implements Serializable {
	/**
	 * Serializable so a whole result can travel as an Intent extra. Every field is a String, so
	 * nothing extra is needed to serialize it.
	 */
	private String from;
	private String src;
	private String to;
	private String result;

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getSrc() {
		return src;
	}

	public void setSrc(String src) {
		this.src = src;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
