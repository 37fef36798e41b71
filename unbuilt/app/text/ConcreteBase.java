/*
 * A concrete BaseSpec with no added members, so plain instances of it can be created.
 */
package app.text;

public class ConcreteBase
  extends BaseSpec
{
  public ConcreteBase() {}
}
