package com.valremex.pathstowealth.Commons.SqliteDatabase;

import com.valremex.pathstowealth.Models.UserInfoModel;

import java.util.ArrayList;

/**
 * Store of UserInfoModel rows. Writes return success as a boolean, and reads return models or
 * lists.
 */
public interface IUserDatabase {

    boolean updateAllVisiblePlay();

    boolean updateVisiblePlay(int id);

    boolean updateSqliteTable(String fieldName);

    boolean createTable(String userTable);

    int getIdLastItem();

    boolean insertItem(UserInfoModel item);
    boolean insertItem(String item);

    boolean insertListItem(String fieldName);
    boolean insertListItem(ArrayList<UserInfoModel> data);

    UserInfoModel getItem(String fieldName);
    UserInfoModel getItem(int id);

    ArrayList<UserInfoModel> getAll(String fieldName);
    ArrayList<UserInfoModel> getAll();
    /**
     * isVisible is the flag value that selects which rows are listed.
     */
    ArrayList<UserInfoModel> getListByVisible(int isVisible);

}
