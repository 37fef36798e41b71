/*
 * Container grouping elements, a config and sessions. bindings and hooks stay null until assigned.
 */
package app.text;

import java.util.Vector;

public class DataBundle {
  public Vector<AsnElement> entries = new Vector<AsnElement>();

  public Config config = new Config();

  public Vector<Slot> bindings = null;

  public Vector<Feature> hooks = null;

  public Vector<Session> extras = new Vector<Session>();
}
