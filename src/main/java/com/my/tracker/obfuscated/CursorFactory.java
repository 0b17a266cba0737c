/*
 * Adapts a Database's raw query results to the Cursor and Statement interfaces. CursorFactory
 * holds one database and one query; each open reruns that query through rawQuery and wraps the
 * result in a RowCursor. RowCursor forwards calls to the raw cursor and builds statements from the
 * same database using the cursor's id, wrapped in a StepHandle that only forwards calls.
 */
package com.my.tracker.obfuscated;

final class CursorFactory implements CursorSource
{
    private final Database database;
    private final String query;
    
    CursorFactory( final Database database, final String query )
    {
        this.database = database;
        this.query = query;
    }

    @Override
    public Cursor open( )
    {
        // A fresh raw cursor per call, so two calls yield independent cursors over the same query.
        return new RowCursor( database, database.rawQuery( query ) );
    }

    private static final class RowCursor implements Cursor
    {
        /**
         * Kept beside the raw cursor because getStatement needs the database to build statements.
         */
        private final Database database;
        private final Database.RawCursor cursor;
        
        public RowCursor( Database database, final Database.RawCursor cursor )
        {
            this.database = database;
            this.cursor = cursor;
        }

        @Override
        public long getId( )
        {
            return cursor.getId();
        }

        @Override
        public boolean isValid( )
        {
            return cursor.isValid();
        }

        @Override
        public long getSize( )
        {
            return cursor.getSize();
        }

        @Override
        public void close( )
        {
            cursor.close();
        }

        @Override
        public Statement getStatement( )
        {
            // Each call builds a new statement; closing it does not close the cursor, nor the
            // reverse.
            return new StepHandle(database.rawStatement( cursor.getId() ) );
        }

        @Override
        public String getKey( )
        {
            return cursor.getKey();
        }
    }
    
    private static final class StepHandle implements Statement
    {
        private final Database.RawStatement statement;
        
        public StepHandle( final Database.RawStatement statement )
        {
            this.statement = statement;
        }

        @Override
        public boolean isReady( )
        {
            return statement.isReady();
        }

        @Override
        public void close( )
        {
            statement.close();
        }

        @Override
        public boolean hasMore( )
        {
            return statement.hasMore();
        }

        @Override
        public long getRowCount( )
        {
            return statement.getRowCount();
        }

        @Override
        public long getDataSize( )
        {
            return statement.getDataSize();
        }
    }
}
