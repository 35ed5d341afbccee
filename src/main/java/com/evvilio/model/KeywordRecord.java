/*
 * Keyword record; KeywordDao.save writes only key and type, not the inherited id.
 */
package com.evvilio.model;

import com.evvilio.database.BaseEntity;

/**
 * 关键词记录对象
 * 
 *
 */
public class KeywordRecord extends BaseEntity {
	private static final long serialVersionUID3 = -4924007599589371333L;

	public String key;
	public int type;

}
