/*
 * Hands out a Cursor through its one method, open, for the caller to close.
 */
package com.my.tracker.obfuscated;

interface CursorSource
{
    Cursor open( );
}
