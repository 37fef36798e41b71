/*
 * Static helpers shared by the rest of the program, covering four areas: styling Android buttons,
 * text boxes, labels and the SDK toolbar; parsing CRLF-separated header blocks; glob-style name
 * matching; and moving byte blocks through DeflateStream and Cipher2. The styling helpers all pass
 * through parseColorOrNull and loadTypeface, so a missing or malformed setting is skipped and the
 * view keeps what it had. Byte helpers take a small numeric selector, turn it into a DeflateStream
 * algType and run one of two directions, either mode 1 (packedBytes to rawBytes) or mode 2
 * (rawBytes to packedBytes). Signing helpers pick their path from the key material a PrimaryCodec
 * holds and rethrow failures as ParseException, while the verify helpers turn every failure into
 * false. Several helpers read shared state from MediationAdapter.INSTANCE and from Config flags.
 */
package nts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.h0_2;

import com.alsaree3.R;
import com.nsoftware.ipworks3ds.sdk.core.ClientInformationListener;
import com.nsoftware.ipworks3ds.sdk.core.ClientMultiSelectChallengeListener;
import com.nsoftware.ipworks3ds.sdk.core.ClientOutOfBandChallengeListener;
import com.nsoftware.ipworks3ds.sdk.core.ClientSingleSelectorChallengeListener;
import com.nsoftware.ipworks3ds.sdk.core.ClientTextChallengeListener;
import com.nsoftware.ipworks3ds.sdk.core.ClientWebChallengeListener;
import com.nsoftware.ipworks3ds.sdk.core.SDKToolbarLayout;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import customization.ButtonKind;
import customization.ButtonStyle;
import customization.LabelKind;
import customization.LabelStyle;
import customization.TextBoxStyle;
import customization.ToolbarStyle;
import customization.UiStyle;

public class StringDecoder {
    /**
     * Returns null unless the text starts with '#', and also when Color.parseColor rejects it, so
     * callers can treat null as "leave the default". The result is boxed because valid colors are
     * often negative: "#FF0000" parses to 0xFFFF0000, so no int value is free to serve as a
     * sentinel.
     */
    public static Integer parseColorOrNull(String value) {
        if (value == null || value.length() <= 0 || value.charAt(0) != '#') {
            return null;
        }
        try {
            return Color.parseColor(value);
        } catch (Exception exception) {
            return null;
        }
    }

    /**
     * Accepts only ASCII letters, digits, '-' and '_'. Null and empty input both pass because the
     * loop runs zero times. For example, "a-b_9" passes and "a b" fails at the space.
     */
    public static boolean isSafeToken(String value) {
        int length = value == null ? 0 : value.length();
        for (int i = 0; i < length; i++) {
            char c = value.charAt(i);
            if ((c < 'a' || c > 'z') && (c < 'A' || c > 'Z') && (c < '0' || c > '9') && c != '-' && c != '_') {
                return false;
            }
        }
        return true;
    }

    /**
     * Only space and tab count as blank, not CR or LF; parseHeaderLines relies on this to tell a
     * folded continuation line from a new header.
     */
    public static boolean isBlankChar(char c) {
        return c == ' ' || c == '\t';
    }

    public static long currentMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Maps selector 1, 2 or 3 to DeflateStream algType 1, 8 or 14, and any other value to -1. Both
     * callers treat selector 0 as a plain copy before reaching this method, and they turn -1 into
     * a ParseException with code 500.
     */
    public static int toAlgorithmId(int algtype) {
        if (algtype == 1) {
            return 1;
        }
        if (algtype == 2) {
            return 8;
        }
        return algtype == 3 ? 14 : -1;
    }

    /**
     * Unlike fileExists, any exception from building the File or from exists(), such as one caused
     * by a null path, gives false instead of propagating.
     */
    public static boolean fileExistsSafe(String path) {
        try {
            return new File(path).exists();
        } catch (Exception exception) {
            return false;
        }
    }

    /**
     * Empty input, or a line that begins with a space or tab, is a continuation and is returned
     * whole.
     */
    public static String getHeaderValue(String header) {
        if (header.length() == 0 || isBlankChar(header.charAt(0))) {
            return header.substring(0);
        }
        int index = header.indexOf("");
        if (index != -1) {
            return header.substring(index + 2);
        }

        index = header.indexOf(':');
        if (index == -1) {
            return "";
        }

        return header.substring(index + 1);
    }

    /**
     * Returns the text before the first ':', untrimmed, or the whole line when it has no colon.
     * Empty lines and continuation lines have no name. For example, "Content-Type: text/html"
     * gives "Content-Type".
     */
    public static String getHeaderName(String header) {
        if (header.length() == 0 || isBlankChar(header.charAt(0))) {
            return "";
        }
        else {
            int index = header.indexOf(':');
            return header.substring(0, index == -1 ? header.length() : index);
        }
    }

