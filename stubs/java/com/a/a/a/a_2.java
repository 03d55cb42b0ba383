// Stands in for the multipart upload library's part type (obfuscated com.a.a.a.a_2): one part of a
// multipart/form-data body.
package com.a.a.a;

import java.io.IOException;
import java.io.OutputStream;

public interface a_2 {
	/** Writes the part's headers, a blank line and its content. */
	void a(OutputStream out) throws IOException;
}
