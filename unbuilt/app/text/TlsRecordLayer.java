/*
 * Serializes and incrementally parses a composite element: a header, a body chosen by header type
 * (1 for handshake, 3 for application data), an alert section, an optional client block tagged
 * 160, a finished section, a footer, and an optional server block tagged 161. In readBody each
 * part keeps its own complete flag, and a part that runs out of input makes readBody return the
 * current offset, so a later call skips the finished parts. When a cipher block has been fully
 * read, it is decoded once into a HandshakeMessage2. write emits an enabled cipher state and
 * otherwise falls back to the matching decoded message.
 */
package app.text;

public class TlsRecordLayer extends Element {
   public Header2 header = new Header2();
   public HandshakeProtocol handshake = new HandshakeProtocol();
   public ApplicationDataProtocol appData = new ApplicationDataProtocol();
   public AlertProtocol alert = new AlertProtocol();
   public ClientCipherState clientCipher = new ClientCipherState();
   public BaseStream finished = new AlertProtocol();
   public RecordTrailer footer = new RecordTrailer();
   public ServerCipherState serverCipher = new ServerCipherState();
   public HandshakeMessage2 clientMessage = null;
   public HandshakeMessage2 serverMessage = null;
   public boolean clientChecked = false;
   public boolean serverChecked = false;

   /**
    * Both optional blocks start disabled, and their version fields carry the tags 160 and 161.
    */
   public TlsRecordLayer() {
      this.version = 48;
      this.clientCipher.setEnabled(false);
      this.serverCipher.setEnabled(false);
      this.clientCipher.version = 160;
      this.serverCipher.version = 161;
   }

   @Override
   public void write(DataWriter out) {
      // The parts are written into a separate writer so the whole body can be wrapped under the
      // tag this.version (48) when it is encoded at the end.
      DataWriter body = new DataWriter();
      body.writeLength(this.header.type, this.header.version);
      if (this.header.type == 1) {
         this.handshake.write(body);
      } else if (this.header.type == 3) {
         // The application-data buffer is always emitted with a fixed length of 128 bytes.
         this.appData.version = 128;
         body.writeBytes(this.appData.buffer, 128);
      }

      this.alert.write(body);
      // If the client cipher is disabled, a clientMessage set on this object is written in its
      // place, and with neither the block is left out.
      if (this.clientCipher.enabled) {
         this.clientCipher.version = 160;
         this.clientCipher.write(body);
      } else if (this.clientMessage != null) {
         body.writeRaw(this.clientMessage.toBytes());
      }

      this.finished.write(body);
      body.writeBytes(this.footer.buffer, this.footer.version);
      if (this.serverCipher.enabled) {
         this.serverCipher.version = 161;
         body.writeBytes(this.serverCipher.buffer, 161);
      } else if (this.serverMessage != null) {
         body.writeRaw(this.serverMessage.toBytes());
      }

      body.tag = this.version;
      out.writeRaw(body.encode());
   }

   @Override
   public int readBody(byte[] data, int offset) {
      // Each stage parses only while incomplete and returns early if it is still short of data, so
      // a repeated call resumes at the first unfinished stage.
      if (!this.header.complete) {
         offset = this.header.readHeader(data, offset);
         if (!this.header.complete) {
            return offset;
         }
      }

      if (this.header.type == 1) {
         if (!this.handshake.complete) {
            offset = this.handshake.readHeader(data, offset);
            if (!this.handshake.complete) {
               return offset;
            }
         }
      } else {
         // Any header type other than 1 or 3 raises a ParseException.
         if (this.header.type != 3) {
            throw new ParseException(null,
               446, StringDecoder.xorDecode("", 751, 28, 23));
         }

         if (!this.appData.complete) {
            offset = this.appData.readHeader(data, offset);
            if (!this.appData.complete) {
               return offset;
            }
         }
      }

      if (!this.alert.complete) {
         offset = this.alert.readHeader(data, offset);
         if (!this.alert.complete) {
            return offset;
         }
      }

      // the optional client block is present only when the next byte carries its tag
      if (!this.clientChecked) {
         // With no byte left to inspect, clientChecked stays false, so the next call peeks again.
         if (offset >= data.length) {
            return offset;
         }

         // For example, a next byte of 0xA0 enables the client block, and any other value leaves
         // those bytes to the finished section.
         if ((data[offset] & 255) == 160) {
            this.clientCipher.enabled = true;
         } else {
            this.clientCipher.enabled = false;
         }

         this.clientChecked = true;
      }

      if (this.clientCipher.enabled && !this.clientCipher.complete) {
         offset = this.clientCipher.readHeader(data, offset);
         if (!this.clientCipher.complete) {
            return offset;
         }
      }

      if (!this.finished.complete) {
         offset = this.finished.readHeader(data, offset);
         if (!this.finished.complete) {
            return offset;
         }
      }

      if (!this.footer.complete) {
         offset = this.footer.readHeader(data, offset);
         if (!this.footer.complete) {
            return offset;
         }
      }

      // The server block is looked for only when bytes remain after the footer.
      if (offset < data.length) {
         if (!this.serverChecked) {
            if ((data[offset] & 160) == 160) {
               this.serverCipher.enabled = true;
            } else {
               this.serverCipher.enabled = false;
            }

            this.serverChecked = true;
         }

         if (this.serverCipher.enabled && !this.serverCipher.complete) {
            offset = this.serverCipher.readHeader(data, offset);
            if (!this.serverCipher.complete) {
               return offset;
            }
         }
      }

      offset = this.readPrefix(data, offset);
      // The null check limits decoding to once: the completed raw bytes are parsed into a
      // HandshakeMessage2 tagged 160, or 161 for the server.
      if (this.clientCipher.enabled
         && this.clientCipher.complete
         && this.clientMessage == null) {
         this.clientMessage = new HandshakeMessage2(160);
         this.clientMessage
            .readFrom(new BufferWrapper(this.clientCipher.toByteArray()));
      }

      if (this.serverCipher.enabled
         && this.serverCipher.complete
         && this.serverMessage == null) {
         this.serverMessage = new HandshakeMessage2(161);
         this.serverMessage
            .readFrom(new BufferWrapper(this.serverCipher.toByteArray()));
      }

      return offset;
   }
}
