/*
 * rawQuery runs a query, numbers it from a counter and stores the Android result in one map that
 * both inner classes share. RawCursor and RawStatement hold only an id and look the result up in
 * that map. Closing a RawCursor removes the entry, so every statement on that id then reports not
 * ready. The order of calls is rawQuery first, then rawStatement with the id it returned. hasMore,
 * getRowCount and getDataSize need the entry to be present, so callers check isReady first.
 */
package com.my.tracker.obfuscated;

import android.database.sqlite.SQLiteDatabase;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs queries on an open SQLite database and keeps each result under an id until its cursor is
 * closed.
 */
final class Database
{
    private final SQLiteDatabase db;
    /**
     * Open results by id; an entry lives from rawQuery until its RawCursor closes, and isValid and
     * isReady only test whether it is here.
     */
    private final Map<Long, android.database.Cursor> results = new HashMap<>();
    /**
     * Pre-incremented before use, so the first query gets id 1 and later queries on this Database
     * never get an id that was used before.
     */
    private long lastId;

    Database( final SQLiteDatabase db )
    {
        this.db = db;
    }

    RawCursor rawQuery( final String query )
    {
        final long id = ++lastId;
        // No selection arguments are passed, so the query text runs exactly as given.
        final android.database.Cursor result = db.rawQuery( query, null );
        results.put( id, result );
        // The query text itself serves as the cursor's key.
        return new RawCursor( id, query, result );
    }

    /**
     * No check is made on the id here; the statement works only while rawQuery's result for that
     * id is still in results.
     */
    RawStatement rawStatement( final long id )
    {
        return new RawStatement( id );
    }

    final class RawCursor
    {
        private final long id;
        private final String key;
        private final android.database.Cursor result;

        RawCursor( final long id, final String key, final android.database.Cursor result )
        {
            this.id = id;
            this.key = key;
            this.result = result;
        }

        long getId( )
        {
            return id;
        }

        String getKey( )
        {
            return key;
        }

        long getSize( )
        {
            return result.getCount();
        }

        boolean isValid( )
        {
            return results.containsKey( id );
        }

        void close( )
        {
            // The entry is removed before the result closes, so statements on this id report
            // isReady false as soon as close starts.
            results.remove( id );
            result.close();
        }
    }

    final class RawStatement
    {
        private final long id;
        /**
         * The statement's own flag; closing a statement leaves the result open and its map entry
         * in place.
         */
        private boolean open = true;

        RawStatement( final long id )
        {
            this.id = id;
        }

        boolean isReady( )
        {
            return open && results.containsKey( id );
        }

        /**
         * True while a row exists after the current position; a fresh result sits at -1, so with 2
         * rows -1 < 1 holds and with 0 rows -1 < -1 does not.
         */
        boolean hasMore( )
        {
            final android.database.Cursor result = results.get( id );
            return result.getPosition() < result.getCount() - 1;
        }

        long getRowCount( )
        {
            return results.get( id ).getCount();
        }

        /**
         * Walks every column of every row through valueSize, which moves the result's position.
         */
        long getDataSize( )
        {
            final android.database.Cursor result = results.get( id );
            final int position = result.getPosition();
            long size = 0;
            for( result.moveToFirst(); !result.isAfterLast(); result.moveToNext() )
            {
                for( int column = 0; column < result.getColumnCount(); column++ )
                {
                    size += valueSize( result, column );
                }
            }
            // Put back where it was, so hasMore is not changed by counting.
            result.moveToPosition( position );
            return size;
        }

        void close( )
        {
            open = false;
        }
    }

    /**
     * Text counts its UTF-8 bytes, so 'open' is 4; a blob counts its length; NULL counts 0;
     * integer and float columns count a flat 8.
     */
    private static long valueSize( final android.database.Cursor result, final int column )
    {
        switch( result.getType( column ) )
        {
            case android.database.Cursor.FIELD_TYPE_NULL:
                return 0;
            case android.database.Cursor.FIELD_TYPE_STRING:
                return result.getString( column ).getBytes( StandardCharsets.UTF_8 ).length;
            case android.database.Cursor.FIELD_TYPE_BLOB:
                return result.getBlob( column ).length;
            default:
                return 8;
        }
    }
}
