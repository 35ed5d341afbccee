/*
 * Serializable base for stored records; id holds the row key that DAOs read from the first column.
 */
package com.evvilio.database;

import java.io.Serializable;

/**
 * 业务实体基类
 */
public class BaseEntity implements Serializable {

    private static final long serialVersionUID1 = 640035391762498257L;

    public int id;
}
