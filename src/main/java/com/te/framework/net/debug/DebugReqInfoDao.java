/*
 * Maps debug request records to and from the SQLite table DEBUG_REQ_INFO through the greenDAO
 * AbstractDao contract. createTable and dropTable manage the schema. bindValues writes an entity
 * into an insert or update statement, and readEntity builds a new one from a cursor row. The
 * column order in createTable, the Properties ordinals, the 1-based bind indexes and the cursor
 * offsets all describe the same twelve columns, so a column added or moved must change in all four
 * places. After an insert, updateKeyAfterInsert copies the SQLite row id back into the entity.
 */
package com.te.framework.net.debug;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.net.debug.DebugDaoSession;
import app.net.debug.DebugRecord;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class DebugReqInfoDao extends AbstractDao<DebugRecord, Long> {

    public static final String TABLENAME = "DEBUG_REQ_INFO";

    /**
     * Properties of entity DebugRecord.<br/>
     * 可以使用它来创建查询的表字段。
     */
    public static class Properties {

        /**
         * Ordinal 0 is the primary key on the _id column. The ordinals double as the cursor
         * offsets that readEntity and readKey add to their offset argument.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property protocol = new Property(1, String.class, "protocol", false, "PROTOCOL");
        public final static Property host = new Property(2, String.class, "host", false, "HOST");
        public final static Property serverurl = new Property(3, String.class, "serverurl", false, "SERVERURL");
        public final static Property method = new Property(4, String.class, "method", false, "METHOD");
        public final static Property params = new Property(5, String.class, "params", false, "PARAMS");
        public final static Property headers = new Property(6, String.class, "headers", false, "HEADERS");
        public final static Property timeStamp = new Property(7, Long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property takeTime = new Property(8, Long.class, "takeTime", false, "TAKE_TIME");
        public final static Property state = new Property(9, String.class, "state", false, "STATE");
        public final static Property response = new Property(10, String.class, "response", false, "RESPONSE");
        public final static Property errorMsg = new Property(11, String.class, "errorMsg", false, "ERROR_MSG");
    }


    /**
     * The config and session go straight to AbstractDao, which prepares the statements this class
     * binds into.
     */
    public DebugReqInfoDao(DaoConfig config, DebugDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, running this on a database that already has the table leaves
        // it untouched instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is an INTEGER PRIMARY KEY, so when no id is bound SQLite assigns the row id that
        // updateKeyAfterInsert later stores in the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"DEBUG_REQ_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PROTOCOL\" TEXT," + // 1: protocol
                "\"HOST\" TEXT," + // 2: host
                "\"SERVERURL\" TEXT," + // 3: serverurl
                "\"METHOD\" TEXT," + // 4: method
                "\"PARAMS\" TEXT," + // 5: params
                "\"HEADERS\" TEXT," + // 6: headers
                "\"TIME_STAMP\" INTEGER," + // 7: timeStamp
                "\"TAKE_TIME\" INTEGER," + // 8: takeTime
                "\"STATE\" TEXT," + // 9: state
                "\"RESPONSE\" TEXT," + // 10: response
                "\"ERROR_MSG\" TEXT);"); // 11: errorMsg
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // When ifExists is true, dropping a table that was never created is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEBUG_REQ_INFO\"";
        db.execSQL(sql);
    }

    @Override
    public void bindValues(SQLiteStatement stmt, DebugRecord entity) {
        // The statement is reused, so clearing comes first. Any field skipped below because it is
        // null then binds as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        // Bind indexes are 1-based, so each value goes to its position in createTable plus one.
        // For example, the twelfth column, ERROR_MSG, is bound at index 12.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String protocol = entity.getProtocol();
        if (protocol != null) {
            stmt.bindString(2, protocol);
        }

        String host = entity.getHost();
        if (host != null) {
            stmt.bindString(3, host);
        }

        String serverurl = entity.getPath();
        if (serverurl != null) {
            stmt.bindString(4, serverurl);
        }

        String method = entity.getMethod();
        if (method != null) {
            stmt.bindString(5, method);
        }

        String params = entity.getHeaders();
        if (params != null) {
            stmt.bindString(6, params);
        }

        String headers = entity.getBody();
        if (headers != null) {
            stmt.bindString(7, headers);
        }

        Long timeStamp = entity.getTimestamp();
        if (timeStamp != null) {
            stmt.bindLong(8, timeStamp);
        }

        Long takeTime = entity.getDuration();
        if (takeTime != null) {
            stmt.bindLong(9, takeTime);
        }

        String state = entity.getStatus();
        if (state != null) {
            stmt.bindString(10, state);
        }

        String response = entity.getResult();
        if (response != null) {
            stmt.bindString(11, response);
        }

        String errorMsg = entity.getError();
        if (errorMsg != null) {
            stmt.bindString(12, errorMsg);
        }
    }

    @Override
    public Long getKey(DebugRecord entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public DebugRecord readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, so the row can sit inside a wider cursor
        // as long as offset points at its first column. NULL columns become null fields, not 0 or
        // empty strings.
        DebugRecord entity = new DebugRecord( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // protocol
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // host
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // serverurl
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // method
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // params
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // headers
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // timeStamp
                cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // takeTime
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // state
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // response
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // errorMsg
        );
        return entity;
    }

    @Override
    public Long updateKeyAfterInsert(DebugRecord entity, long rowId) {
        // rowId is the id SQLite assigned on insert. Writing it into the entity lets later updates
        // and deletes by key find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column and returns null when that row's _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected void readEntity(Cursor cursor, DebugRecord entity, int offset) {
        // Refreshing an existing instance from a cursor is not supported here. Rows must be loaded
        // as new objects through readEntity(Cursor, int).
        throw new UnsupportedOperationException("the app's DAO reads no entity in place");
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that stored rows of this entity may be updated by key.
        return true;
    }
}
