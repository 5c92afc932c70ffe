/*
 * Declares the user store's contract, with overloads that take either a field-name string or typed
 * values. Items can be fetched by numeric id or by string, and lists in full or filtered by an int
 * visibility flag. Visibility updates cover one id or all rows, and getIdLastItem reports an int
 * id.
 */
package com.valremex.pathstowealth.Commons.SqliteDatabase;

import com.valremex.pathstowealth.Models.BaseUserModel;

import java.util.ArrayList;

/**
 * Store of BaseUserModel rows. Writes return success as a boolean, and reads return models or
 * lists.
 */
public interface IUserDatabase {

    boolean updateAllVisiblePlay();

    boolean updateVisiblePlay(int id);

    boolean updateSqliteTable(String fieldName);

    boolean createTable(String userTable);

    int getIdLastItem();

    boolean insertItem(BaseUserModel item);
    boolean insertItem(String item);

    boolean insertListItem(String fieldName);
    boolean insertListItem(ArrayList<BaseUserModel> data);

    BaseUserModel getItem(String fieldName);
    BaseUserModel getItem(int id);

    ArrayList<BaseUserModel> getAll(String fieldName);
    ArrayList<BaseUserModel> getAll();
    ArrayList<BaseUserModel> getListByVisible(int isVisible);

}
