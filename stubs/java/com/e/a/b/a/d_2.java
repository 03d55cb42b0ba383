// Stands in for the image loader's ImageScaleType (obfuscated com.e.a.b.a.d_2); the options builder
// hands it on to universal-image-loader's by name.
package com.e.a.b.a;

public enum d_2 {
	EXACTLY
}
