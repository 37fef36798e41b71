/*
 * Derives key bytes of a requested length from the password, salt and algorithm tag fields, which
 * are set before the call. deriveKey uses the tag to choose how many bytes each round yields, then
 * builds a state from the salt and the password, each repeated up to a multiple of 64 bytes. Each
 * round feeds a nonce and the state to a BlockCipher, optionally re-runs encryptRound on the
 * result, adds the result into the state and appends it to the output. The output is cut to the
 * requested length. The two wrappers supply a 64-byte nonce of all 1s or all 2s.
 */
package app.text;

public class KeyDeriver2 {

   public String tag = Formats.pad(0, 3, 51);

   public String password = "";

   public byte[] salt = new byte[0];

   public byte[] deriveKeyOfOnes(int passes, int keyLength) {
      byte[] seed = new byte[64];

      int counter = 0;
      do
         seed[counter] = 1;
      while(++counter < 64);
      return deriveKey(passes, seed, keyLength);
   }

   public byte[] deriveKeyOfTwos(int passes, int keyLength) {
      byte[] seed = new byte[64];

      int counter = 0;
      do
         seed[counter] = 2;
      while(++counter < 64);

      return deriveKey(passes, seed, keyLength);
   }

   public final byte[] deriveKey(int passes, byte[] nonce, int keyLength) {
      try {
         // Refuses to run while CommandHandler.frozen is set, throwing a ProtocolException with
         // code 9999.
         if (CommandHandler.frozen)
            throw new ProtocolException(null, 9999, ChallengeUtils.xorDecode("",3,40,120));

         // blockSize is the number of bytes one round adds. A tag value outside the listed cases
         // leaves it at -1, so for a non-negative keyLength the round count is zero or negative
         // and the loop never runs.
         int blockSize = -1;
         switch(BlockCipher.readValue(this.tag)) {
            case 23:
            case 31:
               blockSize = 20;
               break;

            case 24:
            case 32:
            case 33:
               blockSize = 16;
               break;

            case 25:
            case 29:
            case 36:
            case 39:
            case 42:
            case 46:
               blockSize = 32;
               break;

            case 26:
            case 28:
            case 35:
            case 41:
               blockSize = 28;
               break;

            case 27:
            case 38:
            case 40:
            case 44:
            case 45:
               blockSize = 64;
               break;

            case 30:
            case 37:
            case 43:
               blockSize = 48;
                break;
            case 34:
               blockSize = 36;
               break;
         }

         // Salt and password are each repeated up to a multiple of 64 bytes
         byte[] saltSource = this.salt;
         // Example: a 10-byte salt gives ceil(10/64)*64 = 64 bytes, holding the salt six full
         // times plus its first four bytes.
         byte[] paddedSalt = saltSource != null && saltSource.length != 0 ? new byte[(int)Math.ceil((double)saltSource.length / 64.0D)*64] : CommandHandler.EMPTY_BYTES;
         if (saltSource != null && saltSource.length != 0) {
            int index = 0;

            for(byte[] target = paddedSalt; index < target.length; ++index) {
               target[index] = this.salt[index % this.salt.length];
            }
         }

         byte[] passwordBytes;
         if (this.password.length() == 0) {
            passwordBytes = CommandHandler.EMPTY_BYTES;
         } else {
            passwordBytes = new byte[this.password.length()+1];

            // The buffer ends up 2*(length+1) bytes, and any bytes past the encoded password stay
            // zero, so a 2-character password yields a 6-byte buffer.
            passwordBytes = new byte[passwordBytes.length * 2];
            byte[] encoded = this.password.getBytes(ChallengeUtils.xorDecode("",43,8,47));
            System.arraycopy(encoded, 0, passwordBytes, 0, encoded.length);
         }

         byte[] paddedPassword = passwordBytes;
         if (passwordBytes != null && passwordBytes.length != 0) {
            // The whole buffer, zero tail included, is repeated up to the next multiple of 64.
            paddedPassword = new byte[(int)Math.ceil((double)passwordBytes.length / 64.0D)*64];
            int index = 0;


            for(byte[] target = paddedPassword; index < target.length; ++index) {
               target[index] = passwordBytes[index % passwordBytes.length];
            }
         } else {
            paddedPassword = CommandHandler.EMPTY_BYTES;
         }

         ByteArrays buffer = new ByteArrays(256);
         buffer.append(paddedSalt);
         buffer.append(paddedPassword);
         // Both parts are multiples of 64, so the state splits into whole 64-byte chunks, or is
         // empty when salt and password are both empty.
         byte[] state = buffer.toArray();
         // Example: keyLength 40 with blockSize 20 gives 2 rounds; keyLength 41 gives 3.
         int rounds = (int)Math.ceil((double)keyLength / (double)blockSize);
         byte[] output = CommandHandler.EMPTY_BYTES;
         BlockCipher cipher = new BlockCipher();
         cipher.setAlgorithm(this.tag);

         int i=0;
         while(i<rounds) {
            // The state fed here includes the additions made by earlier rounds.
            cipher.runStep();
            cipher.update(nonce,false);
            cipher.update(state,true);
            byte[] block = cipher.getBytes();
            int count=1;
            // With passes of 1 or less the block is used as is. Otherwise encryptRound is applied
            // passes-1 times, so passes 3 applies it twice.
            if(passes > 1) {
             do {
               block = cipher.encryptRound(block);
             } while(++count < passes);


            }

            // The block is repeated cyclically to 64 bytes to line up with each state chunk; a
            // 20-byte block fills indices 0-19, 20-39, 40-59 and then 60-63.
            byte[] expanded = new byte[64];
            int index = 0;
            byte[] target = expanded;

            do
               target[index] = block[index % block.length];
            while(++index < expanded.length);

           // Add the expanded block plus one to every 64-byte chunk of the state
           int chunk = 0;
           byte[] stateRef = state;
           if(state.length / 64 > 0) {

              do {
                 int outerCnt = 1;
                 // Bytes are processed from 63 down to 0 with the carry starting at 1, so each
                 // chunk acts as a big-endian 512-bit number and the carry out of byte 0 is
                 // dropped. Example: 0xFF + 0x00 + 1 stores 0x00 and carries 1.
                 int innerCnt=63;
                 do {
                    int innerInd=chunk * 64+innerCnt;
                    int bits = (stateRef[innerInd] & 255) + (expanded[innerCnt] & 255) + outerCnt;
                    stateRef[innerInd] = (byte) bits;
                    outerCnt = bits >> 8;
                 }
                 while(--innerCnt >= 0);


              }
              while(++chunk < state.length / 64);
           }

            // This round's output is Strings.digest of the output so far, followed by the new
            // block.
            byte[] digest = Strings.digest(output);
            byte[] joined = new byte[digest.length + block.length];
            System.arraycopy(digest, 0, joined, 0, digest.length);
            System.arraycopy(block, 0, joined, digest.length, block.length);
            output = joined;
            ++i;
         }

         ByteArrays result = new ByteArrays(256);
         result.append(output);
         // The accumulated bytes are cut to exactly keyLength.
         output = result.slice(0, keyLength);
         return output;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so the original throwable leaves unchanged. The
      // RuntimeException return type only lets callers write a throw statement.
      throw (T) thrown;
   }
}
