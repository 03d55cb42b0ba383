/*
 * Encodes a Bitmap as PNG in memory and wraps the bytes as a named multipart upload part of type
 * image/png.
 */
package com.melmevia.util;

import android.graphics.Bitmap;

import com.upload.multipart.part.ByteArrayPart;

import java.io.ByteArrayOutputStream;

public class BitmapPartFactory {
	public ByteArrayPart buildPngPart(String name, String fileName, Bitmap bitmap){
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// PNG is lossless, so the 80 quality value has no effect on the output.
		bitmap.compress(Bitmap.CompressFormat.PNG, 80, stream);
		return new ByteArrayPart(name, fileName, stream.toByteArray(), "image/png");
	}
}
