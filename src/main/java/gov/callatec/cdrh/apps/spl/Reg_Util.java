/*
 * Builds elements for an output XML document from two kinds of input: DOM nodes of a source tree,
 * walked child by child and matched by element name without regard to case, and values looked up
 * by key in an XML_DataStore or by XPath under a stored content element. Most add methods collect
 * text into local variables first and only then create elements through the shared output Document
 * and append them to the element passed in. addAddressElement and addPhoneElement are shared by
 * the establishment, contact-party, agent and importer builders, and translateCountry converts
 * country values on both input paths. Exceptions raised during a walk are caught and discarded, so
 * output is built from whatever was read before the failure. addPerformance(Element, int) reads
 * through elementContentData, so setElementContentData must be called before it.
 */
package gov.callatec.cdrh.apps.spl;

import gov.callatec.cdrh.apps.xmlutil.XML_DataStore;

import java.util.ArrayList;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Reg_Util {
	/**
	 * Factory for every element and text node this class creates, so all output nodes belong to
	 * this one Document and can be appended to the elements callers pass in.
	 */
	private Document _outputDevice = null;
	/**
	 * Source for key-based lookups in the registration* methods and for the id root used by
	 * addUSAgent and addImporter.
	 */
	private XML_DataStore _dataStore = null;
	/**
	 * Context node for the XPath queries in getSimpleData and getListData; it stays null until
	 * setElementContentData is called.
	 */
	private Element elementContentData = null;

	/**
	 * Public Constructor (based on output doc and data)
	 * 
	 * @param outputDevice
	 *            - the document to be used to create elements
	 * @param dataStore
	 *            - data object
	 * @see Document
	 * @see XML_DataStore
	 */
	public Reg_Util(Document outputDevice, XML_DataStore dataStore) {
		// Only the references are kept, so later changes to the document or the data store are
		// visible to every method.
		this._outputDevice = outputDevice;
		this._dataStore = dataStore;
	}

	/**
	 * 
	 * @param aElementContentData
	 */
	public void setElementContentData(Element aElementContentData) {
		// Must be called before addPerformance(Element, int), whose XPath lookups start from this
		// element.
		this.elementContentData = aElementContentData;
	}

	/**
	 * 
	 * @param ele
	 * @param extension
	 * @param root
	 */
	public void addIdRoot(Element ele, String extension, String root) {

		// Writes both attributes onto the element itself, replacing any values already there; no
		// child element is created.
		ele.setAttribute("extension", extension);
		ele.setAttribute("root", root);
	}

	/**
	 * 
	 * @param ele
	 * @param orig
	 */
	public void addEstablishID(Element ele, Node orig) {

		// Holds the last FEI or DUNS value found, so when the source has more than one matching
		// child, the later one wins.
		String fei_value = null;
		// Both roots are fixed constants written unchanged into the root attribute of the matching
		// id element.
		String fei_root = "2.16.840.1.113883.4.82";
		String duns_value = null;
		String duns_root = "1.3.6.1.4.1.519.1";

		try {

			// Scanning starts at the second child of orig, so an identifier in the first child
			// position is never read.
			Node child_node = orig.getFirstChild();

			if (child_node != null) {

				Node temp_node = child_node.getNextSibling();

				Node fei_node = null;
				Node duns_node = null;

				if (temp_node != null) {

					do {

						if (temp_node != null) {

							// Two input shapes are accepted: an FEIIdentifier or DUNSIdentifier
							// element followed by an "extension" sibling that holds the value, or
							// an identifierFEI or identifierDUNS element that holds the value
							// itself.
							if (temp_node.getNodeName().equalsIgnoreCase(
									"FEIIdentifier")) {

								fei_node = temp_node;
								Node next_node = fei_node.getNextSibling();

								if (next_node != null
										&& next_node.getNodeName()
												.equalsIgnoreCase("extension")) {
									// The value is taken from the first child of the extension
									// sibling; if that sibling has no child, the exception is
									// caught below and no id is written at all.
									fei_value = next_node.getFirstChild()
											.getNodeValue();
								}

							} else if (temp_node.getNodeName()
									.equalsIgnoreCase("DUNSIdentifier")) {
								duns_node = temp_node;
								Node next_node = duns_node.getNextSibling();
								if (next_node != null
										&& next_node.getNodeName()
												.equalsIgnoreCase("extension")) {
									duns_value = next_node.getFirstChild()
											.getNodeValue();
								}

							} else if (temp_node.getNodeName()
									.equalsIgnoreCase("identifierFEI")) {
								// Reads the text of the element directly; a later match of any of
								// the four forms overwrites this value.
								fei_value = temp_node.getFirstChild()
										.getNodeValue();

							} else if (temp_node.getNodeName()
									.equalsIgnoreCase("identifierDUNS")) {

								duns_value = temp_node.getFirstChild()
										.getNodeValue();
							}

						}
						// The loop moves one sibling at a time, so an "extension" sibling that has
						// already been consumed is visited again but matches none of the names.
						temp_node = temp_node.getNextSibling();

					} while (temp_node != null);

				}
			}

			// The DUNS id is appended before the FEI id whatever their order in the source, and
			// each is appended only if a value was found.
			if ((duns_value != null) && (duns_root != null)) {

				Element id_ele = _outputDevice.createElement("id");

				id_ele.setAttribute("extension", duns_value);
				id_ele.setAttribute("root", duns_root);
				ele.appendChild(id_ele);
			}

			if ((fei_value != null) && (fei_root != null)) {

				Element id_ele = _outputDevice.createElement("id");

				id_ele.setAttribute("extension", fei_value);
				id_ele.setAttribute("root", fei_root);
				ele.appendChild(id_ele);
			}
		}

		catch (Exception e) {

		}
	}

	/**
	 * 
	 * @param ele
	 * @param orig
	 */
	public void addEstablishOrganization(Element ele, Node orig) {

		// Each local stays null unless a matching source element sets it; addAddressElement
		// receives them exactly as collected.
		String org_name = null;
		String str_1 = null;
		String str_2 = null;
		String city = null;
		String state = null;
		String zip = null;
		String zip_ext = null;
		String province = null;
		String postalcode = null;
		String country = null;

		try {

			// Every direct child of orig is examined, unlike addEstablishID, which skips the first
			// child.
			Node node = orig.getFirstChild();
			if (node != null) {

				Node org_node = null;
				Node addr_node = null;

				do {

					// Only assignedOrganization children are searched; inside them the method
					// looks for "organization" (the name) and "addr" (the address parts).
					if (node.getNodeName().equalsIgnoreCase(
							"assignedOrganization")) {

						org_node = node;

						Node sub_node = org_node.getFirstChild();

						while (sub_node != null) {

							if (sub_node.getNodeName().equalsIgnoreCase(
									"organization")) {

								// The name is the text two levels down: the first child of the
								// first child of the organization element.
								org_name = sub_node.getFirstChild()
										.getFirstChild().getNodeValue();

							}

							else if (sub_node.getNodeName().equalsIgnoreCase(
									"addr")) {

								addr_node = sub_node;

								Node temp_node = addr_node.getFirstChild();

								while (temp_node != null) {

									if (temp_node.getNodeName()
											.equalsIgnoreCase("countryCode")) {

										country = temp_node.getFirstChild()
												.getNodeValue();

										// The raw country value is replaced by the
										// translateCountry result, which falls back to the input
										// when no code is found.
										country = translateCountry(country);

									} else if (temp_node.getNodeName()
											.equalsIgnoreCase(
													"streetAddressLine1")) {

										str_1 = temp_node.getFirstChild()
												.getNodeValue();

									} else if (temp_node.getNodeName()
											.equalsIgnoreCase(
													"streetAddressLine2")) {

										if (temp_node.hasChildNodes()) {
											str_2 = temp_node.getFirstChild()
													.getNodeValue();
										}

									}

									else if (temp_node.getNodeName()
											.equalsIgnoreCase("city")) {

										city = temp_node.getFirstChild()
												.getNodeValue();

									} else if (temp_node.getNodeName()
											.equalsIgnoreCase("stateCode")) {

										state = temp_node.getFirstChild()
												.getNodeValue();

									}

									else if (temp_node.getNodeName()
											.equalsIgnoreCase("zipCode")) {

										zip = temp_node.getFirstChild()
												.getNodeValue();

									} 

									else if (temp_node.getNodeName()
											.equalsIgnoreCase("zipCodeExt")) {

										zip_ext = temp_node.getFirstChild()
												.getNodeValue();

									} 
									
									else if (temp_node.getNodeName()
											.equalsIgnoreCase("province")) {

										if (temp_node.hasChildNodes()) {

											province = temp_node
													.getFirstChild()
													.getNodeValue();
										}

									}

									else if (temp_node.getNodeName()
											.equalsIgnoreCase("postalCode")) {

										postalcode = temp_node.getFirstChild()
												.getNodeValue();
									}

									temp_node = temp_node.getNextSibling();

								}

							}

							sub_node = sub_node.getNextSibling();

						}

					}

					node = node.getNextSibling();

				} while (node != null);

			}

		}

		catch (Exception e) {

		}

		// The name element is added only when a name was read, but the address below is always
		// built, even if every part is null.
		if (!(org_name == null)) {
			Element org_name_ele = _outputDevice.createElement("name");

			org_name_ele.appendChild(_outputDevice
					.createTextNode(org_name));

			ele.appendChild(org_name_ele);

		}

		// Runs after the try block, so an exception partway through the walk still produces an
		// address from the values read up to that point.
		addAddressElement(ele, str_1, str_2, city, state, province,
				zip, zip_ext, postalcode, country);

	}

	/**
	 * 
	 * @param ele
	 * @param orig
	 */
	public void addContactPartyAddr(Element ele, Node orig) {

		// Same walk as addEstablishOrganization, but it looks under contactParty children and
		// collects no organization name.
		String str_1 = null;
		String str_2 = null;
		String city = null;
		String state = null;
		String zip = null;
		String zip_ext = null;
		String province = null;
		String postalcode = null;
		String country = null;

		try {

			Node node = orig.getFirstChild();
			if (node != null) {

				Node org_node = null;
				Node addr_node = null;

				do {

					// Each contactParty child is scanned; with several contact parties, values
					// from later ones overwrite earlier ones field by field.
					if (node.getNodeName()
							.equalsIgnoreCase("contactParty")) {

						org_node = node;

						Node sub_node = org_node.getFirstChild();

						while (sub_node != null) {

							if (sub_node.getNodeName().equalsIgnoreCase(
									"addr")) {

								addr_node = sub_node;

								Node temp_node = addr_node.getFirstChild();

								while (temp_node != null) {

									if (temp_node.getNodeName()
											.equalsIgnoreCase("countryCode")) {

										country = temp_node.getFirstChild()
												.getNodeValue();



										country = translateCountry(country);

									} else if (temp_node.getNodeName()
											.equalsIgnoreCase(
													"streetAddressLine1")) {

										str_1 = temp_node.getFirstChild()
												.getNodeValue();

									} else if (temp_node.getNodeName()
											.equalsIgnoreCase(
													"streetAddressLine2")) {

										if (temp_node.hasChildNodes()) {
											str_2 = temp_node.getFirstChild()
													.getNodeValue();
										}

									}

									else if (temp_node.getNodeName()
											.equalsIgnoreCase("city")) {

										city = temp_node.getFirstChild()
												.getNodeValue();

									} else if (temp_node.getNodeName()
											.equalsIgnoreCase("stateCode")) {

										state = temp_node.getFirstChild()
												.getNodeValue();

									}

									else if (temp_node.getNodeName()
											.equalsIgnoreCase("zipCode")) {

										zip = temp_node.getFirstChild()
												.getNodeValue();

									} 

									else if (temp_node.getNodeName()
											.equalsIgnoreCase("zipCodeExt")) {

										zip_ext = temp_node.getFirstChild()
												.getNodeValue();

									} 
									
									
									else if (temp_node.getNodeName()
											.equalsIgnoreCase("province")) {

										if (temp_node.hasChildNodes()) {

											province = temp_node
													.getFirstChild()
													.getNodeValue();
										}

									}

									else if (temp_node.getNodeName()
											.equalsIgnoreCase("postalCode")) {

										postalcode = temp_node.getFirstChild()
												.getNodeValue();
									}

									temp_node = temp_node.getNextSibling();

								}
							}
							sub_node = sub_node.getNextSibling();

						}

					}
					node = node.getNextSibling();

				} while (node != null);

			}

		}

		catch (Exception e) {

		}
		
		// Always called, so the output gets an addr element even when no contactParty or addr was
		// found.
		addAddressElement(ele, str_1, str_2, city, state, province,
				zip, zip_ext, postalcode, country);

	}

	/**
	 * 
	 * @param ele
	 * @param orig
	 */

	public void addContactPartyPhone(Element ele, Node orig) {

		// The parts are read from the phone element under contactParty and passed to
		// addPhoneElement, which picks the US or international format.
		String phone_1 = null;
		String phone_2 = null;
		String phone_3 = null;
		String phone_ext = null;
		String intl_phone = null;

		try {

			Node node = orig.getFirstChild();
			if (node != null) {

				Node org_node = null;
				Node phone_node = null;

				do {

					if (node.getNodeName()
							.equalsIgnoreCase("contactParty")) {

						org_node = node;

						Node sub_node = org_node.getFirstChild();

						while (sub_node != null) {

							if (sub_node.getNodeName().equalsIgnoreCase(
									"phone")) {

								phone_node = sub_node;

								Node temp_node = phone_node.getFirstChild();

								while (temp_node != null) {

									if (temp_node.getNodeName()
											.equalsIgnoreCase("phoneAreaCode")) {

										phone_1 = temp_node.getFirstChild()
												.getNodeValue();

									} else if (temp_node.getNodeName()
											.equalsIgnoreCase("phoneExchange")) {

										phone_2 = temp_node.getFirstChild()
												.getNodeValue();

									}

									else if (temp_node.getNodeName()
											.equalsIgnoreCase(
													"phoneLineNumber")) {

										phone_3 = temp_node.getFirstChild()
												.getNodeValue();

									} else if (temp_node.getNodeName()
											.equalsIgnoreCase(
													"phoneInternational")) {

										intl_phone = temp_node.getFirstChild()
												.getNodeValue();

									} else if (temp_node.getNodeName()
											.equalsIgnoreCase("phoneExt")) {

										// Only the extension is guarded with hasChildNodes; an
										// empty area code, exchange, line number or international
										// element throws, and the catch ends the walk.
										if (temp_node.hasChildNodes()) {

											phone_ext = temp_node
													.getFirstChild()
													.getNodeValue();
										}

									}

									temp_node = temp_node.getNextSibling();

								}

							}

							sub_node = sub_node.getNextSibling();

						}

					}

					node = node.getNextSibling();

				} while (node != null);

			}

		}

		catch (Exception e) {

		}

		// "T" selects the tel: prefixes; a telecom element is appended even if nothing was found.
		addPhoneElement("T", ele, phone_1, phone_2, phone_3, phone_ext,
				intl_phone);

	}

	/**
	 * 
	 * @param ele
	 * @param orig
	 */
	public void addContactPartyFax(Element ele, Node orig) {

		// Same as addContactPartyPhone but reads the fax element and collects no extension.
		String phone_1 = null;
		String phone_2 = null;
		String phone_3 = null;
		String intl_phone = null;

		try {

			Node node = orig.getFirstChild();
			if (node != null) {

				Node org_node = null;
				Node phone_node = null;

				do {

					if (node.getNodeName()
							.equalsIgnoreCase("contactParty")) {

						org_node = node;

						Node sub_node = org_node.getFirstChild();

						while (sub_node != null) {

							if (sub_node.getNodeName().equalsIgnoreCase("fax")) {

								phone_node = sub_node;

								Node temp_node = phone_node.getFirstChild();

								while (temp_node != null) {

									if (temp_node.getNodeName()
											.equalsIgnoreCase("phoneAreaCode")) {

										phone_1 = temp_node.getFirstChild()
												.getNodeValue();

									} else if (temp_node.getNodeName()
											.equalsIgnoreCase("phoneExchange")) {

										phone_2 = temp_node.getFirstChild()
												.getNodeValue();

									}

									else if (temp_node.getNodeName()
											.equalsIgnoreCase(
													"phoneLineNumber")) {

										phone_3 = temp_node.getFirstChild()
												.getNodeValue();

									}

									else if (temp_node.getNodeName()
											.equalsIgnoreCase(
													"phoneInternational")) {

										intl_phone = temp_node.getFirstChild()
												.getNodeValue();

									}

									temp_node = temp_node.getNextSibling();

								}

							}

							sub_node = sub_node.getNextSibling();

						}

					}

					node = node.getNextSibling();
				} while (node != null);

			}

		}

		catch (Exception e) {

		}

		// "F" selects the fax: prefixes, and the extension is always null for fax numbers.
		addPhoneElement("F", ele, phone_1, phone_2, phone_3, null,
				intl_phone);

	}

	/**
	 * 
	 * @param ele
	 * @param orig
	 */
	public void addContactPartyEmail(Element ele, Node orig) {

		// Only the last email element found under any contactParty is kept.
		String email = null;

		try {

			Node node = orig.getFirstChild();
			if (node != null) {

				Node org_node = null;
				Node email_node = null;

				do {

					if (node.getNodeName()
							.equalsIgnoreCase("contactParty")) {

						org_node = node;

						Node sub_node = org_node.getFirstChild();

						while (sub_node != null) {

							if (sub_node.getNodeName().equalsIgnoreCase(
									"email")) {

								email_node = sub_node;

								// The address is the text of the email element's first child; it
								// is used exactly as read.
								email = email_node.getFirstChild()
										.getNodeValue();

							}

							sub_node = sub_node.getNextSibling();

						}

					}

					node = node.getNextSibling();
				} while (node != null);

			}

		}

		catch (Exception e) {

		}

		if (!(email == null)) {

			Element email_ele = _outputDevice.createElement("telecom");

			email_ele.setAttribute("value", "mailto:" + email);

			ele.appendChild(email_ele);

		}

	}

	/**
	 * 
	 * @param ele
	 * @param orig
	 */
	public void addContactPartyPerson(Element ele, Node orig) {

		// Name parts are read from contactName and joined into one string after the walk.
		String title = null;
		String first_name = null;
		String middle_name = null;
		String last_name = null;

		try {

			Node node = orig.getFirstChild();
			if (node != null) {

				Node org_node = null;
				Node name_node = null;

				do {

					if (node.getNodeName()
							.equalsIgnoreCase("contactParty")) {

						org_node = node;

						Node sub_node = org_node.getFirstChild();

						while (sub_node != null) {

							if (sub_node.getNodeName().equalsIgnoreCase(
									"contactName")) {

								name_node = sub_node;

								Node temp_node = name_node.getFirstChild();

								while (temp_node != null) {

									if (temp_node.getNodeName()
											.equalsIgnoreCase("titleName")) {

										// All four name parts are guarded with hasChildNodes, so
										// empty name elements are skipped instead of throwing.
										if (temp_node.hasChildNodes()) {
											title = temp_node.getFirstChild()
													.getNodeValue();
										}
									}

									else if (temp_node.getNodeName()
											.equalsIgnoreCase("firstName")) {

										if (temp_node.hasChildNodes()) {
											first_name = temp_node
													.getFirstChild()
													.getNodeValue();
										}
									}

									else if (temp_node.getNodeName()
											.equalsIgnoreCase(
													"middleName")) {

										if (temp_node.hasChildNodes()) {
											middle_name = temp_node
													.getFirstChild()
													.getNodeValue();
										}
									}

									else if (temp_node.getNodeName()
											.equalsIgnoreCase("lastName")) {

										if (temp_node.hasChildNodes()) {
											last_name = temp_node
													.getFirstChild()
													.getNodeValue();
										}
									}

									temp_node = temp_node.getNextSibling();

								}

							}

							sub_node = sub_node.getNextSibling();

						}

					}

					node = node.getNextSibling();

				} while (node != null);

			}

		}

		catch (Exception e) {

		}

		// Title, first and middle names each get a trailing space and the last name does not; for
		// example, title "Dr" and first "Ann" with no last name give "Dr Ann " with a trailing
		// space.
		String per_name = "";
		if (!(title == null)) {
			per_name = per_name + title + " ";
		}
		if (!(first_name == null)) {
			per_name = per_name + first_name + " ";
		}
		if (!(middle_name == null)) {
			per_name = per_name + middle_name + " ";
		}
		if (!(last_name == null)) {
			per_name = per_name + last_name;
		}

		// The contactPerson element is always appended; if no part was found, its name holds an
		// empty string.
		Element per_ele = _outputDevice.createElement("contactPerson");
		Element name_ele = _outputDevice.createElement("name");
		name_ele.appendChild(_outputDevice.createTextNode(per_name));
		per_ele.appendChild(name_ele);

		ele.appendChild(per_ele);

	}

	/**
	 * 
	 * @param ele
	 * @param street1
	 * @param street2
	 * @param city
	 * @param state
	 * @param province
	 * @param zip
	 * @param zipext
	 * @param postalcode
	 * @param country
	 */
	public void addAddressElement(Element ele, String street1,
			String street2, String city, String state, String province,
			String zip, String zipext, String postalcode,
			String country) {

		// Children are appended in a fixed order: streetAddressLine, city, state, postalCode,
		// country, each created even when its value is missing.
		Element addr_ele = _outputDevice.createElement("addr");

		String streetlines = null;

		// The two street lines are joined with one space, for example "1 Main St" and "Suite 2"
		// give "1 Main St Suite 2"; registrationAddress joins with ", " instead.
		if (street2 == null) {
			streetlines = street1;
		} else {

			streetlines = street1 + " " + street2;
		}

		Element streetline = _outputDevice
				.createElement("streetAddressLine");
		streetline.appendChild(_outputDevice
				.createTextNode(streetlines));
		addr_ele.appendChild(streetline);

		Element city_ele = _outputDevice.createElement("city");
		city_ele.appendChild(_outputDevice.createTextNode(city));
		addr_ele.appendChild(city_ele);

		Element state_ele = _outputDevice.createElement("state");

		// A state value takes priority; the province is used only when the state is null, and the
		// element stays empty when both are null.
		if (!(state == null)) {

			state_ele.appendChild(_outputDevice.createTextNode(state));
		}

		else if (!(province == null)) {
			state_ele.appendChild(_outputDevice.createTextNode(province));
		}

		addr_ele.appendChild(state_ele);

		Element zip_ele = _outputDevice.createElement("postalCode");

		// The zip and extension are joined with a hyphen, for example "12345" and "6789" give
		// "12345-6789"; with no extension the zip is used alone.
		if (!(zip == null))  {
			if (!(zipext==null)) {
			zip_ele.appendChild(_outputDevice.createTextNode(zip + "-" + zipext));
			}else{
				zip_ele.appendChild(_outputDevice.createTextNode(zip));
			}
		} else {

			// The postal code is used only when no zip was found, and an extension without a zip
			// is dropped.
			zip_ele.appendChild(_outputDevice.createTextNode(postalcode));
		}

		addr_ele.appendChild(zip_ele);

		Element country_ele = _outputDevice.createElement("country");
		country_ele.appendChild(_outputDevice.createTextNode(country));
		addr_ele.appendChild(country_ele);

		// The finished addr element goes into ele as its last child.
		ele.appendChild(addr_ele);

	}

	/**
	 * 
	 * @param telecom_type
	 * @param ele
	 * @param phone_1
	 * @param phone_2
	 * @param phone_3
	 * @param phone_ext
	 * @param intl_phone
	 */
	public void addPhoneElement(String telecom_type, Element ele,
			String phone_1, String phone_2, String phone_3,
			String phone_ext, String intl_phone) {

		String USPrefix = null;
		String IntPrefix = null;

		// Only "F", in either case, selects the fax prefixes; any other type string, including
		// "T", gives tel: prefixes.
		if (telecom_type.equalsIgnoreCase("F")) {

			USPrefix = "fax:+1-";
			IntPrefix = "fax:+";

		} else {

			USPrefix = "tel:+1-";
			IntPrefix = "tel:+";

		}

		Element phone_ele = _outputDevice.createElement("telecom");

		// The US format needs all three parts non-empty; for example "301", "555", "0123" with
		// extension "45" give "tel:+1-301-555-0123;ext=45".
		if ((phone_1 != null) && (phone_1.length() > 0)
				&& (phone_2 != null) && (phone_2.length() > 0)
				&& (phone_3 != null) && (phone_3.length() > 0)) {

			if ((phone_ext != null) && (phone_ext.length() > 0)) {

				phone_ele.setAttribute("value", USPrefix + phone_1
						+ "-" + phone_2 + "-" + phone_3 + ";ext="
						+ phone_ext);

			} else {

				phone_ele.setAttribute("value", USPrefix + phone_1
						+ "-" + phone_2 + "-" + phone_3);
			}

		} else if ((intl_phone != null) && (intl_phone.length() > 0)) {

			// Falls back to the international number only when any US part is missing or empty;
			// spaces are removed, so "44 20 1234" gives "tel:+44201234".
			String format_phone = convertInternationalPhone(intl_phone);

			if ((phone_ext != null) && (phone_ext.length() > 0)) {

				phone_ele.setAttribute("value", IntPrefix
						+ format_phone + ";ext=" + phone_ext);

			} else {

				phone_ele.setAttribute("value", IntPrefix
						+ format_phone);
			}
		}

		// The telecom element is appended even when neither branch applied, in which case it has
		// no value attribute.
		ele.appendChild(phone_ele);

	}

	/**
	 * 
	 * @param original
	 * @return
	 */
	public String convertInternationalPhone(String original) {

		// replaceAll is given a single space as its pattern, so only space characters are removed;
		// tabs, hyphens and parentheses are kept.
		return original.substring(0).replaceAll(" ", "");

	}

	/**
	 * 
	 * @param ele
	 * @param orig
	 */
	public void addUSAgent(Element ele, Node orig) {

		// The walk fills these four strings and codeSystem, and the agent element is built only
		// when all four strings are non-null.
		String codeSystem = null;
		String DUNSIdentifier = null;
		String USAgent = null;
		String contactPhoneNumber = null;
		String contactPhoneEmail = null;

		try {

			Node child_node = orig.getFirstChild();

			if (child_node != null) {

				// As in addEstablishID, the first child of orig is skipped and the scan starts at
				// its next sibling.
				Node temp_node = child_node.getNextSibling();

				Node USAgent_node = null;

				if (temp_node != null) {

					do {

						if (temp_node != null) {

							if (temp_node.getNodeName().equalsIgnoreCase(
									"codeSystem")) {

								String value = temp_node.getFirstChild()
										.getNodeValue();

								// All double-quote characters are removed, so an input of
								// "\"1.2.3\"" gives 1.2.3.
								codeSystem = value.replaceAll("\"", "");

							} else if (temp_node.getNodeName()
									.equalsIgnoreCase("USAgent")) {

								USAgent_node = temp_node;

								if (USAgent_node.hasChildNodes()) {

									Node USAgent_sub_node = USAgent_node
											.getFirstChild();

									// The do-while can start without a null check because
									// hasChildNodes ensured there is a first child.
									do {

										if (USAgent_sub_node.getNodeName()
												.equalsIgnoreCase(
														"companyName")) {

											USAgent = USAgent_sub_node
													.getFirstChild()
													.getNodeValue();

										} else if (USAgent_sub_node
												.getNodeName()
												.equalsIgnoreCase(
														"DUNSIdentifier")) {
											DUNSIdentifier = USAgent_sub_node
													.getFirstChild()
													.getNodeValue();
										} else if (USAgent_sub_node
												.getNodeName()
												.equalsIgnoreCase(
														"contactPhone")) {
											contactPhoneNumber = USAgent_sub_node
													.getFirstChild()
													.getNodeValue();
										} else if (USAgent_sub_node
												.getNodeName()
												.equalsIgnoreCase(
														"contactEmail")) {
											contactPhoneEmail = USAgent_sub_node
													.getFirstChild()
													.getNodeValue();
										}
										USAgent_sub_node = USAgent_sub_node
												.getNextSibling();
									} while (USAgent_sub_node != null);
								}

							}

						}

						temp_node = temp_node.getNextSibling();
					} while (temp_node != null);
				}

			}
		}

		catch (Exception e) {

		}

		// If any of the four values is missing, nothing is appended and the method returns without
		// output.
		if ((DUNSIdentifier != null)
				&& (USAgent != null)
				&& (contactPhoneNumber != null)
				&& (contactPhoneEmail != null)) {

			// The id root comes from the data store key, not from the source node; the same key is
			// used by addImporter.
			String id_root = _dataStore
					.getValue("author.assignedEntity.representedOrganization.owner.assignedOrganization.DUNSIdentifier.root");

			Element assignedEntity_node = _outputDevice
					.createElement("assignedEntity");
			Element assignedOrganization_node = _outputDevice
					.createElement("assignedOrganization");
			Element performance_node = _outputDevice
					.createElement("performance");

			Element assignedOrganization_id_node = _outputDevice
					.createElement("id");
			assignedOrganization_id_node.setAttribute("extension",
					DUNSIdentifier);
			assignedOrganization_id_node.setAttribute("root", id_root);
			assignedOrganization_node
					.appendChild(assignedOrganization_id_node);

			Element name_node = _outputDevice.createElement("name");
			name_node.appendChild(_outputDevice
					.createTextNode(USAgent));
			assignedOrganization_node.appendChild(name_node);

			// The phone is a digit string split by position; one shorter than 10 characters is
			// only reported on standard output, and no phone telecom is added.
			if (contactPhoneNumber.length() < 10) {

				System.out
						.println("Invalid phone number: "
								+ contactPhoneNumber);

			} else if (contactPhoneNumber.length() == 10) // without extention
			{
				// Exactly 10 characters are split 3-3-4, for example "3015550123" gives 301, 555
				// and 0123.
				addPhoneElement(
						"T",
						assignedOrganization_node,
						contactPhoneNumber.substring(0, 3),
						contactPhoneNumber.substring(3, 6),
						contactPhoneNumber.substring(6), null, null);

			} else {
				// Anything after the tenth character becomes the extension, for example
				// "301555012345" gives extension "45".
				addPhoneElement(
						"T",
						assignedOrganization_node,
						contactPhoneNumber.substring(0, 3),
						contactPhoneNumber.substring(3, 6),
						contactPhoneNumber.substring(6, 10),
						contactPhoneNumber.substring(10), null);
			}

			// The email telecom comes after the phone telecom within assignedOrganization.
			Element phone_node = _outputDevice
					.createElement("telecom");
			phone_node.setAttribute("value", "mailto:"
					+ contactPhoneEmail);
			assignedOrganization_node.appendChild(phone_node);

			assignedEntity_node
					.appendChild(assignedOrganization_node);

			// add performance
			Element actDefiniton_node = _outputDevice
					.createElement("actDefinition");
			// The performance code and display name are fixed strings; only codeSystem comes from
			// the input.
			Element code_node = _outputDevice.createElement("code");
			code_node.setAttribute("code", "C73330");
			code_node.setAttribute("codeSystem", codeSystem);
			code_node.setAttribute("displayName", "UNITED STATES AGENT");
			actDefiniton_node.appendChild(code_node);
			performance_node.appendChild(actDefiniton_node);
			assignedEntity_node.appendChild(performance_node);

			ele.appendChild(assignedEntity_node);

		}

	}

	/**
	 * 
	 * @param ele
	 * @param orig
	 */
	public void addImporter(Element ele, Node orig) {

		// Raw ArrayLists collect one entry for each matching element found in the importerItem
		// children.
		String codeSystem = null;
		// The lists are matched by position, not by the importerItem they came from, so an item
		// missing one field shifts the pairing for the items after it.
		ArrayList DUNSIdentifier = new ArrayList();
		ArrayList Importer = new ArrayList();
		ArrayList contactPhoneNumber = new ArrayList();
		ArrayList contactPhoneEmail = new ArrayList();

		try {
			Node child_node = orig
					.getFirstChild();

			if (child_node != null) {

				Node temp_node = child_node.getNextSibling();

				Node importer_node = null;

				if (temp_node != null) {

					do {

						if (temp_node != null) {

							if (temp_node.getNodeName().equalsIgnoreCase(
									"codeSystem")) {

								String value = temp_node.getFirstChild()
										.getNodeValue();

								codeSystem = value.replaceAll("\"", "");

							} else if (temp_node.getNodeName()
									.equalsIgnoreCase("Importer")) {

								importer_node = temp_node;

								if (importer_node.hasChildNodes()) {

									Node importer_sub_node = importer_node
											.getFirstChild();

									do {
										// Only importerItem children of Importer are read; other
										// children are passed over.
										if (importer_sub_node.getNodeName()
												.equalsIgnoreCase(
														"importerItem")) {
											Node importer_sub_sub_node = importer_sub_node
													.getFirstChild();

											while (importer_sub_sub_node != null) {

												if (importer_sub_sub_node
														.getNodeName()
														.equalsIgnoreCase(
																"companyName")) {

													Importer.add(importer_sub_sub_node
															.getFirstChild()
															.getNodeValue());
												} else if (importer_sub_sub_node
														.getNodeName()
														.equalsIgnoreCase(
																"DUNSIdentifier")) {
													DUNSIdentifier
															.add(importer_sub_sub_node
																	.getFirstChild()
																	.getNodeValue());
												} else if (importer_sub_sub_node
														.getNodeName()
														.equalsIgnoreCase(
																"contactPhone")) {
													contactPhoneNumber
															.add(importer_sub_sub_node
																	.getFirstChild()
																	.getNodeValue());
												} else if (importer_sub_sub_node
														.getNodeName()
														.equalsIgnoreCase(
																"contactEmail")) {
													contactPhoneEmail
															.add(importer_sub_sub_node
																	.getFirstChild()
																	.getNodeValue());
												}
												importer_sub_sub_node = importer_sub_sub_node
														.getNextSibling();
											}

										}
										importer_sub_node = importer_sub_node
												.getNextSibling();
									} while (importer_sub_node != null);
								}

							}

						}

						temp_node = temp_node.getNextSibling();
					} while (temp_node != null);
				}

			}
		}

		catch (Exception e) {

		}

		// Output needs at least one entry in each list; if any list is empty, the method ends
		// silently.
		if ((DUNSIdentifier.size() > 0) && (Importer.size() > 0)
				&& (contactPhoneNumber.size() > 0)
				&& (contactPhoneEmail.size() > 0)) {

			// If the list sizes differ, a message is printed and nothing is appended, including
			// for importers whose data is complete.
			if ((DUNSIdentifier.size() != Importer.size())
					|| (DUNSIdentifier.size() != contactPhoneNumber.size())
					|| (DUNSIdentifier.size() != contactPhoneEmail.size())) {
				System.out.println("Invalid duns/company/phone/email size");
				return;
			}

			String id_root = _dataStore
					.getValue("author.assignedEntity.representedOrganization.owner.assignedOrganization.DUNSIdentifier.root");

			String strPhone = null;

			// Each index gives one assignedEntity with the same structure as addUSAgent, but with
			// a different performance code and display name.
			for (int i = 0; i < DUNSIdentifier.size(); i++) {

				Element assignedEntity_node = _outputDevice
						.createElement("assignedEntity");
				Element assignedOrganization_node = _outputDevice
						.createElement("assignedOrganization");
				Element performance_node = _outputDevice
						.createElement("performance");

				Element assignedOrganization_id_node = _outputDevice
						.createElement("id");
				assignedOrganization_id_node.setAttribute("extension",
						DUNSIdentifier.get(i).toString());
				assignedOrganization_id_node.setAttribute("root", id_root);
				assignedOrganization_node
						.appendChild(assignedOrganization_id_node);

				Element name_node = _outputDevice.createElement("name");
				name_node.appendChild(_outputDevice
						.createTextNode(Importer.get(i).toString()));
				assignedOrganization_node.appendChild(name_node);

				// Phones are split as in addUSAgent: shorter than 10 characters is only reported,
				// exactly 10 is split 3-3-4, and longer adds an extension.
				strPhone = contactPhoneNumber.get(i).toString();

				if (strPhone.length() < 10) {

					System.out.println("Invalid phone number: " + strPhone);

				} else if (strPhone.length() == 10) // without extention
				{
					addPhoneElement("T", assignedOrganization_node,
							strPhone.substring(0, 3),
							strPhone.substring(3, 6), strPhone.substring(6),
							null, null);

				} else {
					addPhoneElement("T", assignedOrganization_node,
							strPhone.substring(0, 3),
							strPhone.substring(3, 6),
							strPhone.substring(6, 10),
							strPhone.substring(10), null);
				}

				Element phone_node = _outputDevice.createElement("telecom");
				phone_node.setAttribute("value", "mailto:"
						+ contactPhoneEmail.get(i).toString());
				assignedOrganization_node.appendChild(phone_node);

				assignedEntity_node.appendChild(assignedOrganization_node);

				// add performance
				Element actDefiniton_node = _outputDevice
						.createElement("actDefinition");
				Element code_node = _outputDevice.createElement("code");
				// This code and the "IMPORT" display name are fixed; codeSystem is the last value
				// read from the source.
				code_node.setAttribute("code", "C73599");
				code_node.setAttribute("codeSystem", codeSystem);
				code_node.setAttribute("displayName", "IMPORT");
				actDefiniton_node.appendChild(code_node);
				performance_node.appendChild(actDefiniton_node);
				assignedEntity_node.appendChild(performance_node);

				ele.appendChild(assignedEntity_node);
			}
		}
	}

	/**
	 * Adds one performance element for each non-empty code and text pair listed under the selected
	 * establishment entity, found by XPath under elementContentData.
	 */
	public void addPerformance(Element ele, int index) {

		// XPath positions start at 1, so index 0 selects assignedEntity[1].
		String entityXpath = "/document/author/assignedEntity/representedOrganization/owner/assignedOrganization/establishment/assignedEntity["
				+ (index + 1) + "]";

		try {

			// getSimpleData returns "" on a miss, so replaceAll here never sees null.
			String codeSystem = this.getSimpleData(entityXpath + "/codeSystem");
			codeSystem = codeSystem.replaceAll("\"", "");

			// Blanks are kept in both lists so that position i in the codes lines up with position
			// i in the texts.
			ArrayList performCodeList = this.getListData(entityXpath
					+ "/performance/item/code", true);
			ArrayList performTextList = this.getListData(entityXpath
					+ "/performance/item/text", true);

			// business operation codes also listed under nonGenericType/item
			// get a "manufactures non-generics" approval attached
			ArrayList nonGenericCodeList = this.getListData(entityXpath
					+ "/nonGenericType/item", true);

			for (int i = 0; i < performCodeList.size(); i++) {
				
				

				// If there are fewer texts than codes, get throws, and the outer catch ends the
				// loop, keeping the elements already appended.
				String business_code = (String) performCodeList.get(i);
				String business_name = (String) performTextList.get(i);

				// Pairs where either the code or the text is empty are skipped without output.
				if (business_code.length() > 0 && business_name.length() > 0) {

					Element performance_node = this._outputDevice
							.createElement("performance");
					Element actDefiniton_node = this._outputDevice
							.createElement("actDefinition");
					Element code_node = this._outputDevice
							.createElement("code");
					code_node.setAttribute("code", business_code);
					code_node.setAttribute("codeSystem",
							"2.16.840.1.113883.3.26.1.1");
					code_node.setAttribute("displayName", business_name);

					// The comparison ignores case, and the first matching non-generic entry is
					// enough to mark the code.
					boolean isNongeneric = false;
					for (int j = 0; j < nonGenericCodeList.size(); j++) {
						String nonGenericType = (String) nonGenericCodeList
								.get(j);

						if (business_code.equalsIgnoreCase(nonGenericType)) {

							isNongeneric = true;

							break;
						}
					}

					// A marked code also gets a subjectOf/approval/code child after its code
					// element, inside the same actDefinition.
					if (isNongeneric) {
						// add the non-generics approval code
						Element subjectOf_node = this._outputDevice
								.createElement("subjectOf");
						Element _approval_node = this._outputDevice
								.createElement("approval");
						Element genericCode_node = this._outputDevice
								.createElement("code");
						genericCode_node.setAttribute("code", "C101886");
						genericCode_node.setAttribute("codeSystem",
								"2.16.840.1.113883.3.26.1.1");
						genericCode_node.setAttribute("displayName",
								"manufactures non-generics");
						_approval_node.appendChild(genericCode_node);
						subjectOf_node.appendChild(_approval_node);

						actDefiniton_node.appendChild(code_node);
						actDefiniton_node.appendChild(subjectOf_node);
						performance_node.appendChild(actDefiniton_node);
						ele.appendChild(performance_node);
					} else {
						// Unmarked codes get only performance/actDefinition/code.
						actDefiniton_node.appendChild(code_node);
						performance_node.appendChild(actDefiniton_node);
						ele.appendChild(performance_node);
					}

				}
			}

		}

		catch (Exception e) {

		}

	}

	/**
	 * Node-based counterpart of addPerformance(Element, int): it reads codeSystem and the
	 * performance item codes and texts by walking orig, and uses that codeSystem in the output.
	 */
	public void addPerformance(Element ele, Node orig) {

		String codeSystem = null;
		ArrayList code = new ArrayList();
		ArrayList displayName = new ArrayList();

		try {

			Node child_node = orig
					.getFirstChild();

			if (child_node != null) {

				// The first child of orig is skipped, as in the other identifier walks.
				Node temp_node = child_node.getNextSibling();

				Node performance_node = null;

				if (temp_node != null) {

					do {

						if (temp_node != null) {

							if (temp_node.getNodeName().equalsIgnoreCase(
									"codeSystem")) {

								String value = temp_node.getFirstChild()
										.getNodeValue();

								codeSystem = value.replaceAll("\"", "");

							} else if (temp_node.getNodeName()
									.equalsIgnoreCase("performance")) {

								performance_node = temp_node;

								// Every item under every performance child is read, so codes from
								// several performance elements go into one list.
								Node performance_sub_node = performance_node
										.getFirstChild();

								while (performance_sub_node != null) {
									if (performance_sub_node.getNodeName()
											.equalsIgnoreCase("item")) {
										Node performance_sub_sub_node = performance_sub_node
												.getFirstChild();

										while (performance_sub_sub_node != null) {

											if (performance_sub_sub_node
													.getNodeName()
													.equalsIgnoreCase("code")) {

												// Codes and texts are added in document order, so an
												// item that lacks one of them shifts the pairing for
												// later items.
												code.add(performance_sub_sub_node
														.getFirstChild()
														.getNodeValue());

											} else if (performance_sub_sub_node
													.getNodeName()
													.equalsIgnoreCase("text")) {

												displayName
														.add(performance_sub_sub_node
																.getFirstChild()
																.getNodeValue());
											}
											performance_sub_sub_node = performance_sub_sub_node
													.getNextSibling();
										}
									}
									performance_sub_node = performance_sub_node
											.getNextSibling();
								}
							}

						}

						temp_node = temp_node.getNextSibling();
					} while (temp_node != null);
				}

			}
		}

		catch (Exception e) {

		}

		// All three inputs must be present; otherwise nothing is appended and only a message is
		// printed.
		if ((codeSystem != null) && (code.size() > 0)
				&& (displayName.size() > 0)) {

			// Loops over displayName and reads code by the same index, stopping at the shorter
			// list. Extra texts or codes are ignored.
			for (int i = 0; i < displayName.size() && i < code.size(); i++) {

			Element performance_node = _outputDevice
					.createElement("performance");

			Element actDefiniton_node = _outputDevice
					.createElement("actDefinition");

			Element code_node = _outputDevice.createElement("code");
			code_node.setAttribute("code", code.get(i).toString());
			code_node.setAttribute("codeSystem", codeSystem);
			code_node.setAttribute("displayName", displayName.get(i).toString());
			
			actDefiniton_node.appendChild(code_node);
			performance_node.appendChild(actDefiniton_node);

			ele.appendChild(performance_node);
			
			}
		}
		
		else {
			// This message is also printed when the walk ended early through an exception before
			// codeSystem or any pair was read.
			System.out.println("Invalid codeSystem/code/displayName");
		}

	}

	/**
	 * 
	 * @param original
	 * @param tag_str1
	 * @param tag_str2
	 * @param tag_city
	 * @param tag_state
	 * @param tag_province
	 * @param tag_zip
	 * @param tag_postal
	 * @param tag_country
	 * @return
	 */
	public Element registrationAddress(Element original, String tag_str1,
			String tag_str2, String tag_city, String tag_state,
			String tag_province, String tag_zip, String tag_postal,
			String tag_country) {
		// The given element is filled in place and returned, so the result is the same object as
		// original.
		Element element = original;

		Element streetElement = _outputDevice
				.createElement("streetAddressLine");
		// Every value is looked up by key in the data store; the tag_ arguments are keys, not
		// values.
		String street1 = _dataStore.getValue(tag_str1);
		String street2 = _dataStore.getValue(tag_str2);
		String streetline = null;

		if ((street1 != null) && (street1.length() > 0)) {

			if ((street2 != null) && (street2.length() > 0)) {
				streetline = street1 + ", " + street2;
			} else {
				streetline = street1;
			}

			streetElement.appendChild(_outputDevice.createTextNode(streetline));
		}

		// The child elements are appended even when empty, so the output always has all five
		// address children in a fixed order.
		element.appendChild(streetElement);

		Element cityElement = _outputDevice.createElement("city");
		String city = _dataStore.getValue(tag_city);

		if ((city != null) && (city.length() > 0)) {
			cityElement.appendChild(_outputDevice.createTextNode(city));
		}

		element.appendChild(cityElement);

		Element stateElement = _outputDevice.createElement("state");
		String state = _dataStore.getValue(tag_state);
		String province = null;
		

		// The province and postal keys are optional: a null or empty key is never looked up.
		if ((tag_province != null) && (tag_province.length() > 0)) {
			province = _dataStore.getValue(tag_province);
		}

		if ((state != null) && (state.length() > 0)) {

			stateElement.appendChild(_outputDevice.createTextNode(state));
		}

		else if ((province != null) && (province.length() > 0)) {

			stateElement.appendChild(_outputDevice.createTextNode(province));
		}

		element.appendChild(stateElement);

		Element zipElement = _outputDevice.createElement("postalCode");

		String zip = _dataStore.getValue(tag_zip);
		String postalCode = null;

		if ((tag_postal != null) && (tag_postal.length() > 0)) {
			postalCode = _dataStore.getValue(tag_postal);
		}

		// A non-empty zip takes priority over the postal code; unlike addAddressElement, no zip
		// extension is added here.
		if ((zip != null) && (zip.length() > 0)) {
			zipElement.appendChild(_outputDevice.createTextNode(zip));
		}

		else if ((postalCode != null) && (postalCode.length() > 0)) {

			zipElement.appendChild(_outputDevice.createTextNode(postalCode));

		}

		element.appendChild(zipElement);

		Element countryElement = _outputDevice.createElement("country");
		String country = _dataStore.getValue(tag_country);
		// The country value is translated before the empty check, so an unmatched value is written
		// as read.
		country = this.translateCountry(country);

		if ((country != null) && (country.length() > 0)) {
			countryElement
					.appendChild(_outputDevice.createTextNode(country));
		}

		element.appendChild(countryElement);

		return element;
	}

	/**
	 * Sets the value attribute on the given element itself, always with a tel: prefix; if no
	 * usable number is found, the element is returned unchanged.
	 */
	public Element registrationPhone(Element original, String tag_ph1,
			String tag_ph2, String tag_ph3, String tag_phExt, String tag_phInt) {

		Element element = original;

		String phone1 = _dataStore.getValue(tag_ph1);
		String phone2 = _dataStore.getValue(tag_ph2);
		String phone3 = _dataStore.getValue(tag_ph3);
		String phoneExt = _dataStore.getValue(tag_phExt);
		String internationalPhone = _dataStore.getValue(tag_phInt);

		// Same rule as addPhoneElement: three non-empty US parts take priority over the
		// international number, for example "tel:+1-301-555-0123".
		if ((phone1 != null) && (phone1.length() > 0) && (phone2 != null)
				&& (phone2.length() > 0) && (phone3 != null)
				&& (phone3.length() > 0)) {

			if ((phoneExt != null) && (phoneExt.length() > 0)) {

				element.setAttribute("value", "tel:+1-" + phone1 + "-" + phone2
						+ "-" + phone3 + ";ext=" + phoneExt);

			} else {

				element.setAttribute("value", "tel:+1-" + phone1 + "-" + phone2
						+ "-" + phone3);
			}

		} else if ((internationalPhone != null)
				&& (internationalPhone.length() > 0)) {

			// The extension is appended after the international number too, for example
			// "tel:+44201234;ext=7".
			String formatedPhone = convertInternationalPhone(internationalPhone);

			if ((phoneExt != null) && (phoneExt.length() > 0)) {

				element.setAttribute("value", "tel:+" + formatedPhone
						+ ";ext=" + phoneExt);

			} else {

				element.setAttribute("value", "tel:+" + formatedPhone);
			}
		}

		return element;
	}

	/**
	 * Joins the non-empty name parts with single spaces and no trailing space, for example first
	 * "Ann" and last "Lee" give "Ann Lee".
	 */
	public Element registrationName(Element original, String tag_first,
			String tag_middle, String tag_last) {

		Element element = original;
		String firstName = _dataStore.getValue(tag_first);
		String middleName = _dataStore.getValue(tag_middle);
		String lastName = _dataStore.getValue(tag_last);
		String contactName = null;

		// contactName stays null until a non-empty part is found, which decides whether the next
		// part gets a leading space.
		if ((firstName != null) && (firstName.length() > 0)) {

			contactName = "" + firstName;
		}

		if ((middleName != null) && (middleName.length() > 0)) {

			if (contactName == null) {

				contactName = "" + middleName;
			} else {
				contactName = contactName + " " + middleName;
			}

		}

		if ((lastName != null) && (lastName.length() > 0)) {

			if (contactName == null) {

				contactName = "" + lastName;
			} else {
				contactName = contactName + " " + lastName;
			}

		}

		// A name child is always appended; it has no text when all three parts are empty or
		// missing.
		Element contactNameElement = _outputDevice.createElement("name");

		if (contactName != null) {

			contactNameElement.appendChild(_outputDevice
					.createTextNode(contactName));
		}

		element.appendChild(contactNameElement);

		return element;
	}

	/**
	 * Translates country from name value to code
	 * 
	 * @param s_country_name 
	 * @return The country code that corresponds to the name value. 
	 *         	
	 * @see Country_Util
	 */
	public String translateCountry(String s_country_name) {
		// Defaults to the input, so a value that Country_Util cannot convert, or a failing lookup,
		// is returned unchanged.
		String sCC_country_code = s_country_name;
		
		String s_converted = null;
		
		try{
		    // Any exception from the lookup is caught, and the original value is kept.
		    s_converted = Country_Util.getCountryCode(s_country_name);
		    if(s_converted != null){
		        sCC_country_code = s_converted;
		    }
		}catch(Exception e) {
		}
		
		return sCC_country_code;
	}

	/**
	 * Returns the text of the first node that the XPath selects under elementContentData, or ""
	 * when nothing matches or the XPath cannot be evaluated.
	 */
	private String getSimpleData(String aElementXPath) {
		String mResult = "";
		try {
			// The selected node is cast to Element, so the expression must select an element.
			Node mNode = XPathAPI.selectSingleNode(this.elementContentData,
					aElementXPath);
			mResult = this.getElementTextValue((Element) mNode);
		}

		catch (TransformerException e) {
		}
		return mResult;
	}

	/**
	 * Collects the text of each element the XPath selects, in document order; with aIncludeBlanks
	 * true, empty texts are kept so positions stay aligned across parallel lists.
	 */
	private ArrayList getListData(String aElementXPath, boolean aIncludeBlanks) {
		ArrayList mResult = new ArrayList();
		try {
			NodeList mNodeList = XPathAPI.selectNodeList(
					this.elementContentData, aElementXPath);
			for (int i = 0; i < mNodeList.getLength(); i++) {
				Node mNode = mNodeList.item(i);
				// Nodes that are not elements, such as attributes or text nodes, are skipped and
				// add no entry.
				if (mNode.getNodeType() == Node.ELEMENT_NODE) {
					Element mElement = (Element) mNode;
					String mNodeText = this.getElementTextValue(mElement);
					// With aIncludeBlanks false, elements without text are left out, which
					// shortens the list.
					if (mNodeText.length() > 0 || aIncludeBlanks) {
						mResult.add(mNodeText);
					}
				}
			}
		} catch (TransformerException e) {
		}
		return mResult;
	}

	/**
	 * Returns only the first child's text, and only if that child is a text node; elements that
	 * start with a child element or comment give "".
	 */
	private String getElementTextValue(Element aElementNode) {
		String mResult = "";
		if (aElementNode != null) {
			Node mChild = aElementNode.getFirstChild();
			if (mChild != null && mChild.getNodeType() == Node.TEXT_NODE) {
				mResult = mChild.getNodeValue();
			}

		}
		return mResult;
	}

}
