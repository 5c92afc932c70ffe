/*
 * Generic database contract: calls keyed by a field-name string or by a table plus column array,
 * returning strings or success flags, plus access to the IUserDatabase store.
 */
package com.valremex.pathstowealth.Commons.SqliteDatabase;

public interface ISqliteDatabase {
    IUserDatabase getUserDatabaseInstance();
    String getList(String fieldName);
    String getItem(String fieldName);
    boolean insert(String fieldName);
    boolean insert(String table, String[] colums);
    boolean update(String fieldName);
    boolean update(String table, String[] colums);
    boolean delete(String fieldName);
    boolean delete(String table, String[] colums);
}
