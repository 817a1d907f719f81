/*
 * Keeps a store's records in an in-memory list and mirrors them to one file, named from the store
 * name, under the app's files directory. Opening reads the whole file into the list. Each add or
 * set then rewrites the whole file, so the file holds the list as last changed. The static context
 * must be set before any open or delete, because file names are resolved through it, and a null
 * context throws NullPointerException.
 */
package javax.microedition.rms;

import android.content.Context;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * A named list of byte records kept in one file of the app's private storage. Record ids start
 * at 1; each change is written through at once.
 */
public class RecordStore {
    /** The app's context, bound by javax.microedition.b.m.b(activity). */
    public static Context context;

    private final File file;
    /**
     * Record id n lives at index n - 1; no method removes an entry, so ids stay stable once given.
     */
    private final ArrayList<byte[]> records = new ArrayList<byte[]>();

    private RecordStore(File file) throws IOException {
        this.file = file;
        if (file.exists()) {
            DataInputStream in = new DataInputStream(new FileInputStream(file));
            try {
                // The file layout, big-endian as DataOutputStream writes it, is a record count
                // followed by each record's length and bytes. For example, the records {1,2} and
                // {} take 4 + 4 + 2 + 4 = 14 bytes. A truncated file ends in EOFException here.
                for (int n = in.readInt(); n > 0; n--) {
                    byte[] record = new byte[in.readInt()];
                    in.readFully(record);
                    records.add(record);
                }
            } finally {
                in.close();
            }
        }
    }

    private static File fileOf(String name) {
        return new File(context.getFilesDir(), "rms_" + name);
    }

    public static RecordStore openRecordStore(String name, boolean create) throws IOException {
        File file = fileOf(name);
        // Without create, a missing file is an error. With create, the save below writes an empty
        // store (count 0) when no file existed.
        if (!create && !file.exists()) {
            throw new RecordStoreNotFoundException(name);
        }
        RecordStore store = new RecordStore(file);
        store.save();
        return store;
    }

    public static void deleteRecordStore(String name) throws IOException {
        // File.delete returns false both when the file is absent and when deletion fails, and both
        // cases are reported as not found.
        if (!fileOf(name).delete()) {
            throw new RecordStoreNotFoundException(name);
        }
    }

    public int getNumRecords() {
        return records.size();
    }

    public byte[] getRecord(int id) throws IOException {
        // Valid ids run from 1 to size, so with 3 records both 0 and 4 are rejected.
        if (id < 1 || id > records.size()) {
            throw new IOException("invalid record id " + id);
        }
        // Returns a copy, so callers cannot change the stored bytes.
        return records.get(id - 1).clone();
    }

    public int addRecord(byte[] data, int offset, int length) throws IOException {
        records.add(copy(data, offset, length));
        save();
        // The new record's id equals the new size: adding to a store of 2 records returns 3.
        return records.size();
    }

    public void setRecord(int id, byte[] data, int offset, int length) throws IOException {
        // Called only to reject an invalid id before anything changes.
        getRecord(id);
        records.set(id - 1, copy(data, offset, length));
        save();
    }

    /**
     * Takes a private copy of data[offset, offset + length); a range outside data throws from
     * arraycopy.
     */
    private static byte[] copy(byte[] data, int offset, int length) {
        byte[] record = new byte[length];
        System.arraycopy(data, offset, record, 0, length);
        return record;
    }

    private void save() throws IOException {
        DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
        try {
            out.writeInt(records.size());
            for (byte[] record : records) {
                out.writeInt(record.length);
                out.write(record);
            }
        } finally {
            out.close();
        }
    }
}
