/*
 * Context wrapper that places SQLite databases at the path given by their name instead of the
 * app's private database folder.
 */
package com.jalleren.apps.agentaux.Classes;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

public class CustomDataBaseContext extends ContextWrapper {


    public CustomDataBaseContext(Context base) {
        super(base);
    }


    /**
     * Appends ".db" when missing, so "data/store" becomes "data/store.db"; a relative result
     * resolves against the process working directory.
     */
    @Override
    public File getDatabasePath(String name) {
        String dbfile = name;

        if (!name.endsWith(".db")) {
            dbfile = name + ".db";
        }

        return new File(dbfile);
    }

    /**
     * The error handler is dropped; the database is opened at the path from getDatabasePath.
     */
    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {

        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }
}
