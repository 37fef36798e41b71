package app.text;

public class BlockCipherMode extends Config {

	public int cipherType;
	public int cipherSubType;
	public int cipherId;
	public boolean tagAtEnd;
	public boolean bufferInput;
	public int tagBits;
	public int fixedBlockSize;
	public Cipher2 engineHolder;
	// 0: idle, 1: collecting the decryption prefix, 2: encrypting, 3: decrypting
	public int phase;
	public ByteStringBuilder pendingInput = new ByteStringBuilder();
	public ByteStringBuilder chainState = new ByteStringBuilder();
	public ByteStringBuilder workBuffer = new ByteStringBuilder();
	public ByteStringBuilder output = new ByteStringBuilder();

	public DataBuffer pendingTail = new DataBuffer();

	public final byte[] transform(
		boolean isEncrypt,
		byte[] opaList,
		int opaIndex,
		int count,
		boolean flush
	) {
		int tagBytes = tagBits / 8;
		boolean isAead = isFinalStatus();
		boolean needsTag = describe().length() > 0;
		output.clear();
		int constZero = 0;
		int constOne = 1;
		int constTwo = 2;
		int constThree = 3;
		// A running operation in the other direction is abandoned
		if (phase == constTwo || phase == constThree) {
			if (!(isEncrypt ? phase == constTwo : phase == constThree)) {
				phase = constZero;
			}
		}
		if (!isEncrypt) {
			if (phase == constOne) {
				phase = constZero;
			}
		}
		int divBits = getSize() / 8;
		if (cipherType == 9) {
			divBits = fixedBlockSize;
		}
		int numBlocksPerRange = getBlockBytes(getSize());
		int inputPos = opaIndex;
		if (phase == constZero || phase == constOne) {
			if (bufferInput) {
				if (!isEncrypt) {
					if (phase == constZero) {
						pendingInput.clear();
						phase = constOne;
					}
					// Collect the prefix before decryption can start
					loop20: while (pendingInput.buffer.size < numBlocksPerRange) {
						if (inputPos >= opaIndex + count) {
							break loop20;
						}
						pendingInput.appendByte(opaList[inputPos]);
						int constOne14 = 1;
						inputPos += constOne14;
					}
					if (pendingInput.buffer.size < numBlocksPerRange) {
						return Config.EMPTY_BYTES;
					}
					int remainingCount = count - inputPos;
					count = opaIndex + remainingCount;
				}
			}
			setDirection(isEncrypt);
			workBuffer.clear();
			if (bufferInput) {
				if (isEncrypt) {
					output.appendPrefix(chainState.buffer.getBytes(), chainState.buffer.size);
				}
			}
			phase = isEncrypt ? constTwo : constThree;
		}
		if (count > 0) {
			workBuffer.buffer.appendRange(opaList, inputPos, count + inputPos);
		}
		int numFullBlocks;
		int cipherNumBlocks;
		if (needsTag) {
			if (!isEncrypt) {
				if (tagAtEnd) {
					numFullBlocks = (workBuffer.buffer.size - tagBytes) / divBits;
					int constOne5 = 1;
					cipherNumBlocks = (numFullBlocks - constOne5) * divBits;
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
							int constOne5 = 1;
							cipherNumBlocks = (numFullBlocks - constOne5) * divBits;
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
						int constOne5 = 1;
						cipherNumBlocks = (numFullBlocks - constOne5) * divBits;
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
					int constOne5 = 1;
					cipherNumBlocks = (numFullBlocks - constOne5) * divBits;
				}
			}
		}
		int constZero13 = 0;
		if (cipherNumBlocks > constZero13) {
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
			int constZero12 = 0;
			int maclessLength = maclessData.length;
			if (maclessLength > 0) {
				output.buffer.appendRange(maclessData, constZero12, maclessLength);
			}
			// Drop the processed bytes from the work buffer
			ByteArrayBuffer processed = workBuffer.buffer;
			int processedSize = processed.size;
			processed.replaceWith(processed.copyRange(
				cipherNumBlocks > processedSize ? processedSize : cipherNumBlocks,
				processedSize
			));
		}
		if (flush) {
			if (needsTag) {
				if (!isEncrypt) {
					if (tagAtEnd) {
						if (workBuffer.buffer.size < tagBytes) {
							throw new ParseException(null, 128,
								StringDecoder.decode("", 1759, 17, 8));
						}
					} else {
						if (pendingTail.text.length() > constZero) {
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
							if (tagBits > constZero) {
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
				if (code == 2001) {
					throw new ParseException(null, 128,
						StringDecoder.decode("", 1802, 20, 14));
				}
				throw new ParseException(null, code, ParseException.messageOf(exc));
			}
			if (needsTag) {
				if (isEncrypt) {
					pendingTail.clear();
					int constZero15 = 0;
					// The tag is the last tagBytes bytes of the final output
					byte[] tagBytesArr = new byte[tagBytes];
					int srcPos = finalMacless.length - tagBytes;
					System.arraycopy(finalMacless, srcPos, tagBytesArr, constZero15, tagBytes);
					if (cipherId != 11) {
						pendingTail.setBytes(tagBytesArr);
					} else {
						if (usesLegacyPadding()) {
							DataBuffer tail = pendingTail;
							StringDecoder.emitDecodedString(tagBytesArr, tagBytes, tail);
						} else {
							pendingTail.setBytes(tagBytesArr);
						}
					}
					if (!tagAtEnd) {
						byte[] strippedFinal = new byte[
							finalMacless.length - tagBytes
						];
						System.arraycopy(
							finalMacless,
							constZero15,
							strippedFinal,
							constZero15,
							finalMacless.length - tagBytes
						);
						finalMacless = strippedFinal;
					}
				}
			}
			output.appendBytes(finalMacless);
			phase = constZero;
		}
		return output.buffer.getBytes();
	}
}
