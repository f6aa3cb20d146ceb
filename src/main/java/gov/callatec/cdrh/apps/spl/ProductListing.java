/*
 * Builds an output XML document from a parsed source form, using the inherited outputDevice,
 * rootElement and dataStore. init must run first: it parses the file named by the data store's
 * originalFile value into the original DOM and fixes the date used in every effectiveTime.
 * addHeaderInfo, addBodyInfo and addFooterInfo then append, in turn, the document code and title,
 * an author holding labeler and establishment data, and a structured body. That body holds a
 * product listing section, one section per labeling item and one per principal display panel. For
 * each product item, one pass over its children fills shared list fields that helper methods may
 * also overwrite, and the pass then assembles them in a fixed order.
 */
package gov.callatec.cdrh.apps.spl;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilGUID;
import gov.callatec.cdrh.apps.xmlutil.XML_DataStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.io.FileUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Fields such as outputDevice, rootElement, dataStore and mDocumentBuilder are not declared here,
 * so they come from AbstractHL7Builder. Every element is created on outputDevice. Data is read
 * either from the parsed source tree in original or from dataStore keys.
 */
public class ProductListing extends AbstractHL7Builder {

	/**
	 * The source DOM parsed by init. Establishment, product, kit, display panel and labeling code
	 * each look up tags with getElementsByTagName, which searches the whole tree rather than the
	 * current product.
	 */
	Document original = null;

	/**
	 * Holds eight digits in yyyyMMdd form, computed once in init. Every section effectiveTime
	 * reuses it, so all sections of one run carry the same value.
	 */
	String currentDate = null;

	/**
	 * inactiveIngredients, packageDescList, activeIngredients, isKit and outerPackageParentElement
	 * are fields, not locals. All but isKit are cleared at the start of each product item in
	 * getAllProducts, so a product appends only what it stored itself.
	 */
	List inactiveIngredients = null;

	List packageDescList = null;

	/**
	 * Holds the establishment DUNS numbers already written. Only init creates a new list, so
	 * numbers build up across every addEstablishmentInfo call made after init.
	 */
	List estabDunsList = null;

	List activeIngredients = null;

	boolean isKit = false;

	/**
	 * addPackaging sets this whenever an item has an outerPackage child, and it is cleared at the
	 * start of each product. Only the product that set it is wrapped in that element.
	 */
	Element outerPackageParentElement = null;

	/**
	 * Gates the printf trace output. init sets it to true again, so any earlier change is lost
	 * once init runs.
	 */
	boolean debug = true;

	/**
	 * Must run before addBodyInfo and addFooterInfo, since they read original, currentDate and
	 * estabDunsList. It also resets the DUNS list, so calling it again starts duplicate detection
	 * afresh.
	 */
	public void init() {
		currentDate = getCurrentDate();
		estabDunsList = new ArrayList();
		debug = true;
		try {
			// The originalFile value is used as a file system path to the source XML.
			String selectedXML = dataStore.getValue("originalFile");
			DocumentBuilderFactory mDocumentFactory = DocumentBuilderFactory.newInstance();
			// Do not resolve external entities from the input document
			mDocumentFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			mDocumentFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			mDocumentFactory.setExpandEntityReferences(false);
			DocumentBuilder documentBuilder = mDocumentFactory.newDocumentBuilder();
			original = documentBuilder.parse(new File(selectedXML));

		} catch (Exception e) {
			// Any parse or configuration failure is only printed. original then stays null and the
			// later methods that read it fail.
			e.printStackTrace();
		}
	}

	/**
	 * Appends the document code first and then an empty title element, so code comes before title
	 * under the root.
	 */
	public void addHeaderInfo() {
		addCode();
		Element titleElement = outputDevice.createElement("title");
		rootElement.appendChild(titleElement);
	}

	/**
	 * Builds the root code element from two dataStore keys, one for the code and one for the
	 * display name. The code system is fixed. Each value is echoed through printf.
	 */
	private void addCode() {
		Element codeElement = outputDevice.createElement("code");
		String code_codeSystem = dataStore.getValue("codeIdentifier.documentTypeDisplayName.code");
		String code_displayName = dataStore.getValue("codeIdentifier.documentTypeDisplayName.text");
		codeElement.setAttribute("code", code_codeSystem);
		printf("72  ", code_codeSystem);
		codeElement.setAttribute("displayName", code_displayName);
		printf("73 ", code_displayName);
		codeElement.setAttribute("codeSystem", "2.16.840.1.113883.6.1");
		printf("76 ", "2.16.840.1.113883.6.1");
		rootElement.appendChild(codeElement);
	}

	/**
	 * Fills representedOrganization in a fixed order: an id carrying the labeler DUNS number as
	 * its extension, a name holding the labeler name text, then the establishment entity. Both
	 * values come from dataStore, not from the source tree.
	 */
	private void addLabelerInfo(Element representedOrganization) {
		Element representedOrganizationIdElement = outputDevice.createElement("id");
		String author_labelerDunsNumber = dataStore.getValue("author.item.labelerDunsNumber");
		representedOrganizationIdElement.setAttribute("extension", author_labelerDunsNumber);
		printf("86 ", author_labelerDunsNumber);
		representedOrganizationIdElement.setAttribute("root", "1.3.6.1.4.1.519.1");
		printf("90 ", "1.3.6.1.4.1.519.1");
		representedOrganization.appendChild(representedOrganizationIdElement);

		Element representedOrganizationNameElement = outputDevice.createElement("name");
		String author_labelerName = dataStore.getValue("author.item.labelerName");
		representedOrganizationNameElement.appendChild(outputDevice.createTextNode(author_labelerName));
		representedOrganization.appendChild(representedOrganizationNameElement);

		addEstablishmentInfo(representedOrganization);
	}

	/**
	 * Writes one nested assignedEntity per establishmentInformationItems element in the source,
	 * all under a single outer assignedEntity/assignedOrganization pair. Each entity gets a
	 * confidentialityCode, an id, a name and one performance per operation type. An entity whose
	 * DUNS number was already stored is removed again.
	 */
	private void addEstablishmentInfo(Element representedOrganization) {
		Element assignedEntityParentElement = outputDevice.createElement("assignedEntity");
		Element assignedOrganizationParentElement = outputDevice.createElement("assignedOrganization");
		assignedEntityParentElement.appendChild(assignedOrganizationParentElement);
		// The outer entity is attached before any children exist and attached again after the
		// loop. With DOM, the second append moves the node to the end instead of adding a copy.
		representedOrganization.appendChild(assignedEntityParentElement);
		NodeList establishmentInformations = original.getElementsByTagName("establishmentInformation");
		for (int k = 0; k < establishmentInformations.getLength(); k++) {
			if (establishmentInformations.item(k).hasChildNodes()) {
				// getChildNodes includes whitespace text nodes. The name checks below keep only
				// the wanted element children.
				NodeList establishments = establishmentInformations.item(k).getChildNodes(); // establishmentInformationItems
				for (int estab = 0; estab < establishments.getLength(); estab++) {
					if (establishments.item(estab).getNodeName().equalsIgnoreCase("establishmentInformationItems")) {
						Element assignedEntityChildElement = outputDevice.createElement("assignedEntity");
						Element confidentialityCode = outputDevice.createElement("confidentialityCode");
						assignedEntityChildElement.appendChild(confidentialityCode);
						assignedOrganizationParentElement.appendChild(assignedEntityChildElement);
						Element assignedOrganizationChildElement = outputDevice.createElement("assignedOrganization");
						assignedEntityChildElement.appendChild(assignedOrganizationChildElement);
						NodeList innerEstablishments = establishments.item(estab).getChildNodes();
						Element name = outputDevice.createElement("name");
						Element id = outputDevice.createElement("id");
						// id and name are attached before the source is read, so id always
						// precedes name whatever the source order. Both stay empty if their source
						// children are absent.
						assignedOrganizationChildElement.appendChild(id);
						assignedOrganizationChildElement.appendChild(name);
						for (int innerEstab = 0; innerEstab < innerEstablishments.getLength(); innerEstab++) {
							if (innerEstablishments.item(innerEstab).getNodeName().equalsIgnoreCase(
									"establishmentInformationItemsName")) {
								name.appendChild(getNodeValue(innerEstablishments.item(innerEstab)));
							}
							if (innerEstablishments.item(innerEstab).getNodeName().equalsIgnoreCase(
									"establishmentDunsNumber")) {
								// When the DUNS number is a duplicate, the entity built so far is
								// detached together with any performance children already added.
								// break then skips the item's remaining children, so nothing after
								// the DUNS number in source order is read for it.
								if (isDup(getNodeString(innerEstablishments.item(innerEstab)))) {
									assignedOrganizationParentElement.removeChild(assignedEntityChildElement);
									break;
								} else {
									// The number is stored before being written. A later item with
									// the same number can then be caught by isDup, once the
									// two-entry threshold in isDup is passed.
									estabDunsList.add(getNodeString(innerEstablishments.item(innerEstab)));
									id.setAttribute("extension", getNodeString(innerEstablishments.item(innerEstab)));
									printf("137 ", getNodeString(innerEstablishments.item(innerEstab)));
									id.setAttribute("root", "1.3.6.1.4.1.519.1");
								}
							}
							if (innerEstablishments.item(innerEstab).getNodeName().equalsIgnoreCase("typeOfOperation")) {
								NodeList typeOfOperationList = innerEstablishments.item(innerEstab).getChildNodes();
								for (int typeOfOper = 0; typeOfOper < typeOfOperationList.getLength(); typeOfOper++) {
									if (typeOfOperationList.item(typeOfOper).getNodeName().equalsIgnoreCase("item")) {
										// Each item child of typeOfOperation adds its own
										// performance/actDefinition/code chain. The code gets its
										// code from the code child and its displayName from the
										// text child; the last matching child wins.
										Element performance = outputDevice.createElement("performance");
										assignedEntityChildElement.appendChild(performance);
										Element actDefinition = outputDevice.createElement("actDefinition");
										performance.appendChild(actDefinition);
										Element code = outputDevice.createElement("code");
										code.setAttribute("codeSystem", "2.16.840.1.113883.3.26.1.1");
										actDefinition.appendChild(code);
										NodeList typeOperation = typeOfOperationList.item(typeOfOper).getChildNodes();
										for (int typeOfOperInner = 0; typeOfOperInner < typeOperation.getLength(); typeOfOperInner++) {
											if (typeOperation.item(typeOfOperInner).getNodeName().equalsIgnoreCase(
													"code")) {
												code.setAttribute("code", getNodeString(typeOperation
														.item(typeOfOperInner)));
												printf("155 ", getNodeString(typeOperation.item(typeOfOperInner)));
											}
											if (typeOperation.item(typeOfOperInner).getNodeName().equalsIgnoreCase(
													"text")) {
												code.setAttribute("displayName", getNodeString(typeOperation
														.item(typeOfOperInner)));
												printf("161 ", getNodeString(typeOperation.item(typeOfOperInner)));
											}
										}
									}
								}
							}
							if (innerEstablishments.item(innerEstab).getNodeName().equalsIgnoreCase(
									"esablishmentConfidentialityCode")) {
								// Only the value Y, in either case, marks the establishment
								// confidential. Any other value leaves confidentialityCode with no
								// attributes.
								if (getNodeString(innerEstablishments.item(innerEstab)).trim().length() >= 1
										&& getNodeString(innerEstablishments.item(innerEstab)).toUpperCase().equals("Y")) {
									confidentialityCode.setAttribute("code", "B");
									confidentialityCode.setAttribute("codeSystem", "2.16.840.1.113883.5.25");
								}
							}
						}
					}
				}
			}
		}
		// These two appends move nodes that are already attached, so the tree shape does not
		// change; each node ends up last among its siblings.
		assignedEntityParentElement.appendChild(assignedOrganizationParentElement);
		representedOrganization.appendChild(assignedEntityParentElement);
	}