    /**
     * Rebuilds headers from scratch as TextWord(name, value) entries, one per logical header.
     * Folded continuation lines are joined into the logical line they continue, and lines with no
     * usable colon are dropped. Null or empty data leaves the vector empty.
     */
    public static void parseHeaderLines(Vector headers, String usData) {
        headers.clear();
        if (usData == null || usData.length() == 0) {
            return;
        }

        int from = 0;
        while (from < usData.length()) {
            String current = "";
            // lines starting with a blank continue the previous header line
            while (from < usData.length()) {
                // Each CRLF ends a physical line. When the line after it starts with a blank, it
                // continues the current header and the CRLF is kept inside current. For example,
                // "A: 1\r\n 2\r\nB: 3" yields "A: 1\r\n 2" and then "B: 3".
                int pos = usData.indexOf("\r\n", from);
                if (pos == -1) {
                    // The last line may lack a trailing CRLF; the rest of the data is taken as is
                    // and the scan position moves to the end.
                    current = current + usData.substring(from);
                    from = usData.length();
                    break;
                }
                current = current + usData.substring(from, pos);
                from = pos + 2;
                if (from == usData.length() || !isBlankChar(usData.charAt(from))) {
                    break;
                }
                current = current + "\r\n";
            }

            // Empty logical lines are skipped, such as the blank line produced by "\r\n\r\n".
            if (current.length() == 0)
                continue;

            // Looks for the first colon outside double quotes, so a quoted name that contains ':'
            // is not split there. Lines with no such colon are dropped at the check below.
            int namePos = 0;
            boolean inQuotes = false;
            while (namePos < current.length()) {
                char c = current.charAt(namePos);
                if (c == '"')
                    inQuotes = !inQuotes;
                if (c == ':' && !inQuotes)
                    break;
                namePos++;
            }
            if (namePos >= current.length()) {
                continue;
            }

            int valPos = namePos + 1;
            String name = current.substring(0, namePos).trim();
            // Skips the spaces and tabs after the colon; the trim that follows also removes
            // trailing whitespace.
            while (valPos < current.length() && isBlankChar(current.charAt(valPos))) {
                ++valPos;
            }
            String value = current.substring(valPos).trim();

            // An empty name, as in a line like ": more", appends its value to the previous header
            // through appendWord. This needs at least one earlier entry, because
            // Vector.lastElement throws NoSuchElementException on an empty vector.
            if (name.length() == 0) {
                TextWord header = (TextWord)headers.lastElement();
                header.appendWord(value);
            }
            else {
                headers.addElement(new TextWord(name, value));
            }
        }
    }

    /**
     * Odd-length input is ignored and resultBuf stays unchanged. Otherwise the string's bytes, in
     * the platform default charset, go through Strings.transcode in mode 8 and are appended.
     */
    public static void pipeEncodedBytes(String str, DataBuffer resultBuf) {
        if (str.length() % 2 != 0) {
            return;
        }
        String marker = Strings.marker;
        byte[] bytes = str.getBytes(), decoded;
        decoded = Strings.transcode(8, bytes);
        resultBuf.appendBytes(decoded);
    }

    /**
     * Only ASCII ranges are accepted, so a letter such as 'é' gives false, unlike
     * Character.isLetterOrDigit.
     */
    public static boolean isAlphanumeric(char ch) {
        if (ch >= 'a' && ch <= 'z')
            return true;
        if (ch >= 'A' && ch <= 'Z')
            return true;
        return (ch >= '0' && ch <= '9');
    }

    /**
     * A per-kind entry in fontSizes wins. Without one, INFO_HEADER falls back to headingFontSize
     * and every other kind to textFontSize.
     */
    public static int getConfigInt(LabelStyle config, LabelKind view) {
        Integer size = config.fontSizes == null ? null : (Integer)config.fontSizes.get(view);
        if (size == null) {
            size = view == LabelKind.INFO_HEADER ? config.headingFontSize : config.textFontSize;
        }
        return size;
    }

