/*
 * Activates Yandex Metrica once per process when the application starts, reading the key from the
 * metrika_api string resource, then turns on automatic activity tracking.
 */
package com.elrira.project.ixvatia;

import android.app.Application;

import com.mc.pedition.bed.wars.R;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

public final class MainApplication extends Application {

	@Override
	public final void onCreate() {
		super.onCreate();
		
		final var config = YandexMetricaConfig.newConfigBuilder(getString(R.string.metrika_api)).build();
		YandexMetrica.activate(getApplicationContext(), config);
		YandexMetrica.enableActivityAutoTracking(this);
	}
}