	/**
	 * Returns a new output text node copying the first child's text. If the node is not an
	 * element, has no children, or its first child is not text (for example a nested element), the
	 * result is an empty text node.
	 */
	private Node getNodeValue(Node node) {
		if (node.getNodeType() == Node.ELEMENT_NODE) {
			if (node.hasChildNodes()) {
				Element mElementNode = (Element) node;
				Node mTextNode = mElementNode.getFirstChild();
				if (mTextNode.getNodeType() == Node.TEXT_NODE) {
					return outputDevice.createTextNode(mTextNode.getNodeValue());
				}
			}
		}
		return outputDevice.createTextNode("");
	}

	/**
	 * Gives the same text as getNodeValue but as a String. It returns an empty string for
	 * non-elements, for empty elements and when the first child is not text. Only the first text
	 * child is read, so text after an embedded comment or element is ignored.
	 */
	private String getNodeString(Node node) {
		if (node.getNodeType() == Node.ELEMENT_NODE) {
			Element mElementNode = (Element) node;
			Node mTextNode = mElementNode.getFirstChild();
			if (mTextNode != null && mTextNode.getNodeType() == Node.TEXT_NODE) {

				return mTextNode.getNodeValue();
			}
		}
		return "";
	}

	/**
	 * With zero or one stored number it answers false without looking. The list lookup applies
	 * only from two entries on. Example: stored [A] and val A gives false; stored [A, B] and val A
	 * gives true.
	 */
	private boolean isDup(String val) {
		if (estabDunsList.size() <= 1) {
			return false;
		}
		return estabDunsList.contains(val);

	}

	/**
	 * Adds the listing section under structuredBody: a fresh GUID id, a fixed code with display
	 * name, the shared date, and then one subject per product item, appended by getAllProducts.
	 */
	private void addSPLDataListing(Element structuredBody) {
		Element componentElement = outputDevice.createElement("component");
		structuredBody.appendChild(componentElement);
		Element sectionElement = outputDevice.createElement("section");
		componentElement.appendChild(sectionElement);
		Element id = outputDevice.createElement("id");
		sectionElement.appendChild(id);
		// A new IBF_UtilGUID is made on every call, so each run and each section gets its own id.
		id.setAttribute("root", new IBF_UtilGUID().getGUID());
		Element code = outputDevice.createElement("code");
		code.setAttribute("code", "48780-1");
		code.setAttribute("codeSystem", "2.16.840.1.113883.6.1");
		code.setAttribute("displayName", "SPL listing data elements section");
		sectionElement.appendChild(code);

		Element effectiveTimeElement = outputDevice.createElement("effectiveTime");
		effectiveTimeElement.setAttribute("value", currentDate);
		sectionElement.appendChild(effectiveTimeElement);

		getAllProducts(sectionElement);

	}

	/**
	 * Only the first productInformation element in the source is read. The source must contain
	 * one, because item(0) is dereferenced directly.
	 */
	private void getAllProducts(Element sectionElement) {
		NodeList productInformationTags = original.getElementsByTagName("productInformation");
		Node productInformationTag = productInformationTags.item(0);
		NodeList productsList = productInformationTag.getChildNodes();
		for (int i = 0; i < productsList.getLength(); i++) {
			// This match is case-sensitive, unlike most name checks in this class, so a child
			// named Item is skipped.
			if (productsList.item(i).getNodeName().equals("item")) {
				addProductInformation(sectionElement, productsList.item(i));
			}
		}
	}

