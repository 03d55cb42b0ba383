// Stands in for the multipart upload library's ByteArrayPart: a file part whose content is in memory.
package com.upload.multipart.part;

import java.io.IOException;
import java.io.OutputStream;

public class ByteArrayPart implements com.a.a.a.a_2 {
	final String name, fileName, contentType;
	final byte[] data;

	public ByteArrayPart(String name, String fileName, byte[] data, String contentType) {
		this.name = name;
		this.fileName = fileName;
		this.data = data;
		this.contentType = contentType;
	}

	public void a(OutputStream out) throws IOException {
		out.write(("Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + fileName
				+ "\"\r\nContent-Type: " + contentType + "\r\n\r\n").getBytes("UTF-8"));
		out.write(data);
	}
}
