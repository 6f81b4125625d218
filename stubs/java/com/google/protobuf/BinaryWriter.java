// Stand-in for protobuf's BinaryWriter (package-private there): only the calls the app's
// length-delimited tag helper makes; callers supply the writer.
package com.google.protobuf;

public abstract class BinaryWriter {
    /** Bytes written so far. */
    public abstract int getTotalBytesWritten();

    /** Writes an unsigned varint. */
    public abstract void writeVarint32(int value);

    public abstract void writeTag(int fieldNumber, int wireType);
}
