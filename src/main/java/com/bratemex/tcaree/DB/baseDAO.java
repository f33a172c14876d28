package com.bratemex.tcaree.DB;

/**
 * <p>Abstract class for
 * <strong>Data Access Objects</strong>.</p>
 */
	public abstract class baseDAO {
		/**
		 * If this instance of Data Access Object stands
		 * in the place of a table, when calling this function
		 * returns the table name as String.
		 * 
		 * @return String name of the entity.
		 */
		public abstract String getTableName();
	}
