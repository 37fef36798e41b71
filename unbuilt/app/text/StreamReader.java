/*
 * Pulls compressed output from an LzWindow one chunk at a time and writes each chunk to an
 * OutputSink. Each readChunk call either drains pending bytes left by an earlier block, or moves
 * input into the sliding window, runs a compression step and flushes a block into pending before
 * draining it. The source must be an LzWindow because readChunk casts it, and the 4096-byte buffer
 * bounds each chunk.
 */
package app.text;

import java.io.IOException;

public class StreamReader {
    public CipherContext source;
    public OutputSink output;
    public byte[] buffer;

    /**
     * Returns the byte count just passed to output, or 0 when this step produced nothing.
     */
    public final int readChunk() throws IOException {
        CipherContext context = this.source;
        byte[] buffer = this.buffer;
        int length = buffer.length;
        LzWindow deflater = (LzWindow) context;
        int total;
        // Pending bytes go out before any new input is taken, so blocks leave in the order they
        // were flushed.
        if (!deflater.pending.isEmpty()) {
            total = deflater.pending.read(buffer, 0, length);
            deflater.totalOut += (long) total;
        } else {
            int inputPos = deflater.inputPos;
            int inputEnd = deflater.inputEnd;
            if (inputPos < inputEnd) {
                int windowEnd = deflater.windowEnd;
                // Example: windowEnd 60000 plus 8000 unread input bytes totals 68000, which
                // reaches 65535, so the window slides; with strStart 50000 the shift is 17232.
                if (inputEnd + windowEnd - inputPos >= 65535) {
                    // Slide the window back, keeping the last 32K before the current position, and rebase the hash chains
                    int shift = deflater.strStart - 32768;
                    byte[] window = deflater.window;
                    System.arraycopy(window, shift, window, 0, windowEnd - shift);
                    for (int i = 0; i < 16384; i++) {
                        short[] head = deflater.head;
                        short entry = head[i];
                        int link = entry & 0xffff;
                        // 65535 marks an empty link. Links before the shift point are cleared to
                        // -1, which reads back as 65535.
                        if (link != 65535) {
                            if (link < shift) {
                                head[i] = -1;
                            } else {
                                head[i] = (short) (entry - (short) shift);
                            }
                        }
                    }
                    int i = shift;
                    int strStart;
                    while (true) {
                        strStart = deflater.strStart;
                        if (i >= strStart) {
                            break;
                        }
                        short[] prev = deflater.prev;
                        int link = prev[i] & 0xffff;
                        if (link != 65535 && link >= shift) {
                            prev[i - shift] = (short) (link - shift);
                        } else {
                            prev[i - shift] = -1;
                        }
                        i++;
                    }
                    deflater.strStart = strStart - shift;
                    deflater.windowEnd -= shift;
                }
                // Copies only what fits: the free window space or the unread input, whichever is
                // smaller.
                int min = Math.min(65535 - deflater.windowEnd, deflater.inputEnd - deflater.inputPos);
                System.arraycopy(deflater.input, deflater.inputPos, deflater.window, deflater.windowEnd, min);
                deflater.windowEnd += min;
                deflater.inputPos += min;
            }
            // A normal step needs at least 257 bytes of lookahead past strStart; when
            // deflate(true) reports a finished block, it is flushed as non-final.
            if (deflater.strStart + 257 <= deflater.windowEnd && deflater.deflate(true)) {
                deflater.huffman.flushBlock(deflater.pending, false);
                deflater.huffman.reset();
                total = deflater.pending.read(buffer, 0, length);
                deflater.totalOut += (long) total;
            } else {
                int mode = deflater.flushMode;
                // Flush modes 1 and 3 compress the remaining lookahead, mode 2 only drains
                // pending, and any other mode yields 0.
                if (mode != 1 && mode != 3) {
                    if (mode == 2) {
                        total = deflater.pending.read(buffer, 0, length);
                        deflater.totalOut += (long) total;
                    } else {
                        total = 0;
                    }
                } else {
                    deflater.deflate(false);
                    // Leftover lookahead means the flush is not done, so the mode is kept and the
                    // next call continues it.
                    if (deflater.strStart != deflater.windowEnd) {
                        deflater.huffman.flushBlock(deflater.pending, false);
                        deflater.huffman.reset();
                        total = deflater.pending.read(buffer, 0, length);
                        deflater.totalOut += (long) total;
                    } else {
                        // Mode 1 writes a final block, finishes pending and moves to mode 2, so
                        // later calls only drain. Mode 3 flushes a non-final block and returns to
                        // mode 0.
                        deflater.huffman.flushBlock(deflater.pending, deflater.flushMode == 1);
                        deflater.huffman.reset();
                        if (deflater.flushMode == 1) {
                            deflater.pending.finish();
                        }
                        deflater.flushMode = deflater.flushMode != 1 ? 0 : 2;
                        total = deflater.pending.read(buffer, 0, length);
                        deflater.totalOut += (long) total;
                    }
                }
            }
        }
        byte[] data = this.buffer;
        if (total > 0) {
            this.output.write(data, 0, total);
        }
        return total;
    }

    public StreamReader(OutputSink output) {
        // Defaults the source to a new LzWindow.
        this(output, new LzWindow());
    }

    public StreamReader(OutputSink output, CipherContext input) {
        this.output = output;
        this.buffer = new byte[4096];
        this.source = input;
    }
}
