/*
 * Subclass of BaseSpec that adds no fields or methods of its own.
 */
package app.text;

public class PlaceholderSpec extends BaseSpec
{
}
