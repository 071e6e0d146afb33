/*
 * Downloads a URL into a local file and finds the external-storage cache directory. download
 * removes any file already at the path, opens an HttpURLConnection, and consults isContinue before
 * adding a Range header. It then copies the stream into a RandomAccessFile at the start offset in
 * BUFFER_SIZE chunks.
 */
package cn.com.jalralix.util;

import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载工具
 */
public abstract class DownloadUtils {

	public static final int BUFFER_SIZE = 1024;
	private static final String CACHDIR = "imgcache";

	/**
	 * 下载
	 */
	public static void download(String srcUrl, String filePath)
			throws IOException {
		// Only spaces are escaped: "a b.apk" becomes "a%20b.apk".
		srcUrl = srcUrl.replace(" ", "%20");
		// URL
		URL url = null;

		// HTTP URL MONECTION
		HttpURLConnection httpUrl = null;

		// final FILE
		File fileName = null;
		byte[] buf = new byte[BUFFER_SIZE];
		int size = 0;

		// 开始位置
		long startPos = 1;
		// 删除已存在的文件
		isFinished(srcUrl, filePath);

		BufferedInputStream bis = null;
		RandomAccessFile raf = null;

		try {
			// 建立连接
			url = new URL(srcUrl);
			httpUrl = (HttpURLConnection) url.openConnection();

			// 创建存放文件
			String mFileName = filePath;
			fileName = new File(mFileName);

			// 取得文件长度
			startPos = fileName.length();

			// File.length() is 0 for a missing file, so without an existing file there is no Range
			// header and writing starts at offset 0.
			if (fileName.exists() && isContinue(srcUrl, filePath)) {
				startPos = fileName.length();
				// Resuming at 4096 bytes sends "RANGE: bytes=4096-", which asks the server for
				// everything from that offset on.
				httpUrl.setRequestProperty("RANGE", "bytes=" + startPos
						+ "-");
			}
			// 进行连接(发送请求)
			httpUrl.connect();

			bis = new BufferedInputStream(httpUrl.getInputStream());
			// "rw" creates the file if it is absent; after seek, each write overwrites from
			// startPos onward.
			raf = new RandomAccessFile(fileName, "rw");
			// 定位读取开始位置
			raf.seek(startPos);

			// 开始读取
			while ((size = bis.read(buf)) != -1) {
				raf.write(buf, 0, size);
			}
		} finally {
			// Each resource is null-checked because an exception may occur before it is opened;
			// the streams are closed before disconnect.
			if (bis != null) {
				bis.close();
			}

			if (raf != null) {
				raf.close();
			}

			if (httpUrl != null) {
				httpUrl.disconnect();
			}
		}

	}

	/**
	 * 文件已存在时删除，并返回文件是否存在过
	 */
	private static boolean isFinished(String srcUrl, String fileName)
			throws IOException {
		boolean isfinish = false;
		File file = new File(fileName);

		if (!file.exists()) {
			isfinish = false;
		} else {
			file.delete();
			isfinish = true;
		}
		return isfinish;
	}

	/**
	 * 是否继续下载
	 */
	private static boolean isContinue(String srcUrl, String filePath)
			throws IOException {
		boolean iscontinue = false;
		URL url = new URL(srcUrl);
		File file = new File(filePath);
		// HTTP URL MONECTION
		HttpURLConnection httpUrl = (HttpURLConnection) url.openConnection();

		// 有文件了
		if (file.exists()) {
			// Both times are cut to seconds; getLastModified returns 0 without a Last-Modified
			// header, so any existing file then counts as current.
			long time = file.lastModified() / 1000;
			long lastModify = httpUrl.getLastModified() / 1000;

			if (time >= lastModify) {
				iscontinue = true;
				httpUrl.disconnect();
				return iscontinue;
			} else {
				file.delete();
			}

		} else {
			iscontinue = false;
		}
		httpUrl.disconnect();
		return iscontinue;
	}

	/**
	 * 返回缓存目录路径
	 */
	public static String getDirectory() {
		String path = "";
		path = getSDPath() + "/" + CACHDIR ;// file path
		return path;
		
	}

	public static String getSDPath() {
		File sdDir = null;
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory();// 获取根目录
		}
		// Returns "" when storage is not mounted, so getDirectory then yields "/imgcache".
		return sdDir == null ? "" : sdDir.toString();
	}

}
