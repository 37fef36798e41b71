package app.text;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class BlockCipherMode extends Config {
	public final void transform(final boolean encrypt) {
		if (this.inputStream != null || this.inputFile.buffer.length() != 0 || this.inputBuffer.buffer.count <= 0 || this.outputStream != null || this.outputFile.buffer.length() != 0) {
			byte[] workItem = new byte[262144];
			this.openStreams();

			int bytesRead;
			try {
				do {
					bytesRead = this.inputStream.read(workItem);
					if (bytesRead > 0) {
						byte[] processedData;
						if (this.isFinished()) {
							if (encrypt) {
								processedData = this.transform(encrypt, workItem, 0, bytesRead, false);
								byte[] outputData = StringDecoder.processBlock(this.compressionLevel, processedData, 0, processedData.length);
								this.outputStream.write(outputData, 0, outputData.length);
							} else {
								processedData = StringDecoder.processBlockWithMode(this.compressionLevel, workItem, 0, bytesRead);
								this.outputStream.write(this.transform(encrypt, processedData, 0, processedData.length, false));
							}
						} else {
							this.outputStream.write(this.transform(encrypt, workItem, 0, bytesRead, false));
						}
					}

					this.reportProgress((long)bytesRead);
				} while(bytesRead > 0);

				if (!encrypt && this.stage != 3 && this.cipherId != 6) {
					throw new ParseException(null, 112, StringDecoder.xorDecode("", 1844, 22, 22));
				}

				byte[] outputData = this.transform(encrypt, EMPTY_BYTES, 0, 0, true);
				if (this.isFinished() && encrypt) {
					outputData = StringDecoder.processBlock(this.compressionLevel, outputData, 0, outputData.length);
				}

				this.outputStream.write(outputData, 0, outputData.length);
			} catch (IOException e) {
				throw new ParseException(null, 104, StringDecoder.xorDecode("", 1866, 31, 50) + ParseException.messageOf(e));
			} finally {
				this.closeStreams();
			}

		} else {
			this.buffer.clear();
			byte[] workItem = this.inputBuffer.buffer.toBytes();
			int pos = 0;

			int blockLen;
			do {
				if (workItem.length - pos > 262144) {
					blockLen = 262144;
				} else {
					blockLen = workItem.length - pos;
				}

				byte[] processedData;
				if (blockLen > 0) {
					if (this.isFinished()) {
						if (encrypt) {
							processedData = this.transform(encrypt, workItem, pos, blockLen, false);
							byte[] outputData = StringDecoder.processBlock(this.compressionLevel, processedData, 0, processedData.length);
							int length = outputData.length;
							if (length > 0) {
								this.buffer.buffer.append(outputData, 0, length);
							}
						} else {
							processedData = StringDecoder.processBlockWithMode(this.compressionLevel, workItem, pos, blockLen);
							this.buffer.appendBytes(this.transform(encrypt, processedData, 0, processedData.length, false));
						}
					} else {
						this.buffer.appendBytes(this.transform(encrypt, workItem, pos, blockLen, false));
					}

					pos += blockLen;
				}

				this.reportProgress((long)blockLen);
			} while(blockLen > 0);

			if (!encrypt && this.stage != 3 && this.cipherId != 6) {
				throw new ParseException(null, 112, StringDecoder.xorDecode("", 1822, 22, 48));
			} else {
				if (this.isFinished() && encrypt) {
					byte[] outputData = this.transform(encrypt, EMPTY_BYTES, 0, 0, true);
					this.buffer.appendBytes(StringDecoder.processBlock(this.compressionLevel, outputData, 0, outputData.length));
				} else {
					this.buffer.appendBytes(this.transform(encrypt, EMPTY_BYTES, 0, 0, true));
				}

			}
		}
	}

	public final int mapModeCode(int mode) {
		this.prepare();
		if (mode == 0) {
			return 2;
		}
		if (mode == 1) {
			return 3;
		}
		if (mode == 2) {
			return 1;
		}
		if (mode == 3) {
			return 4;
		}
		if (mode == 4) {
			return 5;
		}
		return -1;
	}

	// Length in bytes of the initialization vector; falls back to the block size given in bits.
	public int ivLength(int blockBits) {
		if (this.hasFixedIvLength()) {
			return 12;
		}
		int id = this.cipherId;
		if (id == 11) {
			int value = this.flag;
			if (value == 0) {
				return this.headerSize;
			}
			if (value == 1) {
				return 24;
			}
		} else if (id == 12) {
			int value = this.offset;
			if (value == 0) {
				return 8;
			}
			if (value == 1) {
				return 24;
			}
		}
		return blockBits / 8;
	}

	public void reportProgress(long count) {
		if (count > 0L) {
			long processed = this.bytesProcessed + count;
			this.bytesProcessed = processed;
			long total = this.inputLength;
			int percent;
			if (total > 0L) {
				percent = (int) (100L * processed / total);
				if (percent > 100) {
					percent = 100;
				}
			} else {
				percent = -1;
			}
			EventHandler listener = this.progressListener;
			if (listener != null) {
				listener.onProgress(processed, percent);
			}
		}
	}

	@Override
	public void reportStatus(int code, String message) {
		EventHandler listener = this.progressListener;
		if (listener != null) {
			listener.onStatus(code, message);
		}
	}

	public ByteStringBuilder pendingInput = new ByteStringBuilder();
	public ByteStringBuilder chainState = new ByteStringBuilder();
	public ByteStringBuilder inputBuffer = new ByteStringBuilder();
	public ByteStringBuilder buffer = new ByteStringBuilder();
	public DataBuffer inputFile = new DataBuffer();
	public DataBuffer outputFile = new DataBuffer();
	public InputStream inputStream = null;
	public OutputStream outputStream = null;
	public EventHandler progressListener = null;
	public int cipherId;
	public int headerSize;
	public int stage;
	public long inputLength;
	public long bytesProcessed;
	public int compressionLevel;
	public int flag;
	public int offset;
}
