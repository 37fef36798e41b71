/*
 * Groups a header block, an ASN element body and a vector of registry holders, all built in the
 * constructor so none starts null.
 */
package app.text;

import java.util.Vector;

public class ClientState {

   public BlockHolder header;

   public AsnElement body;

   public Vector<RegistryHolder> entries;

   public ClientState() {
      this.header = new BlockHolder();
      this.body = new AsnElement();
      this.entries = new Vector<>();
   }
}
