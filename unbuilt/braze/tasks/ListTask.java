package braze.tasks;

import com.braze.communication.f_2;
import com.braze.managers.BrazeGeofenceManager;
import com.braze.managers.f0;
import com.braze.managers.i_2;
import com.braze.storage.BannersDataStoreProvider;
import com.braze.storage.ContentCardsDataStoreProvider;
import com.braze.storage.TriggerDataStoreProvider;

import functional.Invokable;

import java.util.ArrayList;

/**
 * Deferred call on one list. Kind chooses the handler, and every kind from 8 upward takes the
 * trigger data store path.
 */
public final class ListTask implements Invokable {
    public final int kind;
    public final ArrayList items;

    /**
     * The list is kept by reference, so any changes made to it before invoke runs are seen by the
     * handler.
     */
    public ListTask(ArrayList items, int kind) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return f_2.a(items);
            case 1:
                return com.braze.triggers.managers.f_2.d(items);
            case 2:
                return BrazeGeofenceManager.c(items);
            case 3:
                return f0.a(items);
            case 4:
                return i_2.c(items);
            case 5:
                return i_2.a(items);
            case 6:
                return ((BannersDataStoreProvider.Companion) null).d(items);
            case 7:
                return ((ContentCardsDataStoreProvider.Companion) null).h(items);
            default:
                return ((TriggerDataStoreProvider.Companion) null).a(items);
        }
    }
}
