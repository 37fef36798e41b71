// Stand-in for Firebase's component container under a renamed name: what a component factory is
// handed; the factories here only pass it on.
package components;

public final class ComponentContainer {
}
