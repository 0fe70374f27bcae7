/*
 * Stand-in for the Yandex Metrica SDK's YandexMetricaConfig (the SDK is not served): analytics is
 * not rebuilt. It keeps the API key it is built with, and nothing else.
 */
package com.yandex.metrica;

public final class YandexMetricaConfig {
	public final String apiKey;

	private YandexMetricaConfig(String apiKey) {
		this.apiKey = apiKey;
	}

	public static Builder newConfigBuilder(String apiKey) {
		return new Builder(apiKey);
	}

	public static final class Builder {
		private final String apiKey;

		private Builder(String apiKey) {
			this.apiKey = apiKey;
		}

		public YandexMetricaConfig build() {
			return new YandexMetricaConfig(apiKey);
		}
	}
}
