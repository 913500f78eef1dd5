/*
 * Extracts a zip archive into a directory. upZipFile2 walks the entries in archive order. It
 * creates a directory for each folder entry and copies each file entry to a path from
 * getRealFileName, which also creates any missing parent folders. Before anything is created for
 * an entry, isWithinDir compares canonical paths, and an entry that resolves outside the output
 * directory is rejected. The first failure stops the walk and makes the result false. The
 * exception is a read or write error during a copy: it is recorded but later entries still run,
 * and files already written are kept.
 */
package com.valretix.commom.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * <p>
 * Helpers for unzipping.
 * </p>
 */
public class ZipUtil
{
	public static final String TAG = "ValretixAds_ZipUtil";

	/**
     * the size of buff is 4096
     */
	public static final int BUFF_SIZE = 4096;

	/**
	 * <p>
	 * Gets the target file by given parent dir and entry name, creating missing parent directories.
	 * </p>
	 * 
	 * @param dir
	 *            the parent directory
	 * @param entryName
	 *            the entry name
	 * @return target file
	 */
	public static File getRealFileName(String dir, String entryName)
	{
		// Normalizing the trailing separator first means each path component below can be appended
		// with exactly one separator.
		if (!dir.endsWith(File.separator))
			dir = dir + File.separator;
		// Example with "/" as separator: dir "/out/" and entry "a/b/c.txt" split into [a, b,
		// c.txt]. The loop creates "/out/a/" and "/out/a/b/", and the result is File("/out/a/b/",
		// "c.txt"). A name without a separator skips the loop.
		String[] names = entryName.split(File.separator);
		if (names.length > 1)
		{
			for (int i = 0; i < names.length - 1; i++)
			{
				dir += names[i] + File.separator;
				File file = new File(dir);
				// The mkdirs result is not checked here; a folder that could not be made shows up
				// later as a FileNotFoundException when the caller opens the output stream.
				if (!file.exists())
					file.mkdirs();
			}
			return new File(dir, names[names.length - 1]);
		}
		else
			return new File(dir, entryName);
	}

	/**
	 * Both paths are resolved canonically, so ".." segments and symbolic links are followed before
	 * comparing. The separator is appended to the base before the prefix test: for base
	 * "/data/out", the path "/data/outside/x" starts with "/data/out" but not "/data/out/", so it
	 * is rejected. An I/O error while resolving counts as outside.
	 */
	private static boolean isWithinDir(File baseDir, File target)
	{
		try
		{
			String base = baseDir.getCanonicalPath();
			String path = target.getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return path.equals(base) || path.startsWith(prefix);
		}
		catch (IOException e)
		{
			return false;
		}
	}

