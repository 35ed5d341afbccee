/*
 * Keeps string key/value settings in the gj_profiles table, using the inherited BaseDao helpers.
 * saveProfile is the write path: it checks hasProfile, deletes the old rows for the key, then
 * inserts the new pair, so each key normally has one row. getValue reads a setting back and
 * returns null when the key is absent; clearProfiles empties the table.
 */
package com.evvilio.db.dao;

import android.content.Context;
import android.database.Cursor;

import com.evvilio.util.Logger;
import com.evvilio.database.BaseDao;
import com.evvilio.model.StringPairRecord;

public class ProfileDao extends BaseDao
{

	public ProfileDao(Context context)
	{
		super(context);
	}
	
	public void insert(StringPairRecord pair) 
	{
		// nameOne is used as the key and nameTwo as the value.
		insertProfile(pair.nameOne, pair.nameTwo);
	}
	
	/**
	 * 不要开放这个接口，其可能会导致数据重复。 使用saveProfile代替。与 deleteProfile一起使用。
	 * 
	 * @param key
	 * @param value
	 */
    public void insertProfile(String key, String value)
    {
    	StringBuffer sql = new StringBuffer();
		sql.append("INSERT INTO ").append("gj_profiles").append('(');
		sql.append("key")  .append(',');
		sql.append("value").append(") values(?,?)");
		
    	Object[] args = new Object[] {key, value};
		execWithArgs(sql.toString(), args);
    }
    
    public void saveProfile(String key, String value)
    {
    	// The check, delete and insert run as three separate statements; if hasProfile fails it
    	// returns false, and the insert runs without the delete.
    	if (hasProfile(key))
    	{
    		deleteProfile(key);
    	}
    	insertProfile(key, value);
    }
    
	public void deleteProfile(final String key)
    {
		StringBuffer sql = new StringBuffer();
		// Deletes every row with this key, so saveProfile also collapses duplicates left by direct
		// insertProfile calls.
		sql.append("DELETE FROM ").append("gj_profiles")
		   .append(" WHERE ").append("key").append("=?");
		Object[] args = new Object[] {key};
		execWithArgs(sql.toString(), args);
    }
    
    public String getValue(String key)
    {
        // Null is returned both for a missing key and for a failed query.
        String value = null;
    	Cursor cursor = null;
        try
        {
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT * FROM ").append("gj_profiles")
               .append(" WHERE ").append("key")
               .append("=?");
            cursor = rawQuery(sql.toString(), new String[] {key});
            if (cursor != null)
            {
                if (cursor.moveToNext())
                {
                    // Index 2 of SELECT * is taken as the value column, so this depends on the
                    // table's column order. When several rows share the key, the first row the
                    // cursor returns wins.
                    value = cursor.getString(2);
                }
            }
        }
        catch (Exception e)
        {
            Logger.logException(this.getClass(), e);
        }
        finally
        {
            try
            {
                if (cursor != null)
                {
                    cursor.close();
                }
            }
            catch (Exception ignore)
            {
            }
        }
        return value;
    }
    
    public boolean hasProfile(final String key)
    {
        boolean ret = false;
    	Cursor cursor = null;
        try
        {
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT * FROM ").append("gj_profiles")
               .append(" WHERE ").append("key");
            sql.append("=?");
            
            cursor = rawQuery(sql.toString(), new String[] {key});

            if (cursor != null && cursor.moveToNext())
            {
                ret = true;
            }
        }
        catch (Exception e)
        {
            Logger.logException(this.getClass(), e);
        }
        finally
        {
            try
            {
                if (cursor != null)
                {
                    cursor.close();
                }
            }
            catch (Exception ignore)
            {
            }
        }

        return ret;
    }
    
	public void clearProfiles()
	{
		super.deleteAll("gj_profiles");
	}
    
}
