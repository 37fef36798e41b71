/*
 * Writes bytes to a buffered file stream. When maxBytes is positive, it spreads the output over
 * successive files: once the running byte count reaches the limit, it closes the current file and
 * opens the next one. Both write paths update bytesWritten, and openFile resets it and builds each
 * new name from the stored filePath pattern. A non-positive maxBytes turns rotation off, so
 * everything goes to one file.
 */
package app.timing;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import text.MessageFormatter;
import util.MessageBuilder;

public class RollingFileOutputStream extends OutputStream
{

	/**
	 * Null until the constructor's openFile call, and replaced on every rotation.
	 */
	public OutputStream out = null;
	public long maxBytes;  // max bytes to write to each resultFile outputStream
	public String filePath;
	public boolean overwrite;
	public long bytesWritten = 0; // running count of bytes written the current output
	/**
	 * Advances only when openFile substitutes it into a file name.
	 */
	public int fileIndex = 0;

	public RollingFileOutputStream(String fileName, long limitSize, boolean overwritePolicy) 
	{
		this.maxBytes = limitSize;
		this.filePath = fileName;
		this.overwrite = overwritePolicy;
		openFile(fileName);
	}

	@Override public void close() throws IOException
	{
		out.close();
	}

	@Override public void flush() throws IOException
	{
		out.flush();
	}

	@Override public void write(byte[] buffer) throws IOException
	{
		write(buffer, 0, buffer.length);		
	}

	/**
	 * Closes any open stream before opening the next, so a rotation never leaves two files open; a
	 * close failure is rethrown as EngineException.
	 */
	public final void openFile(String fileName) 
	{
		try
		{
			if (out != null)
				out.close();
		}
		catch (IOException e) 
		{
			throw new EngineException(null, 304, MessageBuilder.build(new StringBuilder(), Messages.get("",
				2049, 20, 126), fileName, ""));
		}
		//...rotate to new file
		bytesWritten = 0;
		if (maxBytes > 0)
		{
			int qmarkStart = fileName.indexOf("");
			if (qmarkStart > 0)
			{
				// Counts the run of consecutive '?' characters that starts at qmarkStart; the
				// whole run is then replaced by the index.
				int count = 0;
				int idx = qmarkStart;
				while (idx < fileName.length() && fileName.charAt(idx) == '?')
				{
					count++;
					idx++;
				}
				// left-pad the index to the width of the placeholder run
				String paddedIndex = "" + fileIndex;
				while (count > paddedIndex.length())
					paddedIndex = "".concat(paddedIndex);
				fileName = fileName.substring(0, qmarkStart) + paddedIndex + fileName.substring(qmarkStart + count);
				fileIndex++;
			}
		}
		boolean fileExists = new File(fileName).exists();
		// Without overwrite, an existing target file aborts the open, and this holds for rotations
		// in the middle of a write too.
		if ((!overwrite) && fileExists)
		{
			throw new EngineException(null, 8,
				MessageFormatter.format("", 2075, 39, 54,
					new StringBuilder().append(Messages.get("", 2069, 6, 39)).append(fileName)));
		}
		try
		{
			out = new BufferedOutputStream(new FileOutputStream(fileName));
		}
		catch (IOException ioe)
		{
			throw new EngineException(null, 3,
				MessageBuilder.build(new StringBuilder(),
					Messages.get(
							   "",
						2114, 20, 27), 
					fileName, ""));
		}
	}

	@Override public void write(byte[] buffer, int offset, int length) throws IOException
	{
		if (buffer == null)
			throw new NullPointerException();
		else
		   if ((offset < 0) || (offset > buffer.length) || (length < 0) ||
			(offset + length > buffer.length) || (offset + length < 0))
		{
			throw new IndexOutOfBoundsException();
		}
		else
			if (length == 0)
		{
			return; 
		}
		int bytesToWrite = length;
		// Splits the request at limit boundaries: with maxBytes 100, bytesWritten 90 and length
		// 25, the first pass writes 10 bytes, rotates, and the second pass writes the remaining 15
		// to the new file.
		while (bytesToWrite > 0)
		{
			int bytesWrittenThisCall = maxBytes > 0
				? (int) Math.min(bytesToWrite, maxBytes - bytesWritten)
				: bytesToWrite;
			out.write(buffer, offset, bytesWrittenThisCall);
			offset += bytesWrittenThisCall;
			bytesToWrite -= bytesWrittenThisCall;
			bytesWritten += bytesWrittenThisCall;
			// Passing filePath rather than the substituted name keeps the placeholder run
			// available for the next index.
			if ((maxBytes > 0) && (bytesWritten >= maxBytes))
				openFile(filePath);
		}
	}

	@Override public void write(int i)
	{
		// A file filled exactly to the limit by single bytes is rotated only when the next byte
		// arrives.
		if ((maxBytes > 0) && (bytesWritten >= maxBytes))
			openFile(filePath);
		try
		{
			out.write(i);
		}
		catch (IOException e) 
		{
			// Wraps the failure unchecked, since this override declares no IOException.
			throw new EngineException(null, 3, MessageFormatter.query(new StringBuilder().append(Messages.get("", 2134, 20, 116)), filePath, ""));
		}
		bytesWritten++;
	}
}