	/**
	 * Builds one subject element for a product item. The children are walked in source order:
	 * scalar values go into locals, list values into the shared fields, and characteristic
	 * subjectOf elements are appended at once. Everything else is assembled after the loop.
	 */
	private void addProductInformation(Element sectionElement, Node product) {
		// These are fields that the helper methods also write, so each must be cleared here or a
		// product would output the previous product's ingredients, packages or outer package.
		activeIngredients = null;
		inactiveIngredients = null;
		packageDescList = null;
		outerPackageParentElement = null;
		Element subjectElement = outputDevice.createElement("subject");
		sectionElement.appendChild(subjectElement);
		Element manufacturedProductParentElement = outputDevice.createElement("manufacturedProduct");
		subjectElement.appendChild(manufacturedProductParentElement);
		Element manufacturedProductChildElement = outputDevice.createElement("manufacturedProduct");
		Element marketingElement = outputDevice.createElement("subjectOf");
		Element marketingStatusElement = outputDevice.createElement("subjectOf");
		// Child order under the outer manufacturedProduct is fixed here: the inner product, then
		// the approval subjectOf, then the marketing status subjectOf. Characteristics follow as
		// the loop meets them, and DEA schedule and route come last.
		manufacturedProductParentElement.appendChild(manufacturedProductChildElement);
		manufacturedProductParentElement.appendChild(marketingElement);
		manufacturedProductParentElement.appendChild(marketingStatusElement);
		NodeList productInforamtionList = product.getChildNodes();
		String productName = null;
		String productNameSuffix = null;
		String productNdcCode = null;
		String dosageFormType = null;
		String dosageFormCode = null;

		Element createConsumedInElement = null;
		Element genericMedicine = null;
		Element idElement = null;
		Element codeElement = null;
		Element deaSchedule = null;
		Element equivalent = null;
		List parts = null;
		List colorArrayList = null;
		List flavorArrayList = null;
		// The marketing act starts with status active and an empty effectiveTime. Start and end
		// dates found later add low and high children, and an end date switches the status.
		Element marketingActElement = outputDevice.createElement("marketingAct");
		marketingActElement.appendChild(addCodeElement("2.16.840.1.113883.3.26.1.1", "C53292"));
		Element statusCodeElement = outputDevice.createElement("statusCode");
		statusCodeElement.setAttribute("code", "active");
		marketingActElement.appendChild(statusCodeElement);
		Element marketingEffectiveTimeElement = outputDevice.createElement("effectiveTime");
		marketingActElement.appendChild(marketingEffectiveTimeElement);
		marketingStatusElement.appendChild(marketingActElement);

		// When a tag occurs more than once, scalar values and list fields take the last
		// occurrence, while color, flavor, shape, size, score and imprint each append another
		// characteristic.
		for (int prod = 0; prod < productInforamtionList.getLength(); prod++) {
			Node prodcut = productInforamtionList.item(prod);

			if (prodcut.getNodeName().equalsIgnoreCase("ndcCode")) {
				productNdcCode = getNodeString(prodcut);

			}
			if (prodcut.getNodeName().equalsIgnoreCase("proprietaryName")) {
				productName = getNodeString(prodcut);

			}
			if (prodcut.getNodeName().equalsIgnoreCase("proprietaryNameSuffix")) {
				productNameSuffix = getNodeString(prodcut);
			}
			if (prodcut.getNodeName().equalsIgnoreCase("dosageFormDisplayName")) {
				NodeList dosageInfoList = prodcut.getChildNodes();
				for (int dosage = 0; dosage < dosageInfoList.getLength(); dosage++) {
					if (dosageInfoList.item(dosage).getNodeName().equalsIgnoreCase("code")) {
						// When the dosage form code equals C47916 the product is handled as a kit.
						// addKitParts then builds parts from the first kit element in the whole
						// source, not from this item.
						if ("C47916".equalsIgnoreCase(getNodeString(dosageInfoList.item(dosage)))) {
							isKit = true;
							parts = addKitParts();
						}

						// The code is stored whether or not it selected the kit path, so formCode
						// always carries the raw dosage code.
						dosageFormCode = getNodeString(dosageInfoList.item(dosage));
					}
					if (dosageInfoList.item(dosage).getNodeName().equalsIgnoreCase("text")) {
						dosageFormType = getNodeString(dosageInfoList.item(dosage));
					}
				}
			}
			if (prodcut.getNodeName().equalsIgnoreCase("deaSchedule")) {
				deaSchedule = createDeaSchedule(prodcut);
			}
			if (prodcut.getNodeName().equalsIgnoreCase("ndcProductCodeSource")) {
				// Any value other than EQUIV, after trimming and ignoring case, creates an
				// equivalent-entity element from this node's own text. An empty value therefore
				// also creates one, holding an empty code.
				if (!getNodeString(prodcut).trim().equalsIgnoreCase("EQUIV")) {
					equivalent = createEquivlant(prodcut);
				}
			}
			if (prodcut.getNodeName().equalsIgnoreCase("activeIngredientParent")) {
				activeIngredients = addActiveIngredient(prodcut);
			}
			if (prodcut.getNodeName().equalsIgnoreCase("inactiveIngredientParent")) {
				inactiveIngredients = addInactiveIngredient(prodcut);
			}

			if (prodcut.getNodeName().equalsIgnoreCase("color")) {
				// Each color item becomes its own characteristic. addColorAndFlavor may also
				// replace activeIngredients, inactiveIngredients and packageDescList if the color
				// item has those children.
				ArrayList colorItems = filterNodeList(prodcut.getChildNodes());
				for (int i = 0; i < colorItems.size(); i++) {
					manufacturedProductParentElement.appendChild(addColorAndFlavor("SPLCOLOR", (Node) colorItems
							.get(i)));
				}
			}
			if (prodcut.getNodeName().equalsIgnoreCase("shape")) {
				// getComboBoxValue returns code first and text second, so the text is passed as
				// the display name and the code as the code.
				String keyValue[] = getComboBoxValue(prodcut);
				manufacturedProductParentElement.appendChild(createSubjectOfElement("SPLSHAPE", keyValue[1],
						keyValue[0]));

			}
			if (prodcut.getNodeName().equalsIgnoreCase("size")) {
				manufacturedProductParentElement
						.appendChild(createSubjectOfElement("SPLSIZE", getNodeString(prodcut), null));
			}
			if (prodcut.getNodeName().equalsIgnoreCase("score")) {
				manufacturedProductParentElement.appendChild(createSubjectOfElement("SPLSCORE", getNodeString(prodcut),
						null));
			}
			if (prodcut.getNodeName().equalsIgnoreCase("imprintCode")) {
				manufacturedProductParentElement.appendChild(createSubjectOfElement("SPLIMPRINT",
						getNodeString(prodcut), null));
			}
			if (prodcut.getNodeName().equalsIgnoreCase("marketingCategory")) {
				codeElement = createMarketingCatagory(prodcut);
			}
			if (prodcut.getNodeName().equalsIgnoreCase("applicationNumber")) {
				idElement = createIdElement(prodcut);
			}
			// Start and end dates count only when the text is non-empty, so an empty date element
			// adds no low or high child.
			if (prodcut.getNodeName().equalsIgnoreCase("marketingStartDate")
					&& getNodeString(prodcut).length() > 0) {

				marketingEffectiveTimeElement.appendChild(marketingDate(prodcut, "low"));
			}
			// A non-empty end date changes the status from active to completed and adds a high
			// time next to any low time.
			if (prodcut.getNodeName().equalsIgnoreCase("marketingEndDate") && getNodeString(prodcut).length() > 0) {
				statusCodeElement.removeAttribute("code");
				statusCodeElement.setAttribute("code", "completed");
				marketingEffectiveTimeElement.appendChild(marketingDate(prodcut, "high"));
			}
			if (prodcut.getNodeName().equalsIgnoreCase("flavor")) {
				ArrayList flavorItems = filterNodeList(prodcut.getChildNodes());
				for (int i = 0; i < flavorItems.size(); i++) {
					manufacturedProductParentElement.appendChild(addColorAndFlavor("SPLFLAVOR", (Node) flavorItems
							.get(i)));
				}
			}
			if (prodcut.getNodeName().equalsIgnoreCase("routeOfAdministration")) {
				createConsumedInElement = createConsumedInElement(prodcut);
			}
			if (prodcut.getNodeName().equalsIgnoreCase("genericMedicineName")) {
				genericMedicine = createGenericMedicine(prodcut);

			}
			// Active ingredients nested under marketing status items replace any set read earlier.
			// The last activeIngredientParent found, in either place, decides what is written.
			if (prodcut.getNodeName().equalsIgnoreCase("marketingStatus")) {
				ArrayList marketingStatus = filterNodeList(prodcut.getChildNodes());
				for (int i = 0; i < marketingStatus.size(); i++) {
					NodeList marketingChildern = ((Node) marketingStatus.get(i)).getChildNodes();
					for (int mar = 0; mar < marketingChildern.getLength(); mar++) {
						if (marketingChildern.item(mar).getNodeName().equalsIgnoreCase("activeIngredientParent")) {
							activeIngredients = addActiveIngredient(marketingChildern.item(mar));
						}
					}
				}
			}
			if (prodcut.getNodeName().equalsIgnoreCase("packageDesc")) {
				packageDescList = addPackaging(prodcut);
			}

		}

		// After the loop the inner product's children are appended in this order: NDC code, name,
		// formCode, generic entity, equivalent entity, active ingredients, inactive ingredients,
		// packaging, kit parts. An attribute whose source was missing gets the null local.
		manufacturedProductChildElement.appendChild(addCodeElement("2.16.840.1.113883.6.69", productNdcCode));
		manufacturedProductChildElement.appendChild(addNameElement(productName, productNameSuffix));
		Element formCodeElement = outputDevice.createElement("formCode");
		formCodeElement.setAttribute("codeSystem", "2.16.840.1.113883.3.26.1.1");
		formCodeElement.setAttribute("code", dosageFormCode);
		printf("402 ", dosageFormCode);
		formCodeElement.setAttribute("displayName", dosageFormType);
		printf("404 ", dosageFormType);
		manufacturedProductChildElement.appendChild(formCodeElement);

		//Add the asEntityWithGeneric element
		if (genericMedicine != null) {
			manufacturedProductChildElement.appendChild(genericMedicine);
		}
		//Add the asEquivalentEntityElement
		if (equivalent != null) {
			manufacturedProductChildElement.appendChild(equivalent);
		}
		//Add the activeIngredients
		if (activeIngredients != null) {
			for (int i = 0; i < activeIngredients.size(); i++) {
				manufacturedProductChildElement.appendChild((Node) activeIngredients.get(i));
			}
		}
		//Add the inactive ingredients

		if (inactiveIngredients != null) {
			for (int i = 0; i < inactiveIngredients.size(); i++) {
				manufacturedProductChildElement.appendChild((Node) inactiveIngredients.get(i));
			}
		}
		// Without an outer package the package asContent elements attach directly. With one, they
		// are nested inside the outer package's containerPackagedProduct, and the outer asContent
		// attaches instead.
		if (packageDescList != null && outerPackageParentElement == null) {
			for (int i = 0; i < packageDescList.size(); i++) {
				manufacturedProductChildElement.appendChild((Node) packageDescList.get(i));
			}
		} else if (outerPackageParentElement != null) {
			NodeList outerPackageChildNodeList = outerPackageParentElement.getChildNodes();
			for (int j = 0; j < outerPackageChildNodeList.getLength(); j++) {
				// addOuterPackage creates exactly one containerPackagedProduct child, so each
				// package element is appended once.
				if (outerPackageChildNodeList.item(j).getNodeName().equalsIgnoreCase("containerPackagedProduct")) {
					for (int i = 0; i < packageDescList.size(); i++) {
						outerPackageChildNodeList.item(j).appendChild((Node) packageDescList.get(i));
					}
				}
			}
			manufacturedProductChildElement.appendChild(outerPackageParentElement);
		}

		// parts is non-null only when the kit code was seen for this item. Each part goes after
		// the packaging.
		if (parts != null) {
			for (int i = 0; i < parts.size(); i++) {
				manufacturedProductChildElement.appendChild((Element) parts.get(i));
			}
		}
		// The DEA schedule and route go under the outer manufacturedProduct, after all
		// characteristics, not under the inner product.
		if (deaSchedule != null) {
			manufacturedProductParentElement.appendChild(deaSchedule);
		}
		if (createConsumedInElement != null) {
			manufacturedProductParentElement.appendChild(createConsumedInElement);
		}
		//Add appovalElement
		marketingElement.appendChild(appendExtraElements(idElement, codeElement));

	}

	/**
	 * Wraps a policy element with a fixed class code in a subjectOf, with its code and displayName
	 * taken from the node's code and text children.
	 */
	private Element createDeaSchedule(Node node) {
		Element subjectOfElement = outputDevice.createElement("subjectOf");
		Element policyElement = outputDevice.createElement("policy");
		policyElement.setAttribute("classCode", "DEADrugSchedule");
		String keyValue[] = getComboBoxValue(node);
		Element codeElement = addCodeElement("2.16.840.1.113883.3.26.1.1", keyValue[0]);
		codeElement.setAttribute("displayName", keyValue[1]);
		// These traces print to standard output whether or not debug is set.
		System.out.println("479 createDeaSchedule " + keyValue[0]);
		System.out.println("480 createDeaSchedule " + keyValue[1]);
		policyElement.appendChild(codeElement);
		subjectOfElement.appendChild(policyElement);

		return subjectOfElement;
	}

	/**
	 * Builds an asEquivalentEntity with a fixed code. Its definingMaterialKind code holds the
	 * node's own text under the same code system used for product NDC codes.
	 */
	private Element createEquivlant(Node node) {
		Element asEquivalentEntityElement = outputDevice.createElement("asEquivalentEntity");
		Element codeElement = addCodeElement("2.16.840.1.113883.3.26.1.1", "C64637");
		Element definingMaterialKindElement = outputDevice.createElement("definingMaterialKind");
		Element definingMaterialKindCodeElement = addCodeElement("2.16.840.1.113883.6.69", getNodeString(node));
		System.out.println("490 createEquivlant " + getNodeString(node));
		definingMaterialKindElement.appendChild(definingMaterialKindCodeElement);
		asEquivalentEntityElement.appendChild(codeElement);
		asEquivalentEntityElement.appendChild(definingMaterialKindElement);
		return asEquivalentEntityElement;
	}

