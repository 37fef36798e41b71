/*
 * Loads a list of entries from raw bytes or from a file, trims marker-delimited or encoded text
 * down to the bytes to parse, and stores each parsed list item as a SettingsHolder in the
 * inherited entries vector. setEntry fills that vector and then reorders it into an issuer chain
 * using findLinked. getSecretEntry later searches the same vector by name or by digest and copies
 * details of the chosen entry into a SpanRecord, so it only sees entries added earlier, for
 * example by setEntry. It also updates the shared alias and cachedResult fields.
 */
package app.text;

import java.io.File;
import java.util.Vector;

public class MimePartParser extends CertChainStore implements KeyStoreAccess
{
    @Override
    public SpanRecord getSecretEntry(final String name, final byte[] data) {
        SettingsHolder match = null;
        for (int i = 0; i < this.entries.size(); ++i) {
            final SettingsHolder candidate = (SettingsHolder)this.entries.get(i);
            final String entryName = decodeText(candidate.parent);
            // An empty name matches every candidate, so the last entry wins. An exact or
            // normalized name match always replaces the current match. A case-insensitive
            // substring hit counts only while nothing has matched yet, so the first substring hit
            // is kept unless a later exact match replaces it.
            if (name.equals("") || Strings.equalsNormalized(entryName, name) || Strings.equalsNormalized(EntryLoader.normalize(entryName), EntryLoader.normalize(name)) || (match == null && (entryName.toLowerCase().indexOf(name.toLowerCase()) > -1 || EntryLoader.normalize(entryName).toLowerCase().indexOf(EntryLoader.normalize(name.toLowerCase())) > -1))) {
                match = candidate;
            }
            // This test is independent of the name test and can override a name match found
            // earlier in the loop.
            if (Strings.equalBytes(EntryLoader.digest(data), Strings.copyBytes(candidate.parent.toByteArray()))) {
                match = candidate;
            }
        }
        final SpanRecord spanRecord = new SpanRecord();
        if (match == null) {
            // The exception comes only after every entry has been checked without a match.
            throw new ParseException(null, 272, StringDecoder.decodeLegacy("", 286, 34, 53));
        }
        // This is the same text that setEntry stored as the holder's name, and it is later copied
        // into text8.
        this.alias = decodeText(match.parent);
        final byte[] encoded = Strings.copyBytes(match.parent.toByteArray());
        spanRecord.data = Strings.copyBytes(encoded);
        spanRecord.text1 = formatTimestamp(match.parent);
        spanRecord.text2 = formatSubject(match.parent);
        spanRecord.items = getExtensions(match.parent);
        spanRecord.text3 = getIssuerName(match.parent);
        spanRecord.text12 = encodeKeyString(match.parent);
        spanRecord.text4 = match.name;
        spanRecord.text5 = getSerialNumber(match.parent);
        spanRecord.offset = getKeySize(match.parent);
        spanRecord.text6 = toHexString(match.parent);
        spanRecord.text7 = EntryLoader.loadItems(match.parent.sequenceDecoder.taggedDecoder0.sequenceDecoder.sequenceDecoder);
        spanRecord.text8 = this.alias;
        spanRecord.text11 = decodeValue(match.parent);
        EntryLoader.loadEntry(StringDecoder.decodeLegacy("", 273, 3, 55), encoded);
        spanRecord.text9 = EntryLoader.loadEntry(StringDecoder.decodeLegacy("", 276, 4, 61), encoded);
        spanRecord.text10 = EntryLoader.loadEntry(StringDecoder.decodeLegacy("", 280, 6, 92), encoded);
        this.getVersion(match.parent);
        // cachedResult shares the array held in spanRecord.data, which is a copy of the encoded
        // bytes.
        this.cachedResult = spanRecord.data;
        return spanRecord;
    }
    
