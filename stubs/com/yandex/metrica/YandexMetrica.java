/*
 * Stand-in for the Yandex Metrica SDK's YandexMetrica (the SDK is not served): analytics is not
 * rebuilt. activate keeps the configuration it is given; nothing is sent anywhere.
 */
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

public final class YandexMetrica {
	/** The configuration of the last activation, or null before it. */
	public static volatile YandexMetricaConfig activeConfig;

	private YandexMetrica() {
	}

	public static void activate(Context context, YandexMetricaConfig config) {
		activeConfig = config;
	}

	/** Nothing is tracked: analytics is not rebuilt. */
	public static void enableActivityAutoTracking(Application application) {
	}
}
