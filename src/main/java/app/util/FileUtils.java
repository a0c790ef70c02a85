/*
 * File system helpers for recursive deletion, copying an asset to a file and extracting a zip
 * archive. Deletion recurses through deleteFileOrDirectory, deleteRecursively and deleteContents
 * in turn. isSymlink keeps a linked directory's target contents from being deleted. unzip resolves
 * each entry against the target directory, creates parent directories as needed and logs failures
 * instead of throwing them.
 */
package app.util;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class FileUtils
{
	public static void deleteContents(File dir) throws IOException
	{
		if (!dir.exists())
		{
			throw new IllegalArgumentException(dir + " does not exist");
		}
		if (!dir.isDirectory())
		{
			throw new IllegalArgumentException(dir + " is not a directory");
		}
		File[] files = dir.listFiles();
		if (files == null)
		{
			throw new IOException("Failed to list contents of " + dir);
		}
		// Every child is attempted even after a failure; only the last exception is kept, and it
		// is rethrown once the loop ends.
		IOException exception = null;
		for (File file : files)
		{
			try
			{
				deleteFileOrDirectory(file);
			}
			catch (IOException e)
			{
				exception = e;
			}
		}
		if (exception != null)
		{
			throw exception;
		}
	}

	public static void copyAssetToFile(String assetPath, File file, AssetManager manager) throws IOException
	{
		InputStream in = null;
		OutputStream out = null;
		try
		{
			in = manager.open(assetPath);
			// An existing regular file is deleted before the output stream is opened; a directory
			// at that path is left for FileOutputStream to reject.
			if (file.exists() && !file.isDirectory())
			{
				file.delete();
			}
			out = new FileOutputStream(file);
			final byte[] buffer = new byte[1024];
			int read;
			while ((read = in.read(buffer)) > 0)
			{
				out.write(buffer, 0, read);
			}
			in.close();
			out.close();
		}
		finally
		{
			if (in != null)
			{
				in.close();
			}
			if (out != null)
			{
				out.close();
			}
		}
	}

	public static void deleteRecursively(File dir) throws IOException
	{
		// A missing path is not an error here, unlike in deleteContents.
		if (!dir.exists())
		{
			return;
		}

		// For a symbolic link only the link itself is deleted, so the contents of the linked
		// directory survive.
		if (!isSymlink(dir))
		{
			deleteContents(dir);
		}
		if (!dir.delete())
		{
			throw new IOException("Unable to delete directory " + dir + ".");
		}
	}

	/**
	 * Physically deletes file or folder
	 *
	 * @param fileOrDirectory file/directory to be deleted
	 */
	public static void deleteFileOrDirectory(File fileOrDirectory) throws IOException
	{
		if (fileOrDirectory.isDirectory())
		{
			deleteRecursively(fileOrDirectory);
		}
		else
		{
			// Existence is captured before deleting so that a failed delete can be reported as a
			// missing file rather than a generic error.
			final boolean exists = fileOrDirectory.exists();
			if (!fileOrDirectory.delete())
			{
				if (!exists)
				{
					throw new FileNotFoundException("File does not exist: " + fileOrDirectory);
				}

				throw new IOException("Unable to delete file: " + fileOrDirectory);
			}
		}
	}

	public static boolean isSymlink(File file) throws IOException
	{
		if (file == null)
		{
			throw new NullPointerException("File must not be null");
		}
		File realFile = file;
		// Only the parent is resolved, so a link higher up the path does not count. The result is
		// true only when the last name component itself resolves elsewhere, such as /a/link
		// pointing to /b/target.
		if (file.getParent() != null)
		{
			File parentFile = file.getParentFile().getCanonicalFile();
			realFile = new File(parentFile, file.getName());
		}
		return !realFile.getCanonicalFile().equals(realFile.getAbsoluteFile());
	}

	public static void unzip(File zip, File dir)
	{
		ZipInputStream zis = null;
		try
		{
			String filename;
			zis = new ZipInputStream(
					new BufferedInputStream(new FileInputStream(zip)));
			ZipEntry ze;
			byte[] buffer = new byte[8192];
			int count;
			while ((ze = zis.getNextEntry()) != null)
			{
				filename = ze.getName();

				File outFile = new File(dir, filename);
				// Reject entries that would be written outside the target directory
				String dirPath = dir.getCanonicalPath();
				String outPath = outFile.getCanonicalPath();
				if (!outPath.equals(dirPath) && !outPath.startsWith(dirPath + File.separator))
				{
					throw new IOException("Zip entry outside of target directory: " + filename);
				}

				// A directory entry only ensures that the directory exists; no data is read for
				// it.
				if (ze.isDirectory())
				{
					if (!outFile.isDirectory() && !outFile.mkdirs())
					{
						throw new FileNotFoundException("Failed to ensure directory: " +
								outFile.getAbsolutePath());
					}
					continue;
				}

				File dirs = outFile.getParentFile();
				if (!dirs.isDirectory() && !dirs.mkdirs())
				{
					throw new FileNotFoundException("Failed to ensure directory: " +
							dirs.getAbsolutePath());
				}
				FileOutputStream fout = new FileOutputStream(outFile);
				try
				{
					// Reads until -1, which the zip stream returns at the end of the current
					// entry, not the whole archive.
					while ((count = zis.read(buffer)) != -1)
					{
						fout.write(buffer, 0, count);
					}
				}
				finally
				{
					fout.close();
				}
			}
		}
		catch (IOException e)
		{
			// Any failure stops extraction; files already written remain, and the caller receives
			// no error.
			Log.e("FileUtils", "failed to unzip file '" + zip + "' to " + dir, e);
		}
		finally
		{
			if (zis != null)
			{
				try
				{
					zis.close();
				}
				catch (IOException ignored)
				{
				}
			}
		}
	}
}
