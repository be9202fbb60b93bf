/*
 * Reports a file's size in bytes from a path, returning 0 for directories, for paths that throw,
 * and for files that did not exist.
 */
package com.elnoza.manager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileUtils {
	
	private static long getStreamSize(File file) throws IOException
	{
		long size=0;
		if (file.exists()) {
			FileInputStream fis = null;
			try {
				fis = new FileInputStream(file);
				size = fis.available();
			} finally {
				if (fis != null) {
					try {
						fis.close();
					} catch (IOException ignored) {
					}
				}
			}
		} else {
			// A missing file is created empty here as a side effect, and its size is reported as
			// 0.
			file.createNewFile();

		}
		return size;
	}
	
	public static long getFileSize(String path)
	{
		  File f= new File(path);  
		  long size=0;
		try {
			if (!f.isDirectory())
				size = getStreamSize(f);
		} catch (Exception e) {
			e.printStackTrace();
		}  
		   return size;
	}
	
}
