package app.text;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class BlockCipherMode extends Config {

    public final void openStreams() {

        bytesProcessed = 0; inputLength = 0;

        // an output file that already exists is not overwritten
        if (outputStream == null && outputFile.value.length() > 0 && StringDecoder.exists(outputFile.value.toString())) {
            throw new ParseException(null, 111, StringDecoder.xorDecode("", 827, 49, 33));
        }

        closeInput = closeOutput = false;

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

    public ByteStringBuilder inputBuffer = new ByteStringBuilder();
    public DataBuffer inputFile = new DataBuffer();
    public DataBuffer outputFile = new DataBuffer();

    public long inputLength;
    public long bytesProcessed;
    public boolean closeInput = false, closeOutput = false;
    public boolean keepInputOpen, keepOutputOpen;

    public InputStream inputStream = null;
    public OutputStream outputStream = null;
}
