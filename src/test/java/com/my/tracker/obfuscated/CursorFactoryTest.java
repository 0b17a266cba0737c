/*
 * Runs the Cursor that CursorFactory opens over an in-memory SQLite table through Database. It
 * checks the cursor's size, key and id, and the statement's readiness, row count and byte size. It
 * also checks that counting bytes leaves hasMore as it was, that closing invalidates the cursor
 * and its statement, and that an empty result has no more rows.
 */
package com.my.tracker.obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CursorFactoryTest {
    @Test
    public void cursorsAndStatementsFollowTheQueryResult() {
        // create(null) gives an in-memory database.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE event (name TEXT, payload BLOB, count INTEGER, note TEXT)");
        // Two rows mixing text, blob, integer and NULL, so each branch of valueSize is reached.
        db.execSQL("INSERT INTO event VALUES ('open', x'0102', 1, NULL), ('héllo', NULL, 2, 'x')");
        Database database = new Database(db);
        String query = "SELECT * FROM event";

        Cursor cursor = new CursorFactory(database, query).open();
        assertEquals(2, cursor.getSize());
        assertEquals(query, cursor.getKey());
        assertTrue(cursor.isValid());

        Statement statement = cursor.getStatement();
        assertTrue(statement.isReady());
        assertTrue(statement.hasMore());
        assertEquals(2, statement.getRowCount());
        // 'open' 4 + blob 2 + 8 + null 0, then 'héllo' 6 (é is two bytes) + null 0 + 8 + 'x' 1.
        assertEquals(29, statement.getDataSize());
        // Counting moved the result over every row; hasMore stays true because the position was
        // put back.
        assertTrue(statement.hasMore());

        Cursor again = new CursorFactory(database, query).open();
        assertNotEquals(cursor.getId(), again.getId());
        assertEquals(2, again.getSize());

        cursor.close();
        assertFalse(cursor.isValid());
        // A statement fetched after close finds no entry for its id and reports not ready.
        assertFalse(cursor.getStatement().isReady());

        Cursor empty = new CursorFactory(database, "SELECT * FROM event WHERE count > 5").open();
        // With no rows, position -1 is not below count - 1, which is also -1, so hasMore is false.
        assertFalse(empty.getStatement().hasMore());
    }
}
