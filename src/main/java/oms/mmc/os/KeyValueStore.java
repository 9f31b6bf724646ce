/*
 * Stores typed values under string keys in one shared HashMap and can turn the whole map into
 * Java-serialized bytes and merge such bytes back in. Each put method boxes primitives or stores
 * arrays and lists as given. Each get method casts the stored object back. A missing key yields
 * null, or the caller's default for the defaulted getters. A value of the wrong type goes to the
 * private mismatch helper, and the getter then returns the same fallback. serialize() and
 * deserialize()/loadFromStream() work on that same map.
 */
package oms.mmc.os;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class KeyValueStore {
	/**
	 * Every put and get reads or writes this one map, so a getter must match the boxed type its
	 * put used. A key stored with a null value reads back exactly like a missing key.
	 */
	protected HashMap<String, Object> values = new HashMap();

	/**
	 * Returns the value that was removed, or null when the key was absent or mapped to null.
	 */
	public Object remove(String key) {
		return values.remove(key);
	}

	/**
	 * Because of type erasure, the cast only checks that the value is an ArrayList. A list holding
	 * other element types is returned without error, and the ClassCastException appears later when
	 * an element is read as a String.
	 */
	public ArrayList<String> getStringList(String key) {
		Object v = values.get(key);
		if (v == null) {
			return null;
		}
		// A stored object of another type makes the cast throw ClassCastException. It is caught
		// here, handed to the mismatch helper, and the method falls through to return null, the
		// same result as a missing key.
		try {
			return (ArrayList<String>) v;
		} catch (ClassCastException e) {
			logTypeMismatch(key, v, "ArrayList<String>", e);
		}
		return null;
	}

	public String[] getStringArray(String key) {
		Object v = values.get(key);
		if (v == null) {
			return null;
		}
		try {
			return (String[]) v;
		} catch (ClassCastException e) {
			logTypeMismatch(key, v, "String[]", e);
		}
		return null;
	}

	public String getString(String key) {
		Object v = values.get(key);
		if (v == null) {
			return null;
		}
		try {
			return (String) v;
		} catch (ClassCastException e) {
			logTypeMismatch(key, v, "String", e);
		}
		return null;
	}

	public short[] getShortArray(String key) {
		Object v = values.get(key);
		if (v == null) {
			return null;
		}
		try {
			return (short[]) v;
		} catch (ClassCastException e) {
			logTypeMismatch(key, v, "short[]", e);
		}
		return null;
	}

	public short getShort(String key) {
		// A missing or mismatched key gives 0 here, so a stored 0 cannot be told apart from no
		// entry.
		return getShort(key, (short) 0);
	}

	public Serializable getSerializable(String key) {
		Object v = values.get(key);
		if (v == null) {
			return null;
		}
		try {
			return (Serializable) v;
		} catch (ClassCastException e) {
			logTypeMismatch(key, v, "Serializable", e);
		}
		return null;
	}

	public long[] getLongArray(String key) {
		Object v = values.get(key);
		if (v == null) {
			return null;
		}
		try {
			return (long[]) v;
		} catch (ClassCastException e) {
			logTypeMismatch(key, v, "long[]", e);
		}
		return null;
	}

	public long getLong(String key) {
		// No numeric widening happens. After putInt("n", 5), getLong("n") finds an Integer, the
		// cast to Long fails, and the method returns 0L.
		return getLong(key, 0L);
	}

	public ArrayList<Integer> getIntegerList(String key) {
		Object v = values.get(key);
		if (v == null) {
			return null;
		}
		try {
			return (ArrayList<Integer>) v;
		} catch (ClassCastException e) {
			logTypeMismatch(key, v, "ArrayList<Integer>", e);
		}
		return null;
	}

	public int[] getIntArray(String key) {
		Object v = values.get(key);
		if (v == null) {
			return null;
		}
		try {
			return (int[]) v;
		} catch (ClassCastException e) {
			logTypeMismatch(key, v, "int[]", e);
		}
		return null;
	}

	public int getInt(String key) {
		return getInt(key, 0);
	}

	public float[] getFloatArray(String key) {
		Object v = values.get(key);
		if (v == null) {
			return null;
		}
		try {
			return (float[]) v;
		} catch (ClassCastException e) {
			logTypeMismatch(key, v, "float[]", e);
		}
		return null;
	}

	public float getFloat(String key) {
		return getFloat(key, 0.0F);
	}

	public double[] getDoubleArray(String key) {
		Object v = values.get(key);
		if (v == null) {
			return null;
		}
		try {
			return (double[]) v;
		} catch (ClassCastException e) {
			logTypeMismatch(key, v, "double[]", e);
		}
		return null;
	}

	public double getDouble(String key) {
		return getDouble(key, 0.0D);
	}

	public ArrayList<CharSequence> getCharSequenceList(String key) {
		Object v = values.get(key);
		if (v == null) {
			return null;
		}
		try {
			return (ArrayList<CharSequence>) v;
		} catch (ClassCastException e) {
			logTypeMismatch(key, v, "ArrayList<CharSequence>", e);
		}
		return null;
	}

	public CharSequence[] getCharSequenceArray(String key) {
		Object v = values.get(key);
		if (v == null) {
			return null;
		}
		try {
			return (CharSequence[]) v;
		} catch (ClassCastException e) {
			logTypeMismatch(key, v, "CharSequence[]", e);
		}
		return null;
	}

	public CharSequence getCharSequence(String key) {
		Object v = values.get(key);
		if (v == null) {
			return null;
		}
		try {
			return (CharSequence) v;
		} catch (ClassCastException e) {
			logTypeMismatch(key, v, "CharSequence", e);
		}
		return null;
	}

	public char[] getCharArray(String key) {
		Object v = values.get(key);
		if (v == null) {
			return null;
		}
		try {
			return (char[]) v;
		} catch (ClassCastException e) {
			logTypeMismatch(key, v, "char[]", e);
		}
		return null;
	}

	public char getChar(String key) {
		// The fallback is the NUL character (code 0).
		return getChar(key, '\000');
	}

	public int size() {
		return values.size();
	}

	public Set<String> keySet() {
		// This is the map's own key view, so removing a key through it also removes that entry
		// from the store.
		return values.keySet();
	}

	public byte[] serialize() {
		ObjectOutputStream oos = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			oos = new ObjectOutputStream(baos);
			// The whole map is written as one object. Every stored value must be Serializable, or
			// writeObject throws NotSerializableException, which the catch below handles.
			oos.writeObject(values);
			// The stream buffers data internally, so flush must run before toByteArray, or the
			// last bytes would be missing from the result.
			oos.flush();
			return baos.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (oos != null) {
				try {
					oos.close();
				} catch (IOException ignored) {
				}
			}
		}
		// Reached only after an IOException, so callers must expect null rather than an empty
		// array.
		return null;
	}

	public void clear() {
		values.clear();
	}

	public byte[] getByteArray(String key) {
		Object v = values.get(key);
		if (v == null) {
			return null;
		}
		try {
			return (byte[]) v;
		} catch (ClassCastException e) {
			logTypeMismatch(key, v, "byte[]", e);
		}
		return null;
	}

	public void putStringList(String key, ArrayList<String> value) {
		values.put(key, value);
	}

	public void loadFromStream(InputStream is) {
		try {
			ObjectInputStream ois = new ObjectInputStream(is);
			Object obj = ois.readObject();
			// Any object that is not a HashMap is skipped, and the store is left as it was.
			if ((obj != null) && ((obj instanceof HashMap))) {
				HashMap map = (HashMap) obj;

				// Entries are merged, not replaced. If the store holds {a=1, b=2} and the stream
				// holds {b=9}, the result is {a=1, b=9}. Call clear() first to get an exact copy.
				values.putAll(map);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public byte getByte(String key) {
		return getByte(key, (byte) 0);
	}

	public void deserialize(byte[] bytes) {
		// This is the counterpart of serialize(), reading bytes that it produced. It goes through
		// the same merge behaviour as loadFromStream.
		ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
		loadFromStream(bais);
	}

	public void putBoolean(String key, boolean value) {
		values.put(key, Boolean.valueOf(value));
	}

	public void putCharSequenceList(String key, ArrayList<CharSequence> value) {
		values.put(key, value);
	}

	public void putByte(String key, byte value) {
		values.put(key, Byte.valueOf(value));
	}

	public void putSerializable(String key, Serializable value) {
		values.put(key, value);
	}

	public void putChar(String key, char value) {
		values.put(key, Character.valueOf(value));
	}

	public void putBooleanArray(String key, boolean[] value) {
		values.put(key, value);
	}

	public void putShort(String key, short value) {
		values.put(key, Short.valueOf(value));
	}

	public void putByteArray(String key, byte[] value) {
		values.put(key, value);
	}

	public void putInt(String key, int value) {
		values.put(key, Integer.valueOf(value));
	}

	public void putShortArray(String key, short[] value) {
		values.put(key, value);
	}

	public void putLong(String key, long value) {
		values.put(key, Long.valueOf(value));
	}

	public void putCharArray(String key, char[] value) {
		values.put(key, value);
	}

	public void putFloat(String key, float value) {
		values.put(key, Float.valueOf(value));
	}

	public void putIntArray(String key, int[] value) {
		values.put(key, value);
	}

	public void putDouble(String key, double value) {
		values.put(key, Double.valueOf(value));
	}

	public void putLongArray(String key, long[] value) {
		values.put(key, value);
	}

	public void putString(String key, String value) {
		values.put(key, value);
	}

	public void putFloatArray(String key, float[] value) {
		values.put(key, value);
	}

	public void putCharSequence(String key, CharSequence value) {
		values.put(key, value);
	}

	public void putDoubleArray(String key, double[] value) {
		values.put(key, value);
	}

	public void putIntegerList(String key, ArrayList<Integer> value) {
		values.put(key, value);
	}

	public void putStringArray(String key, String[] value) {
		values.put(key, value);
	}

	public boolean[] getBooleanArray(String key) {
		Object v = values.get(key);
		if (v == null) {
			return null;
		}
		try {
			return (boolean[]) v;
		} catch (ClassCastException e) {
			logTypeMismatch(key, v, "byte[]", e);
		}
		return null;
	}

	public void putCharSequenceArray(String key, CharSequence[] value) {
		values.put(key, value);
	}

	// Builds the mismatch message; it is never emitted.
	private void logTypeMismatch(String key, Object item, String className, Object defaultValue, ClassCastException e) {
		StringBuilder builder = new StringBuilder();
		builder.append("Key ");
		builder.append(key);
		builder.append(" expected ");
		builder.append(className);
		builder.append(" but value was a ");
		// Callers return early on a null value, so item is non-null when this is reached and
		// getClass() is safe.
		builder.append(item.getClass().getName());
		builder.append(".  The default value ");
		builder.append(defaultValue);
		builder.append(" was returned.");

	}

	private void logTypeMismatch(String key, Object item, String className, ClassCastException e) {
		// Used by getters whose fallback is null. It supplies "<null>" as the default text for the
		// message.
		logTypeMismatch(key, item, className, "<null>", e);
	}

	public boolean getBoolean(String key) {
		return getBoolean(key, false);
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		// This is the pattern for every defaulted primitive getter: a missing key and a wrong type
		// both return defaultValue. For example, after putString("f", "true"), getBoolean("f",
		// true) finds a String, the cast fails, and the method returns true.
		Object v = values.get(key);
		if (v == null) {
			return defaultValue;
		}
		try {
			return ((Boolean) v).booleanValue();
		} catch (ClassCastException e) {
			logTypeMismatch(key, v, "Boolean", Boolean.valueOf(defaultValue), e);
		}
		return defaultValue;
	}

	/**
	 * Unlike the other defaulted getters, this one returns a boxed Byte. The one-argument getByte
	 * unboxes it to byte.
	 */
	public Byte getByte(String key, byte defaultValue) {
		Object v = values.get(key);
		if (v == null) {
			return Byte.valueOf(defaultValue);
		}
		try {
			return (Byte) v;
		} catch (ClassCastException e) {
			logTypeMismatch(key, v, "Byte", Byte.valueOf(defaultValue), e);
		}
		return Byte.valueOf(defaultValue);
	}

	public char getChar(String key, char defaultValue) {
		Object v = values.get(key);
		if (v == null) {
			return defaultValue;
		}
		try {
			return ((Character) v).charValue();
		} catch (ClassCastException e) {
			logTypeMismatch(key, v, "Character", Character.valueOf(defaultValue), e);
		}
		return defaultValue;
	}

	public short getShort(String key, short defaultValue) {
		Object v = values.get(key);
		if (v == null) {
			return defaultValue;
		}
		try {
			return ((Short) v).shortValue();
		} catch (ClassCastException e) {
			logTypeMismatch(key, v, "Short", Short.valueOf(defaultValue), e);
		}
		return defaultValue;
	}

	public int getInt(String key, int defaultValue) {
		Object v = values.get(key);
		if (v == null) {
			return defaultValue;
		}
		try {
			return ((Integer) v).intValue();
		} catch (ClassCastException e) {
			logTypeMismatch(key, v, "Integer", Integer.valueOf(defaultValue), e);
		}
		return defaultValue;
	}

	public long getLong(String key, long defaultValue) {
		Object v = values.get(key);
		if (v == null) {
			return defaultValue;
		}
		try {
			return ((Long) v).longValue();
		} catch (ClassCastException e) {
			logTypeMismatch(key, v, "Long", Long.valueOf(defaultValue), e);
		}
		return defaultValue;
	}

	public float getFloat(String key, float defaultValue) {
		Object v = values.get(key);
		if (v == null) {
			return defaultValue;
		}
		try {
			return ((Float) v).floatValue();
		} catch (ClassCastException e) {
			logTypeMismatch(key, v, "Float", Float.valueOf(defaultValue), e);
		}
		return defaultValue;
	}

	public double getDouble(String key, double defaultValue) {
		// After putFloat("x", 1.5F), getDouble("x", 2.0) returns 2.0, because a Float is not a
		// Double.
		Object v = values.get(key);
		if (v == null) {
			return defaultValue;
		}
		try {
			return ((Double) v).doubleValue();
		} catch (ClassCastException e) {
			logTypeMismatch(key, v, "Double", Double.valueOf(defaultValue), e);
		}
		return defaultValue;
	}

	public String getString(String key, String defaultValue) {
		// A non-String CharSequence, such as a StringBuilder stored with putCharSequence, fails
		// this cast and yields defaultValue. getCharSequence would return it.
		Object v = values.get(key);
		if (v == null) {
			return defaultValue;
		}
		try {
			return (String) v;
		} catch (ClassCastException e) {
			logTypeMismatch(key, v, "String", e);
		}
		return defaultValue;
	}

	public CharSequence getCharSequence(String key, CharSequence defaultValue) {
		// Accepts any CharSequence implementation, so a String stored with putString is returned
		// here too.
		Object v = values.get(key);
		if (v == null) {
			return defaultValue;
		}
		try {
			return (CharSequence) v;
		} catch (ClassCastException e) {
			logTypeMismatch(key, v, "CharSequence", e);
		}
		return defaultValue;
	}
}