	/**
	 * Returns one part element per item child of the first kit element in the source. Each part
	 * has a quantity, plus a partProduct holding name, formCode, generic name and ingredients; its
	 * characteristics are appended to the part itself, not to partProduct. Ingredients found under
	 * color or flavor items are also added to the part's partProduct.
	 */
	private List addKitParts() {
		NodeList kitTag = original.getElementsByTagName("kit");
		// Expects at least one kit element in the source, as item(0) is used directly.
		NodeList kitChildern = kitTag.item(0).getChildNodes();
		ArrayList kitChildernList = filterNodeList(kitChildern);
		List resultList = new ArrayList();
		for (int i = 0; i < kitChildernList.size(); i++) {
			Element partElement = outputDevice.createElement("part");
			Element quantityElement = outputDevice.createElement("quantity");
			Element numeratorElement = outputDevice.createElement("numerator");
			Element denominatorElement = outputDevice.createElement("denominator");
			quantityElement.appendChild(numeratorElement);
			quantityElement.appendChild(denominatorElement);
			partElement.appendChild(quantityElement);
			Element partProductElement = outputDevice.createElement("partProduct");
			partElement.appendChild(partProductElement);
			Element nameElement = outputDevice.createElement("name");
			partProductElement.appendChild(nameElement);
			Element formCodeElement = outputDevice.createElement("formCode");
			formCodeElement.setAttribute("codeSystem", "2.16.840.1.113883.3.26.1.1");
			partProductElement.appendChild(formCodeElement);
			Element asEntityWithGenericElement = outputDevice.createElement("asEntityWithGeneric");
			Element genericMedicineElement = outputDevice.createElement("genericMedicine");
			Element genericMedicineNameElement = outputDevice.createElement("name");
			genericMedicineElement.appendChild(genericMedicineNameElement);
			asEntityWithGenericElement.appendChild(genericMedicineElement);
			partProductElement.appendChild(asEntityWithGenericElement);
			// Skeleton elements are created before reading, so a part keeps empty name, formCode
			// and generic name elements when the matching children are absent or blank.
			NodeList kitChildNodesList = ((Node) kitChildernList.get(i)).getChildNodes();
			for (int j = 0; j < kitChildNodesList.getLength(); j++) {
				Node kitChildNode = kitChildNodesList.item(j);
				if (kitChildNode.getNodeName().equalsIgnoreCase("proprietaryName")) {
					if (getNodeString(kitChildNode).trim().length() > 0) {
						nameElement.appendChild(getNodeValue(kitChildNode));
					}
				}
				if (kitChildNode.getNodeName().equalsIgnoreCase("proprietaryNameSuffix")) {
					if (getNodeString(kitChildNode).trim().length() > 0) {
						genericMedicineNameElement.appendChild(getNodeValue(kitChildNode));
					}
				}
				if (kitChildNode.getNodeName().equalsIgnoreCase("ndcProductCode")) {

				}
				if (kitChildNode.getNodeName().equalsIgnoreCase("dosageform")) {
					String keyValue[] = getComboBoxValue(kitChildNode);
					formCodeElement.setAttribute("code", keyValue[0]);
					printf("509 ", keyValue[0]);
					formCodeElement.setAttribute("displayName", keyValue[1]);
					printf("511 ", keyValue[1]);
				}
				if (kitChildNode.getNodeName().equalsIgnoreCase("routeOfadministration")) {

				}
				if (kitChildNode.getNodeName().equalsIgnoreCase("imprintCode")) {

				}
				if (kitChildNode.getNodeName().equalsIgnoreCase("marketingCategory")) {

				}
				if (kitChildNode.getNodeName().equalsIgnoreCase("applicationNumber")) {

				}
				if (kitChildNode.getNodeName().equalsIgnoreCase("ndcNumber")) {

				}
				if (kitChildNode.getNodeName().equalsIgnoreCase("color")) {
					ArrayList colorChildList = filterNodeList(kitChildNode.getChildNodes());
					for (int k = 0; k < colorChildList.size(); k++) {
						Node colorNode = (Node) colorChildList.get(k);
						NodeList colorChildNodes = colorNode.getChildNodes();
						String itemTxt = null;
						String itemCode = null;
						for (int m = 0; m < colorChildNodes.getLength(); m++) {
							if (colorChildNodes.item(m).getNodeName().equalsIgnoreCase("text")) {
								itemTxt = getNodeString(colorChildNodes.item(m));
							}
							if (colorChildNodes.item(m).getNodeName().equalsIgnoreCase("code")) {
								itemCode = getNodeString(colorChildNodes.item(m));
							}
							if (colorChildNodes.item(m).getNodeName().equalsIgnoreCase("activeIngredientParent")) {
								List activeIngList = addActiveIngredient(colorChildNodes.item(m));
								for (int l = 0; l < activeIngList.size(); l++) {
									partProductElement.appendChild((Element) activeIngList.get(l));
								}
							}
							if (colorChildNodes.item(m).getNodeName().equalsIgnoreCase("inactiveIngredientParent")) {
								List inActiveIngList = addInactiveIngredient(colorChildNodes.item(m));
								for (int l = 0; l < inActiveIngList.size(); l++) {
									partProductElement.appendChild((Element) inActiveIngList.get(l));
								}
							}
						}
						// A color characteristic is written only when both text and code children
						// were found. Here the last value of each wins within the item.
						if (itemTxt != null && itemCode != null) {
							partElement.appendChild(createSubjectOfElement("SPLCOLOR", itemTxt, itemCode));

						}
					}
				}
				if (kitChildNode.getNodeName().equalsIgnoreCase("flavor")) {
					ArrayList flavorChildList = filterNodeList(kitChildNode.getChildNodes());
					for (int k = 0; k < flavorChildList.size(); k++) {
						Node flavorNode = (Node) flavorChildList.get(k);
						NodeList flavorChildNodes = flavorNode.getChildNodes();
						String itemTxt = null;
						String itemCode = null;
						for (int m = 0; m < flavorChildNodes.getLength(); m++) {
							if (flavorChildNodes.item(m).getNodeName().equalsIgnoreCase("text")) {
								itemTxt = getNodeString(flavorChildNodes.item(m));
							}
							if (flavorChildNodes.item(m).getNodeName().equalsIgnoreCase("code")) {
								itemCode = getNodeString(flavorChildNodes.item(m));
							}
							if (flavorChildNodes.item(m).getNodeName().equalsIgnoreCase("activeIngredientParent")) {
								List activeIngList = addActiveIngredient(flavorChildNodes.item(m));
								for (int l = 0; l < activeIngList.size(); l++) {
									partProductElement.appendChild((Element) activeIngList.get(l));
								}
							}
							if (flavorChildNodes.item(m).getNodeName().equalsIgnoreCase("inactiveIngredientParent")) {
								List inActiveIngList = addInactiveIngredient(flavorChildNodes.item(m));
								for (int l = 0; l < inActiveIngList.size(); l++) {
									partProductElement.appendChild((Element) inActiveIngList.get(l));
								}
							}
						}
						if (itemTxt != null && itemCode != null) {
							partElement.appendChild(createSubjectOfElement("SPLFLAVOR", itemTxt, itemCode));

						}
					}
				}
				if (kitChildNode.getNodeName().equalsIgnoreCase("shape")) {
					String[] shapeArray = getComboBoxValue(kitChildNode);
					partElement.appendChild(createSubjectOfElement("SPLSHAPE", shapeArray[1], shapeArray[0]));

				}
				if (kitChildNode.getNodeName().equalsIgnoreCase("size")) {
					partElement.appendChild(createSubjectOfElement("SPLSIZE", getNodeString(kitChildNode), null));

				}
				if (kitChildNode.getNodeName().equalsIgnoreCase("score")) {
					partElement.appendChild(createSubjectOfElement("SPLSCORE", getNodeString(kitChildNode), null));

				}

				// Only the value half of packageQuantity is used. The numerator gets it with a
				// fixed unit of 1, and the denominator gets value 1. Example: value 3 gives
				// numerator 3 of unit 1 over 1.
				if (kitChildNode.getNodeName().equalsIgnoreCase("packageQuantity")) {

					String keyValue[] = getKeyValueCombo(kitChildNode);
					numeratorElement.setAttribute("value", keyValue[0]);
					printf("598 ", keyValue[0]);
					numeratorElement.setAttribute("unit", "1");
					denominatorElement.setAttribute("value", "1");
				}
				if (kitChildNode.getNodeName().equalsIgnoreCase("totalProductQuantity")) {

				}
				if (kitChildNode.getNodeName().equalsIgnoreCase("activeIngredientParent")) {
					List activeIngList = addActiveIngredient(kitChildNode);
					for (int k = 0; k < activeIngList.size(); k++) {
						partProductElement.appendChild((Element) activeIngList.get(k));
					}
				}
				if (kitChildNode.getNodeName().equalsIgnoreCase("inactiveIngredientParent")) {
					List inActiveIngList = addInactiveIngredient(kitChildNode);
					for (int k = 0; k < inActiveIngList.size(); k++) {
						partProductElement.appendChild((Element) inActiveIngList.get(k));
					}
				}
			}

			// Every kit item yields a part, even when none of its children matched.
			resultList.add(partElement);
		}

		return resultList;
	}

	/**
	 * Turns one color or flavor item into a characteristic, using its text and code children. It
	 * also writes the shared activeIngredients, inactiveIngredients and packageDescList fields by
	 * assignment, not by appending, so a nested list replaces whatever the product had read
	 * before.
	 */
	private Element addColorAndFlavor(String SPLTYPE, Node items) {
		String itemTxt = null;
		String itemCode = null;
		NodeList itemChild = items.getChildNodes();
		for (int x = 0; x < itemChild.getLength(); x++) {
			Node node = itemChild.item(x);
			if (node.getNodeName().equalsIgnoreCase("text")) {
				itemTxt = getNodeString(node);
			}
			if (node.getNodeName().equalsIgnoreCase("code")) {
				itemCode = getNodeString(node);
			}
			if (node.getNodeName().equalsIgnoreCase("activeIngredientParent")) {
				activeIngredients = addActiveIngredient(node);
			}

			if (node.getNodeName().equalsIgnoreCase("inactiveIngredientParent")) {
				inactiveIngredients = addInactiveIngredient(node);
			}
			if (node.getNodeName().equalsIgnoreCase("packageDesc")) {
				packageDescList = addPackaging(node);
			}
		}
		// If text or code is absent, null is passed on for that value.
		return createSubjectOfElement(SPLTYPE, itemTxt, itemCode);

	}

	/**
	 * Creates a low or high element, named by startOrEnd, whose value is the node text with every
	 * hyphen removed. Example: a value written as 2-digit groups joined by hyphens comes out as
	 * one unbroken run of digits.
	 */
	private Element marketingDate(Node prodcut, String startOrEnd) {
		Element element = outputDevice.createElement(startOrEnd);
		String effTime = getNodeString(prodcut).replaceAll("-", "");
		element.setAttribute("value", effTime);
		printf("659 ", effTime);
		return element;
	}

