/*
 * Wraps java.io for text writing and reading in a named charset, directory and file creation,
 * copying, moving and renaming. Most helpers print their progress to standard output. The write
 * and copy helpers let IOException propagate, while createFile and cutFile catch it and report it
 * instead. Each method opens and closes its own streams, and the only shared state is the line
 * separator read once at class load.
 */
package com.jalrero.tcsoa;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class STFile {
	public final static String Code_UTF8 = "UTF-8";
	public final static String Code_GB2312 = "gb2312";
	/**
	 * readFile uses this to rejoin lines, so the text it returns uses the platform separator
	 * whatever the file contained.
	 */
	public static String NEW_LINE = System.getProperty("line.separator");

	/**
	 * isAppend true adds to the end of the file and false truncates it first; "\r\n" is always
	 * written after the text, whatever the platform.
	 */
	public static void writeAppend(String filePath, String charCode, String writeStr, boolean isAppend)
			throws IOException {
		File file = new File(filePath);
		BufferedWriter bw = new BufferedWriter(
				new OutputStreamWriter(new FileOutputStream(file, isAppend), charCode));
		if (bw != null) {
			bw.write(writeStr);
			bw.write("\r\n");
			bw.close();
		}
	}

	/**
	 * Replaces the whole file: it deletes any existing target, writes the text to fileName +
	 * ".temp" and renames that into place. Unlike writeAppend, it adds no line terminator.
	 */
	public static void writeFile(String fileName, String charCode, String writeStr) throws IOException {
		File target = new File(fileName);
		if (target.exists()) {
			target.delete();
		}
		File file = new File(fileName + ".temp");
		BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), charCode));
		if (bw != null) {
			bw.write(writeStr);
			bw.close();
		}
		file.renameTo(target);
		// After a successful rename the temp path no longer exists, so this delete only removes a
		// temp file that renameTo left behind.
		file.delete();
	}

	/**
	 * Reads line by line and appends NEW_LINE after each line, so CRLF or LF endings are
	 * normalised and a trailing separator is present even if the file had none; an empty file
	 * gives "".
	 */
	public static String readFile(String filePath, String charCode) throws IOException {
		File file = new File(filePath);
		BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), charCode));
		String line = null;
		StringBuffer sb = new StringBuffer("");
		while ((line = reader.readLine()) != null) {
			sb.append(line).append(NEW_LINE);
		}
		reader.close();
		return sb.toString();
	}

	/**
	 * Returns true whenever something already exists at the path, even a plain file, and otherwise
	 * returns the result of mkdirs, which also creates missing parents.
	 */
	public static boolean createDir(String destDirName) {
		File dir = new File(destDirName);
		if (dir.exists()) {
			String info = "Create directory[" + destDirName + "]failed," + "directory path already exists!";
			System.out.println(info);
			return true;
		}
		// dir was built before this line, so the appended separator only changes the printed
		// messages.
		if (!destDirName.endsWith(File.separator))
		{
			destDirName = destDirName + File.separator;
		}
		if (dir.mkdirs())
		{
			System.out.println("Create directory[" + destDirName + "]succeed");
			return true;
		} else {
			System.out.println("Create directory[" + destDirName + "]failed");
			return false;
		}
	}

	/**
	 * Returns false if the path exists or ends with a separator. Missing parent directories are
	 * created first, and createNewFile decides the final result.
	 */
	public static boolean createFile(String destFileName) {
		File file = new File(destFileName);
		if (file.exists()) {
			String info = "Create directory[" + destFileName + "]failed," + "directory path already exists!";
			System.out.println(info);
			return false;
		}
		if (destFileName.endsWith(File.separator)) {
			System.out.println("Create file " + destFileName + " failed,the destFileName can't be directory!");
			return false;
		}
		if (file.getParentFile() != null && !file.getParentFile().exists()) {
			System.out.println("the dest directory is not exist,ready to create!");
			if (!file.getParentFile().mkdirs()) {
				System.out.println("create dest directory failed!");
				return false;
			}
		}
		try {
			if (file.createNewFile()) {
				System.out.println("create new file path:" + destFileName + " success!");
				return true;
			} else {
				System.out.println("create new file path:" + destFileName + " failed!");
				return false;
			}
		} catch (IOException e) {
			e.printStackTrace();
			System.out.println("create new file path:" + destFileName + " failed! " + e.getMessage());
			return false;
		}

	}

	/**
	 * The source is deleted only when the copy completed without an exception.
	 */
	public void cutFile(File sourceFile, File targetFile) {
		FileOutputStream fileOutputStream = null;
		InputStream inputStream = null;
		byte bytes[] = new byte[1024];
		int readLen = 0;
		boolean copied = false;
		try {
			inputStream = new FileInputStream(sourceFile);
			fileOutputStream = new FileOutputStream(targetFile);
			while ((readLen = inputStream.read(bytes)) != -1) {
				fileOutputStream.write(bytes, 0, readLen);
				fileOutputStream.flush();
			}
			copied = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e2) {
			e2.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (fileOutputStream != null) {
				try {
					fileOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		if (copied) {
			sourceFile.delete();
		}
	}

	/**
	 * Writes the class resource fileName into path joined with a backslash, replacing any existing
	 * file. Following Class.getResourceAsStream rules, a name without a leading "/" is looked up
	 * in clazz's package.
	 */
	public static String getFileFromClass(Class<?> clazz, String fileName, String path) throws Exception {
		String filePath = path + "\\" + fileName;
		File file = new File(filePath);
		if (file.exists()) {
			file.delete();
		}
		file.createNewFile();
		InputStream inputStream = clazz.getResourceAsStream(fileName);
		OutputStream os = new BufferedOutputStream(new FileOutputStream(filePath));
		int readLen = 0;
		byte[] buf = new byte[1];
		// Copies one byte per read through the buffered output stream; the returned value is the
		// path written.
		while ((readLen = inputStream.read(buf, 0, 1)) != -1) {
			os.write(buf, 0, readLen);
		}
		inputStream.close();
		os.flush();
		os.close();
		return filePath;
	}
	
	/**
	 * Keeps the directory of filePath and replaces only the final name. It returns null for a
	 * missing file or a directory, but otherwise returns the new File even when renameTo failed,
	 * so callers should check that it exists.
	 */
	public static File rename(String filePath, String rename_file_name) {
		File file = new File(filePath);
		String name = file.getName();
		String absolutePath = file.getAbsolutePath();
		// For "/a/b/x.txt", name is "x.txt" and lastIndexOf yields the prefix "/a/b/", so newPath
		// becomes "/a/b/" + rename_file_name.
		String path = absolutePath.substring(0, absolutePath.lastIndexOf(name));
		String newPath = path + rename_file_name;
		if (!file.exists() || file.isDirectory()) {
			System.out.println("####File does not exist: " + file);
			return null;
		} else {
			File file2 = new File(newPath);
			boolean flag = file.renameTo(file2);
			if (flag == true) {
				System.out.println("success");
			} else {
				System.out.println("#####@@@fail");
			}
			return file2;
		}
	}
	
	/**
	 * Deletes and recreates the target, then copies byte by byte; I/O errors propagate to the
	 * caller, and on success filePathTo is returned.
	 */
	public static String copyFile(String filePathFrom, String filePathTo) throws Exception{
		File file = new File(filePathTo);
		if (file.exists()) {
			System.out.println("file exists delete it");
			file.delete();
		}
		System.out.println("create new  file");
		file.createNewFile();
		System.out.println("get inputStream...");
		InputStream inputStream = new FileInputStream(filePathFrom);
		System.out.println("start write...");
		OutputStream os = new BufferedOutputStream(new FileOutputStream(filePathTo));
		int readLen = 0;
		byte[] buf = new byte[1];
		while ((readLen = inputStream.read(buf, 0, 1)) != -1) {
			os.write(buf, 0, readLen);
		}
		inputStream.close();
		os.flush();
		os.close();
		return filePathTo;
	}
}
