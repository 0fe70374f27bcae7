/*
 * Stand-in for the Play Store's asset-module service (not served), which AssetPackServiceClient
 * binds to: an in-process Binder that answers from its own state - the chunk files it holds, the
 * keep-alive rounds it still wants, the errors it is told to give, the modules reported complete.
 */
package com.google.android.play.core.assetpacks;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import core.AssetModuleServiceCallback;

public class AssetModuleService extends Binder implements IInterface {

    public static final String DESCRIPTOR = "com.google.android.play.core.assetpacks.AssetModuleService";

    public static final String BIND_ACTION = DESCRIPTOR + ".BIND";

    public static final String STORE_PACKAGE = "com.android.vending";

    /** Chunk files by "module/slice/chunk number". */
    public final Map<String, File> chunkFiles = new HashMap<>();

    public final Set<String> completedModules = new HashSet<>();

    public final List<IBinder.DeathRecipient> deathRecipients = new ArrayList<>();

    /** How many more keep-alive requests are answered with true. */
    public int keepAliveRounds;

    /** The next errorsToGive requests are answered with errorCode. */
    public int errorsToGive;

    public int errorCode;

    public AssetModuleService() {
        attachInterface(this, DESCRIPTOR);
    }

    public static AssetModuleService asInterface(IBinder binder) {
        return (AssetModuleService) binder.queryLocalInterface(DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * Recipients are kept in deathRecipients in this stub, whereas android.os.Binder's own
     * linkToDeath on a local object is a no-op.
     */
    @Override
    public void linkToDeath(IBinder.DeathRecipient recipient, int flags) {
        this.deathRecipients.add(recipient);
    }

    /**
     * Answers whether the recipient was in the list, unlike android.os.Binder's local
     * unlinkToDeath, which always returns true.
     */
    @Override
    public boolean unlinkToDeath(IBinder.DeathRecipient recipient, int flags) {
        return this.deathRecipients.remove(recipient);
    }

    public void getChunkFileDescriptor(String packageName, Bundle request, Bundle options,
                                       AssetModuleServiceCallback callback) throws RemoteException {
        if (giveError(callback)) {
            return;
        }
        String key = request.getString("module_name") + "/" + request.getString("slice_id") + "/"
                + request.getInt("chunk_number");
        File file = this.chunkFiles.get(key);
        if (file == null) {
            throw new RemoteException("No chunk " + key);
        }
        Bundle result = new Bundle();
        try {
            result.putParcelable("chunk_file_descriptor",
                    ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
        } catch (FileNotFoundException e) {
            throw new RemoteException(e.getMessage());
        }
        callback.onGetChunkFileDescriptor(result, new Bundle());
    }

    public void keepAlive(String packageName, Bundle options, AssetModuleServiceCallback callback)
            throws RemoteException {
        Bundle result = new Bundle();
        result.putBoolean("keep_alive", this.keepAliveRounds > 0);
        this.keepAliveRounds--;
        callback.onKeepAlive(result, new Bundle());
    }

    /** One-way: only an error is answered. */
    public void notifyModuleCompleted(String packageName, Bundle request, Bundle options,
                                      AssetModuleServiceCallback callback) throws RemoteException {
        if (!giveError(callback)) {
            this.completedModules.add(request.getString("module_name"));
        }
    }

    private boolean giveError(AssetModuleServiceCallback callback) {
        if (this.errorsToGive <= 0) {
            return false;
        }
        this.errorsToGive--;
        Bundle error = new Bundle();
        error.putInt("error_code", this.errorCode);
        callback.onError(error);
        return true;
    }
}
