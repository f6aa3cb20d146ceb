package gov.callatec.cdrh.apps.ibfutil;

import java.util.UUID;

/**
 * A globally unique identifier, made when the object is created, in the 36-character
 * hyphenated form (8-4-4-4-12 hexadecimal digits).
 */
public class IBF_UtilGUID {
	/**
	 * Fixed per instance; getGUID and toString both return this same upper-case value.
	 */
	private final String guid = UUID.randomUUID().toString().toUpperCase();

	public String getGUID(){
		return guid; }

	public String toString(){
		return guid; }
}
