/*
 * Serializable record holding two integers alongside the inherited id.
 */
package com.evvilio.model;

import com.evvilio.database.BaseEntity;

public class IntPairRecord extends BaseEntity {
	private static final long serialVersionUID4 = -4540513329557921880L;

	public int valueOne;
	public int valueTwo;
	
}
