/*
 * Keeps each saved value in its own named record store, always in record 1. save creates the store
 * if needed and then adds or overwrites that record. readRecord opens without creating, so a
 * missing store throws, and hasRecord tests for one without opening it. writeInt and decodeInt
 * pack an int as four big-endian bytes.
 */
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Saved data: one record store a name, holding one record (its id is 1).
 */
public final class Storage {

    public static boolean hasRecord(String name) {
        String[] names = RecordStore.listRecordStores();
        for (int i = 0; names != null && i < names.length; i++) {
            if (names[i].equals(name)) return true;
        }
        return false;
    }

    public static byte[] readRecord(String name) throws RecordStoreException {
        RecordStore store = RecordStore.openRecordStore(name, false);
        try {
            return store.getRecord(1);
        } finally {
            store.closeRecordStore();
        }
    }

    public static void save(byte[] data, String name) throws RecordStoreException {
        RecordStore store = RecordStore.openRecordStore(name, true);
        try {
            // In a new store, addRecord gives the first record id 1, which is the id read and
            // overwritten later.
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }
        } finally {
            store.closeRecordStore();
        }
    }

    public static void writeInt(int value, String name) throws RecordStoreException {
        // Big-endian: 1000 becomes the bytes 0, 0, 3, 0xE8.
        save(new byte[] { (byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value }, name);
    }

    public static int decodeInt(byte[] data) {
        // The & 0xFF stops sign extension, so 0xE8 counts as 232, and 3 * 256 + 232 gives back
        // 1000.
        return (data[0] & 0xFF) << 24 | (data[1] & 0xFF) << 16 | (data[2] & 0xFF) << 8 | (data[3] & 0xFF);
    }
}
