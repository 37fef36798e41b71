/*
 * Reads the header of a dynamic Huffman block as a resumable state machine. readHeader advances
 * phase through the literal count, the distance count, the code-length count, the code-length code
 * lengths and finally the combined literal and distance lengths. It returns false when input runs
 * short, so a later call resumes at the same phase and position. readSymbols decodes lengths with
 * codeTable, expands the repeat symbols 16, 17 and 18, and keeps its progress in position, state
 * and symbol. When all lengths are read, allLengths is split into literalLengths and
 * distanceLengths.
 */
package app.text;

/**
 * A Huffman decoder for dynamic (per-block) Huffman codes.
 */
public class DynamicHuffmanDecoder {
    /** 码长码的码长的存放顺序 */
    public static int[] codeLengthOrder = new int[19];
    /** 码长码的码长 */
    public byte[] codeLengths;
    /** 字面量/长度码的码长 */
    public byte[] literalLengths;
    /**
     * Set in phase 0 to 257 plus a 5-bit field, which gives 257 to 288.
     */
    public int literalCount;
    public byte[] distanceLengths;
    /**
     * Set in phase 1 to 1 plus a 5-bit field, which gives 1 to 32.
     */
    public int distanceCount;
    /**
     * Holds the literal lengths followed by the distance lengths and is sized in phase 1 from both
     * counts.
     */
    public byte[] allLengths;

    /**
     * Replaces the shared static codeLengthOrder with createOrder(), which affects every instance.
     */
    public DynamicHuffmanDecoder() {
        codeLengthOrder = createOrder();
        this.phase = 0;
    }

    public int[] createOrder() {
        return new int[] {};
    }

    /** 码长码的哈夫曼表 */
    public HuffmanTable codeTable;

    /**
     * Selects the header step that readHeader resumes at, from 0 to 4.
     */
    public int phase;

    /**
     * 读取码长直到 buffer 填满。如果 symbol == 16，会重复上一个长度若干次；如果 symbol == 17 或 18，会往 buffer 里追加一串 0。
     * @param input 输入位流
     * @param buffer 存放读取到的码长
     * @param table 码长码的哈夫曼表
     * @return 成功返回 true，输入不足返回 false
     */
    public boolean readSymbols(BitReader input, byte[] buffer/* 用于保存结果 */
            , HuffmanTable table) {
        while (position < buffer.length) {
            // State 6 means a new symbol must be decoded. State 7 means a symbol is held whose
            // extra bits are not yet read, so a retry after running short reuses symbol without
            // decoding it again.
            if (state == 6) {
                symbol = table.decode(input);
                if (symbol == -1) {
                    return false;
                }
                state = 7;
            }
            // Decode meta data
            switch (symbol) {
            case 16: {
                // Repeat last encoded code length
                if (position == 0) {
                    throw new ParseException(null, 101, StringDecoder.xorDecode("", 0, 20, 29));
                }
                byte repeat = buffer[position - 1];
                // Two extra bits give a count of 3 to 6. A count of 2 means takeBits returned -1,
                // and state stays 7 so that the symbol is retried.
                int count = 3 + input.takeBits(2);
                if (count == 2) {
                    return false;
                }
                checkRepeatCount(buffer, count);
                state = 6;
                for (int i = 0; i < count; ++i) {
                    buffer[position++] = repeat;
                }
            }
                break;
            case 17: {
                // Short repetition of 0 code lengths
                int count = 3 + input.takeBits(3);
                if (count == 2) {
                    return false;
                }
                checkRepeatCount(buffer, count);
                state = 6;
                for (int i = 0; i < count; i++) {
                    buffer[position++] = 0;
                }
            }
                break;
            case 18: {
                // Long repetition of 0 code lengths
                int count = 11 + input.takeBits(7);
                // Seven extra bits give 11 to 138 zeros, and a count of 10 means the input ran
                // out.
                if (count == 10) {
                    return false;
                }
                checkRepeatCount(buffer, count);
                state = 6;
                for (int i = 0; i < count; i++) {
                    buffer[position++] = 0;
                }
            }
                break;
            default:
                // Symbols 0 to 15 are stored directly as lengths.
                buffer[position++] = (byte) symbol;
                state = 6;
                break;
            }
        }
        return true;
    }

    /**
     * Throws ParseException when a run would write past the end of buffer.
     */
    private void checkRepeatCount(byte[] buffer, int count) {
        if (count > buffer.length - position) {
            throw new ParseException(null, 101, StringDecoder.xorDecode("", 0, 20, 29));
        }
    }

    /** 当前写入位置 */
    public int position;

    /** 为 6 时需要解码下一个符号 */
    public int state;

    /** 当前解码出的符号 */
    public int symbol;

    public boolean readHeader(BitReader input) {
        try {
            // Decode header
            switch (phase) {

            case 0:
                int numLiteralCodes = input.readBits(5);
                if (numLiteralCodes == -1) {
                    return false;
                }
                numLiteralCodes += 257;

                literalCount = numLiteralCodes;
                ++phase;

                //$FALL-THROUGH$
            case 1:
                // Read number of distance codes
                int numDistanceCodes = input.readBits(5);
                if (numDistanceCodes == -1) {
                    return false;
                }
                numDistanceCodes += 1;
                distanceCount = numDistanceCodes;
                ++phase;
                allLengths = new byte[literalCount + distanceCount];

                //$FALL-THROUGH$
            case 2:
                // Read length code table
                int length = input.readBits(4);
                if (length == -1) {
                    return false;
                }
                // Gives 4 to 19 code-length codes, within the 19-entry codeLengths. position is
                // reset so that phase 3 fills from the start.
                codeLengthCount = length + 4;
                codeLengths = new byte[19];
                position = 0;
                ++phase;

                //$FALL-THROUGH$
            case 3:
                // Read code lengths for code length table
                while (position < codeLengthCount) {
                    int code = input.takeBits(3);
                    if (code == -1) {
                        return false;
                    }
                    // Lengths land in the slots named by codeLengthOrder, and slots that are not
                    // sent stay 0.
                    codeLengths[codeLengthOrder[position]] = (byte) code;
                    position++;
                }
                // The table is built only after all code-length lengths are read. state 6 makes
                // readSymbols start by decoding.
                codeTable = new HuffmanTable(codeLengths);
                position = 0;
                ++phase;
                state = 6;

                //$FALL-THROUGH$
            case 4:
                // Read literal and distance code lengths
                if (!readSymbols(input, allLengths, codeTable)) {
                    return false;
                }
                // The split happens only once readSymbols has filled allLengths completely.
                literalLengths = new byte[literalCount];
                distanceLengths = new byte[distanceCount];
                System.arraycopy(allLengths, 0, literalLengths, 0, literalLengths.length);
                System.arraycopy(allLengths, literalLengths.length, distanceLengths, 0, distanceLengths.length);
                break;
            }

        } catch (Exception e) {
            // A ParseException passes through unchanged, and any other exception, such as an index
            // out of range, becomes ParseException code 101.
            if (e instanceof ParseException) {
                throw (ParseException) e;
            }
            throw new ParseException(null, 101, StringDecoder.xorDecode("", 0, 20, 29));
        }
        return true;
    }

    /**
     * The number of code-length code lengths that phase 3 reads.
     */
    public int codeLengthCount;
}