    @Override
    public void setEntry(final int type, byte[] data, final String s) {
        int pos = 0;
        // When type is 11, the incoming bytes are treated as a file path. The file contents
        // replace data, and a missing file (303) or a failed read (305) is reported with the file
        // name.
        if (type == 11) {
            final String text = Strings.toText(data);
            final File file = new File(text);
            if (!StringDecoder.fileExistsSafe(text)) {
                throw new ParseException(null, 303, StringDecoder.decodeLegacy("", 0, 21, 121) + file.getName() + "");
            }
            try {
                data = EntryLoader.readFileBytes(text);
            }
            catch (Exception ex) {
                throw new ParseException(null, 305, StringDecoder.decodeLegacy("", 21, 21, 87) + file.getName() + "");
            }
        }
        final byte[] beginMarker = Strings.toBytes(StringDecoder.decodeLegacy("", 42, 21, 30));
        final byte[] endMarker = Strings.toBytes(StringDecoder.decodeLegacy("", 63, 19, 31));
        if (ByteArrayBuilder.regionMatches(beginMarker, 0, data, 0, beginMarker.length)) {
            int i;
            // After the begin marker, i moves past CR (13) and LF (10) bytes to the first content
            // byte, or to data.length if nothing else follows.
            for (i = beginMarker.length; i < data.length; ++i) {
                final byte b = data[i];
                if (b != 13 && b != 10) {
                    break;
                }
            }
            // Search backwards for the last occurrence of the end marker
            int endPos = data.length - 1 - (endMarker.length - 1);
        found:
            {
                if (endPos >= 0) {
                    final byte firstByte = endMarker[0];
                    for (; endPos > -1; --endPos) {
                        if (data[endPos] == firstByte) {
                            int matched = 1;
                            while (true) {
                                if (matched >= endMarker.length) {
                                    break found;
                                }
                                if (data[endPos + matched] != endMarker[matched]) {
                                    break;
                                }
                                ++matched;
                            }
                        }
                    }
                }
                // This line is reached only when no position matched in full. A full match leaves
                // the block through break found and keeps endPos.
                endPos = -1;
            }
            if (endPos < 0) {
                throw new ParseException(null, 0, StringDecoder.decodeLegacy("", 82, 50, 37));
            }
            int j;
            // j steps back over line breaks that come before the end marker, so trailing CR/LF
            // bytes are left out of the kept range.
            for (j = endPos - 1; j >= 0; --j) {
                final byte b = data[j];
                if (b != 13 && b != 10) {
                    break;
                }
            }
            // The kept range runs from i to j inclusive, so its length is j - i + 1.
            data = Strings.withPrefix(1, Strings.copyRange(data, i, j - i + 1));
        }
        else if (Strings.looksEncoded(data)) {
            final String content = Strings.toText(data);
            final int index = content.indexOf(StringDecoder.decodeLegacy("", 132, 35, 109));
            if (index >= 0) {
                final int endIndex = content.indexOf(StringDecoder.decodeLegacy("", 167, 33, 96), index);
                if (endIndex > index) {
                    // CR, LF, tab and space are stripped so that the text between the markers
                    // reaches the Base64 decoder as one run.
                    final String body = content.substring(index + StringDecoder.decodeLegacy("", 200, 35, 5).length(), endIndex).replace("\r", "").replace("\n", "").replace("\t", "").replace(" ", "");
                    try {
                        data = Strings.decodeBase64(body);
                    }
                    catch (Exception ignored) {}
                }
            }
        }
        final ByteParser byteParser = new ByteParser();
        byteParser.parse(data);
        final Element node = byteParser.root.sequenceDecoder;
        // Parsing must yield a list at the root. Anything else is rejected with code 271.
        if (!(node instanceof ListNode)) {
            throw new ParseException(null, 271, StringDecoder.decodeLegacy("", 235, 38, 112));
        }
        final ListNode list = (ListNode)node;
        // Holders are appended to whatever entries already holds, because the vector is not
        // cleared first.
        for (int k = 0; k < list.items.elements.size(); ++k) {
            final SettingsHolder settingsHolder = new SettingsHolder();
            settingsHolder.parent = (ChoiceDecoder)list.items.itemAt(k);
            settingsHolder.name = decodeText(settingsHolder.parent);
            this.entries.add(settingsHolder);
        }
        // Arrange the entries as a chain linked by issuer
        final Vector entries = this.entries;
        // Starting from the first entry, the first loop prepends each issuer it finds, and the
        // second loop appends each entry that names the current one as its issuer. For B issued by
        // A and C issued by B, [B, A, C] becomes [A, B, C].
        if (entries.size() > 1) {
            final Vector vector = new Vector<SettingsHolder>();
            SettingsHolder current = (SettingsHolder)entries.get(0);
            entries.removeElementAt(0);
            vector.add(current);
            current = this.findLinked(current, entries, true);
            while (current != null) {
                vector.insertElementAt(current, 0);
                current = this.findLinked(current, entries, true);
            }
            current = (SettingsHolder)vector.get(vector.size() - 1);
            for (SettingsHolder next = this.findLinked(current, entries, false); next != null; next = this.findLinked(current, entries, false)) {
                vector.add(next);
                current = next;
            }
            // Entries that neither walk reached are still in entries at this point, so clear drops
            // them and only the chain is kept.
            entries.clear();
            while (pos < vector.size()) {
                entries.add(vector.get(pos));
                ++pos;
            }
        }
    }
    
    /**
     * With towardsIssuer set, this finds the entry whose name equals the holder's issuer name.
     * Otherwise it finds the entry whose issuer name equals the holder's name. The first hit in
     * vector order is removed and returned, so each walk step shrinks the vector and ends even if
     * names form a cycle. It returns null when nothing matches.
     */
    public final SettingsHolder findLinked(final SettingsHolder holder, final Vector vector, final boolean towardsIssuer) {
        final String entryName = decodeText(holder.parent);
        final String issuerName = getIssuerName(holder.parent);
        if (towardsIssuer) {
            for (int i = 0; i < vector.size(); ++i) {
                final SettingsHolder settingsHolder = (SettingsHolder)vector.get(i);
                if (issuerName.equals(decodeText(settingsHolder.parent))) {
                    vector.removeElementAt(i);
                    return settingsHolder;
                }
            }
        }
        else {
            for (int j = 0; j < vector.size(); ++j) {
                final SettingsHolder settingsHolder = (SettingsHolder)vector.get(j);
                if (entryName.equals(getIssuerName(settingsHolder.parent))) {
                    vector.removeElementAt(j);
                    return settingsHolder;
                }
            }
        }
        return null;
    }
}
