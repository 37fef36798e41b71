// Stand-in for Firebase's component factory interface under a renamed name.
package components;

public interface ComponentFactory {
    Object create(ComponentContainer registrar);
}
