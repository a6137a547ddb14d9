package com.mathworks.activationclient;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Doubles every backslash read from the file, so that Properties.load keeps the path separators
 * as written: "licenseFile=C:\lic\license.lic" loads as C:\lic\license.lic.
 */
final class PropertiesFileSeparatorStream extends FilterInputStream {
    private boolean backslashPending;

    PropertiesFileSeparatorStream(InputStream in) {
        super(in);
    }

    @Override
    public int read() throws IOException {
        if (backslashPending) {
            backslashPending = false;
            return '\\';
        }
        final int c = super.read();
        backslashPending = c == '\\';
        return c;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int count = 0;
        while (count < len) {
            final int c = read();
            if (c == -1) {
                return count == 0 ? -1 : count;
            }
            b[off + count++] = (byte) c;
        }
        return count;
    }
}
