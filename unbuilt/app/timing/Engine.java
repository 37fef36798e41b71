/*
 * Keeps one shared, replaceable Engine in a static field, starting as a DefaultEngine, and
 * declares what every engine supplies: readers, stores, writers, entry lookup and a name.
 * setEngine chooses the shared engine from either an Engine object or a name.
 */
package app.timing;

import util.MessageFormatter;

public
abstract class Engine
{
  // -----------------------------------------------------------------------
  // Static fields
  // -----------------------------------------------------------------------

  static public Engine engine = new DefaultEngine();

  // -----------------------------------------------------------------------
  // Static methods
  // -----------------------------------------------------------------------

  static public
  void setEngine( Object value )
  {
    // An Engine replaces the shared engine directly, while any other non-String value, null
    // included, leaves it unchanged.
    if ( value instanceof Engine )
      {
        engine = (Engine) value;
      }
    else if ( !( value instanceof String ) )
      {
        // ignore
      }
    else
      {
        String name = (String) value;

        // An empty name, or one matching DefaultEngine.NONE, resets to a new DefaultEngine instead
        // of building a NamedEngine.
        if ( ( name.length() == 0 ) ||
             StringUtils.matches( name, DefaultEngine.NONE ) )
          {
            engine = new DefaultEngine();
          }
        else
          {
            try { engine = new NamedEngine( name ); }
            catch ( Exception e )
              {
                // If NamedEngine construction fails, the shared engine keeps its previous value
                // and the cause is rethrown inside an EngineException with code 202.
                throw new EngineException( e, 202,
                  MessageFormatter.format(
                    new StringBuilder(),
                    Messages.lookup( "", 1724, 0x27, 0x6a ), e ) );
              }
          }
      }
  }

  // -----------------------------------------------------------------------
  // Abstract methods
  // -----------------------------------------------------------------------

  abstract
  public Reader openReader( String file )
  throws ParseException;

  abstract
  public Entry findEntry( String name );

  abstract
  public Store openStore( String fact )
  throws ParseException;

  abstract
  public Writer openWriter( String name )
  throws ParseException;

  abstract
  public String getName();
}
