/*
 * Holds a color string and a text, which HtmlColorUtil renders as one colored segment.
 */
package com.melmevia.util;

public class ColorText {
	String color;
	String text;

	public String getColor() {
		return color;
	}

	public String getText() {
		return text;
	}

	public ColorText(String color, String text) {
		this.color = color;
		this.text = text;
	}

}
