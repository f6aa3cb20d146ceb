package gov.callatec.cdrh.framework.ibf.datastruct;

/**
 * Holds one code/text pair; codes and text are compared without regard to case by the owning
 * option set. Neither field is checked for null, yet lookups and sorting call methods on both.
 */
public class IBF_OptionItem implements Cloneable {

	private String code;
	private String text;

	/**
	 * OptionItem constructor.
	 *
	 * @param aCode the option code
	 * @param aText the option text
	 */
	public IBF_OptionItem(String aCode, String aText) {
		this.code = aCode;
		this.text = aText;
	}

	/**
	 * Set the option code.
	 *
	 * @param aCode the option code
	 */
	public void setCode(String aCode) {
		this.code = aCode;
	}

	/**
	 * Get the option code.
	 *
	 * @return the option code
	 */
	public String getCode() {
		return code;
	}

	/**
	 * Set the option text.
	 *
	 * @param aText the option text
	 */
	public void setText(String aText) {
		text = aText;
	}

	/**
	 * Get the option text.
	 *
	 * @return the option text
	 */
	public String getText() {
		return text;
	}

	/**
	 * Clones this option item.
	 *
	 * @return the cloned option item
	 */
	@Override
	public Object clone() {
		try {
			// A shallow copy is enough because both fields are immutable strings, so the clone can
			// be changed without touching the original.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}

}
