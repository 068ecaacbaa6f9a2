// Stand-in for the Torravio core: a helper whose caches can be cleaned.
package com.torravio.common.cache;

public interface HelperCleaner {

	void cleanKey(String cacheName, String key);

	void clean(String cacheName);
}
