/*
 * Concatenates ColorText segments into one HTML string, each in a font tag, and parses it with
 * Html.fromHtml.
 */
package com.melmevia.util;

import android.text.Html;
import android.text.Spanned;

import java.util.ArrayList;

public class HtmlColorUtil {

	public static Spanned toColoredHtml(ArrayList<ColorText> strings) {
		String html = "";
		for (int i = 0; i < strings.size(); i++) {
			// Neither the color nor the text is escaped or quoted, so the color must be a single
			// token and any markup in the text is parsed.
			html += "<a><font color=" + strings.get(i).getColor() + ">"
					+ strings.get(i).getText() + "</a>";
		}
		return Html.fromHtml(html);
	}
}
