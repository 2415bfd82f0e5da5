package anywheresoftware.b4a.objects.streams;

import android.net.Uri;
import android.os.Environment;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Working replacement for the runtime's File: folders, copies and streams. The assets and content
 * Uris (the file name being the Uri) are read through their own pseudo folders.
 */
public class File {
	public static final String ContentDir = "ContentDir";
	private static final String AssetsDir = "AssetsDir";

	public String getDirAssets() {
		return AssetsDir;
	}

	public String getDirInternal() {
		return BA.applicationContext.getFilesDir().toString();
	}

	@SuppressWarnings("deprecation")
	public String getDirRootExternal() {
		return Environment.getExternalStorageDirectory().toString();
	}

	/**
	 * An asset is looked up on disk under the folder name "AssetsDir", so it gives false here,
	 * unlike the runtime, which checks the assets.
	 */
	public boolean Exists(String dir, String fileName) {
		return new java.io.File(dir, fileName).exists();
	}

	public boolean Delete(String dir, String fileName) {
		return new java.io.File(dir, fileName).delete();
	}

	public void MakeDir(String parent, String dir) throws IOException {
		java.io.File f = new java.io.File(parent, dir);
		if (!f.mkdirs() && !f.isDirectory())
			throw new IOException("Cannot create " + f);
	}

	public String Combine(String dir, String fileName) {
		return new java.io.File(dir, fileName).toString();
	}

	public static InputStream openStream(String dir, String fileName) throws IOException {
		if (dir.equals(AssetsDir))
			return BA.applicationContext.getAssets().open(fileName);
		if (dir.equals(ContentDir))
			return BA.applicationContext.getContentResolver().openInputStream(Uri.parse(fileName));
		return new FileInputStream(new java.io.File(dir, fileName));
	}

	public void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget) throws IOException {
		InputStream in = openStream(dirSource, fileSource);
		try {
			OutputStream out = new FileOutputStream(new java.io.File(dirTarget, fileTarget));
			try {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;)
					out.write(buffer, 0, n);
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}

	public OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws IOException {
		OutputStreamWrapper out = new OutputStreamWrapper();
		out.setObject(new FileOutputStream(new java.io.File(dir, fileName), append));
		return out;
	}

	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
		public void WriteBytes(byte[] buffer, int start, int length) throws IOException {
			getObject().write(buffer, start, length);
		}

		public void Close() throws IOException {
			getObject().close();
		}
	}
}
