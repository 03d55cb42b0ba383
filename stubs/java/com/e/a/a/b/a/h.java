// Stands in for the image loader's weak-reference memory cache (obfuscated com.e.a.a.b.a.h): hands on
// to universal-image-loader's WeakMemoryCache.
package com.e.a.a.b.a;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;

public class h extends WeakMemoryCache {
}
