/*
 * Stores persons and records in two SQLite tables, addressed by content-style URIs and backed by
 * an AppContext that supplies the databases. One shared instance is created lazily under the class
 * lock. It maps each URI to a table in queryUri, insertValues, updateRows and deleteRows, and the
 * static helpers convert PersonMap and RecordMap objects to and from rows through those methods.
 * Each row keeps a serialized blob in "data" and its hash in "data_fp", and readers recompute the
 * hash and drop rows whose hash differs. Inserting or replacing a record first inserts its persons
 * in the same transaction, and reading a record loads each of its persons by id.
 */
package oms.mmc.user;

import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import app.config.CommonUtils;
import app.config.AppConfig;
import oms.mmc.security.ServerCardBinder;

/**
 * Instances are obtained only through getInstance, since the constructor is private; closeDatabase
 * releases the database, and the next getInstance call builds a fresh instance.
 */
public class UserDataProvider {
	/**
	 * Used both to register the URI patterns and to build PERSON_URI and RECORD_URI, so the three
	 * must agree for the static helpers' URIs to match.
	 */
	public static final String AUTHORITY = "oms.mmc.database.user.provider";

	/**
	 * Values returned by URI_MATCHER; every CRUD method switches on them to pick the table and any
	 * id restriction.
	 */
	private static final int CODE_PERSON = 0;
	private static final int CODE_PERSON_ID = 1;
	private static final int CODE_PERSON_MALE = 2;
	private static final int CODE_PERSON_FEMALE = 3;
	private static final int CODE_RECORD = 4;
	private static final int CODE_RECORD_ID = 5;