	/**
	 * <p>
	 * Unzips the zip file into the local directory.
	 * </p>
	 * 
	 * @param zipFile
	 *            the zip file
	 * @param outputDir
	 *            the output directory
	 * @return false if the zip could not be opened, a stream or folder could not be created,
	 *         or an entry failed to be read or written
	 */
	public static boolean upZipFile2(File zipFile, String outputDir)
	{
	    // Starts true and only ever turns false; once the archive is open, it is closed after the
	    // loop however the loop ends.
	    boolean result = true;
	    ZipFile zipSource = null;
        try
        {
            zipSource = new ZipFile(zipFile);
        }
        catch (IOException e)
        {
            e.printStackTrace();
            // 无法打开压缩文件
            LogUtil.e(TAG, "Create the ZipFile error: " + e);
            return false;
        }
        byte[] buf = new byte[BUFF_SIZE];
        Enumeration<?> entries = zipSource.entries();
        while (entries.hasMoreElements())
        {
            ZipEntry entry = (ZipEntry)entries.nextElement();
            if (entry.isDirectory())
            {
                String name = entry.getName();
                // The folder path is outputDir plus the entry name with exactly one separator
                // between them, e.g. "/out" and "img/" give "/out/img/".
                name = (outputDir.endsWith(File.separator) ? outputDir : outputDir + File.separator) + name;
                String unicode_name = name;
                try
                {
                    // Directory names keep the UTF-8 decoding of the zip reader, as file entries
                    // do; on an unsupported charset the untouched name is used.
                    unicode_name = new String(name.getBytes("UTF-8"), "UTF-8");
                }
                catch (UnsupportedEncodingException e1)
                {
                    e1.printStackTrace();
                }
                File dirUnicodeFile = new File(unicode_name);
                // Containment is checked before mkdirs, so no folder is created outside outputDir;
                // a rejected entry ends the whole extraction.
                if (!isWithinDir(new File(outputDir), dirUnicodeFile))
                {
                    LogUtil.e(TAG, "Zip folder entry is outside the output directory: " + entry.getName());
                    result = false;
                    break;
                }
                if (!dirUnicodeFile.exists())
                {
                    boolean mkdir_result = dirUnicodeFile.mkdirs();
                    if (!mkdir_result)
                    {
                        // A false result from mkdirs is rechecked: a folder that now exists counts
                        // as success, otherwise mkdirs is tried one more time.
                        mkdir_result = dirUnicodeFile.exists() || dirUnicodeFile.mkdirs();
                    }
                    if (!mkdir_result)
                    {
                        // 创建目录失败
                        LogUtil.e(TAG, "Failed to create zip folder \"" + dirUnicodeFile.getAbsolutePath() + "\".");
                        result = false;
                        break;
                    }
                }
                // Folder entries carry no data to copy.
                continue;
            }
            String baseDir = outputDir.endsWith(File.separator) ? outputDir : outputDir + File.separator;
            // This check comes before getRealFileName because that call creates parent folders as
            // a side effect.
            if (!isWithinDir(new File(baseDir), new File(baseDir + entry.getName())))
            {
                LogUtil.e(TAG, "Zip entry is outside the output directory: " + entry.getName());
                result = false;
                break;
            }
            int num = 0;
            InputStream in = null;
            try
            {
                in = new BufferedInputStream(zipSource.getInputStream(entry));
            }
            catch (IOException e)
            {
                e.printStackTrace();
                // 无法创建输入流
                LogUtil.e(TAG, "Failed to create input stream for zip entry.");
                result = false;
                break;
            }
            OutputStream out = null;
            try
            {
                // getRealFileName builds the destination and its parent folders, so a file entry
                // extracts even when no folder entry came before it.
                File destFile = getRealFileName(outputDir, entry.getName());
                out = new BufferedOutputStream(new FileOutputStream(destFile));
            }
            catch (FileNotFoundException e)
            {
                e.printStackTrace();
                // 无法创建输出流
                LogUtil.e(TAG, "Failed to create output stream, close input stream.");
                result = false;
                try
                {
                    // The input stream for this entry is already open and would otherwise be left
                    // open when the loop breaks.
                    in.close();
                }
                catch (IOException e1)
                {
                    e1.printStackTrace();
                    // 无法创建输出流，并无法关闭输入流
                    LogUtil.e(TAG, "Failed to create output stream, and failed to close input stream.");
                    break;
                }
                break;
            }
            try
            {
                // Copies in reads of at most 1024 bytes into the shared buffer until read returns
                // -1 at the end of the entry.
                while ((num = in.read(buf, 0, 1024)) != -1)
                    out.write(buf, 0, num);
            }
            catch (IOException e)
            {
                e.printStackTrace();
                // 读zip文件失败，或写文件失败
                LogUtil.e(TAG, "Read from zip entry or write to file failed.");
                // This failure does not break, so the remaining entries are still extracted while
                // the result stays false.
                result = false;
            }
            finally
            {
                try
                {
                    in.close();
                    out.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        try
        {
            // Reached both after normal completion and after every break, so the archive is closed
            // in either case.
            zipSource.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return result;
	}
}
