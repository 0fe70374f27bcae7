/*
 * Stand-in for the Play asset-delivery AssetPackState (not served): the state of one pack, read
 * from a session bundle of the asset-module service (keys "status:pack", "error_code:pack",
 * "bytes_downloaded:pack", "total_bytes_to_download:pack").
 */
package com.google.android.play.core.assetpacks;

import android.os.Bundle;

import oblanex.internal.PackStateConverter;
import oblanex.internal.PackStateMap;

/**
 * The Play Core class also gives errorCode, bytesDownloaded, totalBytesToDownload and
 * transferProgressPercentage; this stub stores those values but returns only name and status.
 */
public final class AssetPackState {

    private final String name;

    private final int status;

    private final int errorCode;

    private final long bytesDownloaded;

    private final long totalBytesToDownload;

    private final double transferProgress;

    private AssetPackState(String name, int status, int errorCode, long bytesDownloaded,
                           long totalBytesToDownload, double transferProgress) {
        this.name = name;
        this.status = status;
        this.errorCode = errorCode;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.transferProgress = transferProgress;
    }

    /** Reads the state of pack name from the bundle and records it in states as the latest. */
    @SuppressWarnings("unchecked")
    public static AssetPackState fromBundle(Bundle bundle, String name, PackStateMap states, PackStateConverter converter) {
        long downloaded = bundle.getLong("bytes_downloaded:" + name);
        long total = bundle.getLong("total_bytes_to_download:" + name);
        AssetPackState state = create(name, bundle.getInt("status:" + name), bundle.getInt("error_code:" + name),
                downloaded, total, converter.transferProgress(downloaded, total));
        states.packStates.put(name, state);
        return state;
    }

    public static AssetPackState create(String name, int status, int errorCode, long bytesDownloaded,
                                   long totalBytesToDownload, double transferProgress) {
        return new AssetPackState(name, status, errorCode, bytesDownloaded, totalBytesToDownload, transferProgress);
    }

    /** The pack's name. */
    public String name() {
        return this.name;
    }

    /** The pack's status. */
    public int status() {
        return this.status;
    }
}
