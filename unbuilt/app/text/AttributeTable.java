/*
 * Holds a list of rows, each a list of named, typed string cells, and moves it between three
 * forms: a tagged binary stream read cell by cell from a BufferWrapper, tagged output written
 * through a TagWriter, and a single line of text. encode parses comma-separated key=value text
 * into a fresh table and then runs write on it, so both input routes end in the same writer path.
 * write and format resolve attribute names through Element's table, while read stores names
 * exactly as decoded. Row order is kept in the rows vector and shapes both the written frames and
 * the text.
 */
package app.text;

import ha.PathJoiner;

import java.util.Vector;

import p1.ErrorFormatter;

import w.StreamHelper;

public class AttributeTable {

  public AttributeTable() {
    rows = new Vector<>();
  }

  @Override
  public boolean equals(Object other) {
    // Rows are compared without regard to order: tables are equal when their sizes match and each
    // row of this table equals some row of the other, found by a nested scan over all rows.
    if (!(other instanceof AttributeTable)) {
      return false;
    }
    AttributeTable otherTable = (AttributeTable) other;
    int rowCount = rows.size();
    if (otherTable.rows.size() != rowCount) {
      return false;
    }
    for (int i = 0; i < rowCount; i++) {
      AttributeRow row = rows.get(i);
      boolean matched = false;
      for (int j = 0; j < rowCount; j++) {
        if (row.equals(otherTable.rows.get(j))) {
          matched = true;
          break;
        }
      }
      if (!matched) {
        return false;
      }
    }
    return true;
  }

  @Override
  public String toString() {
    return format(false, false);
  }

  /**
   * The values passed to append (48 for the outer frame and for each cell, 49 for each row) mirror
   * the frames write opens, and each inner loop runs while hasRemaining reports bytes left.
   */
  public void read(BufferWrapper buffer) {
    buffer.append(48);
    while (buffer.hasRemaining()) {
      AttributeRow row = new AttributeRow();
      buffer.append(49);
      while (buffer.hasRemaining()) {
        AttributeCell cell = new AttributeCell();
        buffer.append(48);
        cell.name = buffer.toDottedString();
        buffer.push();
        // The tag picks the decoder: tag 12 is read as UTF-8, tag 30 as two-byte characters, and
        // every other tag, listed or not, goes through fromBytes.
        int type = cell.type = buffer.readUnsignedByte2();
        if (type == 22) {
          cell.value = Strings.fromBytes(buffer.readString2());
        } else if (type == 4) {
          cell.value = Strings.fromBytes(buffer.readString2());
        } else if (type == 12) {
          cell.value = Strings.fromUtf8(buffer.readString2());
        } else if (type == 19) {
          cell.value = Strings.fromBytes(buffer.readString2());
        } else if (type == 20) {
          cell.value = Strings.fromBytes(buffer.readString2());
        } else if (type == 30) {
          byte[] _bytes = buffer.readString2();
          // An odd byte count cannot split into two-byte characters, so it is rejected with code
          // 446 before any character is built.
          if (_bytes.length % 2 != 0) {
            throw new ParseException(null, 446, StringDecoder.xorDecode("", 1561, 41, 83));
          }
          StringBuilder bmpBuf = new StringBuilder();

          // two bytes per character, high byte first
          for (int j = 0; j < _bytes.length; j += 2) {
            int high = _bytes[j] & 255;
            int low = _bytes[(j + 1)] & 255;
            // Example: bytes 0x00 0x41 give high 0 and low 65, producing char 65, 'A'.
            bmpBuf.append((char) (high << 8 | low));
          }

          String bmp = bmpBuf.toString();
          cell.value = bmp;
        } else {
          cell.value = Strings.fromBytes(buffer.readString2());
        }
        // format later shows this extra data instead of the value for names Element cannot map.
        cell.extra = buffer.popBlock();
        String val = cell.value;
        // A value that hits any of these checks, including a leading or trailing space, is
        // rewritten and wrapped by ErrorFormatter.wrapValue, so cell.value may differ from the raw
        // decoded text.
        boolean encoded
          = val.contains("")
          || val.contains("")
          || val.contains("")
          || val.contains("")
          || val.contains("")
          || val.contains("")
          || val.contains("")
          || val.startsWith(" ")
          || val.endsWith(" ");
        if (encoded) {
          if (val.contains("")) {
            val = val.replace("", "");
          }
          val = ErrorFormatter.wrapValue("", val, "");
        }
        cell.value = val;
        buffer.validate();
        row.cells.add(cell);
      }
      // A row is added only after all of its cells were read without an exception.
      buffer.validateHeader();
      rows.add(row);
    }

    buffer.pop();
  }

