/*
 * A mutable record of name, value, attribute and description strings, each defaulting to empty.
 */
package app.text;

public class Attribute
{
  public String attribute = "";
  public String desc = "";
  public String name = "";
  public String value = "";
  
  public Attribute() {}
  
  public Attribute(String paramString)
  {
    this.name = paramString;
    this.value = "";
    this.attribute = "";
    // The one-argument form reuses the name as its description.
    this.desc = this.name;
  }
  
  /**
   * Mind the order: the first argument is the value and the second is the name.
   */
  public Attribute(String paramString1, String paramString2, String paramString3, String paramString4)
  {
    this.name = paramString2;
    this.value = paramString1;
    this.attribute = paramString3;
    this.desc = paramString4;
  }
}