	private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		URI_MATCHER.addURI(AUTHORITY, "person", CODE_PERSON);
		URI_MATCHER.addURI(AUTHORITY, "person/male", CODE_PERSON_MALE);
		URI_MATCHER.addURI(AUTHORITY, "person/female", CODE_PERSON_FEMALE);
		URI_MATCHER.addURI(AUTHORITY, "person/*", CODE_PERSON_ID);
		URI_MATCHER.addURI(AUTHORITY, "record", CODE_RECORD);
		URI_MATCHER.addURI(AUTHORITY, "record/*", CODE_RECORD_ID);
	}

	/**
	 * Every key maps to itself. When queryUri sets this map and the projection is null,
	 * SQLiteQueryBuilder selects all of these columns, which is what cursorToPerson reads.
	 */
	private static final HashMap<String, String> PERSON_PROJECTION_MAP;
	private static final HashMap<String, String> RECORD_PROJECTION_MAP;
	static {
		PERSON_PROJECTION_MAP = new HashMap<String, String>();
		PERSON_PROJECTION_MAP.put("person_id", "person_id");
		PERSON_PROJECTION_MAP.put("data", "data");
		PERSON_PROJECTION_MAP.put("date", "date");
		PERSON_PROJECTION_MAP.put("data_fp", "data_fp");
		PERSON_PROJECTION_MAP.put("version", "version");
		PERSON_PROJECTION_MAP.put("name", "name");
		PERSON_PROJECTION_MAP.put("type", "type");
		PERSON_PROJECTION_MAP.put("gender", "gender");
		PERSON_PROJECTION_MAP.put("appid", "appid");
		PERSON_PROJECTION_MAP.put("person_ut", "person_ut");
		PERSON_PROJECTION_MAP.put("person_ct", "person_ct");

		RECORD_PROJECTION_MAP = new HashMap<String, String>();
		RECORD_PROJECTION_MAP.put("record_id", "record_id");
		RECORD_PROJECTION_MAP.put("record_ut", "record_ut");
		RECORD_PROJECTION_MAP.put("record_ct", "record_ct");

		// The record map holds its own three columns plus every person column.
		RECORD_PROJECTION_MAP.putAll(PERSON_PROJECTION_MAP);
	}

	/**
	 * A bare PERSON_URI matches CODE_PERSON; appending an id segment, as getPerson and
	 * deletePerson do, makes it match CODE_PERSON_ID.
	 */
	public static final Uri PERSON_URI = Uri.parse("content://" + AUTHORITY + "/person");
	public static final Uri RECORD_URI = Uri.parse("content://" + AUTHORITY + "/record");

	/**
	 * Source of both databases; closeDatabase sets it to null, which getInstance treats as a
	 * signal to rebuild the instance.
	 */
	private AppContext appContext;

	/**
	 * Read and written only while holding the UserDataProvider class lock, in getInstance and
	 * closeDatabase.
	 */
	private static UserDataProvider INSTANCE = null;

	private UserDataProvider(Context context) {
		this.appContext = new AppContext(context);
	}

	/**
	 * 获取单例
	 * 
	 * @param context
	 * @return
	 */
	public static UserDataProvider getInstance(Context context) {
		synchronized (UserDataProvider.class) {
			// A new instance is also built after closeDatabase has cleared appContext. Otherwise
			// the context passed in is ignored, and the instance keeps the one from its first
			// creation.
			if (INSTANCE == null || INSTANCE.appContext == null) {
				INSTANCE = new UserDataProvider(context);
			}
			return INSTANCE;
		}
	}

	public SQLiteDatabase getReadableDatabase() {
		return appContext.getReadableDatabase();
	}

	public SQLiteDatabase getWritableDatabase() {
		return appContext.getWritableDatabase();
	}

	/**
	 * Queries persons or records; without a sort order, the table's default order is used.
	 */
	public Cursor queryUri(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder qBuilder = new SQLiteQueryBuilder();
		String orderBy = null;

		// Each branch picks the table and any fixed condition. Only the person branches set a
		// projection map; record queries have none, so a null projection selects every column of
		// "record".
		switch (URI_MATCHER.match(uri)) {
		case CODE_PERSON_ID:
			qBuilder.setProjectionMap(PERSON_PROJECTION_MAP);
			qBuilder.setTables("person");

			// restrict to the person whose id is the last path segment
			qBuilder.appendWhere("person_id=");
			// For ".../person/abc", segment 1 is "abc". appendWhereEscapeString quotes it, which
			// gives the condition person_id='abc'.
			qBuilder.appendWhereEscapeString(uri.getPathSegments().get(1));
			break;
		case CODE_PERSON:
			qBuilder.setProjectionMap(PERSON_PROJECTION_MAP);
			qBuilder.setTables("person");

			// The default order is by the person creation-time column, ascending. The id branch
			// leaves orderBy null because it expects a single row.
			orderBy = "person_ct";
			break;
		case CODE_PERSON_MALE:
			qBuilder.setProjectionMap(PERSON_PROJECTION_MAP);
			qBuilder.setTables("person");
			qBuilder.appendWhere("gender=1");

			orderBy = "person_ct";
			break;
		case CODE_PERSON_FEMALE:
			qBuilder.setProjectionMap(PERSON_PROJECTION_MAP);
			qBuilder.setTables("person");
			qBuilder.appendWhere("gender=0");

			orderBy = "person_ct";
			break;
		case CODE_RECORD:
			qBuilder.setTables("record");

			orderBy = "record_ct";
			break;
		case CODE_RECORD_ID:
			qBuilder.setTables("record");

			// restrict to the record whose id is the last path segment
			qBuilder.appendWhere("record_id=");
			qBuilder.appendWhereEscapeString(uri.getPathSegments().get(1));

			orderBy = "record_ct";
			break;
		}

		// A caller's sort order replaces the branch default in every case, including the id
		// branches.
		if (sortOrder != null) {
			orderBy = sortOrder;
		}
		SQLiteDatabase db = appContext.getReadableDatabase();
		// The builder ANDs the caller's selection with any text added through appendWhere, so an
		// id or gender URI still restricts the rows whatever the selection says.
		return qBuilder.query(db, projection, selection, selectionArgs, null, null, orderBy);
	}

	public String getType(Uri uri) {
		return null;
	}

	/**
	 * Inserts values into the table matching the uri.
	 * 
	 * @return the uri with the new row id appended
	 */
	public Uri insertValues(Uri uri, ContentValues initialValues) {
		String table = null;
		// All four person codes write to "person". The id or gender segment plays no part in an
		// insert; only the table name comes from the URI.
		switch (URI_MATCHER.match(uri)) {
		case CODE_PERSON:
		case CODE_PERSON_ID:
		case CODE_PERSON_FEMALE:
		case CODE_PERSON_MALE:
			table = "person";
			break;
		case CODE_RECORD:
		case CODE_RECORD_ID:
			table = "record";
			break;
		}

		SQLiteDatabase sdb = appContext.getWritableDatabase();
		// SQLiteDatabase.insert returns the new SQLite row id, or -1 when the insert fails,
		// without throwing.
		long rowId = sdb.insert(table, null, initialValues);

		// The row id is appended to the URI that was passed in. For example, PERSON_URI with row
		// id 7 gives ".../person/7", and a failed insert gives ".../person/-1". This is the SQLite
		// rowid, not the person_id column.
		return Uri.withAppendedPath(uri, String.valueOf(rowId));
	}

	/**
	 * Updates rows of the table matching the uri. Without a selection, the id in the
	 * uri's last path segment is used.
	 */
	public int updateRows(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		String table = null;
		// Defaults to the person key; only the CODE_RECORD_ID branch switches it to "record_id".
		String idKey = "person_id";

		int result;
		switch (URI_MATCHER.match(uri)) {
		case CODE_PERSON:
			table = "person";
			break;
		case CODE_PERSON_ID:
		case CODE_PERSON_FEMALE:
		case CODE_PERSON_MALE:
			String _id = uri.getPathSegments().get(1);
			// The id from the URI is used only when the caller passes no selection. An explicit
			// selection wins, as in updatePersonAtUri.
			if (selection == null && _id != null) {
				selection = idKey + "=?";
				selectionArgs = new String[] { _id };
			}
			table = "person";
			break;
		case CODE_RECORD:
			table = "record";
			break;
		case CODE_RECORD_ID:
			idKey = "record_id";
			String __id = uri.getPathSegments().get(1);
			if (selection == null && __id != null) {
				selection = idKey + "=?";
				selectionArgs = new String[] { __id };
			}
			table = "record";
			break;
		}

		// Returns the number of rows changed. With a bare PERSON_URI or RECORD_URI and a null
		// selection, every row of the table is updated.
		result = appContext.getWritableDatabase().update(table, values, selection, selectionArgs);
		return result;
	}

	/**
	 * Deletes rows of the table matching the uri. Without a selection, the id in the
	 * uri's last path segment is used.
	 */
	public int deleteRows(Uri uri, String selection, String[] selectionArgs) {
		String table = null;
		String idKey = "person_id";

		int result;
		switch (URI_MATCHER.match(uri)) {
		case CODE_PERSON:
			table = "person";
			break;
		case CODE_PERSON_ID:
		case CODE_PERSON_FEMALE:
		case CODE_PERSON_MALE:
			String _id = uri.getPathSegments().get(1);
			// As in updateRows, a caller's selection takes precedence over the id segment of the
			// URI.
			if (selection == null && _id != null) {
				selection = idKey + "=?";
				selectionArgs = new String[] { _id };
			}
			table = "person";
			break;
		case CODE_RECORD:
			table = "record";
			break;
		case CODE_RECORD_ID:
			idKey = "record_id";
			String __id = uri.getPathSegments().get(1);
			if (selection == null && __id != null) {
				selection = idKey + "=?";
				selectionArgs = new String[] { __id };
			}
			table = "record";
			break;
		}

		// SQLiteDatabase.delete with a null selection removes every row, so a bare PERSON_URI or
		// RECORD_URI without a selection empties the table.
		result = appContext.getWritableDatabase().delete(table, selection, selectionArgs);
		return result;
	}

	/**
	 * Inserts a single person.
	 */
	public static Uri insertPerson(Context context, PersonMap map) {
		return insertPersonAtUri(context, PERSON_URI, map);
	}

	/**
	 * Inserts a single person at the given uri; returns the uri with "-1" appended
	 * if the person cannot be converted.
	 */
	private static Uri insertPersonAtUri(Context context, Uri uri, PersonMap map) {
		ContentValues values = toPersonValues(map);
		// toPersonValues returns null only when the hash cannot be computed. Appending "-1" makes
		// this failure look like a failed insert in insertValues, so callers check the last
		// segment either way.
		if (values == null) {
			AppConfig.logError("values == null,add person is wrong!!!");
			return Uri.withAppendedPath(uri, "-1");
		}

		UserDataProvider dataProvider = getInstance(context);
		return dataProvider.insertValues(uri, values);
	}

	/**
	 * Updates a single person.
	 */
	public static int updatePerson(Context context, PersonMap map) {
		return updatePersonAtUri(context, map, PERSON_URI);
	}

	/**
	 * Updates a single person by its id and sets its update time to now.
	 * 
	 * @return the number of updated rows, or -1 if the person cannot be converted
	 */
	private static int updatePersonAtUri(Context context, PersonMap map, Uri uri) {
		// The caller's map is stamped first, so the new update time is both inside the serialized
		// blob and in the person_ut column.
		map.setUpdateTime(System.currentTimeMillis());

		// 1. serialize the person
		ContentValues values = toPersonValues(map);
		if (values == null) {
			return -1;
		}

		// 2. build the selection
		String idKey = "person_id";
		String selection = idKey + "=?";
		// Passing an explicit selection makes updateRows match on person_id whatever URI is given.
		String[] selectionArgs = new String[] { map.getID() };

		// 3. update
		UserDataProvider userUtil = getInstance(context);
		return userUtil.updateRows(uri, values, selection, selectionArgs);
	}

	/**
	 * Deletes a person by its id.
	 */
	public static int deletePerson(Context context, PersonMap person) {
		String id = person.getID();
		// Appending the id makes the URI match CODE_PERSON_ID, and deleteRows, given no selection,
		// then deletes where person_id equals that id.
		Uri rowUri = Uri.withAppendedPath(PERSON_URI, id);
		UserDataProvider userUtil = getInstance(context);

		return userUtil.deleteRows(rowUri, null, null);
	}

	/**
	 * Creates a new person and inserts it. To change an existing person use
	 * {@link UserDataProvider#updatePerson(Context, PersonMap)}.
	 */
	public static Uri addPerson(Context context, String name, int gender, long datetime, int type, String appId) {
		PersonMap person = PersonMap.newInstance(name, gender, datetime, type, appId);

		return insertPerson(context, person);
	}

	/**
	 * Converts a person to content values, including its serialized data and its fingerprint.
	 * 
	 * @return the values, or null if the fingerprint cannot be computed
	 */
	public static ContentValues toPersonValues(PersonMap person) {
		byte[] perBlob = serializePerson(person);
		// The fingerprint covers the exact bytes stored in "data", and cursorToPerson recomputes
		// it over the same bytes to accept the row.
		String fp = computeHash(perBlob);

		if (fp == null) {
			return null;
		}

		ContentValues values = new ContentValues();
		// These keys are the columns listed in PERSON_PROJECTION_MAP, so a person query reads back
		// everything written here.
		values.put("person_id", person.getID());
		values.put("name", person.getName());
		values.put("gender", person.getGender());
		values.put("date", person.getDateTime());
		values.put("type", person.getType());
		values.put("version", person.getVersion());
		values.put("appid", person.getAppId());
		values.put("person_ct", person.getCreateTime());
		values.put("person_ut", person.getUpdateTime());
		values.put("data", perBlob);
		values.put("data_fp", fp);
		return values;
	}

	/**
	 * Returns the person with the given id, or null.
	 */
	public static PersonMap getPerson(Context context, String id) {
		Uri uri = Uri.withAppendedPath(PERSON_URI, id);
		UserDataProvider userUtil = getInstance(context);
		Cursor cursor = userUtil.queryUri(uri, null, null, null, null);
		// moveToFirst is false for an empty result; the cursor is closed on both paths. Null is
		// also returned when the row fails the check in cursorToPerson.
		if (!cursor.moveToFirst()) {
			cursor.close();
			return null;
		}
		PersonMap foundPerson = cursorToPerson(cursor);
		cursor.close();
		return foundPerson;
	}

	/**
	 * Returns the persons with the given name.
	 */
	public static List<PersonMap> getPersonsByName(Context context, String name) {
		String selection = "name=?";
		String[] selectionArgs = new String[] { name };
		return queryPersons(context, PERSON_URI, selection, selectionArgs);
	}

	public static List<PersonMap> getPersonsByDate(Context context, long date) {
		// The long is bound as a string argument and compared with the "date" column written from
		// getDateTime in toPersonValues.
		String selection = "date=?";
		String[] selectionArgs = new String[] { String.valueOf(date) };
		return queryPersons(context, PERSON_URI, selection, selectionArgs);
	}

	public static List<PersonMap> getAllPersons(Context context) {
		return queryPersons(context, PERSON_URI, null, null);
	}

	public static List<PersonMap> getPersonsByGender(Context context, int gender) {
		String selection = "gender=?";
		String[] selectionArgs = new String[] { String.valueOf(gender) };

		return queryPersons(context, PERSON_URI, selection, selectionArgs);
	}

	private static List<PersonMap> queryPersons(Context context, Uri uri, String selection, String[] selectionArgs) {
		List<PersonMap> ret = new ArrayList<PersonMap>();

		UserDataProvider userUtil = getInstance(context);
		Cursor cursor = userUtil.queryUri(uri, null, selection, selectionArgs, null);

		if (!cursor.moveToFirst()) {
			cursor.close();
			return ret;
		}

		// Rows rejected by cursorToPerson are skipped, so the list can be shorter than the cursor.
		// It is empty, never null, when nothing matches.
		while (!cursor.isAfterLast()) {
			PersonMap person = cursorToPerson(cursor);
			if (person != null) {
				ret.add(person);
			}
			cursor.moveToNext();
		}
		cursor.close();
		return ret;
	}

	/**
	 * cursor to person; returns null if the stored fingerprint does not match the data
	 * 
	 * @param cursor
	 * @return
	 */
	public static PersonMap cursorToPerson(Cursor cursor) {
		byte[] blob = cursor.getBlob(cursor.getColumnIndex("data"));
		String dataFp = cursor.getString(cursor.getColumnIndex("data_fp"));
		String computeFp = computeHash(blob);
		// A row is rejected if either fingerprint is empty or if they differ. Both values are
		// logged, and the blob is deserialized only after the check passes.
		if (CommonUtils.isEmpty((CharSequence) dataFp) || CommonUtils.isEmpty((CharSequence) computeFp)
				|| !dataFp.equals(computeFp)) {
			String err = "\u6570\u636e\u68c0\u9a8c\u5931\u8d25:db data:" + computeFp + "  data:" + dataFp;
			AppConfig.logError(err);
			return null;
		}
		// This can still return null when the blob does not deserialize to a PersonMap.
		PersonMap person = deserializePerson(blob);
		return person;
	}

	// ====================================================
	// Record Implements
	// ====================================================
	/**
	 * Creates a new record for the given persons and inserts it.
	 */
	public static void addRecord(Context context, String id, List<PersonMap> persons) {
		// One timestamp is used for both creation and update time, so a new record starts with the
		// two equal.
		long currentTimeMillis = System.currentTimeMillis();
		RecordMap record = new RecordMap(id, persons, currentTimeMillis, currentTimeMillis);
		UserDataProvider.insertRecord(context, record);
	}

	/**
	 * Inserts a new record. The record's persons are inserted first; persons that
	 * cannot be inserted are skipped.
	 */
	public static void insertRecord(Context context, RecordMap record) {
		// 1. insert the persons
		Collection<PersonMap> persons = record.getPersons();

		UserDataProvider userUtil = getInstance(context);
		SQLiteDatabase db = userUtil.getWritableDatabase();

		// The persons and the record share one transaction, so all of them are committed together
		// or none are.
		db.beginTransaction();
		for (PersonMap personMap : persons) {
			try {
				ContentValues values = toPersonValues(personMap);
				// insertOrThrow throws on a constraint failure. The catch lets the loop go on, so
				// a person already stored is left as it is and the rest are still inserted.
				db.insertOrThrow("person", null, values);
			} catch (Exception e) {
				// failed inserts (e.g. existing persons) are ignored
			}
		}
		// 2. insert the record
		ContentValues values = toRecordValues(record);
		// insert returns -1 on failure instead of throwing, so the transaction is still marked
		// successful after a failed record insert.
		db.insert("record", null, values);
		try {
			db.setTransactionSuccessful();
		} catch (Exception e) {
			AppConfig.logError(e.getMessage(), e);
		}
		// endTransaction commits only if setTransactionSuccessful ran; otherwise the person
		// inserts are rolled back.
		db.endTransaction();
	}

	/**
	 * Replaces a stored record. The record's persons are inserted first where possible,
	 * then the record row is updated.
	 */
	public static void replaceRecord(Context context, RecordMap record) {
		// 1. insert the persons
		Collection<PersonMap> persons = record.getPersons();

		UserDataProvider userUtil = getInstance(context);
		SQLiteDatabase db = userUtil.getWritableDatabase();

		db.beginTransaction();
		for (PersonMap personMap : persons) {
			try {
				ContentValues values = toPersonValues(personMap);
				db.insertOrThrow("person", null, values);
			} catch (Exception e) {
				// failed inserts (e.g. existing persons) are ignored
			}
		}
		// 2. update the record
		ContentValues values = toRecordValues(record);
		String[] selectionArgs = new String[] { record.getRecordId() };
		// Matches the row by record_id. If no row has that id, nothing is written for the record,
		// but the new persons are still committed.
		db.update("record", values, "record_id=?", selectionArgs);

		try {
			db.setTransactionSuccessful();
		} catch (Exception e) {
			AppConfig.logError(e.getMessage(), e);
		}
		db.endTransaction();
	}

	public static RecordMap cursorToRecord(Context context, Cursor cursor) {
		String recordId = cursor.getString(cursor.getColumnIndex("record_id"));

		String dataFp = cursor.getString(cursor.getColumnIndex("data_fp"));
		byte[] blob = cursor.getBlob(cursor.getColumnIndex("data"));
		String computeFp = computeHash(blob);
		// The same fingerprint check as in cursorToPerson, this time over the record's blob; rows
		// that fail it give null.
		if (CommonUtils.isEmpty((CharSequence) computeFp) || CommonUtils.isEmpty((CharSequence) dataFp)
				|| !computeFp.equals(dataFp)) {
			String err = "\u6570\u636e\u68c0\u9a8c\u5931\u8d25:db data:" + dataFp + "  data:" + computeFp;
			AppConfig.logError(err);
			return null;
		}

		RecordMap record = new RecordMap();
		record.setData(blob);

		// The record id read back after setData must equal the id stored in the column, or the row
		// is rejected.
		if (!recordId.equals(record.getRecordId())) {
			String err = "\u6570\u636eID\u4e0d\u4e00\u7f6e! db:" + recordId + "  data:" + record.getRecordId();
			AppConfig.logError(err);
			return null;
		}

		// Each person is fetched with its own query through getPerson. If any one is missing or
		// fails its check, the whole record is returned as null.
		List<String> personIDs = record.getPersonIDs();
		List<PersonMap> persons = new ArrayList<PersonMap>();
		for (String personId : personIDs) {
			PersonMap person = getPerson(context, personId);
			if (person == null) {
				String err = "\u7528\u6237\u4e0d\u5b58\u5728:" + personId;
				return null;
			} else {
				persons.add(person);
			}
		}
		record.addPersons(persons);
		return record;
	}

	/**
	 * Converts a record to content values, including its data and its fingerprint.
	 * 
	 * @param record
	 * @return ContentValues
	 */
	public static ContentValues toRecordValues(RecordMap record) {
		ContentValues values = new ContentValues();
		values.put("record_id", record.getRecordId());
		values.put("record_ct", record.getCreateTime());
		values.put("record_ut", record.getUpdateTime());
		byte[] data = record.getData();
		// No null check is made here. If the hash cannot be computed, a null fingerprint is
		// stored, and cursorToRecord rejects that row when it is read.
		String fp = computeHash(data);

		values.put("data", data);
		values.put("data_fp", fp);

		return values;
	}

	/**
	 * Returns all records that pass the data check.
	 */
	public static List<RecordMap> getAllRecords(Context context) {
		List<RecordMap> ret = new ArrayList<RecordMap>();

		UserDataProvider userUtil = getInstance(context);
		Cursor cursor = userUtil.queryUri(RECORD_URI, null, null, null, null);

		if (!cursor.moveToFirst()) {
			cursor.close();
			return ret;
		}
		// Records that fail their checks are skipped. Each accepted record also costs one query
		// per person it holds.
		while (!cursor.isAfterLast()) {
			RecordMap matchingRecord = cursorToRecord(context, cursor);
			if (matchingRecord != null) {
				ret.add(matchingRecord);
			}
			cursor.moveToNext();

		}
		cursor.close();
		return ret;
	}

	/**
	 * Returns the record with the given id, or null.
	 */
	public static RecordMap getRecord(Context context, String id) {
		Uri uri = Uri.withAppendedPath(RECORD_URI, id);
		UserDataProvider userUtil = getInstance(context);
		Cursor cursor = userUtil.queryUri(uri, null, null, null, null);
		if (!cursor.moveToFirst()) {
			cursor.close();
			return null;
		}
		// Only the first matching row is converted; null also covers a row that fails the checks
		// in cursorToRecord.
		RecordMap record = cursorToRecord(context, cursor);
		cursor.close();

		return record;
	}

	/**
	 * Deletes the record with the given id.
	 * 
	 * @return the number of deleted rows
	 */
	public static int deleteRecord(Context context, String recordId) {
		// The URI matches CODE_RECORD_ID, so deleteRows, given no selection, deletes where
		// record_id equals the given id.
		Uri uri = Uri.withAppendedPath(RECORD_URI, recordId);

		UserDataProvider userUtil = getInstance(context);
		return userUtil.deleteRows(uri, null, null);
	}

	public static void deleteRecordMap(Context context, RecordMap recordMap) {
		deleteRecordById(context, recordMap.getRecordId());
	}

	public static void deleteRecordById(Context context, String id) {
		UserDataProvider userUtil = getInstance(context);
		String selection = "record_id=?";
		String[] selectionArgs = new String[] { id };
		// Gives the same deletion as deleteRecord by passing the selection explicitly on the bare
		// URI, but the row count is discarded.
		userUtil.deleteRows(RECORD_URI, selection, selectionArgs);
	}

	public static void closeDatabase() {
		synchronized (UserDataProvider.class) {
			if (INSTANCE != null && INSTANCE.appContext != null) {
				// Clearing the field after closing makes the next getInstance call build a new
				// provider and AppContext.
				INSTANCE.appContext.close();
				INSTANCE.appContext = null;
			}
		}
	}

	/**
	 * Serializes a person; returns null on failure.
	 */
	public static byte[] serializePerson(PersonMap person) {
		ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
		try {
			ObjectOutputStream out = new ObjectOutputStream(byteOut);
			// Java serialization writes the whole object graph. A non-serializable member raises
			// NotSerializableException, an IOException, and the method then returns null.
			out.writeObject(person);
			out.flush();
			out.close();
			// The bytes are taken after flush and close, so everything the stream buffered is
			// included.
			return byteOut.toByteArray();
		} catch (IOException e) {
			AppConfig.logError(e.getMessage(), e);
		}

		return null;
	}

	public static PersonMap deserializePerson(byte[] data) {
		ByteArrayInputStream in = new ByteArrayInputStream(data);
		try {
			ObjectInputStream oin = new ObjectInputStream(in);
			Object readObject = oin.readObject();
			if (readObject == null) {
				return null;
			}
			// Anything other than a PersonMap is returned as null instead of failing with a cast
			// error.
			if (!(readObject instanceof PersonMap)) {
				return null;
			}
			return (PersonMap) readObject;
		} catch (StreamCorruptedException e) {
			AppConfig.logError(e.getMessage(), e);
		} catch (IOException e) {
			AppConfig.logError(e.getMessage(), e);
		} catch (ClassNotFoundException e) {
			AppConfig.logError(e.getMessage(), e);
		}

		return null;
	}

	/**
	 * Returns the hash of the given data, or null on failure.
	 * 
	 * @param data
	 * @return
	 */
	public static String computeHash(byte[] data) {
		try {
			// An IOException from the hash call is logged and turned into null, which
			// toPersonValues, cursorToPerson and cursorToRecord all treat as a failed fingerprint.
			return ServerCardBinder.computeHash(data);
		} catch (IOException e) {
			AppConfig.logError(e.getMessage(), e);
		}

		return null;
	}
}
