// Stand-in for Firebase's component factory interface under a renamed name.
package components;

import serialization.SerializedKey;

public interface ComponentFactory {
    Object create(SerializedKey registrar);
}
