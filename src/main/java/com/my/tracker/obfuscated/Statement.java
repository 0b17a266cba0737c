/*
 * Read side of a query result: readiness, rows left, row count, byte size.
 */
package com.my.tracker.obfuscated;

interface Statement
{
    boolean isReady( );

    void close( );

    boolean hasMore( );

    long getRowCount( );

    long getDataSize( );
}