	/**
	 * Wraps the node's text, or an empty text node, in asEntityWithGeneric/genericMedicine/name.
	 */
	private Element createGenericMedicine(Node prodcut) {
		Element asEntityWithGenericElement = outputDevice.createElement("asEntityWithGeneric");
		Element genericMedicineElement = outputDevice.createElement("genericMedicine");
		Element name = outputDevice.createElement("name");
		name.appendChild(getNodeValue(prodcut));
		genericMedicineElement.appendChild(name);
		asEntityWithGenericElement.appendChild(genericMedicineElement);
		return asEntityWithGenericElement;
	}

	/**
	 * Builds consumedIn/substanceAdministration/routeCode. code and displayName come from the
	 * node's code and text children, under a fixed code system.
	 */
	private Element createConsumedInElement(Node prodcut) {
		String keyValue[] = getComboBoxValue(prodcut);
		Element consumedInElement = outputDevice.createElement("consumedIn");
		Element substanceAdministrationElement = outputDevice.createElement("substanceAdministration");
		Element routeCodeElement = outputDevice.createElement("routeCode");
		routeCodeElement.setAttribute("code", keyValue[0]);
		printf("681 ", keyValue[0]);
		routeCodeElement.setAttribute("codeSystem", "2.16.840.1.113883.3.26.1.1");
		routeCodeElement.setAttribute("displayName", keyValue[1]);
		printf("684 ", keyValue[1]);
		substanceAdministrationElement.appendChild(routeCodeElement);
		consumedInElement.appendChild(substanceAdministrationElement);

		return consumedInElement;

	}

	/**
	 * Returns the code element only: its code comes from the code child and its displayName from
	 * the text child, and the last occurrence of each wins.
	 */
	private Element createMarketingCatagory(Node marketingCategory) {
		NodeList marketingCategoryChildern = marketingCategory.getChildNodes();
		Element idElement = outputDevice.createElement("id");
		idElement.setAttribute("root", "2.16.840.1.113883.3.150");
		Element codeParentElement = outputDevice.createElement("code");
		codeParentElement.setAttribute("codeSystem", "2.16.840.1.113883.3.26.1.1");
		for (int i = 0; i < marketingCategoryChildern.getLength(); i++) {
			Node node = marketingCategoryChildern.item(i);
			if (node.getNodeName().equalsIgnoreCase("code")) {
				codeParentElement.setAttribute("code", getNodeString(node));
				printf("704 ", getNodeString(node));
			}
			if (node.getNodeName().equalsIgnoreCase("text")) {
				codeParentElement.setAttribute("displayName", getNodeString(node));
				printf("708 ", getNodeString(node));
			}
		}
		return codeParentElement;
	}

	/**
	 * Builds the approval element: an optional id, the marketing category code, and an author with
	 * a fixed territory code. codeParentElement must be non-null, because it is dereferenced and
	 * appended, so a product needs a marketingCategory child.
	 */
	private Element appendExtraElements(Element idElement, Element codeParentElement) {
		codeParentElement.getAttribute("displayName");

		Element approvalElement = outputDevice.createElement("approval");
		Element authorElement = outputDevice.createElement("author");
		Element territorialAuthorityElement = outputDevice.createElement("territorialAuthority");
		Element territoryElement = outputDevice.createElement("territory");
		Element codeElement = addCodeElement("2.16.840.1.113883.5.28", "USA");
		territoryElement.appendChild(codeElement);
		territorialAuthorityElement.appendChild(territoryElement);
		authorElement.appendChild(territorialAuthorityElement);

		// The id appears only if applicationNumber was present, and it then precedes the code.
		if (idElement != null) {
			approvalElement.appendChild(idElement);
		}
		approvalElement.appendChild(codeParentElement);
		approvalElement.appendChild(authorElement);
		return approvalElement;
	}

	/**
	 * Creates an id element with a fixed root, whose extension is the application number text.
	 */
	private Element createIdElement(Node applicationNumber) {
		Element idElement = outputDevice.createElement("id");
		idElement.setAttribute("root", "2.16.840.1.113883.3.150");
		idElement.setAttribute("extension", getNodeString(applicationNumber));
		printf("740 ", getNodeString(applicationNumber));
		return idElement;
	}

	/**
	 * Returns a two-element array: index 0 holds the code child's text and index 1 the text
	 * child's. An entry stays null when its child is missing, and repeats leave the last value.
	 */
	private String[] getComboBoxValue(Node component) {
		NodeList componentList = component.getChildNodes();
		String[] keyValue = new String[2];
		for (int i = 0; i < componentList.getLength(); i++) {
			Node componentNode = componentList.item(i);
			if (componentNode.getNodeName().equalsIgnoreCase("code")) {
				keyValue[0] = getNodeString(componentNode);
			}
			if (componentNode.getNodeName().equalsIgnoreCase("text")) {
				keyValue[1] = getNodeString(componentNode);
			}
		}
		return keyValue;
	}

	/**
	 * Wraps a characteristic of class OBS in a subjectOf. Its code names the characteristic type,
	 * and its value is shaped by createValueElement for that type.
	 */
	private Element createSubjectOfElement(String productTypeCode, String displayName, String code) {
		Element subjectOfElement = outputDevice.createElement("subjectOf");
		Element characteristicElement = outputDevice.createElement("characteristic");
		characteristicElement.setAttribute("classCode", "OBS");
		characteristicElement.appendChild(addCodeElement("2.16.840.1.113883.1.11.19255", productTypeCode));
		characteristicElement.appendChild(createValueElement(productTypeCode, displayName, code));
		subjectOfElement.appendChild(characteristicElement);
		return subjectOfElement;
	}

	/**
	 * Chooses the value form by type. Color, shape and flavor give a coded CE with code system,
	 * displayName and code. Size gives a PQ in mm. Score gives an INT, with a null value written
	 * as 1. Imprint gives an ST with a text child.
	 */
	private Element createValueElement(String productTypeCode, String displayName, String displayCode) {
		Element valueElement = outputDevice.createElement("value");
		String codeSystem = "2.16.840.1.113883.3.26.1.1";
		if (productTypeCode.equalsIgnoreCase("SPLCOLOR") || productTypeCode.equalsIgnoreCase("SPLSHAPE")
				|| productTypeCode.equalsIgnoreCase("SPLFLAVOR")) {
			valueElement.setAttribute("codeSystem", codeSystem);
			printf("773 ", codeSystem);
			valueElement.setAttribute("displayName", displayName);
			printf("775 ", displayName);
			valueElement.setAttribute("code", displayCode);
			printf("777 ", displayCode);
			valueElement.setAttribute("xsi:type", "CE");
			return valueElement;
		} else if (productTypeCode.equalsIgnoreCase("SPLSIZE")) {
			valueElement.setAttribute("unit", "mm");
			valueElement.setAttribute("value", displayName);
			printf("785 ", displayName);
			valueElement.setAttribute("xsi:type", "PQ");
			return valueElement;
		} else if (productTypeCode.equalsIgnoreCase("SPLSCORE")) {
			valueElement.setAttribute("value", (displayName == null || displayName == "") ? "1" : displayName);
			printf("792 ", displayName);
			valueElement.setAttribute("xsi:type", "INT");
			return valueElement;
		} else if (productTypeCode.equalsIgnoreCase("SPLIMPRINT")) {
			valueElement.setAttribute("xsi:type", "ST");
			valueElement.appendChild(outputDevice.createTextNode(displayName));
			return valueElement;
		}
		// A type matching none of the branches returns null, which createSubjectOfElement would
		// then try to append.
		return null;
	}

	/**
	 * Keeps only children named item, ignoring case and in document order, and drops whitespace
	 * text and other tags.
	 */
	private ArrayList filterNodeList(NodeList nodes) {
		ArrayList filteredNodeList = new ArrayList();
		for (int i = 0; i < nodes.getLength(); i++) {
			if (nodes.item(i).getNodeName().equalsIgnoreCase("item")) {
				filteredNodeList.add(nodes.item(i));
			}
		}
		return filteredNodeList;
	}

