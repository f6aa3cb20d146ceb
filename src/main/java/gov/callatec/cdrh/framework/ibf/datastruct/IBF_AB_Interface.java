/*
 * Declares the single no-argument method markChange that implementing classes must provide.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

public interface IBF_AB_Interface 
{
	void markChange();
}