    /**
     * Requires an even length and hex digits in either case. The empty string passes. For example,
     * "0aF3" is true and "abc" fails on length alone.
     */
    public static boolean isHexString(String str) {
        if (str.length() % 2 != 0)
            return false;
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char ch = str.charAt(i);
            if ((ch < 'a' || ch > 'f') && (ch < 'A' || ch > 'F') && (ch < '0' || ch > '9'))
                return false;
        }
        return true;
    }

    /**
     * Encodes the text with the platform default charset and runs all of its bytes through
     * encryptWithMode with algType 14, which appends the output to resultBuf.
     */
    public static void pipeDefaultBytes(String text, DataBuffer resultBuf) {
        String marker = Strings.marker;
        byte[] data = text.getBytes();
        encryptWithMode(data, 0, data.length, 14, resultBuf);
    }

    public static void styleButton(ButtonStyle cfg, Button button) {
        if (cfg == null || button == null)
            return;
        // A non-negative cornerRadius replaces the background with a rounded rectangle. The shape
        // keeps the old flat color only when the old background is a ColorDrawable, and starts
        // from Color.BLUE otherwise. This replacement comes before tinting, so a configured
        // backgroundColor then recolors the new shape.
        if (cfg.cornerRadius >= 0) {
            Drawable bg = button.getBackground();
            int backgroundColor = bg instanceof ColorDrawable ? ((ColorDrawable)bg).getColor() : Color.BLUE;

            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.RECTANGLE);
            shape.setCornerRadius(cfg.cornerRadius);
            shape.setColor(backgroundColor);
            button.setBackground(shape);
        }

        Integer color = parseColorOrNull(cfg.backgroundColor);
        if (color != null) {
            // The new GradientDrawable is handled by tintDrawable's color-filter branch, which
            // keeps its rounded outline.
            tintDrawable(button.getBackground(), color, true);
        }

        color = parseColorOrNull(cfg.textColor);
        if (color != null) {
            button.setTextColor(color);
        }

        Typeface tf = loadTypeface(button.getContext(), cfg.textFontName);
        if (tf != null) {
            button.setTypeface(tf);
        }

        if (cfg.textFontSize > 0) {
            // TextView.setTextSize(float) reads the value as scaled pixels (sp).
            button.setTextSize(cfg.textFontSize);
        }

        // The height is in pixels. applyToolbarStyle forces this field to 0, so toolbar buttons
        // skip this step.
        if (cfg.height > 0) {
            button.setHeight(cfg.height);
        }
    }

    public static void pipeSafeToken(String text, DataBuffer resultBuf) {
        // Text containing any character outside isSafeToken's set is rejected with a
        // ParseException carrying code 502 before any bytes are produced.
        if (!isSafeToken(text)) {
            throw new ParseException(null, 502, xorDecode("", 91, 38, 17));
        }
        pipeDefaultBytes(text, resultBuf);
    }

    /**
     * Each attribute is resolved per LabelKind: the map entry comes first, and text color and font
     * then fall back to heading or body values. Background and padding have no fallback, so an
     * absent entry leaves the view's own value. Alignment is passed as -1, so it is never changed.
     */
    public static void applyTextStyle(LabelStyle cfg, TextView view, LabelKind element) {
        String textColorStr = cfg.textColors == null ? null : (String)cfg.textColors.get(element);
        if (textColorStr == null) {
            textColorStr = element == LabelKind.INFO_HEADER ? cfg.headingTextColor : cfg.textColor;
        }

        String backgroundColorStr = cfg.backgroundColors == null ? null : (String)cfg.backgroundColors.get(element);

        String fontName = cfg.fontNames == null ? null : (String)cfg.fontNames.get(element);
        if (fontName == null) {
            fontName = element == LabelKind.INFO_HEADER ? cfg.headingFontName : cfg.textFontName;
        }

        int fontSize = getConfigInt(cfg, element);

        int[] padding = cfg.paddings == null ? null : (int[])cfg.paddings.get(element);

        applyTextViewStyle(view, textColorStr, backgroundColorStr, fontName, fontSize, -1, padding);
    }

    public static int getSocketPort(Socket socket) {
        return socket.getPort();
    }

    /**
     * Selector 0 returns a copy of the range. Selectors 1 to 3 fill rawBytes with filtered set,
     * run mode 2 and return packedBytes. processBlockWithMode is the mirror: it fills packedBytes,
     * runs mode 1 and returns rawBytes. Unlike decryptTo, a ParseException from run propagates
     * here.
     */
    public static byte[] processBlock(int algtype, byte[] source, int offset, int len) {
        byte[] resultBuf;
        if (algtype == 0) {
            resultBuf = Strings.copyRange(source, offset, len);
        }
        else {
            int algorithm = toAlgorithmId(algtype);
            if (algorithm == -1) {
                throw new ParseException(null, 500, xorDecode("", 157, 28, 26));
            }
            DeflateStream bb = new DeflateStream(null, new Object());
            bb.filtered = true;
            bb.rawBytes = Strings.copyRange(source, offset, len);
            bb.algType = algorithm;
            bb.run(2);
            resultBuf = bb.packedBytes;
        }
        return resultBuf;
    }

    /**
     * A border is built when any of color, width or radius is set, and negative values mean unset.
     * A missing width defaults to 2 px and a missing color to dark gray, so setting only
     * cornerRadius 8 still gives a 2 px DKGRAY outline with 8 px corners. Text styling is always
     * applied afterwards, without background or padding.
     */
    public static void styleEditText(TextBoxStyle cfg, EditText editText) {
        if (cfg == null)
            return;

        Integer color = parseColorOrNull(cfg.borderColor);

        int strokeWidth = cfg.borderWidth, corner = cfg.cornerRadius;
        if (color != null || strokeWidth >= 0 || corner >= 0) {
            if (strokeWidth < 0) {
                strokeWidth = 2;
            }
            if (color == null) {
                color = Color.DKGRAY;
            }

            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.RECTANGLE);
            shape.setStroke(strokeWidth, color);
            if (corner >= 0)
                shape.setCornerRadius(corner);
            editText.setBackground(shape);
        }

        applyTextViewStyle(editText, cfg.textColor, null, cfg.textFontName, cfg.textFontSize, -1, null);
    }

    public static long getFileLength(String path) {
        // File.length returns 0 for a missing file, so an absent file cannot be told apart from an
        // empty one.
        return new File(path).length();
    }

    /**
     * Ids 0 to 8 each map to one fixed message built by xorDecode; any other id gives an empty
     * string.
     */
    public static String getMessageById(int msgid) {
        switch (msgid) {
            case 0:
                return xorDecode("", 31, 4, 1);
            case 1:
                return xorDecode("", 35, 6, 11);
            case 2:
                return xorDecode("", 41, 6, 39);
            case 3:
                return xorDecode("", 47, 6, 55);
            case 4:
                return xorDecode("", 53, 6, 28);
            case 5:
                return xorDecode("", 59, 9, 127);
            case 6:
                return xorDecode("", 68, 3, 34);
            case 7:
                return xorDecode("", 71, 3, 15);
            case 8:
                return xorDecode("", 74, 7, 20);
            default:
                return "";
        }
    }

    // each char is XORed with its index and a key derived from offset, length and seed
    public static String xorDecode(String str, int off, int len, int key) {
        // Reads len characters of str from position off. The key sv is off ^ len ^ key masked to
        // 0..255, and each character is also XORed with the low byte of its index. For example,
        // off 31, len 4 and key 1 give sv = 26, so character i is XORed with 26 ^ i.
        StringBuilder sb = new StringBuilder();
        int sv = (off ^ len ^ key) & 0xFF;
        for (int i = 0; i < len; i++) {
            sb.append((char) (str.charAt(i + off) ^ sv ^ (i & 0xFF)));
        }
        return sb.toString();
    }

    /**
     * Reads in 128 KiB chunks and appends only the filled prefix of each one. The loop stops when
     * read returns 0 or -1. The stream is not closed here, and an IOException becomes a
     * ParseException with code 113 that includes the exception's message.
     */
    public static void copyStreamSmall(InputStream in, DataBuffer resultBuf) {
        byte[] ioBuf = new byte[128 * 1024];
        try {
            int read;
            while ((read = in.read(ioBuf)) > 0) {
                resultBuf.appendBytesPrefix(ioBuf, read);
            }
        }
        catch (IOException exception) {
            throw new ParseException(null, 113, xorDecode("", 231, 31, 107) + ParseException.messageOf(exception));
        }
    }

    public static Intent buildChallengeIntent(CommandChannel channel, Activity activity) {
        Intent DECLintent;
        // The target activity depends on the ordinal of channel.getType(): 1 text, 2 single
        // select, 3 multi select, 4 out-of-band, 5 and 6 web, and 7 information. Ordinal 0 and any
        // other value throw h0_2. Because routing uses ordinals, reordering the enum's constants
        // changes where each channel goes.
        switch (channel.getType().ordinal()) {
            case 1:
                DECLintent = new Intent(activity, ClientTextChallengeListener.class);
                break;
            case 2:
                DECLintent = new Intent(activity, ClientSingleSelectorChallengeListener.class);
                break;
            case 3:
                DECLintent = new Intent(activity, ClientMultiSelectChallengeListener.class);
                break;
            case 4:
                DECLintent = new Intent(activity, ClientOutOfBandChallengeListener.class);
                break;
            case 5:
            case 6:
                DECLintent = new Intent(activity, ClientWebChallengeListener.class);
                break;
            case 7:
                DECLintent = new Intent(activity, ClientInformationListener.class);
                break;
            default:
                throw new h0_2(xorDecode("", 0, 18, 13));
        }

        TypedValue tvColor = new TypedValue(), tvToolbar = new TypedValue();
        Intent callingIntent = activity.getIntent();
        // Extras on the calling activity's intent are used first, with 0 and -1 meaning absent.
        // Only then are the theme's colorPrimary and actionBarSize consulted. The height copied
        // from the theme is TypedValue.data, the packed complex dimension, not a pixel count.
        int backgroundColor = 0, toolbarHeight = -1;
        if (callingIntent != null) {
            backgroundColor = callingIntent.getIntExtra(xorDecode("", 0, 12, 87), 0);
            toolbarHeight = callingIntent.getIntExtra(xorDecode("", 12, 13, 42), toolbarHeight);
        }
        if (backgroundColor == 0 && activity.getTheme().resolveAttribute(R.attr.colorPrimary, tvColor, true)) {
            backgroundColor = tvColor.data;
        }
        if (toolbarHeight == -1 && activity.getTheme().resolveAttribute(R.attr.actionBarSize, tvToolbar, true)) {
            toolbarHeight = tvToolbar.data;
        }
        // Each extra is added only when a value was found, so an absent setting leaves the
        // receiving activity's default.
        if (backgroundColor != 0)
            DECLintent.putExtra(xorDecode("", 25, 12, 92), backgroundColor);
        if (toolbarHeight != -1)
            DECLintent.putExtra(xorDecode("", 37, 13, 83), toolbarHeight);
        return DECLintent;
    }

    /**
     * Records the warning on the shared MediationAdapter with arguments (3, 8) before showing a
     * long toast; this needs the adapter's context to be set.
     */
    public static void showOverlayWarning() {
        MediationAdapter adapter = MediationAdapter.INSTANCE;
        adapter.recordWarningKind(3, 8);

        Context context = adapter.context;
        Toast.makeText( context, context.getResources().getString(R.string.screen_overlay_detected), Toast.LENGTH_LONG).show();
    }

    public static String decodeMessage(int off, int len, int key) {
        // Delegates to xorDecode with the same offset, length and key; decodeMessageById is
        // identical.
        return xorDecode("", off, len, key);
    }

    // glob match supporting '*', '?', '[...]' sets with ranges and '\' escapes
    public static boolean matchWildcard(char[] usName, int stringPosStart, char[] usPattern, int patternPosStart, boolean filterMode) {
        // filterMode makes literal comparisons case-insensitive by upper-casing both sides, but
        // '[...]' sets always compare exactly. The result is true only when the pattern and the
        // name are both consumed.
        int stringPos = stringPosStart, patternPos = patternPosStart;
        while (usPattern.length != patternPos) {
            // Once the name is exhausted only '*' can still match, so "ab" matches "ab*" but fails
            // against "abc".
            if ((usName.length == stringPos) && (usPattern[patternPos] != '*')) {
                return false;
            }
            switch (usPattern[patternPos]) {
                case '?':
                    patternPos++;
                    stringPos++;
                    break;
                // A backslash falls through to the literal case, so "\*" matches only '*'. A
                // backslash at the very end of the pattern fails the match.
                case '\\':
                    ++patternPos;
                    if (usPattern.length == patternPos)
                        return false;
                default:
                    char c = usPattern[patternPos], d = usName[stringPos];
                    if (filterMode) {
                        c = Character.toUpperCase(c);
                        d = Character.toUpperCase(d);
                    }
                    if (c != d)
                        return false;
                    patternPos++;
                    stringPos++;
                    break;
                // There is no negation syntax. A member is either a single character or a range
                // such as a-z, and a range is accepted in either order, so "[z-a]" matches 'm'.
                // Reaching ']' or the end of the pattern without a hit fails the match.
                case '[': {
                    patternPos++;
                    char ch = usName[stringPos];
                    while (true) {
                        if (usPattern.length == patternPos)
                            return false;
                        char first = usPattern[patternPos];
                        if (first == ']')
                            return false;
                        if (first == ch)
                            break;
                        if (patternPos + 1 < usPattern.length && usPattern[patternPos + 1] == '-') {
                            if (usPattern.length <= patternPos + 2)
                                return false;
                            char last = usPattern[patternPos + 2];
                            if (first <= ch && last >= ch || first >= ch && last <= ch)
                                break;
                            patternPos += 2;
                        }
                        patternPos++;
                    }
                    // skip to the closing bracket of the set
                    while (usPattern.length != patternPos && usPattern[patternPos] != ']') {
                        patternPos++;
                    }
                    if (usPattern.length == patternPos)
                        patternPos--;
                    patternPos++;
                    stringPos++;
                    break;
                }
                case '*':
                    // A trailing star matches the rest of the name. Otherwise each possible split
                    // is tried by recursion, starting with an empty match, so "a*c" against "abbc"
                    // tries "bbc", then "bc", then "c". The recursion depth grows with the name
                    // length.
                    ++patternPos;
                    if (usPattern.length == patternPos)
                        return true;
                    while (!matchWildcard(usName, stringPos, usPattern, patternPos, filterMode)) {
                        if (usName.length == stringPos)
                            return false;
                        else
                            stringPos++;
                    }
                    return true;
            }
        }
        return (usName.length == stringPos);
    }

    public static byte[] transformByName(Annotation context, byte[] source, String ciperName, boolean isChunked, boolean isAsync, int dataSize, boolean altMode) {
        // Fails with ParseException code 0 when the context has no key. The name is upper-cased
        // before delegation, so different letter cases select the same path.
        if (!context.hasKey()) {
            throw new ParseException(0, xorDecode("", 0, 63, 55));
        }
        String cipherKey = ciperName.toUpperCase();
        return transformWithProfile(context.getContext().getCodec(), source, cipherKey, isChunked, isAsync, dataSize, altMode);
    }

    /**
     * The caller must hold lock's monitor; otherwise Object.wait throws
     * IllegalMonitorStateException, which is not caught. An interruption is absorbed: if
     * Config.cancelRequested is set, Config.closing is raised for pollers. The interrupt flag,
     * cleared by the exception, is not restored.
     */
    public static void waitQuietly(Object lock, int timeout) {
        try {
            lock.wait(timeout);
        }
        catch (InterruptedException exception) {
            if (Config.cancelRequested.get()) {
                Config.closing.set(true);
            }
        }
    }

    public static byte[] transformWithProfile(PrimaryCodec codec, byte[] source, String chars, boolean isChunked, boolean isAsync, int dataSize, boolean altMode) {
        // The path is chosen by the first material the codec holds, checked in the order pageInfo,
        // history, leftCursor, rightCursor; a codec with none throws. On the first three paths
        // altMode pre-transforms the source with Cipher2.transform. The rightCursor path requires
        // altMode and passes the source unchanged. A CryptoException is rewrapped with the code
        // from codeOf.
        if (codec == null || !codec.isValid()) {
            throw new ParseException(null, 0, xorDecode("", 63, 63, 112));
        }
        Cipher2 cipher = new Cipher2();
        try {
            if (codec.hasPageInfo()) {
                cipher.open(codec.pageInfo);
                // Chunked input while Config.frozen is set takes the streaming path, which is
                // allowed only with altMode.
                if (isChunked && Config.frozen) {
                    if (!altMode) {
                        throw new ParseException(null, 0, xorDecode("", 126, 80, 32));
                    }
                    return cipher.signStream(new ByteArrayInputStream(source), chars, true, -1);
                }
                return cipher.protect(altMode ? Cipher2.transform(chars, source) : source, chars, isChunked, chars, -1, isAsync);
            }
            else if (codec.hasHistory()) {
                cipher.load(codec.history);
                return cipher.sign(altMode ? Cipher2.transform(chars, source) : source, chars, dataSize);
            }
            else if (codec.hasLeftCursor()) {
                cipher.open(codec.leftCursor);
                byte[] sig = altMode ? Cipher2.transform(chars, source) : source;
                ((HandshakeMessage)cipher.delegate).setDataSize(dataSize);
                return ((HandshakeMessage)cipher.delegate).sign(sig);
            }
            else if (codec.hasRightCursor()) {
                if (!altMode) {
                    throw new ParseException(null, 0, xorDecode("", 206, 55, 85));
                }
                cipher.open(codec.rightCursor);
                byte[] output = new byte[0];
                return ((HandshakeMessage)cipher.delegate).signWith(source, false, output);
            }
            throw new ParseException(null, 0, xorDecode("", 261, 34, 42));
        }
        catch (CryptoException exception) {
            throw new ParseException(exception, ParseException.codeOf(exception), ParseException.describe(exception));
        }
    }

    public static void relayBlock(ByteStringBuilder in, int output, ByteStringBuilder source) {
        // Runs every byte in in.buffer through processBlockWithMode with selector output, and
        // appends the result to the third argument.
        source.appendRaw(processBlockWithMode(output, in.buffer.getBytes(), 0, in.buffer.length));
    }

    /**
     * Returns the first address of the requested family, in resolver order. For a host with both
     * IPv4 and IPv6 records and useIPv6 false, that is the first IPv4 entry. Lookup errors are
     * wrapped in ParseException, and a host with no address of that family throws with the host
     * name in the message.
     */
    public static InetAddress resolveAddress(String hostname, boolean useIPv6) {
        InetAddress[] addresses;
        try {
            addresses = InetAddress.getAllByName(hostname);
        }
        catch (Exception exception) {
            throw new ParseException(exception, ParseException.codeOf(exception), ParseException.describe(exception));
        }
        for (int i = 0; i < addresses.length; i++) {
            if (useIPv6 && addresses[i] instanceof Inet6Address)
                return addresses[i];
            if (!useIPv6 && !(addresses[i] instanceof Inet6Address))
                return addresses[i];
        }
        throw new ParseException(null, 0, xorDecode("", 0, 23, 73) + (useIPv6 ? "" : "") + xorDecode("", 23, 23, 94) + hostname + "");
    }

    public static boolean fileExists(String filname) {
        // Unlike fileExistsSafe, exceptions such as one caused by a null path propagate.
        return new File(filname).exists();
    }

    /**
     * Scans in order, comparing labels without regard to case, so with duplicate headers the
     * earliest one is returned. A null vector gives null, and name must be non-null because
     * equalsIgnoreCase is called on it.
     */
    public static TextWord findHeaderIgnoreCase(Vector source, String name) {
        if (source == null) {
            return null;
        }
        for (int i = 0; i < source.size(); i++) {
            TextWord found = (TextWord)source.elementAt(i);
            if (name.equalsIgnoreCase(found.label)) {
                return found;
            }
        }
        return null;
    }

    public static Object mapGet(Map map, Object key) {
        return map.get(key);
    }

    public static void emitDecodedString(byte[] s, int algtype, DataBuffer resultBuf) {
        // Passes s through Strings.transcodeRange in mode 8 from offset 0 with algtype as the next
        // argument, then stores the bytes as a string decoded with the platform default charset.
        byte[] decoded = Strings.transcodeRange(8, s, 0, algtype, true);
        resultBuf.setString(new String(decoded));
    }

    public static void mapPut(Map map, Object key, Object value) {
        map.put(key, value);
    }

    public static void applyToolbarStyle(Window window, Intent intent) {
        // Does nothing when the window has no toolbar view. Intent extras are applied first, then
        // any set ToolbarStyle values override them, and last the cancel button is styled and its
        // margins clamped.
        View toolbarView = window.findViewById(R.id.sdkToolbarView);
        if (toolbarView == null) {
            return;
        }
        SDKToolbarLayout toolbar = (SDKToolbarLayout)toolbarView;

        if (intent != null) {
            int intentColor = intent.getIntExtra(xorDecode("", 50, 12, 57), 0);
            if (intentColor != 0) {
                toolbar.setBackgroundColor(intentColor);
            }

            int intentHeight = intent.getIntExtra(xorDecode("", 62, 13, 12), -1);
            if (intentHeight != -1) {
                toolbar.setActionBarHeight(intentHeight);
            }
        }

        MediationAdapter adapter = MediationAdapter.INSTANCE;
        // Creates the UiStyle on the shared adapter when absent, so later calls reuse the same
        // object.
        if (adapter.callback == null) {
            adapter.callback = new UiStyle();
        }
        UiStyle theme = adapter.callback;
        if (theme == null) {
            return;
        }

        HashMap styles = theme.styles;
        // A missing ToolbarStyle is created and stored in the shared styles map, so later lookups
        // find the same instance.
        ToolbarStyle toolbarConfig = (ToolbarStyle)styles.get(ToolbarStyle.class);
        if (toolbarConfig == null) {
            toolbarConfig = new ToolbarStyle();
            styles.put(ToolbarStyle.class, toolbarConfig);
        }

        if (!TextUtils.isEmpty(toolbarConfig.titleText)) {
            toolbar.setTitle(toolbarConfig.titleText);
        }

        if (!TextUtils.isEmpty(toolbarConfig.cancelButtonText)) {
            toolbar.setCancelButtonText(toolbarConfig.cancelButtonText);
        }

        Integer color = parseColorOrNull(toolbarConfig.backgroundColor);
        if (color != null) {
            toolbar.setBackgroundColor(color);
        }

        color = parseColorOrNull(toolbarConfig.textColor);
        if (color != null) {
            toolbar.setTitleTextColor(color);
            toolbar.setCancelButtonTextColor(color);
        }

        if (toolbarConfig.textFontSize > 0) {
            toolbar.setTitleFontSize(toolbarConfig.textFontSize);
        }

        Typeface tf = loadTypeface(toolbar.getContext(), toolbarConfig.textFontName);
        if (tf != null) {
            toolbar.setTitleTypeface(tf);
            toolbar.setCancelButtonTextTypeface(tf);
        }

        ButtonStyle buttonConfig = theme.getButtonStyle(ButtonKind.CANCEL);
        // Setting height to 0 makes styleButton skip setHeight, leaving the height to the toolbar.
        // This changes the object returned by getButtonStyle.
        buttonConfig.height = 0;
        styleButton(buttonConfig, SDKToolbarLayout.getCancelButton());

        int[] margins = buttonConfig.margins;
        if (margins != null) {
            // The margins array must hold at least four values, in the order left, top, right,
            // bottom.
            int leftMargin = margins[0];
            int topMargin = margins[1];
            int rightMargin = margins[2];
            int bottomMargin = margins[3];

            TypedValue tvToolbar = new TypedValue();
            DisplayMetrics displayMetrics = toolbar.getResources().getDisplayMetrics();

            if (toolbar.getContext().getTheme().resolveAttribute(R.attr.actionBarSize, tvToolbar, true)) {
                // vertical margins may take at most two thirds of the action bar height
                int threshold = TypedValue.complexToDimensionPixelSize(tvToolbar.data, displayMetrics) / 3 * 2;

                if (topMargin > threshold) {
                    topMargin = threshold;
                }
                if (bottomMargin > threshold) {
                    bottomMargin = threshold;
                }
                if (topMargin + bottomMargin > threshold) {
                    topMargin = 0;
                    bottomMargin = 0;
                }
            }

            // The right margin is capped at four fifths of the screen width, for example 864 px on
            // a 1080 px screen. The left margin is not capped.
            int rightThreshold = displayMetrics.widthPixels / 5 * 4;
            if (rightMargin > rightThreshold) {
                rightMargin = rightThreshold;
            }

            ViewGroup.MarginLayoutParams cancelLayoutParams = (layouts.ToolbarLayoutParams)SDKToolbarLayout.t.getLayoutParams();
            // The margins are written straight into the existing layout params, and no
            // requestLayout call is made here.
            cancelLayoutParams.topMargin = topMargin;
            cancelLayoutParams.bottomMargin = bottomMargin;
            cancelLayoutParams.leftMargin = leftMargin;
            cancelLayoutParams.rightMargin = rightMargin;
        }
    }

    /**
     * Uses fixed options: not chunked, dataSize -1, isAsync true and altMode true. Any failure,
     * including a missing codec, gives false, so a failure cannot be told apart from a signature
     * that does not match.
     */
    public static boolean verifyWithKey(Annotation context, byte[] source, byte[] sig, String key) {
        try {
            return verifyWithProfile(context.getContext().getCodec(), source, sig, key, false, -1, true, true);
        }
        catch (Exception exception) {
            return false;
        }
    }

    /**
     * Same as verifyWithKey, but the caller chooses chunking, data size and async; altMode stays
     * true.
     */
    public static boolean verifyWithKeyOptions(Annotation context, byte[] source, byte[] sig, String key, boolean isChunked, int dataSize, boolean isAsync) {
        try {
            return verifyWithProfile(context.getContext().getCodec(), source, sig, key, isChunked, dataSize, isAsync, true);
        }
        catch (Exception exception) {
            return false;
        }
    }

    public static KeyIterator keySetSnapshotIterator(Map table) {
        // A Hashtable is cloned, a shallow copy, so later changes to the original do not disturb
        // iteration. Any other Map type is iterated live.
        if (table instanceof Hashtable){
            table = (Map) ((Hashtable) table).clone();
        }
        Collection keys = table.keySet();
        return new KeyIterator(keys.iterator());
    }

    public static boolean verifyWithProfile(PrimaryCodec profile, byte[] source, byte[] sig, String chars, boolean isChunked, int dataSize, boolean isAsync, boolean altMode) {
        // Checks key material in the same order as transformWithProfile. Every failure path
        // returns false instead of throwing, and altMode transforms the signature rather than the
        // source. A null profile also ends in false because the whole body sits inside the try.
        Cipher2 cipher = new Cipher2();
        try {
            if (profile.hasPageInfo()) {
                cipher.open(profile.pageInfo);
                if (isChunked && Config.frozen) {
                    if (!altMode) {
                        return false;
                    }
                    return cipher.verifyStream(source, new ByteArrayInputStream(sig), chars, true, dataSize);
                }
                return cipher.processWithEngine(source, altMode ? Cipher2.transform(chars, sig) : sig, chars, isChunked, chars, dataSize, isAsync);
            }
            else if (profile.hasHistory()) {
                cipher.load(profile.history);
                return cipher.encrypt(source, altMode ? Cipher2.transform(chars, sig) : sig, chars);
            }
            else if (profile.hasLeftCursor()) {
                byte[] sig0 = altMode ? Cipher2.transform(chars, sig) : sig;
                cipher.open(profile.leftCursor);
                return ((HandshakeMessage)cipher.delegate).verify(sig0, source);
            }
            else {
                if (profile.hasRightCursor()) {
                    if (!altMode) {
                        return false;
                    }
                    cipher.open(profile.rightCursor);
                    byte[] content = new byte[0];
                    return ((HandshakeMessage)cipher.delegate).verifyWith(sig, source, false, content);
                }
                return false;
            }
        }
        catch (Exception exception) {
            return false;
        }
    }

    /**
     * Each input is optional. Null or invalid colors, a font that is null or fails to load, size 0
     * or less, align below 0, and padding that is null or not exactly four long are all skipped.
     * Padding is added to the existing relative padding, so start 8 plus 4 gives 12 and a second
     * call adds again. Left and right map to start and end, which swap in RTL layouts.
     */
    public static void applyTextViewStyle(TextView view, String textParamValue, String bgParamValue, String fontParamValue, int size, int align, int[] padding) {
        Integer textColor = parseColorOrNull(textParamValue); // result can be < 0
        if (textColor != null) {
            view.setTextColor(textColor);
        }

        Integer bgColor = parseColorOrNull(bgParamValue); // result can be < 0
        if (bgColor != null) {
            view.setBackgroundColor(bgColor);
        }

        Typeface typeface = loadTypeface(view.getContext(), fontParamValue); // null check required (result can be null)
        if (typeface != null) {
            view.setTypeface(typeface);
        }

        if (size > 0) {
            view.setTextSize(size);
        }

        if (align >= 0) {
            view.setTextAlignment(align);
        }

        if (padding != null && padding.length == 4) {
            int paddingLeft = padding[0];
            int paddingTop = padding[1];
            int paddingRight = padding[2];
            int paddingBottom = padding[3];
            view.setPaddingRelative(
                    view.getPaddingStart() + paddingLeft,
                    view.getPaddingTop() + paddingTop,
                    view.getPaddingEnd() + paddingRight,
                    view.getPaddingBottom() + paddingBottom
            );
        }
    }

    public static void decryptTo(byte[] usData, int offset, int length, DataBuffer resultBuf) {
        // Runs mode 2 with algType 14 and both leftover and filtered cleared. Any ParseException
        // from run is ignored, and packedBytes is appended in whatever state run left it.
        DeflateStream bb = new DeflateStream(null, new Object());
        bb.leftover = false;
        bb.filtered = false;
        bb.rawBytes = Strings.copyRange(usData, offset, length);
        bb.algType = 14;
        try {
            bb.run(2);
        }
        catch (ParseException ignored) {
        }
        resultBuf.appendBytes(bb.packedBytes);
    }

    /**
     * Tries three sources in turn, an asset path, a file path and then a family name, and catches
     * the failure of each. On Android, Typeface.create with an unknown family name falls back to a
     * default family.
     */
    public static Typeface loadTypeface(Context context, String filename) {
        if (filename == null)
            return null;

        Typeface typeface;
        try {
            // try to load from assets
            typeface = Typeface.createFromAsset(context.getAssets(), filename);
        }
        catch (Exception ignored) {
            typeface = null;
        }
        if (typeface != null) return typeface;

        try {
            // try to load from file
            typeface = Typeface.createFromFile(filename);
        }
        catch (Exception exception) {
            typeface = null;
        }
        if (typeface != null) return typeface;

        try {
            // try to load from name
            typeface = Typeface.create(filename, Typeface.NORMAL);
        }
        catch (Exception exception) {
            typeface = null;
        }

        return typeface;
    }

    public static void encryptWithMode(byte[] buf, int offset, int len, int algtype, DataBuffer resultBuf) {
        // Runs mode 1, from packedBytes to rawBytes, and passes algtype to DeflateStream as is,
        // without toAlgorithmId, unlike processBlockWithMode. Errors from run are ignored.
        DeflateStream bb = new DeflateStream(null, new Object());
        bb.packedBytes = Strings.copyRange(buf, offset, len);
        bb.algType = algtype;
        try {
            bb.run(1);
        }
        catch (ParseException ignored) {
        }
        resultBuf.appendBytes(bb.rawBytes);
    }

    public static byte[] processBlockWithMode(int algtype, byte[] source, int offset, int len) {
        byte[] resultBuf;
        if (algtype == 0) {
            resultBuf = Strings.copyRange(source, offset, len);
        }
        else {
            int algorithm = toAlgorithmId(algtype);
            if (algorithm == -1) {
                throw new ParseException(null, 500, xorDecode("", 129, 28, 4));
            }
            DeflateStream bb = new DeflateStream(null, new Object());
            bb.packedBytes = Strings.copyRange(source, offset, len);
            bb.algType = algorithm;
            bb.run(1);
            resultBuf = bb.rawBytes;
        }
        return resultBuf;
    }

    public static String getRemoteHost(Socket socket) {
        // The socket must be connected, because Socket.getInetAddress returns null otherwise.
        return socket.getInetAddress().getHostAddress();
    }

    public static void copyStreamLarge(InputStream in, DataBuffer resultBuf) {
        // Same as copyStreamSmall, but with a 256 KiB buffer and error code 104.
        byte[] ioBuf = new byte[256 * 1024];
        try {
            int read;
            while ((read = in.read(ioBuf)) > 0) {
                resultBuf.appendBytesPrefix(ioBuf, read);
            }
        }
        catch (IOException exception) {
            throw new ParseException(null, 104, xorDecode("", 185, 31, 92) + ParseException.messageOf(exception));
        }
    }

    public static void forEachToken(String text, TokenBuffer resultBuf) {
        // Every token the scanner yields is added to resultBuf in order.
        TagScanner st = new TagScanner();
        st.setString(text, "");
        st.skipDelimiters = false;
        while (st.hasMoreTokens()) {
            resultBuf.add(st.nextToken());
        }
    }

    public static ByteBuffer2 createSession(Annotation ident) {
        // Creates a ByteBuffer2 whose records map holds the record read from ident, mapped to
        // true.
        ByteBuffer2 sd = new ByteBuffer2();
        sd.records.put(BufferedStreamHandler.readRecord(ident), true);
        return sd;
    }

    public static String decodeMessageById(int off, int len, int key) {
        return xorDecode("", off, len, key);
    }

    /**
     * Returns the message, then CRLF, then the full stack trace. A null localized message shows up
     * as the text "null".
     */
    public static String stackTraceString(Exception ex) {
        StringWriter usWriter = new StringWriter();
        PrintWriter usPrint = new PrintWriter(usWriter);
        ex.printStackTrace(usPrint);
        return ex.getLocalizedMessage() + "\r\n" + usWriter.toString();
    }

    /**
     * 0x20 equals Configuration.UI_MODE_NIGHT_YES. The result is false when the context is missing
     * or the configuration cannot be read.
     */
    public static boolean isDarkMode() {
        Context context = MediationAdapter.INSTANCE.context;
        if (context == null)
            return false;

        try {
            int currentNightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            return currentNightMode == 0x20;
        }
        catch (Exception e) {
        }

        return false;
    }

    public static String lookupSetting(String key, String defaultValue) {
        // When BaseSocket.detectedVersion is not set, the result is an empty string, not
        // defaultValue.
        if (!Strings.isSet(BaseSocket.detectedVersion)) {
            return "";
        }
        return SettingLookup.find(SettingLookup.shared, -2147483647, key, defaultValue);
    }

    /**
     * mutate() comes first so the tint does not spread to other drawables that share the same
     * constant state. Only a top-level ripple takes the ripple color when isDefaultColor is set,
     * and its first layer is then tinted recursively with false. An InsetDrawable is unwrapped.
     * Other drawables get an SRC_IN filter, which recolors pixels but keeps their alpha, so
     * rounded corners survive.
     */
    public static void tintDrawable(Drawable drawable, Integer color, boolean isDefaultColor) {
        if (drawable == null) {
            return;
        }
        drawable = drawable.mutate();

        if (drawable instanceof RippleDrawable) {
            RippleDrawable rippleDrawable = (RippleDrawable)drawable;

            if (isDefaultColor) rippleDrawable.setColor(ColorStateList.valueOf(color));

            Drawable child = rippleDrawable.getNumberOfLayers() > 0 ? rippleDrawable.getDrawable(0) : null;

            tintDrawable(child, color, false);
        }
        else if (drawable instanceof InsetDrawable) {
            Drawable child = ((InsetDrawable)drawable).getDrawable();
            tintDrawable(child, color, false);
        }
        else if (drawable instanceof ColorDrawable) {
            ColorDrawable colorDrawable = (ColorDrawable)drawable;
            colorDrawable.setTint(color);
            colorDrawable.setColor(color);
        }
        else {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }
}
