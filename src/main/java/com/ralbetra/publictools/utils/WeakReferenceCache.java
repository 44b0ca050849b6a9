package com.ralbetra.publictools.utils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class WeakReferenceCache {
	Map<String, WeakReference<Object>> cache = new HashMap<String, WeakReference<Object>>();
		
	private static WeakReferenceCache instance;
	synchronized public static WeakReferenceCache getInstance() {
		if (instance != null)
			return instance;
		instance = new WeakReferenceCache();
		return instance;
	}
	
	public void put(String key, Object obj) {
		// Only a weak reference is held; once nothing else references the value it can be
		// collected and get returns null.
		cache.put(key, new WeakReference<Object>(obj));
	}
	
	public Object get(String key) {
		WeakReference<Object> ref = cache.get(key);
		return ref == null ? null : ref.get();
	}
}