	/**
	 * Returns one ingredient element per activeIngredienItem child. Each element holds a quantity
	 * ratio, a substance code and name, an optional class code, an optional reference drug, and
	 * any active moieties.
	 */
	private List addActiveIngredient(Node activeIngredientParent) {
		List activeIngredientArrayList = new ArrayList();
		NodeList activeIngredientItems = activeIngredientParent.getChildNodes();
		// activeMoietysList is declared outside the item loop and is cleared for each ingredient,
		// so an ingredient without moieties gets none.
		List activeMoietysList = null;
		String activeIngredientName = null;
		String activeIngredientCode = null;

		// A full skeleton is created for every child, including whitespace text nodes, but only
		// matching items reach the result list.
		for (int x = 0; x < activeIngredientItems.getLength(); x++) {
			Element ingredientElement = outputDevice.createElement("ingredient");
			Element ingredientSubstanceElement = outputDevice.createElement("ingredientSubstance");
			Element ingredientSubstanceCodeElement = outputDevice.createElement("code");
			Element ingredientSubstanceNameElement = outputDevice.createElement("name");
			Element quantityElement = outputDevice.createElement("quantity");
			Element numeratorElement = outputDevice.createElement("numerator");
			Element denominatorElement = outputDevice.createElement("denominator");
			quantityElement.appendChild(numeratorElement);
			quantityElement.appendChild(denominatorElement);
			ingredientElement.appendChild(quantityElement);
			ingredientElement.appendChild(ingredientSubstanceElement);
			ingredientSubstanceElement.appendChild(ingredientSubstanceCodeElement);
			ingredientSubstanceElement.appendChild(ingredientSubstanceNameElement);
			Node ingredientItem = activeIngredientItems.item(x);
			if (ingredientItem.getNodeName().equalsIgnoreCase("activeIngredienItem")) {
				activeMoietysList = null;
				NodeList activeIngredientsInfo = ingredientItem.getChildNodes();

				for (int i = 0; i < activeIngredientsInfo.getLength(); i++) {
					Node activeIngredientNode = activeIngredientsInfo.item(i);
					if (activeIngredientNode.getNodeName().equalsIgnoreCase("activeIngredient")) {
						activeIngredientName = getNodeString(activeIngredientNode);
						ingredientSubstanceNameElement.appendChild(outputDevice.createTextNode(activeIngredientName));
					}
					if (activeIngredientNode.getNodeName().equalsIgnoreCase("activeIngredientCode")) {
						activeIngredientCode = getNodeString(activeIngredientNode);
						ingredientSubstanceCodeElement.setAttribute("code", activeIngredientCode);
						printf("848 ", activeIngredientCode);
						ingredientSubstanceCodeElement.setAttribute("codeSystem", "2.16.840.1.113883.4.9");
					}
					// The class code is the code half of the combo. It is set directly, so the
					// value given by the last basisOfStrengthClasscode child stays.
					if (activeIngredientNode.getNodeName().equalsIgnoreCase("basisOfStrengthClasscode")) {
						String keyValue[] = getComboBoxValue(activeIngredientNode);
						ingredientElement.setAttribute("classCode", keyValue[0]);
						if (keyValue[0].length() > 0 && keyValue[0].toUpperCase().equals("ACTIR")) {

						}
						printf("855 ", keyValue[0]);

					}
					// numerator and denominator each read value and unit children. Example: value
					// 5 and unit mg give value=5 unit=mg on the numerator.
					if (activeIngredientNode.getNodeName().equalsIgnoreCase("numerator")) {
						String keyValue[] = getKeyValueCombo(activeIngredientNode);
						numeratorElement.setAttribute("value", keyValue[0]);
						numeratorElement.setAttribute("unit", keyValue[1]);
						printf("861 ", keyValue[0]);
						printf("862 ", keyValue[1]);
					}
					if (activeIngredientNode.getNodeName().equalsIgnoreCase("denominator")) {
						String keyValue[] = getKeyValueCombo(activeIngredientNode);
						denominatorElement.setAttribute("value", keyValue[0]);
						denominatorElement.setAttribute("unit", keyValue[1]);
						printf("868 ", keyValue[0]);
						printf("869 ", keyValue[1]);
					}

					// The moiety list is kept and appended after the item loop, so moieties follow
					// code and name in the substance.
					if (activeIngredientNode.getNodeName().equalsIgnoreCase("activeMoiety")) {
						activeMoietysList = addActiveMoiety(activeIngredientNode);
					}
					// The reference drug is only written for ACTIR ingredients
					if (ingredientElement.getAttribute("classCode").length() > 0
							&& ingredientElement.getAttribute("classCode").toUpperCase().equals("ACTIR")) {

						// The classCode check runs as each child is visited, so a referenceDrug is
						// written only if basisOfStrengthClasscode came before it in source order.
						if (activeIngredientNode.getNodeName().equalsIgnoreCase("referenceDrug")) {
							Element referenceDrugElement = outputDevice.createElement("ReferenceDrug");
							String referenceDrugName = getNodeString(activeIngredientNode);
							referenceDrugElement.appendChild(outputDevice.createTextNode(referenceDrugName));
							ingredientElement.appendChild(referenceDrugElement);

						}

					}

				}
				// Moieties are appended under ingredientSubstance, after the code and name added
				// earlier.
				if (activeMoietysList != null) {
					for (int k = 0; k < activeMoietysList.size(); k++) {
						ingredientSubstanceElement.appendChild((Node) activeMoietysList.get(k));
					}
				}

				activeIngredientArrayList.add(ingredientElement);
			}
		}
		return activeIngredientArrayList;
	}

	/**
	 * Returns one nested activeMoiety/activeMoiety element per item child, holding a code and a
	 * name. It also writes the shared inactiveIngredients and packageDescList fields by assignment
	 * when those tags appear inside a moiety item.
	 */
	private List addActiveMoiety(Node activeIngredientNode) {
		ArrayList activeMoietyList = filterNodeList(activeIngredientNode.getChildNodes());
		List resultMoietyList = new ArrayList();
		for (int index = 0; index < activeMoietyList.size(); index++) {
			Element activeMoietyParentElement = outputDevice.createElement("activeMoiety");
			Element activeMoietyChildElement = outputDevice.createElement("activeMoiety");
			Element codeElement = outputDevice.createElement("code");
			Element nameElement = outputDevice.createElement("name");
			NodeList activeMoiets = ((Node) activeMoietyList.get(index)).getChildNodes();
			for (int i = 0; i < activeMoiets.getLength(); i++) {
				if (activeMoiets.item(i).getNodeName().equalsIgnoreCase("activemoietyname")) {
					nameElement.appendChild(getNodeValue(activeMoiets.item(i)));
				}
				if (activeMoiets.item(i).getNodeName().equalsIgnoreCase("activeingredientunii")) {
					// The empty code element made above is replaced when a UNII child is present,
					// so a moiety without one keeps a code element with no attributes.
					codeElement = addCodeElement("2.16.840.1.113883.4.9", getNodeString(activeMoiets.item(i)));
				}
				if (activeMoiets.item(i).getNodeName().equalsIgnoreCase("inactiveIngredientParent")) {
					inactiveIngredients = addInactiveIngredient(activeMoiets.item(i));
				}
				if (activeMoiets.item(i).getNodeName().equalsIgnoreCase("packageDesc")) {
					packageDescList = addPackaging(activeMoiets.item(i));
				}
			}
			activeMoietyChildElement.appendChild(codeElement);
			activeMoietyChildElement.appendChild(nameElement);
			activeMoietyParentElement.appendChild(activeMoietyChildElement);
			resultMoietyList.add(activeMoietyParentElement);
		}

		return resultMoietyList;
	}

	/**
	 * Returns one asContent per package item. Each holds a quantity, whose numerator contains a
	 * translation and whose denominator is fixed at 1 of unit 1, and a containerPackagedProduct
	 * with the package NDC code and formCode.
	 */
	private List addPackaging(Node packaging) {
		ArrayList packagingList = filterNodeList(packaging.getChildNodes());
		List packageList = new ArrayList();
		for (int index = 0; index < packagingList.size(); index++) {
			Element asContentElement = outputDevice.createElement("asContent");
			Element containerPackagedProductElement = outputDevice.createElement("containerPackagedProduct");
			Element quantityElement = outputDevice.createElement("quantity");
			Element numeratorElement = outputDevice.createElement("numerator");
			Element translationElement = outputDevice.createElement("translation");
			Element denominatorElement = outputDevice.createElement("denominator");
			denominatorElement.setAttribute("value", "1");
			denominatorElement.setAttribute("unit", "1");
			numeratorElement.appendChild(translationElement);
			quantityElement.appendChild(numeratorElement);
			quantityElement.appendChild(denominatorElement);
			asContentElement.appendChild(quantityElement);
			asContentElement.appendChild(containerPackagedProductElement);
			NodeList packagingDetails = ((Node) packagingList.get(index)).getChildNodes();
			for (int i = 0; i < packagingDetails.getLength(); i++) {
				if (packagingDetails.item(i).getNodeName().equalsIgnoreCase("ndcNumber")) {
					containerPackagedProductElement.appendChild(addCodeElement("2.16.840.1.113883.6.69",
							getNodeString(packagingDetails.item(i))));
				}
				// The value child sets the numerator with unit 1. The unit child sets the
				// translation code, and its displayName comes from the unitOfPresentation resource
				// bundle.
				if (packagingDetails.item(i).getNodeName().equalsIgnoreCase("quantityAndUnit")) {
					NodeList quanAndUnitList = packagingDetails.item(i).getChildNodes();
					for (int j = 0; j < quanAndUnitList.getLength(); j++) {
						if (quanAndUnitList.item(j).getNodeName().equalsIgnoreCase("value")) {
							numeratorElement.setAttribute("value", getNodeString(quanAndUnitList.item(j)));
							printf("934 ", getNodeString(quanAndUnitList.item(j)));
							numeratorElement.setAttribute("unit", "1");
						}
						if (quanAndUnitList.item(j).getNodeName().equalsIgnoreCase("unit")) {
							translationElement.setAttribute("code", getNodeString(quanAndUnitList.item(j)));
							printf("940 ", getNodeString(quanAndUnitList.item(j)));
							translationElement.setAttribute("codeSystem", "2.16.840.1.113883.3.26.1.1");
							// getUnitOfPresentation throws MissingResourceException when the
							// trimmed unit has no entry in the bundle, and that stops the whole
							// build.
							translationElement.setAttribute("displayName", getUnitOfPresentation(getNodeString(quanAndUnitList.item(j))));
						}
					}
				}
				if (packagingDetails.item(i).getNodeName().equalsIgnoreCase("packageDescriptionChild")) {
					String keyValue[] = getComboBoxValue(packagingDetails.item(i));
					Element formCodeElement = outputDevice.createElement("formCode");
					formCodeElement.setAttribute("code", keyValue[0]);
					formCodeElement.setAttribute("codeSystem", "2.16.840.1.113883.3.26.1.1");
					formCodeElement.setAttribute("displayName", keyValue[1]);
					printf("953 ", keyValue[0]);
					printf("954 ", keyValue[1]);
					containerPackagedProductElement.appendChild(formCodeElement);
				}
				if (packagingDetails.item(i).getNodeName().equalsIgnoreCase("packageConfigurationRadio")) {

				}
				// The outer package is kept in the shared field rather than in the returned list.
				// When several items have one, the last item's outer package wins.
				if (packagingDetails.item(i).getNodeName().equalsIgnoreCase("outerPackage")) {
					outerPackageParentElement = addOuterPackage(packagingDetails.item(i));
				}
			}
			packageList.add(asContentElement);
		}

		return packageList;
	}