  /**
   * Each row becomes a frame opened with 49 inside the outer frame opened with the caller's tag,
   * and each cell a frame opened with 48 holding name and value; endSequence, endSet and endFrame
   * close them innermost first, so begin and end calls must stay paired.
   */
  public void write(TagWriter writer, int tag) {
    writer.beginFrame(tag);
    for (int i1 = 0; i1 < rows.size(); i1++) {
      AttributeRow row = rows.get(i1);
      writer.beginFrame(49);
      for (int j1 = 0; j1 < row.cells.size(); j1++) {
        AttributeCell cell = row.cells.get(j1);
        // A cell with type 0 gets a type chosen here and saved back into the cell: one of four
        // fixed names gives 22, otherwise a value isPrintableString accepts gives 19, and anything
        // else gives 12.
        if (cell.type == 0) {
          String n = cell.name;
          String value = cell.value;
          boolean useIa5 = n.equals(StringDecoder.xorDecode("", 1004, 20, 49))
                  || n.equals(StringDecoder.xorDecode("", 1024, 26, 68))
                  || n.equals(StringDecoder.xorDecode("", 1050, 25, 110))
                  || n.equals(StringDecoder.xorDecode("", 1075, 20, 76));
          cell.type = useIa5 ? 22
                  : TagWriter.isPrintableString(value) ? 19 : 12;
        }
        String value = cell.value;
        // When the value both starts and ends with the marker checked here, its first and last
        // characters are dropped and inner occurrences are replaced before writing.
        if (value.startsWith("") && value.endsWith("")) {
          value = value.substring(1, value.length() - 1);
          if (value.contains("")) {
            value = value.replace("", "");
          }
        }

        writer.beginFrame(48);
        String name = cell.name;

        // replace the name with the table key whose value matches it
        KeyIterator e2 = StringDecoder.keySetSnapshotIterator(Element.table);
        while (e2.advance()) {
          String s = (String) e2.current;
          String oid = (String) Element.table.get(s);
          if (Strings.matches(name, oid)) {
            name = s;
            break;
          }
        }
        writer.writeOid(name);
        // Type 12 uses Strings.toBytes while 19, 4, 22 and 20 use toRawBytes; type 19 is tested
        // again because a type set by read or by a caller may hold a value that fails the
        // printable test, which throws with code 445.
        if (cell.type == 12) {
          writer.writeTlv(12, Strings.toBytes(value));
        } else if (cell.type == 19) {
          if (!TagWriter.isPrintableString(value)) {
            throw new ParseException(null, 445, ErrorFormatter.appendAll(new StringBuilder(),
                                                                StringDecoder.xorDecode("", 1777, 39, 99),
                                                                value, ""));
          }
          writer.writeTlv(19, Strings.toRawBytes(value));
        } else if (cell.type == 4) {
          writer.writeTlv(4, Strings.toRawBytes(value));
        } else if (cell.type == 22) {
          writer.writeTlv(22, Strings.toRawBytes(value));
        } else if (cell.type == 20) {
          writer.writeTlv(20, Strings.toRawBytes(value));
        } else if (cell.type == 30) {
          // Each char becomes two bytes, high first, the inverse of the decoding in read; 'A' (65)
          // becomes 0x00 0x41.
          byte[] _bytes = new byte[value.length() * 2];
          for (int j2 = 0; j2 < value.length(); j2++) {
            char ch = value.charAt(j2);
            _bytes[(j2 * 2)] = (byte) ((ch & 65535) >> 8 & 255);
            _bytes[(j2 * 2 + 1)] = (byte) (ch & 255);
          }

          writer.writeTlv(30, _bytes);
        } else {
          // Any type outside the six handled ones throws with code 445 and puts the type number in
          // the message.
          throw new ParseException(null, 445, PathJoiner.appendInt(new StringBuilder()
                                                .append(StringDecoder.xorDecode("", 954, 50, 105)),
                                                cell.type, ""));
        }
        writer.endSequence();
      }
      writer.endSet();
    }
    writer.endFrame();
  }

