/*
 * Handles a getSessionStates reply. Each Bundle in the list is converted, pack by pack, into
 * AssetPackState objects using the client's PackStateMap and the shared PackStateConverter. One
 * state from each bundle decides whether that pack's name is collected. The collected names
 * complete the task, and bundles without packs are logged and skipped.
 */
package oblanex.internal;

import android.os.Bundle;

import com.google.android.play.core.assetpacks.AssetPackState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A service callback that completes the pending task with the names of the packs whose
 * status is 1, 2, 3 or 7.
 */
public final class SessionStatesCallback extends AssetPackCallback<List<String>> {

    public SessionStatesCallback(AssetPackServiceClient service, com.google.android.gms.tasks.TaskCompletionSource completer) {
        super(service, completer);
    }

    @Override
    public final void onGetSessionStates(ArrayList sessionStates) {
        super.onGetSessionStates(sessionStates);
        ArrayList packNames = new ArrayList();
        for (int i = 0; i < sessionStates.size(); i++) {
            Bundle bundle = (Bundle) sessionStates.get(i);
            PackStateMap packStateMap = this.service.packStates;
            PackStateConverter converter = PackStateConverter.INSTANCE;
            List<String> names = bundle.getStringArrayList("pack_names");
            // HashMap order is unspecified, so when a bundle lists several packs, the state picked
            // below is not necessarily the first name in pack_names.
            Map statesByName = new HashMap();
            for (String name : names) {
                AssetPackState state =
                        AssetPackState.fromBundle(bundle, name, packStateMap, converter);
                statesByName.put(name, state);
            }
            PackStatesSnapshot states = new PackStatesSnapshot(bundle.getLong("total_bytes_to_download"), statesByName);
            AssetPackState state =
                    states.packStates.isEmpty() ? null : (AssetPackState) states.packStates.values().iterator().next();
            if (state == null) {
                AssetPackServiceClient.LOGGER.log(6, "onGetSessionStates: Bundle contained no pack.", new Object[0]);
                continue;
            }
            // Any other status leaves the pack out; for example, a pack with status 4 adds
            // nothing.
            switch (state.status()) {
                case 1:
                case 2:
                case 3:
                case 7:
                    packNames.add(state.name());
                    break;
            }
        }
        // An empty list is still set as the result when no bundle matches.
        this.completer.trySetResult(packNames);
    }
}