	/**
	 * Builds a single asContent wrapping a containerPackagedProduct with an empty code and a
	 * formCode. It has a quantity whose denominator is 1 with no unit. Later items overwrite the
	 * values of earlier ones, so the last item's quantity and form win.
	 */
	private Element addOuterPackage(Node node) {
		ArrayList outerPackagingList = filterNodeList(node.getChildNodes());
		Element asContentElement = outputDevice.createElement("asContent");
		Element containerPackagedProductElement = outputDevice.createElement("containerPackagedProduct");
		Element quantityElement = outputDevice.createElement("quantity");
		Element numeratorElement = outputDevice.createElement("numerator");
		Element translationElement = outputDevice.createElement("translation");
		Element denominatorElement = outputDevice.createElement("denominator");
		denominatorElement.setAttribute("value", "1");
		numeratorElement.appendChild(translationElement);
		quantityElement.appendChild(numeratorElement);
		quantityElement.appendChild(denominatorElement);
		asContentElement.appendChild(quantityElement);
		asContentElement.appendChild(containerPackagedProductElement);
		Element formCodeElement = outputDevice.createElement("formCode");
		Element codeElement = outputDevice.createElement("code");
		formCodeElement.setAttribute("codeSystem", "2.16.840.1.113883.3.26.1.1");
		containerPackagedProductElement.appendChild(codeElement);
		containerPackagedProductElement.appendChild(formCodeElement);
		// All items write into the same elements rather than each creating its own.
		for (int i = 0; i < outerPackagingList.size(); i++) {
			Node outerPackageItem = (Node) outerPackagingList.get(i);
			NodeList outerPackageItemChildern = outerPackageItem.getChildNodes();
			for (int j = 0; j < outerPackageItemChildern.getLength(); j++) {
				Node outerPackageChild = outerPackageItemChildern.item(j);
				if (outerPackageChild.getNodeName().equalsIgnoreCase("quantityAndUnit")) {
					String keyValue[] = getKeyValueCombo(outerPackageChild);
					numeratorElement.setAttribute("value", keyValue[0]);
					printf("998 ", keyValue[0]);
					numeratorElement.setAttribute("unit", "1");
					translationElement.setAttribute("code", keyValue[1]);
					printf("1002 ", keyValue[0]);
					translationElement.setAttribute("codeSystem", "2.16.840.1.113883.3.26.1.1");
					translationElement.setAttribute("displayName", getUnitOfPresentation(keyValue[1]));
					printf("1005 ", keyValue[0]);
				}
				if (outerPackageChild.getNodeName().equalsIgnoreCase("packageDescriptionChild")) {
					String keyValue[] = getComboBoxValue(outerPackageChild);
					formCodeElement.setAttribute("code", keyValue[0]);
					formCodeElement.setAttribute("displayName", keyValue[1]);
					printf("1012 ", keyValue[0]);
					printf("1013 ", keyValue[1]);
				}

			}
		}

		return asContentElement;
	}

	/**
	 * Reads only the first principleDisplayPanel element, which must exist. Each
	 * principleDisplayPanelDetails under its item children becomes one section appended to
	 * structuredBody in document order.
	 */
	private void getAllPrincipleDisplay(Element structuredBody) {
		NodeList principleDisplayPanelTags = original.getElementsByTagName("principleDisplayPanel");
		Node principleDisplayPanelTag = principleDisplayPanelTags.item(0);
		NodeList principleDisplayPanelTagList = principleDisplayPanelTag.getChildNodes();
		ArrayList principleDisplayPanelList = filterNodeList(principleDisplayPanelTagList);
		for (int index = 0; index < principleDisplayPanelList.size(); index++) {
			NodeList principleDisplayPanelChildern = ((Node) principleDisplayPanelList.get(index)).getChildNodes();
			for (int i = 0; i < principleDisplayPanelChildern.getLength(); i++) {
				if (principleDisplayPanelChildern.item(i).getNodeName().equalsIgnoreCase(
						"principleDisplayPanelDetails")) {
					structuredBody.appendChild(addPrincipalDisplaySection(principleDisplayPanelChildern.item(i)));
				}
			}
		}

	}

	/**
	 * Builds one panel section: GUID id, fixed code and title, text and image markup handed to
	 * StringUtility, the shared date, then a media component. Any image file named in the panel is
	 * copied into the destination folder under a subfolder named by the data store's id value.
	 */
	private Element addPrincipalDisplaySection(Node node) {
		Element componentElement = outputDevice.createElement("component");
		Element sectionElement = outputDevice.createElement("section");
		Element idElement = outputDevice.createElement("id");
		idElement.setAttribute("root", new IBF_UtilGUID().getGUID());
		Element titleElement = outputDevice.createElement("title");
		titleElement.appendChild(outputDevice.createTextNode("Principal Display Panel"));
		
		Element codeElement = outputDevice.createElement("code");
		codeElement.setAttribute("codeSystem", "2.16.840.1.113883.6.1");
		codeElement.setAttribute("code", "51945-4");
		codeElement.setAttribute("displayName", "PACKAGE LABEL.PRINCIPAL DISPLAY PANEL");
		sectionElement.appendChild(idElement);
		sectionElement.appendChild(codeElement);
		sectionElement.appendChild(titleElement);
		String imageAndDesc = "";

		Element compElement = null;
		NodeList principleDisplayPanelGrandChildern = node.getChildNodes();
		Map params = new HashMap();
		for (int j = 0; j < principleDisplayPanelGrandChildern.getLength(); j++) {
			Node pdpNode = principleDisplayPanelGrandChildern.item(j);
			// The text child replaces imageAndDesc rather than appending to it, so a text child
			// that follows fileLocation drops the media paragraph added earlier.
			if (pdpNode.getNodeName().equalsIgnoreCase("text")) {
				imageAndDesc = getNodeString(pdpNode);
			}

			if (pdpNode.getNodeName().equalsIgnoreCase("fileLocation")) {
				// The same generated id appears in the paragraph's renderMultiMedia reference and,
				// through params, in the ID of the media element, which links the two.
				String randomGuid = "id_" + new IBF_UtilGUID().getGUID();
				params.put("guid", randomGuid);
				imageAndDesc += "<paragraph><renderMultiMedia referencedObject='" + randomGuid + "'/></paragraph>";

				String fileLoc = getNodeString(pdpNode);
				String destFolder = dataStore.getValue("destinationFolder");
				printf("Destination Folder", destFolder);
				// A blank destination becomes the current directory. A null one is left as is, and
				// File with a null parent resolves the id folder against the working directory.
				if (destFolder != null) {
					if (destFolder.trim().length() == 0) {
						destFolder = "./";
					}
				}
				try {
					// Copy failures are only printed, so the section is still written with a
					// reference to the file even if the copy did not happen.
					FileUtils.copyFileToDirectory(new File(fileLoc), new File(destFolder, dataStore.getValue("id")));
				} catch (Exception e) {
					e.printStackTrace();
				}
				Filename filename = new Filename(fileLoc, File.separatorChar, '.');
				String file = filename.getFilename();
				printf("File ", file);
				params.put("fileLoc", file);
			}
			if (pdpNode.getNodeName().equalsIgnoreCase("fileTitle")) {
				params.put("imageTitle", getNodeString(pdpNode));
			}

		}
		// This StringUtility is built from the source document, while addLabelingInfo builds one
		// from outputDevice. In both cases the section element is passed in.
		StringUtility util = new StringUtility(original, mDocumentBuilder, sectionElement);
		Element effectiveTimeElement = outputDevice.createElement("effectiveTime");
		effectiveTimeElement.setAttribute("value", currentDate);
		componentElement.appendChild(sectionElement);
		util.parse2HTML(imageAndDesc);
		// createMediaElement reads params.get("guid"). If the panel had no fileLocation child,
		// that key is missing and no ID is set there.
		compElement = createMediaElement(params);
		sectionElement.appendChild(effectiveTimeElement);
		sectionElement.appendChild(compElement);
		return componentElement;
	}

	/**
	 * Builds component/observationMedia with a text title and an ED value of media type
	 * image/jpeg, whose reference holds the file value. A missing title or file gives an empty
	 * string, and the ID attribute is set only when a guid exists.
	 */
	private Element createMediaElement(Map params) {
		Element componentElement = outputDevice.createElement("component");
		Element observationMediaElement = outputDevice.createElement("observationMedia");
		Element textElement = outputDevice.createElement("text");
		textElement.appendChild(outputDevice.createTextNode(params.get("imageTitle") != null ? params.get("imageTitle")
				.toString() : ""));
		Element valueElement = outputDevice.createElement("value");
		Element referenceElement = outputDevice.createElement("reference");
		referenceElement.setAttribute("value", params.get("fileLoc") != null ? params.get("fileLoc").toString() : "");
		printf("1004 ", params.get("fileLoc"));
		valueElement.setAttribute("xsi:type", "ED");
		valueElement.setAttribute("mediaType", "image/jpeg");
		valueElement.appendChild(referenceElement);
		observationMediaElement.appendChild(textElement);
		observationMediaElement.appendChild(valueElement);
		componentElement.appendChild(observationMediaElement);
		if (params.get("guid") != null) {
			observationMediaElement.setAttribute("ID", params.get("guid").toString());
		}
		printf("1112 ", params.get("guid"));
		return componentElement;
	}

