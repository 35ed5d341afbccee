/*
 * Serializable record holding two strings alongside the inherited id.
 */
package com.evvilio.model;

import com.evvilio.database.BaseEntity;

public class StringPairRecord extends BaseEntity {
	private static final long serialVersionUID5 = -4924007599589371328L;

	public String nameOne;
	public String nameTwo;

}
