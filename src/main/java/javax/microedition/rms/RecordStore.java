/*
 * Loads a whole store from its file into a list of byte arrays when opened, and rewrites the whole
 * file after every add or set. The file holds a record count, then each record as its length
 * followed by its bytes. A record's ID is its position in the list plus one. Each openRecordStore
 * call reads the file afresh into a new instance.
 */
package javax.microedition.rms;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.pelbelix.MIDletBridge;

/**
 * A record store kept as one file in the application's private storage, so that it outlives a
 * restart. Record IDs run from 1 and are never reused until the store is deleted.
 */
public class RecordStore {

	private final File file;
	private final ArrayList<byte[]> records = new ArrayList<byte[]>();

	private RecordStore(File file) {
		this.file = file;
	}

	/**
	 * The store's file is the name plus ".rs" in an rms folder of the storage directory, which is
	 * created if missing.
	 */
	private static File fileOf(String name) {
		File dir = new File(MIDletBridge.getEmulatorContext().getStorageDir(), "rms");
		dir.mkdirs();
		return new File(dir, name + ".rs");
	}

	public static synchronized RecordStore openRecordStore(String name, boolean createIfNecessary) throws RecordStoreException {
		RecordStore rs = new RecordStore(fileOf(name));
		if (!rs.file.exists()) {
			if (!createIfNecessary)
				throw new RecordStoreException("no record store " + name);
			// A new store is written at once as an empty file (count 0), so a later open finds it.
			rs.save();
			return rs;
		}
		try (DataInputStream in = new DataInputStream(new FileInputStream(rs.file))) {
			// The count comes first, so reading stops after exactly that many records.
			for (int n = in.readInt(); n > 0; n--) {
				byte[] data = new byte[in.readInt()];
				in.readFully(data);
				rs.records.add(data);
			}
		} catch (IOException e) {
			throw new RecordStoreException(e.toString());
		}
		return rs;
	}

	public static synchronized void deleteRecordStore(String name) throws RecordStoreException {
		if (!fileOf(name).delete())
			throw new RecordStoreException("no record store " + name);
	}

	private void save() throws RecordStoreException {
		// Writes are serialized on the class, the same lock that open and delete hold.
		synchronized (RecordStore.class) {
			try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
				out.writeInt(records.size());
				for (byte[] data : records) {
					out.writeInt(data.length);
					out.write(data);
				}
			} catch (IOException e) {
				throw new RecordStoreException(e.toString());
			}
		}
	}

	public int getNumRecords() {
		return records.size();
	}

	/** The record's bytes, or null for a record that holds none. */
	public byte[] getRecord(int recordId) throws RecordStoreException {
		byte[] data = record(recordId);
		// A copy is returned, so changing it does not change the stored record.
		return data.length == 0 ? null : data.clone();
	}

	private byte[] record(int recordId) throws RecordStoreException {
		// IDs start at 1, so with 3 records only 1, 2 and 3 are valid.
		if (recordId < 1 || recordId > records.size())
			throw new RecordStoreException("invalid record ID " + recordId);
		return records.get(recordId - 1);
	}

	public int addRecord(byte[] data, int offset, int numBytes) throws RecordStoreException {
		records.add(copy(data, offset, numBytes));
		save();
		// The new record is last, so its ID equals the new count; adding to an empty store returns
		// 1.
		return records.size();
	}

	public void setRecord(int recordId, byte[] newData, int offset, int numBytes) throws RecordStoreException {
		// Called only for its range check, which throws before anything is replaced.
		record(recordId);
		records.set(recordId - 1, copy(newData, offset, numBytes));
		save();
	}

	private static byte[] copy(byte[] data, int offset, int numBytes) {
		byte[] copy = new byte[numBytes];
		// With numBytes 0 the source array is not touched, so a null array stores an empty record,
		// which getRecord reports as null.
		if (numBytes > 0)
			System.arraycopy(data, offset, copy, 0, numBytes);
		return copy;
	}

	public void closeRecordStore() {
	}
}
