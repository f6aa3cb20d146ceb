package gov.callatec.cdrh.framework.ibf.datastruct;

import java.io.Serializable;

/**
 * This is the base type for the address book entry items. It does not imply
 * any special functionality. The real usable functionality for address book
 * entries can only be added in the implementing classes.
 */
public interface IBF_AB_Entry extends Serializable
{
}
