/*
 * Measures directory trees in bytes, formats the size with a GB, MB, KB or B suffix, and deletes a
 * directory's contents recursively.
 */
package com.melmevia.util;

import java.io.File;
import java.text.DecimalFormat;

public final class FileSizeUtil {
	/**
	 * Running total that sumFileSize adds to across its recursion; calculateSize zeroes it before
	 * each measurement.
	 */
	public static long totalSize = 0;
	/**
	 * Deletes each child, recursing into subdirectories first so they are empty when deleted; the
	 * directory passed in is kept.
	 */
	public static void deleteDirectory(File dir) {

		File[] files = dir.listFiles();

		for (int i = 0; i < files.length; i++) {
			if (files[i].isFile())
				files[i].delete();
			else {
				deleteDirectory(files[i]);
				files[i].delete();
			}
		}
	}
	
	public static String getFormattedSize(File path){
		return formatByteSize(calculateSize(path));
	}
	
	public static String getFormattedCombinedSize(File path1,File path2){
		// Each calculateSize call resets the total, but the first result is already returned
		// before the second call starts, so the two sizes add up.
		return formatByteSize(calculateSize(path1) + calculateSize(path2));
	}
	
	public static long calculateSize(File path){
		totalSize = 0;
		return sumFileSize(path);
	}
	
	private static long sumFileSize(File path) {
		File[] files = path.listFiles();
		if (files == null)
			return totalSize;
		for (int i = 0; i < files.length; i++) {
			if (files[i].isFile())
				totalSize += files[i].length();
			else {
				sumFileSize(files[i]);
			}
		}
		return totalSize;
	}
	
	private FileSizeUtil(){
		
	}
	
	/**
	 * Picks the largest unit with a whole count: 1,572,864 bytes is 0 GB but 1 MB, so it prints
	 * 1.5MB; KB uses integer division, so 1,536 bytes prints 1KB.
	 */
	private static String formatByteSize(long byteSize){
		String str;
        if(byteSize / (1024 * 1024 * 1024) > 0){
        	DecimalFormat df = new DecimalFormat("#.##");
        	str = df.format(byteSize / (1024f * 1024 * 1024)) + "GB";
        }
        else if(byteSize / (1024 * 1024) > 0){
        	DecimalFormat df = new DecimalFormat("#.##");
        	str = df.format(byteSize / (1024f * 1024)) + "MB";
        }
        else if(byteSize / 1024 > 0){
        	str = byteSize / 1024 + "KB";
        }
        else{
        	str = byteSize + "B";
        }
        return str;
	}
	
	
}