	/**
	 * Returns [value, unit] from children named value and unit, ignoring case. A missing child
	 * leaves null, and a repeated one keeps the last.
	 */
	private String[] getKeyValueCombo(Node node) {
		String[] result = new String[2];
		NodeList childNodes = node.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++) {
			if (childNodes.item(i).getNodeName().equalsIgnoreCase("value")) {
				result[0] = getNodeString(childNodes.item(i));
			}
			if (childNodes.item(i).getNodeName().equalsIgnoreCase("unit")) {
				result[1] = getNodeString(childNodes.item(i));
			}
		}
		return result;
	}

	/**
	 * Returns one ingredient per inactiveIngredienItem child, with class IACT. Each holds a
	 * quantity ratio from strength and strength-per, a substance with an optional code and a name,
	 * and a confidentialityCode when marked Y.
	 */
	private List addInactiveIngredient(Node inactiveIngredient) {
		List inactiveIngredientArrayList = new ArrayList();
		NodeList inactiveIngredientList = inactiveIngredient.getChildNodes();
		for (int i = 0; i < inactiveIngredientList.getLength(); i++) {
			if (inactiveIngredientList.item(i).getNodeName().equalsIgnoreCase("inactiveIngredienItem")) {
				Element ingredientElement = outputDevice.createElement("ingredient");
				Element quantityElement = outputDevice.createElement("quantity");
				Element numeratorElement = outputDevice.createElement("numerator");
				Element denominatorElement = outputDevice.createElement("denominator");
				quantityElement.appendChild(numeratorElement);
				quantityElement.appendChild(denominatorElement);
				ingredientElement.appendChild(quantityElement);
				Element ingredientSubstanceElement = outputDevice.createElement("ingredientSubstance");
				ingredientElement.setAttribute("classCode", "IACT");
				ingredientElement.appendChild(ingredientSubstanceElement);
				Node inactiveIngredientItem = inactiveIngredientList.item(i);
				NodeList inactiveIngredientChildItems = inactiveIngredientItem.getChildNodes();
				Element nameElement = outputDevice.createElement("name");
				Element codeElement = null;
				for (int j = 0; j < inactiveIngredientChildItems.getLength(); j++) {
					Node inactiveIngredientChildNode = inactiveIngredientChildItems.item(j);
					if (inactiveIngredientChildNode.getNodeName().equalsIgnoreCase("inactiveIngredientName")) {
						nameElement.appendChild(getNodeValue(inactiveIngredientChildNode));
					}
					if (inactiveIngredientChildNode.getNodeName().equalsIgnoreCase("inactiveIngredientCode")) {
						// A blank code adds no code element, so the substance then holds only its
						// name.
						if (getNodeString(inactiveIngredientChildNode).trim().length() > 0) {
							codeElement = addCodeElement("2.16.840.1.113883.4.9", getNodeString(inactiveIngredientChildNode));
						}
					}

					if (inactiveIngredientChildNode.getNodeName().equalsIgnoreCase("inactiveIngredientStrength")) {
						String keyValue[] = getKeyValueCombo(inactiveIngredientChildNode);
						numeratorElement.setAttribute("value", keyValue[0]);
						numeratorElement.setAttribute("unit", keyValue[1]);
						printf("861 ", keyValue[0]);
					}
					if (inactiveIngredientChildNode.getNodeName().equalsIgnoreCase("inactiveIngredientStrengthPer")) {
						String keyValue[] = getKeyValueCombo(inactiveIngredientChildNode);
						denominatorElement.setAttribute("value", keyValue[0]);
						denominatorElement.setAttribute("unit", keyValue[1]);
						printf("868 ", keyValue[0]);
					}
					// As with establishments, only Y in either case adds the confidentiality
					// element, with code B. It is appended after quantity and substance.
					if (inactiveIngredientChildNode.getNodeName().equalsIgnoreCase("inactiveIngredientInfoConfidential")) {
						if (getNodeString(inactiveIngredientChildNode).trim().length() > 0
								&& getNodeString(inactiveIngredientChildNode).toUpperCase().equals("Y")) {
							Element confidentialityCode = outputDevice.createElement("confidentialityCode");
							ingredientElement.appendChild(confidentialityCode);
							confidentialityCode.setAttribute("code", "B");
							confidentialityCode.setAttribute("codeSystem", "2.16.840.1.113883.5.25");
						}
					}
				}

				// Code is appended before name so that the substance keeps code, then name,
				// whatever the source order.
				if (codeElement != null) {
					ingredientSubstanceElement.appendChild(codeElement);
				}
				ingredientSubstanceElement.appendChild(nameElement);
				inactiveIngredientArrayList.add(ingredientElement);
			}

		}

		return inactiveIngredientArrayList;
	}

	/**
	 * Reads only the first contentOfLabeling element, which must exist. Each of its item children
	 * becomes one section, in document order.
	 */
	private void addContentOfLabeling(Element structuredBody) {
		NodeList contentOfLabelingList = original.getElementsByTagName("contentOfLabeling");
		Node contentOfLabeling = contentOfLabelingList.item(0);
		NodeList contentOfLabelingChildNodes = contentOfLabeling.getChildNodes();
		ArrayList contentOfLabelingChildern = filterNodeList(contentOfLabelingChildNodes);
		//Identify the childern of contentOfLabeling type item
		for (int i = 0; i < contentOfLabelingChildern.size(); i++) {
			structuredBody.appendChild(addLabelingInfo((Node) contentOfLabelingChildern.get(i)));
		}

	}

	/**
	 * Builds one labeling section: GUID id, then code and title filled from the item, then the
	 * description handed to StringUtility, then the shared date. Code and title stay empty when
	 * their source children are missing.
	 */
	private Element addLabelingInfo(Node labelingItem) {
		Element componentElement = outputDevice.createElement("component");
		//adding a new section
		Element sectionElement = outputDevice.createElement("section");
		Element idElement = outputDevice.createElement("id");
		idElement.setAttribute("root", new IBF_UtilGUID().getGUID());
		Element titleElement = outputDevice.createElement("title");
		Element codeElement = outputDevice.createElement("code");
		sectionElement.appendChild(idElement);
		sectionElement.appendChild(codeElement);
		sectionElement.appendChild(titleElement);

		Element effectiveTimeElement = outputDevice.createElement("effectiveTime");
		effectiveTimeElement.setAttribute("value", currentDate);
		componentElement.appendChild(sectionElement);
		NodeList labelingList = labelingItem.getChildNodes();
		for (int i = 0; i < labelingList.getLength(); i++) {
			if (labelingList.item(i).getNodeName().equalsIgnoreCase("labelingContentInfo")) {
				String keyValue[] = getComboBoxValue(labelingList.item(i));
				codeElement.setAttribute("codeSystem", "2.16.840.1.113883.6.1");
				codeElement.setAttribute("code", keyValue[0]);
				codeElement.setAttribute("displayName", keyValue[1]);
				printf("1190 ", keyValue[0]);
				printf("1191 ", keyValue[1]);
				// The section ID is a fixed prefix plus a new GUID. It is set only when
				// labelingContentInfo is present, and set again for each such child.
				sectionElement.setAttribute("ID", "i4i_" + new IBF_UtilGUID().getGUID());
			}
			if (labelingList.item(i).getNodeName().equalsIgnoreCase("contentOfLabelingTitle")) {
				titleElement.appendChild(getNodeValue(labelingList.item(i)));
			}
			if (labelingList.item(i).getNodeName().equalsIgnoreCase("labelingContentInformationDesc")) {
				StringUtility util = new StringUtility(outputDevice, mDocumentBuilder, sectionElement);
				util.parse2HTML(getNodeString(labelingList.item(i)));
			}
		}
		// The date is appended after the loop, so it follows whatever StringUtility added to the
		// section.
		sectionElement.appendChild(effectiveTimeElement);
		return componentElement;
	}

	/**
	 * Creates a bare code element with only codeSystem and code attributes, used throughout for
	 * fixed and source-derived codes.
	 */
	private Element addCodeElement(String codeSystem, String code) {
		Element codeElement = outputDevice.createElement("code");
		codeElement.setAttribute("codeSystem", codeSystem);
		printf("1212 ", codeSystem);
		codeElement.setAttribute("code", code);
		printf("1214 ", codeSystem);
		return codeElement;
	}

	/**
	 * The suffix element is attached only when the suffix has non-blank text. The name text itself
	 * is written even when it is empty.
	 */
	private Element addNameElement(String name, String suffix) {
		Element nameElement = outputDevice.createElement("name");
		nameElement.appendChild(outputDevice.createTextNode(name));
		Element nameSuffixElement = outputDevice.createElement("suffix");
		if (suffix != null && suffix.trim().length() > 0) {
			nameSuffixElement.appendChild(outputDevice.createTextNode(suffix));
			nameElement.appendChild(nameSuffixElement);
		}
		return nameElement;

	}

	/**
	 * Builds the author element with an empty time and an assignedEntity/representedOrganization
	 * chain holding labeler and establishment data, then appends it to the root.
	 */
	public void addBodyInfo() {
		Element authorElement = outputDevice.createElement("author");
		Element timeElement = outputDevice.createElement("time");
		authorElement.appendChild(timeElement);
		Element assignedEntityParentElement = outputDevice.createElement("assignedEntity");
		Element representedOrganizationParentElement = outputDevice.createElement("representedOrganization");
		addLabelerInfo(representedOrganizationParentElement);
		assignedEntityParentElement.appendChild(representedOrganizationParentElement);
		authorElement.appendChild(assignedEntityParentElement);
		rootElement.appendChild(authorElement);
	}

	/**
	 * Fills structuredBody in a fixed order: the listing section, then labeling sections, then
	 * principal display panel sections. It is attached to the component at the end.
	 */
	public void addFooterInfo() {
		Element compElement = outputDevice.createElement("component");
		rootElement.appendChild(compElement);
		Element structuredBody = outputDevice.createElement("structuredBody");
		addSPLDataListing(structuredBody);
		addContentOfLabeling(structuredBody);
		getAllPrincipleDisplay(structuredBody);
		compElement.appendChild(structuredBody);
	}

	/**
	 * Formats the current moment in the default time zone as yyyyMMdd, always eight digits.
	 */
	private String getCurrentDate() {

		Calendar currentDate = Calendar.getInstance(); //Get the current date
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		String dateNow = formatter.format(currentDate.getTime());
		return dateNow;
	}

	/**
	 * Looks up the trimmed key in the unitOfPresentation bundle and trims the result. A null
	 * argument or an unknown key throws.
	 */
	public static String getUnitOfPresentation(String str) {

		ResourceBundle bundle = ResourceBundle.getBundle("gov.callatec.cdrh.apps.spl.unitOfPresentation");
		return bundle.getString(str.trim()).trim();
	}

	/**
	 * Works like getUnitOfPresentation but reads the packageType bundle.
	 */
	public static String getPackageType(String str) {

		ResourceBundle bundle = ResourceBundle.getBundle("gov.callatec.cdrh.apps.spl.packageType");
		return bundle.getString(str.trim()).trim();
	}
	/**
	 * Prints the label and value, joined by a space, to standard output only while debug is true.
	 * A null value prints as null.
	 */
	private void printf(String msg, Object val) {
		if (debug) {
			System.out.println(msg + " " + val);
		}

	}

	/**
	 * Hands the data store to AbstractHL7Builder. init must still be called before use.
	 */
	public ProductListing(XML_DataStore dataStore) {
		super(dataStore);
	}
}
