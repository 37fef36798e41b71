/*
 * An empty public class that declares no fields, constructors or methods.
 */
package app.text;

public class Marker2 {
}
