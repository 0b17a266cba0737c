/*
 * Handle on one query result: its id, query key, row count, statement and close.
 */
package com.my.tracker.obfuscated;

interface Cursor
{
    long getId( );

    boolean isValid( );

    long getSize( );

    void close( );

    Statement getStatement( );

    String getKey( );
}
