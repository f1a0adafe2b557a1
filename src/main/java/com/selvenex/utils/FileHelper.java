/*
 * Reads and writes whole text files on external storage, at paths joined to a fixed root
 * directory, and logs each access through HVLog. Both methods log and print any failure, then
 * rethrow it to the caller.
 */
package com.selvenex.utils;

import android.os.Environment;

import com.selvenex.libcommon.StringCodec;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileHelper {

	/**
	 * Built once when the class loads; callers' paths are appended straight after it, with no
	 * separator inserted.
	 */
	static String ROOT_PATH = Environment.getExternalStorageDirectory().getPath()
			+ File.separator
			+ StringCodec
					.decode("");

	public static String readFile(String path) throws IOException {
		String result = "";
		try {
			// 获得文件：
			HVLog.e(StringCodec.decode("") + ROOT_PATH
					+ path);
			try (FileInputStream fis = new FileInputStream(ROOT_PATH + path)) {
				// 获取文件长度
				int lenght = fis.available();
				byte[] buffer = new byte[lenght];
				fis.read(buffer);
				result = new String(buffer);
			}
		} catch (Exception e) {
			e.printStackTrace();
			HVLog.printException(e);
			throw e;
		}
		return result;
	}

	public static void writeFile(String path, String content) throws IOException {
		try {
			File target = new File(ROOT_PATH + path);
			// Creation steps run only for a missing target; an existing file is truncated and
			// overwritten below.
			if (!target.exists()) {
				if (Environment.getExternalStorageState().equals(
						StringCodec.decode(""))) {
					// create the parent folders, not the target itself
					File parent = target.getParentFile();
					if (parent != null) {
						parent.mkdirs();
					}
					HVLog.e(StringCodec.decode(""));
				}
				File rootDir = new File(ROOT_PATH);

				// mkdirs returns false when the directory already exists, so a logged false is not
				// by itself an error.
				boolean result = rootDir.mkdirs();
				HVLog.e(StringCodec.decode("") + result);
				target.createNewFile();
			}
			HVLog.e(StringCodec.decode("") + ROOT_PATH
					+ path);
			try (FileOutputStream fos = new FileOutputStream(ROOT_PATH + path)) {
				// Encoded with the platform default charset, matching how readFile decodes.
				byte[] bytes = content.getBytes();
				fos.write(bytes);
			}

		} catch (Exception e) {
			e.printStackTrace();
			HVLog.printException(e);
			throw e;
		}
	}

}
