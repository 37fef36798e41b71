package app.text;

import ha.PathJoiner;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import p1.ErrorFormatter;

/**
 * works like a normal output stream but changes to a new file whenever a certain size has
 * been reached. The file name is determined from a pattern string in which a run of '?'
 * characters is replaced by the number of the output file.
 */
public class RollingFileOutputStream extends OutputStream {

	public RollingFileOutputStream(String fname, long maxBytes, boolean overwrite) {

		this.maxBytes = maxBytes;
		baseName = fname;
		this.overwrite=overwrite;
		open(fname);

		}

	@Override
	public void close() throws IOException {
		out.close();
	}

	@Override
	public void flush() throws IOException {
		out.flush();
	}

	@Override
	public void write(byte[] b) throws IOException {
		write(b, 0, b.length);
	}

	public final void open(String fname) {
		// close the old out stream
		try {
			if (out != null) out.close();
		}
		catch (IOException e) {
			throw new ProtocolException(null, 304, ErrorFormatter.concat(new StringBuilder(), StringDecoder.decode("", 2049, 20, 126), fname, ""));
		}

		// determine the real file name and reset the bytesWritten counter
		bytesWritten=0;
		if (maxBytes>0 && fname.indexOf("")>0) {
			int pos=fname.indexOf("");
			int len=0;
			while (pos<fname.length() && fname.charAt(pos)=='?') {
				len++;
				pos++;
				}
			String num=""+fileIndex;
			while (len>num.length()) num="".concat(num);
			fname = fname.substring(0,fname.indexOf("")) + num + fname.substring(fname.indexOf("")+len);
			fileIndex++;
		}

		// If file exists and we must stop
		boolean exists=new File(fname).exists();
		if (!overwrite && exists) {
			throw new ProtocolException(null, 8, ErrorFormatter.appendDecoded("", 2075, 39, 80, new StringBuilder().append(StringDecoder.decode("", 2069, 6, 15)).append(fname)));
		}

		// try to open the file
		try {
			out = new BufferedOutputStream(new FileOutputStream(fname));
		}
		catch (IOException e) {
			throw new ProtocolException(null, 3, ErrorFormatter.concat(new StringBuilder(), StringDecoder.decode("", 2114, 20, 104), fname, ""));
		}
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		b.getClass();
		if ((off | len | (b.length - (len + off)) | (off + len)) < 0)
			throw new IndexOutOfBoundsException();
	    if (len != 0) {
		    while (len>0) {
				int len2 = len;
				if (maxBytes>0) len2=(int)Math.min(len,maxBytes - bytesWritten);
		        out.write(b, off, len2);
		        off += len2;
		        len -= len2;
				bytesWritten+=len2;
				if (maxBytes>0 && bytesWritten>=maxBytes) open(baseName);
		    }
		}
	}

	@Override
	public void write(int b) {
		if (maxBytes>0 && bytesWritten>=maxBytes) open(baseName);
		try {
			out.write(b);
		}
		catch (IOException e) {
			throw new ProtocolException(null, 3, PathJoiner.concat(new StringBuilder().append(StringDecoder.decode("", 2134, 20, 37)), baseName, ""));
		}
		bytesWritten++;
	}

	public OutputStream out=null;
	public long bytesWritten = 0;
	public long maxBytes;
	public String baseName;
	public int fileIndex = 0;
	public boolean overwrite;
	
}
