// Stand-in for androidx's ViewModelProvider under a renamed name: it is that class.
package viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public class ModelProvider extends ViewModelProvider {
    public ModelProvider(@NonNull ViewModelStoreOwner owner) {
        super(owner);
    }

    public ModelProvider(@NonNull ViewModelStoreOwner owner, @NonNull Factory factory) {
        super(owner, factory);
    }
}
