/*
 * Writes an object and a string through CacheHandler chains built from Cache.with(context) and
 * reads them back. Expiry is checked against the file's modification time, which the test moves
 * back by hand. forever() ignores that age, delete() removes the entry, and the root dir and
 * folder settings show up in the file path.
 */
package com.qualerel.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CacheTest {

    static class Entry {
        String name;
        int count;
    }

    @Test
    public void entriesExpireUnlessKeptForever() {
        Context context = RuntimeEnvironment.getApplication();
        Entry entry = new Entry();
        entry.name = "a";
        entry.count = 3;
        CacheHandler handler = Cache.with(context).load().useInner().dir("test").name("entry");
        assertTrue(handler.writeObject(entry));

        // A 60-second expiry on a file just written, so it reads back. The setting stays on the
        // handler for the reads below.
        Entry read = handler.setExpireTime(60_000).readObject(Entry.class);
        assertEquals(3, read.count);

        // the file is now two minutes old
        new File(handler.getFilePath()).setLastModified(System.currentTimeMillis() - 120_000);
        assertNull(handler.readObject(Entry.class));
        assertEquals("a", handler.forever().<Entry>readObject(Entry.class).name);

        assertTrue(handler.delete());
        assertNull(handler.readObject(Entry.class));
    }

    @Test
    public void rootDirAndFoldersMakeThePath() {
        Context context = RuntimeEnvironment.getApplication();
        Cache.with(context).setRootDir("TCBusiness");
        CacheHandler handler = Cache.with(context).load().useInner().undeletableFolder().dir("reporter").name("x");
        // undeletableFolder places the file under preset_forever, beneath the root dir set just
        // before.
        assertTrue(handler.getFilePath().endsWith("/TCBusiness/preset_forever/reporter/x"));
        assertTrue(handler.writeString("[]"));
        assertEquals("[]", handler.readString());
        assertTrue(new File(handler.cachePath(), "x").isFile());
    }
}
