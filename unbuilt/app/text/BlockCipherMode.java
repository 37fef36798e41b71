/*
 * Holds the settings and running state of one block-cipher operation, and drives it from files,
 * caller streams or an in-memory buffer. transform(boolean) opens input and output through
 * openStreams. It then feeds 262144-byte chunks to the five-argument transform, which keeps
 * unprocessed bytes in workBuffer and hands them to the engine in engineHolder. A last call with
 * flush set finishes the operation, and closeStreams releases the streams. The phase field carries
 * the direction from call to call, and pendingTail holds the authentication tag, which is produced
 * on encryption and appended on decryption. Progress goes to progressListener.
 */
package app.text;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class BlockCipherMode extends Config {

    /**
     * Combined with cipherId 11, this makes describe non-empty, which turns on the tag handling in
     * transform.
     */
    public boolean enabled6;

    public int cipherId;

    /**
     * transform treats any non-empty result as needing a tag (needsTag). It is non-empty when
     * isPrimary holds, or when cipherId is 11 and enabled6 is set.
     */
    public final String describe() {

        final String result;

        if (isPrimary()) {
            result = StringDecoder.decode("",
                    1999, 7, 68);
        } else {
            if ((cipherId == 11) && enabled6) {
                result = StringDecoder.decode("",
                        2006, 17, 26);
            } else {
                result = "";
            }
        }

        return result;
    }

    public ByteStringBuilder buffer = new ByteStringBuilder();
    public InputStream inputStream = null;
    public OutputStream outputStream = null;

    public boolean closeInput = false;
    public boolean closeOutput = false;

    // Closes whichever streams are flagged for closing; in-memory output is copied into the buffer first.
    public final void closeStreams() {
        // An IOException becomes ParseException code 304. Nulling each closed stream makes a
        // second call skip it. Caller streams that were kept open are never flagged, so they stay
        // open.
        try {
            // Close input-stream
            if (closeInput && (inputStream != null)) {
                inputStream.close();
                inputStream = null;
            }
            // Close output-stream
            if (closeOutput && (outputStream != null)) {
                if (outputStream instanceof ByteArrayOutputStream) {
                    // Copy the bytes stored in the "ByteArrayOutputStream" into the "buffer" before the stream is closed
                    buffer.appendRaw(((ByteArrayOutputStream) outputStream).toByteArray());
                }
                // Close stream
                outputStream.close();
                outputStream = null;
            }
        } catch (IOException IOE) {
            throw new ParseException(null, 304, StringDecoder.xorDecode("", 938, 19, 119));
        }
    }

    /**
    * state holding the text to check
    */
    public DataBuffer state = new DataBuffer();


    /**
     * validates the text held in the state, throws when it is not accepted
     */
    public final void validate () {

        // The state text is lowercased and then accepted in one of two ways. Either it starts with
        // the first decoded string and contains one of the seven others, or it equals one of the
        // three decoded strings that follow. Anything else throws code 101.
        StringBuffer alphabet =
          new StringBuffer ();

        String lpi =
          this.state.buffer.toString ();

        //normalize string
        lpi = lpi == null ?
            "" : lpi;

        alphabet.setLength (0);
        alphabet.append (lpi);

        // With an empty-language locale, the lowercasing does not depend on the default locale's
        // special case rules.
        lpi =
          alphabet.toString().toLowerCase(new
              Locale (""));
        //normalize string
        lpi = lpi == null ?
            "" : lpi;

        alphabet.setLength (0);
        alphabet.append (lpi);

        if (alphabet.indexOf (StringDecoder.xorDecode("", 1916, 4, 109)) !=
            0 ||
          (alphabet.indexOf (StringDecoder.xorDecode("", 1920, 9, 5)) < 0 &&
            alphabet.indexOf (StringDecoder.xorDecode("", 1929, 4, 120)) < 0 &&
            alphabet.indexOf (StringDecoder.xorDecode("", 1933, 3, 12)) < 0 &&
            alphabet.indexOf (StringDecoder.xorDecode("", 1936, 6, 10)) < 0 &&
            alphabet.indexOf (StringDecoder.xorDecode("", 1942, 6, 82)) < 0 &&
            alphabet.indexOf (StringDecoder.xorDecode("", 1948, 6, 49)) < 0 &&
            alphabet.indexOf (StringDecoder.xorDecode("", 1954, 6, 84)) < 0)) {

          String first = StringDecoder.xorDecode("", 1960, 4, 54);
          if (!alphabet.toString()
            .equals(first == null ? "" : first)) {

            String second = StringDecoder.xorDecode("", 1964, 3, 31);
            if (!alphabet.toString()
              .equals(second == null ? "" : second)) {

              String third = StringDecoder.xorDecode("", 1967, 3, 112);
              if (!alphabet.toString()
                .equals(third != null ? third : "")) {

                // throw an exception
                throw new ParseException(null, 101, StringDecoder.xorDecode("", 1970, 29, 99));
              }
            }
          }
        }
    }

    /**
     * @return true when the code is 6, 11 or 12
     */
    public final boolean isFinalStatus () {
      // transform uses this as isAead. For these ids the whole work buffer goes to the engine on
      // every call, with no block alignment.
      return (this.cipherId == 6 || this.cipherId ==
        11 || this.cipherId == 12);
    }

    /**
     * Bytes written ahead of the first encrypted output when bufferInput is set.
     */
    public ByteStringBuilder chainState = new ByteStringBuilder();
    public int mode = 0;
    /**
     * An explicit block size in bits; 0 means unset, and getSize then falls back to
     * computedSize().
     */
    public int m_size;
    public int aspect;
    public ModeParameters parameters;
    /**
     * A non-zero value makes transform(boolean) pass output or input through the StringDecoder
     * block steps with compressionLevel.
     */
    public int finished;
    public long totalBytes;
    public int count;
    public int length;
    public int flag;
    public int orient;
    public int cipherSubType;

    // Validates the settings for the selected cipher and describes them in a buffer
    public final DataBuffer collectErrors()
    {
        // Only cipherIds 7, 11 and 12 are checked; any other id returns an empty buffer. For id 7,
        // mode 0 rejects sizes above 2048 for sub-types 0, 3 and 4, mode 1 reports both length and
        // count, and other modes report only length. For id 12, aspect must be 8, 12 or 20
        // (otherwise code 130). For id 11, flag must be 0 or 1.
        DataBuffer buf = new DataBuffer();
        if(cipherId == 7){
            if(Config.frozen)
                throw new ParseException(0, Strings.decode("", 534, 44, 5));
            if(mode == 0){
                if(getSize() > 2048 && (cipherSubType == 0 || cipherSubType == 3 || cipherSubType == 4))
                    throw new ParseException(null, 119, Strings.decode("", 578, 20, 119));
            } else
            {
                buf.appendBuffer(DataBuffer.format(Strings.decode("", 598, 13, 17), new Object[] {
                    length
                }));
                if(mode == 1){
                    buf.appendBuffer(DataBuffer.format(Strings.decode("", 611, 17, 93), new Object[] {
                        count
                    }));
                    return buf;
                }
            }
        } else
        {
            if(cipherId == 12){
                if(Config.frozen)
                    throw new ParseException(0, Strings.decode("", 628, 48, 88));
                buf.appendBuffer(DataBuffer.format(Strings.decode("", 676, 20, 106), new Object[] {
                    orient
                }));
                if(aspect != 8 && aspect != 12 && aspect != 20)
                    throw new ParseException(null, 130, Strings.decode("", 696, 42, 88));
                buf.appendBuffer(DataBuffer.format(Strings.decode("", 738, 15, 2), new Object[] {
                    aspect
                }));
                return buf;
            }
            if(cipherId == 11){
                if(flag != 0 && flag != 1)
                    throw new ParseException(null, 101, Strings.decode("", 753, 27, 105));
                buf.appendBuffer(DataBuffer.format(Strings.decode("", 780, 21, 24), new Object[] {
                    flag
                }));
                buf.appendBuffer(DataBuffer.format(Strings.decode("", 801, 26, 94), new Object[] {
                    totalBytes
                }));
            }
        }
        return buf;
    }

    // An explicit size wins over the computed one
    public int getSize()
    {
        if(m_size == 0)
            return computedSize();
        else
            return m_size;
    }

    public byte[] getOutput()
    {
        return buffer.buffer.getText();
    }

    public final boolean isFinished()
    {
        return finished != 0;
    }

    public final void openStreams() {

        // The counters are reset so that reportProgress measures this run only.
        bytesProcessed = 0; inputLength = 0;

        // an output file that already exists is not overwritten
        if (outputStream == null && outputFile.value.length() > 0 && StringDecoder.exists(outputFile.value.toString())) {
            throw new ParseException(null, 111, StringDecoder.xorDecode("", 827, 49, 33));
        }

        closeInput = closeOutput = false;

        // Streams this method creates are always flagged for closing. A stream supplied by the
        // caller is closed only when its keep-open flag is false.
        if (inputStream == null) {
            closeInput = true;
            if (inputFile.value.length() > 0) {
                try {
                    inputStream = new FileInputStream(inputFile.value.toString());
                }
                catch (FileNotFoundException e) {
                    throw new ParseException(null, 305, StringDecoder.xorDecode("",
                            876, 31, 27) + ParseException.messageOf(e));
                }
                try {
                    inputLength = StringDecoder.getFileLength(inputFile.value.toString());
                }
                catch (Exception e) {
                    // A length of -1 means unknown; reportProgress then reports -1 as the percent.
                    inputLength = -1;
                }
            }
            else {
                inputStream = new ByteArrayInputStream(inputBuffer.data.toByteArray());
                try {
                    inputLength = inputStream.available();
                }
                catch (Exception e) {
                    inputLength = -1;
                }
            }
        }
        else {
            closeInput = !keepInputOpen;
            try {
                inputLength = inputStream.available();
            }
            catch (Exception e) {
                inputLength = -1;
            }
        }

        if (outputStream == null) {
            closeOutput = true;
            if (outputFile.value.length() > 0) {
                try {
                    outputStream = new FileOutputStream(outputFile.value.toString());
                }
                catch (FileNotFoundException e) {
                    throw new ParseException(null, 306, StringDecoder.xorDecode("", 907, 31, 10) + ParseException.messageOf(e));
                }
            }
            else { outputStream = new ByteArrayOutputStream(); }
        }
        else { closeOutput = !keepOutputOpen; }
    }

    /**
     * In-memory input, used when neither inputFile nor inputStream is set.
     */
    public ByteStringBuilder inputBuffer = new ByteStringBuilder();
    public DataBuffer inputFile = new DataBuffer();
    public DataBuffer outputFile = new DataBuffer();

    public long inputLength;
    public long bytesProcessed;
    public boolean keepInputOpen, keepOutputOpen;


	/**
	 * Type 9 takes its block size from fixedBlockSize. Type 8 with sub-type 2 passes all buffered
	 * bytes at once.
	 */
	public int cipherType;
	public boolean tagAtEnd;
	public boolean bufferInput;
	public int tagBits;
	public int fixedBlockSize;
	public Cipher2 engineHolder;
	// 0: idle, 1: collecting the decryption prefix, 2: encrypting, 3: decrypting
	public int phase;
	/**
	 * Collects the first bytes of a decryption before setDirection runs.
	 */
	public ByteStringBuilder pendingInput = new ByteStringBuilder();
	/**
	 * Bytes received but not yet given to the engine; these carry over between calls.
	 */
	public ByteStringBuilder workBuffer = new ByteStringBuilder();
	public ByteStringBuilder output = new ByteStringBuilder();

	/**
	 * Holds the tag: set from the final output on encryption, and appended to the ciphertext on a
	 * decryption flush.
	 */
	public DataBuffer pendingTail = new DataBuffer();

	public final byte[] transform(
		boolean isEncrypt,
		byte[] opaList,
		int opaIndex,
		int count,
		boolean flush
	) {
		// Example: 128 tag bits give 16 bytes.
		int tagBytes = tagBits / 8;
		boolean isAead = isFinalStatus();
		boolean needsTag = describe().length() > 0;
		output.clear();
		// A running operation in the other direction is abandoned
		if (phase == 2 || phase == 3) {
			if (!(isEncrypt ? phase == 2 : phase == 3)) {
				phase = 0;
			}
		}
		if (!isEncrypt) {
			if (phase == 1) {
				phase = 0;
			}
		}
		// Block size in bytes, e.g. 128 bits gives 16.
		int divBits = getSize() / 8;
		if (cipherType == 9) {
			divBits = fixedBlockSize;
		}
		int numBlocksPerRange = getBlockBytes(getSize());
		int inputPos = opaIndex;
		if (phase == 0 || phase == 1) {
			if (bufferInput) {
				if (!isEncrypt) {
					if (phase == 0) {
						pendingInput.clear();
						phase = 1;
					}
					// Collect the prefix before decryption can start
					loop20: while (pendingInput.buffer.size < numBlocksPerRange) {
						if (inputPos >= opaIndex + count) {
							break loop20;
						}
						pendingInput.appendByte(opaList[inputPos]);
						inputPos += 1;
					}
					if (pendingInput.buffer.size < numBlocksPerRange) {
						return Config.EMPTY_BYTES;
					}
					int remainingCount = count - inputPos;
					count = opaIndex + remainingCount;
				}
			}
			// Setup happens only when an operation starts (phase 0 or 1). Later calls in phase 2
			// or 3 continue the running engine.
			setDirection(isEncrypt);
			workBuffer.clear();
			if (bufferInput) {
				if (isEncrypt) {
					output.appendPrefix(chainState.buffer.getBytes(), chainState.buffer.size);
				}
			}
			phase = isEncrypt ? 2 : 3;
		}
		if (count > 0) {
			workBuffer.buffer.appendRange(opaList, inputPos, count + inputPos);
		}
		int numFullBlocks;
		int cipherNumBlocks;
		// Except where all bytes are passed, whole blocks are passed but the last one is held back
		// for the flush. Example: 40 bytes with a block size of 16 gives 2 blocks, so 16 bytes are
		// passed and 24 kept. With tagAtEnd on decryption, the tag bytes are excluded first. Below
		// one full block, the result is -divBits and nothing is passed.
		if (needsTag) {
			if (!isEncrypt) {
				if (tagAtEnd) {
					numFullBlocks = (workBuffer.buffer.size - tagBytes) / divBits;
					cipherNumBlocks = (numFullBlocks - 1) * divBits;
				} else {
					numFullBlocks = 0;
					cipherNumBlocks = 0;
					if (isAead) {
						numFullBlocks = workBuffer.buffer.size;
						cipherNumBlocks = workBuffer.buffer.size;
					} else {
						if (cipherType == 8) {
							int x = 2;
							int y = cipherSubType;
							if (x == y) {
								numFullBlocks = workBuffer.buffer.size;
								cipherNumBlocks = workBuffer.buffer.size;
							}
						}
						if (numFullBlocks == 0) {
							numFullBlocks = workBuffer.buffer.size / divBits;
							cipherNumBlocks = (numFullBlocks - 1) * divBits;
						}
					}
				}
			} else {
				numFullBlocks = 0;
				cipherNumBlocks = 0;
				if (isAead) {
					numFullBlocks = workBuffer.buffer.size;
					cipherNumBlocks = workBuffer.buffer.size;
				} else {
					if (cipherType == 8) {
						int x = 2;
						int y = cipherSubType;
						if (x == y) {
							numFullBlocks = workBuffer.buffer.size;
							cipherNumBlocks = workBuffer.buffer.size;
						}
					}
					if (numFullBlocks == 0) {
						numFullBlocks = workBuffer.buffer.size / divBits;
						cipherNumBlocks = (numFullBlocks - 1) * divBits;
					}
				}
			}
		} else {
			numFullBlocks = 0;
			cipherNumBlocks = 0;
			if (isAead) {
				numFullBlocks = workBuffer.buffer.size;
				cipherNumBlocks = workBuffer.buffer.size;
			} else {
				if (cipherType == 8) {
					int x = 2;
					int y = cipherSubType;
					if (x == y) {
						numFullBlocks = workBuffer.buffer.size;
						cipherNumBlocks = workBuffer.buffer.size;
					}
				}
				if (numFullBlocks == 0) {
					numFullBlocks = workBuffer.buffer.size / divBits;
					cipherNumBlocks = (numFullBlocks - 1) * divBits;
				}
			}
		}
		// The engine calls use false for these intermediate chunks; only the flush passes true.
		// Any engine error becomes code 105.
		if (cipherNumBlocks > 0) {
			byte[] maclessData;
			try {
				if (needsTag) {
					if (isEncrypt) {
						maclessData = ((CipherEngine) engineHolder.engine).unwrap(
							workBuffer.buffer.getBytes(),
							0,
							cipherNumBlocks,
							false
						);
					} else {
						maclessData = ((CipherEngine) engineHolder.engine).wrap(
							workBuffer.buffer.getBytes(),
							0,
							cipherNumBlocks,
							false
						);
					}
				} else {
					if (isEncrypt) {
						maclessData = ((CipherEngine) engineHolder.engine).encrypt(
							workBuffer.buffer.getBytes(),
							0,
							cipherNumBlocks,
							false
						);
					} else {
						maclessData = ((CipherEngine) engineHolder.engine).decrypt(
							workBuffer.buffer.getBytes(),
							0,
							cipherNumBlocks,
							false
						);
					}
				}
			} catch (Exception exc) {
				throw new ParseException(null, 105, ParseException.messageOf(exc));
			}
			int maclessLength = maclessData.length;
			if (maclessLength > 0) {
				output.buffer.appendRange(maclessData, 0, maclessLength);
			}
			// Drop the processed bytes from the work buffer
			ByteArrayBuffer processed = workBuffer.buffer;
			int processedSize = processed.size;
			// The start index is clamped to the buffer size, so copyRange never starts past the
			// end.
			processed.replaceWith(processed.copyRange(
				cipherNumBlocks > processedSize ? processedSize : cipherNumBlocks,
				processedSize
			));
		}
		if (flush) {
			if (needsTag) {
				if (!isEncrypt) {
					if (tagAtEnd) {
						// At least a full tag must remain for decryption to finish; otherwise the
						// error is code 128.
						if (workBuffer.buffer.size < tagBytes) {
							throw new ParseException(null, 128,
								StringDecoder.decode("", 1759, 17, 8));
						}
					} else {
						// With the tag not at the end, the tag held in pendingTail is appended so
						// the engine sees the ciphertext followed by its tag. A missing tag throws
						// code 126 when tagBits is positive.
						if (pendingTail.text.length() > 0) {
							if (cipherId != 11) {
								workBuffer.appendString(pendingTail.text.toString());
							} else {
								if (usesLegacyPadding()) {
									String tailText = pendingTail.text.toString();
									String encoding = Strings.ENCODING;
									byte[] paddedKey = Strings.toBytes(
										8,
										tailText.getBytes()
									);
									workBuffer.appendBytes(paddedKey);
								} else {
									workBuffer.appendString(pendingTail.text.toString());
								}
							}
						} else {
							if (tagBits > 0) {
								throw new ParseException(null, 126,
									StringDecoder.decode("", 1776, 26, 2));
							}
						}
					}
				}
			}
			ByteArrayBuffer remaining = workBuffer.buffer;
			int remainingSize = remaining.size;
			byte[] finalMacless;
			try {
				if (needsTag) {
					if (isEncrypt) {
						finalMacless = ((CipherEngine) engineHolder.engine).unwrap(
							remaining.getBytes(),
							0,
							remainingSize,
							true
						);
					} else {
						finalMacless = ((CipherEngine) engineHolder.engine).wrap(
							remaining.getBytes(),
							0,
							remainingSize,
							true
						);
					}
				} else {
					if (isEncrypt) {
						finalMacless = ((CipherEngine) engineHolder.engine).encrypt(
							remaining.getBytes(),
							0,
							remainingSize,
							true
						);
					} else {
						finalMacless = ((CipherEngine) engineHolder.engine).decrypt(
							remaining.getBytes(),
							0,
							remainingSize,
							true
						);
					}
				}
			} catch (Exception exc) {
				int code = ParseException.codeFrom(exc);
				// Engine error 2001 is reported as code 128, the same code as a too-short tag.
				if (code == 2001) {
					throw new ParseException(null, 128,
						StringDecoder.decode("", 1802, 20, 14));
				}
				throw new ParseException(null, code, ParseException.messageOf(exc));
			}
			// Example: a 32-byte final result with a 16-byte tag puts bytes 16 to 31 in
			// pendingTail. Without tagAtEnd, only the first 16 bytes go to output.
			if (needsTag) {
				if (isEncrypt) {
					pendingTail.clear();
					// The tag is the last tagBytes bytes of the final output
					byte[] tag = new byte[tagBytes];
					int srcPos = finalMacless.length - tagBytes;
					System.arraycopy(finalMacless, srcPos, tag, 0, tagBytes);
					if (cipherId != 11) {
						pendingTail.setBytes(tag);
					} else {
						if (usesLegacyPadding()) {
							StringDecoder.emitDecodedString(tag, tagBytes, pendingTail);
						} else {
							pendingTail.setBytes(tag);
						}
					}
					if (!tagAtEnd) {
						byte[] strippedFinal = new byte[
							finalMacless.length - tagBytes
						];
						System.arraycopy(
							finalMacless,
							0,
							strippedFinal,
							0,
							finalMacless.length - tagBytes
						);
						finalMacless = strippedFinal;
					}
				}
			}
			output.appendBytes(finalMacless);
			// Returning to phase 0 makes the next call start a new operation with setDirection.
			phase = 0;
		}
		return output.buffer.getBytes();
	}


    public int lastMapped;


    public final boolean isComplete() {
        return cipherType == 9 && cipherId == 0;
    }

    // Maps a parsed code to its internal value and resets the last mapped value.
    public final int mapCode(int parse) {
        lastMapped = 0;
        switch (parse) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
            case 5:
                return 3;
            case 3:
            case 7:
                return 4;
            case 4:
                return 5;
            case 6:
                return 0;
            case 9:
                return 7;
            case 8:
                return 6;
            default:
                throw new ParseException(null, 101,
                        StringDecoder.xorDecode("", 1897, 19, 35));
        }
    }

	public final void transform(final boolean encrypt) {
		// The stream path is used when any stream or file is set, or when inputBuffer is empty.
		// Otherwise the in-memory branch runs.
		if (this.inputStream != null || this.inputFile.buffer.length() != 0 || this.inputBuffer.buffer.count <= 0 || this.outputStream != null || this.outputFile.buffer.length() != 0) {
			byte[] workItem = new byte[262144];
			this.openStreams();

			int bytesRead;
			try {
				do {
					bytesRead = this.inputStream.read(workItem);
					if (bytesRead > 0) {
						byte[] processedData;
						// When finished is set, encryption output goes through processBlock after
						// transform, and decryption input goes through processBlockWithMode before
						// it.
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

				// Unless cipherId is 6, decryption must have reached stage 3 before the final
				// flush, otherwise it fails with code 112.
				if (!encrypt && this.stage != 3 && this.cipherId != 6) {
					throw new ParseException(null, 112, StringDecoder.xorDecode("", 1844, 22, 22));
				}

				// A flush with no input produces the last blocks, plus the tag when one applies.
				// The finally block closes the streams even after an error.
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
			// Example: 600000 bytes are processed as 262144, 262144 and 75712 bytes. A last pass
			// with 0 ends the loop, and reportProgress ignores it.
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
		// prepare always runs first. Unlike mapCode, an unknown mode returns -1 instead of
		// throwing.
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
		// A fixed length of 12 takes precedence. For id 11, flag 0 gives headerSize and flag 1
		// gives 24; for id 12, offset 0 gives 8 and offset 1 gives 24. Other cases give blockBits
		// / 8, e.g. 128 gives 16.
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
		// Example: 262144 of 1000000 bytes gives 26 percent. The percent is capped at 100, and is
		// -1 when the input length is 0 or unknown.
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

	/**
	 * When this is null, progress and status are not reported.
	 */
	public EventHandler progressListener = null;
	public int headerSize;
	public int stage;
	public int compressionLevel;
	/**
	 * ivLength reads this for cipherId 12, where 0 gives 8 bytes and 1 gives 24.
	 */
	public int offset;
}
