/*
 * Reads a raw resource through the held Context into a growing byte buffer and decodes the whole
 * buffer as UTF-8 text.
 */
package com.gartetro.iab.internal.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Reads the SDK's bundled files. */
public class AssetReader {

    private final Context context;

    public AssetReader(Context context) {
        this.context = context;
    }

    /** A raw resource as UTF-8 text. */
    public String loadRawResource(int rawRes) {
        try (InputStream in = context.getResources().openRawResource(rawRes)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies in chunks of up to 8192 bytes. read returns -1 at end of stream, which ends
            // the loop, and so does a zero-byte read because of the > 0 test.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            // Decoding once after the full copy keeps a multi-byte character intact even when a
            // chunk boundary splits it.
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            // An I/O failure becomes an unchecked exception that carries the resource id, so
            // callers need no checked handling.
            throw new IllegalStateException("cannot read raw resource " + rawRes, e);
        }
    }
}