  /**
   * b makes names Element cannot map show their extra data through formatExtra instead of the
   * value; rowFirst puts each new row before the text built so far, so rows come out in reverse
   * order, while false keeps table order.
   */
  public String format(boolean b, boolean rowFirst) {
    String renderedString = "";
    for (int rowIdx = 0; rowIdx < rows.size(); rowIdx++) {
      AttributeRow row = (AttributeRow) rows.get(rowIdx);
      String rowStr = "";
      for (int cellIdx = 0; cellIdx < row.cells.size(); cellIdx++) {
        AttributeCell cell = (AttributeCell) row.cells.get(cellIdx);
        String rdnAttr = cell.name;
        boolean rdnNameMapped = true;
        // A null lookup marks the name as unmapped and keeps the stored name in the text.
        String rdnAttrShort = Element.lookupString(rdnAttr);
        if (rdnAttrShort != null)
          rdnAttr = rdnAttrShort;
        else {
          rdnNameMapped = false;
        }

        String value = cell.value;
        if ((!rdnNameMapped) && b) {
          value = "" + Strings.formatExtra(cell.extra);
        }
        rowStr = StreamHelper.builderOf(rowStr).append((rowStr.length() > 0 ? " " : "")).append(rdnAttr).append("").append(value).toString();
      }

      if (rowFirst) {
        renderedString = PathJoiner.joinWith(StreamHelper.builderOf(rowStr), renderedString.length() > 0 ? "" : "", renderedString);
      } else {
        renderedString = PathJoiner.joinWith(StreamHelper.builderOf(renderedString), renderedString.length() > 0 ? "" : "", rowStr);
      }
    }
    return renderedString;
  }

  /**
   * Each key=value pair becomes a one-cell row in input order, then the table is written under tag
   * 48 into a fresh TagWriter whose bytes are returned. Example: "CN=a, O=b" yields key CN with
   * value a and key O with value b, since spaces are dropped from keys and the separating comma is
   * dropped.
   */
  public static byte[] encode(String s) {
    AttributeTable table = new AttributeTable();
    StringBuffer attrType = new StringBuffer();
    StringBuffer attrVal = new StringBuffer();
    boolean parsingKey = true;
    boolean inQuotes = false;
    boolean entryReady = false;
    int idx = 0;
    while (idx < s.length()) {
      char ch = s.charAt(idx);
      if (parsingKey) {
        // Codes 61, 32, 34 and 44 are '=', space, double quote and comma; spaces are skipped only
        // while reading a key, so spaces inside values are kept.
        if (ch == 61) {
          parsingKey = false;
        } else if (ch != 32) {
          attrType.append(ch);
        }
      } else {
        if (inQuotes) {
          if (ch == 34) {
            attrVal.append(ch);
            inQuotes = false;
          } else {
            attrVal.append(ch);
          }
        }
        else if (ch == 34) {
          attrVal.append(ch);
          inQuotes = true;
        } else if (ch == 44) {
          parsingKey = true;
          entryReady = true;
        } else {
          attrVal.append(ch);
        }

        // The last character closes the pending entry even without a trailing comma; input that
        // ends while still reading a key adds no row for it, and an empty string writes only the
        // empty outer frame.
        if (idx == s.length() - 1) {
          entryReady = true;
        }
        if (entryReady) {
          AttributeRow row = new AttributeRow();
          AttributeCell cell = new AttributeCell();
          cell.name = attrType.toString();
          cell.value = attrVal.toString();
          row.cells.add(cell);
          table.rows.add(row);

          attrType = new StringBuffer();
          attrVal = new StringBuffer();
          entryReady = false;
        }
      }

      idx++;
    }
    TagWriter tmpWriter = new TagWriter();
    table.write(tmpWriter, 48);
    return tmpWriter.buffer.toByteArray();
  }

  /**
   * Rows in insertion order; the constructor starts it empty, and read and encode add to it
   * directly.
   */
  public Vector<AttributeRow> rows;
}
