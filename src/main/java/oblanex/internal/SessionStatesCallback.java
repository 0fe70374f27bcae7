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

    public final AssetPackServiceClient service2;

    public SessionStatesCallback(AssetPackServiceClient servicex, com.google.android.gms.tasks.TaskCompletionSource completer) {
        super(servicex, completer);
        this.service2 = servicex;
    }

    @Override
    public final void onGetSessionStates(ArrayList arrayList) {
        super.onGetSessionStates(arrayList);
        ArrayList arrayList2 = new ArrayList();
        for (int i = 0; i < arrayList.size(); i++) {
            Bundle bundle = (Bundle) arrayList.get(i);
            PackStateMap packStateMap = this.service2.packStates;
            HashMap hashMap = new HashMap();
            PackStateConverter converter = PackStateConverter.INSTANCE;
            List<String> stringArrayList = bundle.getStringArrayList("pack_names");
            Map hashMap2 = new HashMap();
            for (String str : stringArrayList) {
                AssetPackState state =
                        AssetPackState.a(bundle, str, packStateMap, converter);
                hashMap2.put(str, state);
            }
            for (Object obj : hashMap.keySet()) {
                String str2 = (String) obj;
                hashMap2.put(str2, AssetPackState.b(str2, 4, 0, 0, 0, 0.0d));
            }
            PackStatesSnapshot states = new PackStatesSnapshot(bundle.getLong("total_bytes_to_download"), hashMap2);
            AssetPackState state =
                    states.packStates.isEmpty() ? null : (AssetPackState) states.packStates.values().iterator().next();
            if (state == null) {
                AssetPackServiceClient.LOGGER.log(6, "onGetSessionStates: Bundle contained no pack.", new Object[0]);
                continue;
            }
            switch (state.f()) {
                case 1:
                case 2:
                case 3:
                case 7:
                    arrayList2.add(state.e());
                    break;
            }
        }
        // The collected names are passed to the completer, and the list may be empty.
        this.completer.trySetResult(arrayList2);
    }
}
