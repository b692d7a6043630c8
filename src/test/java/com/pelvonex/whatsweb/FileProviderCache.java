package com.pelvonex.whatsweb;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * FileProvider keeps the storage root of the first test that shared a file in a static cache,
 * while each Robolectric test gets a fresh external storage folder: tests that hand files to
 * other apps clear it first.
 */
public final class FileProviderCache {
    private FileProviderCache() {
    }

    public static void clear() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
