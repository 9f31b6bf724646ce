/*
 * Checks UserDataProvider's storage of persons and records. Rows round-trip, each row carries a
 * data_fp value that is checked on read, and a row whose data_fp was overwritten is dropped, along
 * with any record that refers to it. Gender filtering is checked through both the content URI and
 * the helper method. The database is closed after each test.
 */
package oms.mmc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserDataProviderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void close() {
        UserDataProvider.closeDatabase();
    }

    @Test
    public void personsAndRecordsRoundTripAndTamperedRowsAreDropped() {
        PersonMap ann = PersonMap.newInstance("Ann", 0, 631152000000L, 1, "app");
        PersonMap bob = PersonMap.newInstance("Bob", 1, 662688000000L, 1, "app");
        UserDataProvider.insertPerson(context, ann);
        // Bob is stored along with the record: all persons count two, though only Ann was inserted
        // directly.
        UserDataProvider.addRecord(context, "r1", Arrays.asList(ann, bob));

        RecordMap record = UserDataProvider.getRecord(context, "r1");
        assertEquals(Arrays.asList(ann.getID(), bob.getID()), record.getPersonIDs());
        assertEquals("Bob", UserDataProvider.getPerson(context, bob.getID()).getName());
        assertEquals(2, UserDataProvider.getAllPersons(context).size());

        // Overwriting data_fp through the provider's update path makes Bob's row fail its check:
        // he reads as null, the record listing him reads as null, and only Ann is counted.
        ContentValues forged = new ContentValues();
        forged.put("data_fp", "0000");
        UserDataProvider.getInstance(context).updateRows(
                Uri.withAppendedPath(UserDataProvider.PERSON_URI, bob.getID()), forged, null, null);
        assertNull(UserDataProvider.getPerson(context, bob.getID()));
        assertNull(UserDataProvider.getRecord(context, "r1"));
        assertEquals(1, UserDataProvider.getAllPersons(context).size());
    }

    @Test
    public void genderUrisFilterByGender() {
        UserDataProvider.addPerson(context, "Cai", 1, 0L, 1, "app");
        UserDataProvider.addPerson(context, "Dee", 0, 0L, 1, "app");
        // The male path returns only the gender 1 row: Cai was added with 1 and Dee with 0.
        Uri males = Uri.withAppendedPath(UserDataProvider.PERSON_URI, "male");
        try (Cursor cursor = UserDataProvider.getInstance(context).queryUri(males, null, null, null, null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("Cai", cursor.getString(cursor.getColumnIndex("name")));
        }
        // The helper takes the gender number directly, and 0 gives Dee.
        List<PersonMap> women = UserDataProvider.getPersonsByGender(context, 0);
        assertEquals("Dee", women.get(0).getName());
    }
}
