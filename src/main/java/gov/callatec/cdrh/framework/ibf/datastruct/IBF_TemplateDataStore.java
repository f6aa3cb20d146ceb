/*
 * Writes new report-template XML files and reads template XML back into IBF_TemplateItem objects,
 * which are gathered into an IBF_TemplateList. createTemplateData builds a DOM skeleton, fills its
 * property list through createTemplatePropertyList, and writes it under templateLocation. Loading
 * either walks the .xml files of a directory or reads a CRCLIST.xml index from template.jar and
 * archive01.jar, and each index entry drives a nested parse of one template file. A SAX handler
 * collects the property-list text, builds the item into the shared templateItem field, and stops
 * the parse by throwing a SAXException carrying a pass or fail marker, which loadTemplateData
 * absorbs. Callers clear templateItem before each loadTemplateData call and read it afterwards, so
 * loads on one instance must not overlap.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilStr;
import gov.callatec.cdrh.apps.ibfutil.IBF_UtilXML;
import gov.callatec.cdrh.framework.ibf.text.IBF_ValidFormatDate;
import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilFileExt;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilZipExt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class IBF_TemplateDataStore {
  /**
   * Message of the SAXException the handler throws once an item has been built and accepted. It
   * ends the parse right after the property list closes, so the layout and option set elements
   * that follow are never read at load time.
   */
  public final static String EXCEPTION_SHORTCUT_PARSING_PASSED =
      "ShortCutParsingPassed";
  /**
   * Message thrown both when the document's first element is not reportTemplate and when the load
   * restriction rejects a template. In either case templateItem is left as the caller set it,
   * which is null on every call path shown here.
   */
  public final static String EXCEPTION_SHORTCUT_PARSING_FAILED =
      "ShortCutParsingFailed";

  /**
   * Values for loadRestriction, tested only in LoadTemplateHandler.endElement. NONE, or any value
   * other than the two below, accepts every template whose property list closes.
   */
  public final static int LOAD_RESTRICTIONS_NONE = 0;
  /**
   * Rejects templates of type 1, templates with status 1, and templates with status 2 whose status
   * create date is set and already past. For example, type 0 with status 2 and a create date of
   * yesterday is rejected, while the same template with an empty create date is kept.
   */
  public final static int LOAD_RESTRICTIONS_ACTIVE_MASTER = 1;
  /**
   * Keeps only templates whose type is exactly 1; a template of type 0 or 2 is rejected.
   */
  public final static int LOAD_RESTRICTIONS_SUBORDINATE_ONLY = 2;

  /**
   * Filter applied to each template as it is parsed. It starts at NONE, so every template that
   * parses is kept until a caller sets another value.
   */
  private int loadRestriction = IBF_TemplateDataStore.LOAD_RESTRICTIONS_NONE;
  /**
   * Selects the source. 0 lists the templateLocation directory and reads each file from disk. In
   * loadTemplateData, 2 looks the file up inside template.jar and then archive01.jar, and any
   * other value opens nothing. loadTemplateListData sends every non-zero value to the jar index
   * path.
   */
  private int fileLocateMethod;
  /**
   * Result slot shared with both inner handlers. LoadTemplateHandler assigns it only when a
   * template passes, and every caller nulls it before calling loadTemplateData, so a rejected or
   * unreadable file cannot re-add the previous item.
   */
  private IBF_TemplateItem templateItem;
  /**
   * Prefix joined directly to file names, both for disk paths and for entry names looked up inside
   * the jars, with no separator added in between.
   */
  private String templateLocation;
  /**
   * Name of the jar the current template came from; the handler copies it into each accepted item.
   * Only mode 2 assigns it, so a mode-0 load carries whatever it last held: empty from the
   * constructor unless a mode-2 load ran earlier.
   */
  private String resourceFileName;

  // Default constructor.
  public IBF_TemplateDataStore() {
    // A fresh store starts in mode 0 with an empty resource name, so it reads plain files from
    // IBF_Util.TEMPLATE_LOCATION until told otherwise.
    fileLocateMethod = 0;
    templateLocation = IBF_Util.TEMPLATE_LOCATION;
    resourceFileName = "";
  }

  /**
   * Takes effect only for templates parsed after the call; items already added to a list are not
   * checked again.
   */
  public void setLoadRestriction(final int aLoadRestriction) {
    loadRestriction = aLoadRestriction;
  } // End of setLoadRestriction method block.

  public int getLoadRestriction() {
    return loadRestriction;
  } // End of getLoadRestriction method block.

  /**
   * Must be set before loadTemplateListData or loadTemplateData runs, since both branch on it as
   * soon as they start and the handler reads it again while building each item.
   */
  public void setFileLocateMethod(final int aFileLocateMethod) {
    fileLocateMethod = aFileLocateMethod;
  } // End of setFileLocateMethod method block.

  public int getFileLocateMethod() {
    return fileLocateMethod;
  } // End of getFileLocateMethod method block.

  /**
   * Changes both the folder createTemplateData writes into and the prefix the loaders read from;
   * the value must end in a separator if file names are to land inside it.
   */
  public void setTemplateLocation(final String aTemplateLocation) {
    templateLocation = aTemplateLocation;
  } // End of setTemplateLocation method block.

  /**
   * Writes a new template file named by the item's template file under templateLocation and
   * returns true only when every step succeeds. A null item, or any exception while building or
   * writing, gives false. The item is changed as a side effect, because its template date is
   * overwritten with the current time before the property list is written.
   */
  public boolean createTemplateData(final IBF_TemplateItem aTemplateItem) {
    boolean mSuccess = false;
    String mDetailMessage;

    if (null != aTemplateItem) {
      mSuccess = true;
      final String mFileName = aTemplateItem.getTemplateFile();
      final IBF_ValidFormatDate dateFormatter = new IBF_ValidFormatDate(IBF_ValidFormatDate.DATE_FORMAT_US);
      final GregorianCalendar mCurrentDateTime = new GregorianCalendar();
      // Stamping the date before createTemplatePropertyList runs is what puts the creation time
      // into the templateDate element, so the file and the in-memory item carry the same date.
      aTemplateItem.setTemplateDate(dateFormatter
          .convertGregorianDateToData(mCurrentDateTime, true));

      // The code plus a dot forms the key prefix for the single tab and outline node. Code ABC
      // gives key ABC.1, while an empty code leaves the key as plain 1 with no leading dot.
      String mTemplateCode = aTemplateItem.getTemplateCode();
      if (mTemplateCode.length() > 0) {
        mTemplateCode = mTemplateCode + ".";
      }

      try {
        final DocumentBuilderFactory mDocumentFactory =
            DocumentBuilderFactory.newInstance();

        final DocumentBuilder mDocumentBuilder =
            mDocumentFactory.newDocumentBuilder();
        // The empty DOM document is filled from the top down and only written out at the end, so
        // no file is created if any step before the FileOutputStream is opened throws.
        final Document mOutputDevice = mDocumentBuilder.newDocument();

        // The loader's first-element check requires this root name, compared case-insensitively; a
        // file with any other root is rejected as soon as parsing starts.
        final Element mRootElement =
            mOutputDevice.createElement("reportTemplate");
        mOutputDevice.appendChild(mRootElement);

        // The property list goes first under the root. The loader stops at the end tag of
        // templatePropertyList, so elements appended after it are written to disk but never read
        // back by this class.
        createTemplatePropertyList(mOutputDevice, mRootElement, aTemplateItem);

        // The layout skeleton holds one tab, titled Report and visible, containing one outline
        // node named Sample Node.
        final Element mReportLayoutElement =
            IBF_UtilXML.createElement(mOutputDevice, mRootElement,
                "reportLayout");

        // The tab key is the dotted code followed by 1, for example ABC.1, or just 1 when the
        // template has no code.
        final Element mTabElement =
            IBF_UtilXML.createElementWithAttribute(mOutputDevice,
                mReportLayoutElement, "tab", "key", mTemplateCode + "1");

        final Element mTabPropertyListElement =
            IBF_UtilXML.createElement(mOutputDevice, mTabElement,
                "tabPropertyList");

        IBF_UtilXML.createCDATAElement(mOutputDevice, mTabPropertyListElement, "text",
            "Report");

        IBF_UtilXML.createCDATAElement(mOutputDevice, mTabPropertyListElement,
            "visibleStatus", "Y");

        final Element mNodeListElement =
            IBF_UtilXML.createElement(mOutputDevice, mTabElement,
                "outlineNodeList");

        // The outline node reuses exactly the same key as its tab, so both carry ABC.1 for code
        // ABC.
        final Element mNodeElement =
            IBF_UtilXML.createElementWithAttribute(mOutputDevice,
                mNodeListElement, "outlineNode", "key", mTemplateCode + "1");

        final Element mNodePropertyListElement =
            IBF_UtilXML.createElement(mOutputDevice, mNodeElement,
                "outlineNodePropertyList");

        // An empty section text and screen layout 0 are the node's starting values, with visible
        // status Y like the tab.
        IBF_UtilXML.createCDATAElement(mOutputDevice, mNodePropertyListElement,
            "sectionText", "");

        IBF_UtilXML.createCDATAElement(mOutputDevice, mNodePropertyListElement,
            "nodeText", "Sample Node");

        IBF_UtilXML.createCDATAElement(mOutputDevice, mNodePropertyListElement,
            "visibleStatus", "Y");

        IBF_UtilXML.createCDATAElement(mOutputDevice, mNodePropertyListElement,
            "screenLayout", "0");

        // An empty option set list closes the skeleton; at load time parsing has already stopped
        // before it is reached.
        IBF_UtilXML.createElement(mOutputDevice, mRootElement, "optionSetList");

        // A transformer created without a stylesheet performs an identity copy, writing the DOM to
        // the stream as XML.
        final Transformer mTransformer =
            TransformerFactory.newInstance().newTransformer();

        // The file name is appended to templateLocation as a plain string. A location lacking a
        // trailing separator therefore yields a sibling file whose name joins the two strings.
        final File mOutput =
            new File(templateLocation + mFileName);

        // FileOutputStream truncates an existing file of the same name, so saving over an existing
        // template replaces it completely.
        final FileOutputStream mOutputStream = new FileOutputStream(mOutput);

        mTransformer.transform(new DOMSource(mOutputDevice), new StreamResult(
            mOutputStream));

        // mSuccess stays true only when every step up to and including this close completes
        // without an exception.
        mOutputStream.close();

      } catch (Exception exception) {
        // Any failure, from parser configuration through writing, reaches the caller only as a
        // false return value.
        mSuccess = false;
        mDetailMessage = "Issue detected when writing template data.";
      }
    }
    return mSuccess;
  } // End of createTemplateData method block.

  /**
   * Writes the template property list of aTemplateItem under aRootElement; the loader reads it
   * back from the same element names.
   */
  static void createTemplatePropertyList(final Document aOutputDevice, final Element aRootElement,
      final IBF_TemplateItem aTemplateItem) {
        // Each element name below is the key LoadTemplateHandler later looks up in its Properties.
        // Renaming one here without renaming it there makes the loaded value fall back to its
        // default.
        final Element mPropertyListElement =
            IBF_UtilXML.createElement(aOutputDevice, aRootElement,
                "templatePropertyList");

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templateName", aTemplateItem.getTemplateName());

        IBF_UtilXML
            .createCDATAElement(aOutputDevice, mPropertyListElement,
                "templateMasterGroupID", aTemplateItem
                    .getTemplateMasterGroupID());

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templateOrgGroupID", aTemplateItem.getTemplateOrgGroupID());

        // The raw code is stored here; the dotted form with the trailing 1 appears only in the tab
        // and node keys.
        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templateCode", aTemplateItem.getTemplateCode());

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templateVersion", aTemplateItem.getTemplateVersion());

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templateDocumentNumber", aTemplateItem.getTemplateDocumentNumber());

        // Carries the date createTemplateData stamped on the item just before this call; any other
        // caller writes whatever date the item already holds.
        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templateDate", aTemplateItem.getTemplateDate());

        // Integer fields become decimal text through string concatenation, and the loader parses
        // them back with StringToInt, defaulting to 0 when the element is missing.
        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templateType", aTemplateItem.getTemplateType() + "");

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templateReportType", aTemplateItem.getTemplateReportType());

        // Boolean flags are written as yes/no codes through BooleanToYesNoCode and read back with
        // YesNoCodeToBoolean. This flag is the one the loader reads with an empty default rather
        // than N.
        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templateReportTypeOverride", IBF_UtilStr
                .BooleanToYesNoCode(aTemplateItem
                    .getTemplateReportTypeOverride()));

        // Status and type are the values the load restrictions test, so what is written here
        // decides whether this template is kept under ACTIVE_MASTER or SUBORDINATE_ONLY.
        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templateStatus", aTemplateItem.getTemplateStatus() + "");

        IBF_UtilXML
            .createCDATAElement(aOutputDevice, mPropertyListElement,
                "templateStatusCreateDate", aTemplateItem
                    .getTemplateStatusCreateDate());

        IBF_UtilXML
            .createCDATAElement(aOutputDevice, mPropertyListElement,
                "templateStatusSubmitDate", aTemplateItem
                    .getTemplateStatusSubmitDate());

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templateDescription", aTemplateItem.getTemplateDescription());

        // Each list is written as a wrapper element with one item element per entry, in list
        // order. An empty list still writes the wrapper but no items, and the loader then builds
        // an empty list.
        final Element mPropertyCustomOptionListElement =
            IBF_UtilXML.createElement(aOutputDevice, mPropertyListElement,
                "templateCustomList");
        final ArrayList mCustomList =
            aTemplateItem.getTemplateCustomOptionListFiles();
        int i;
        String mCustomListItem;
        for (i = 0; i < mCustomList.size(); i++) {
          // Entries must be Strings. Any other type makes this cast throw, which reaches
          // createTemplateData's catch and turns into a false return.
          mCustomListItem = (String) mCustomList.get(i);
          IBF_UtilXML.createCDATAElement(aOutputDevice,
              mPropertyCustomOptionListElement, "templateCustomListItem",
              mCustomListItem);
        }

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templateLetterOutputInclude", IBF_UtilStr
                .BooleanToYesNoCode(aTemplateItem.getTemplateOutLetterInclude()));

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templateLetterOutputFileName", aTemplateItem
                .getTemplateOutLetterFileName());

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templateLetterOutputConfig", aTemplateItem
                .getTemplateOutLetterProcConfig());

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templateLetterOutputMessage", aTemplateItem
                .getTemplateOutLetterNoMessage());

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templateReportOutputInclude", IBF_UtilStr
                .BooleanToYesNoCode(aTemplateItem.getTemplateOutReportInclude()));

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templateReportOutputType", aTemplateItem
                .getTemplateOutReportType());

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templateReportOutputTitle", aTemplateItem
                .getTemplateOutReportTitle());

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templateReportOutputFileName", aTemplateItem
                .getTemplateOutReportFileName());

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templateReportOutputConfig", aTemplateItem
                .getTemplateOutReportProcConfig());

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templateReportOutputMessage", aTemplateItem
                .getTemplateOutReportNoMessage());

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templateCountryCodeStandard", aTemplateItem
                .getTemplateCountryCodeStandard());

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templateFileNamingSupport", IBF_UtilStr
                .BooleanToYesNoCode(aTemplateItem.getTemplateFileNamingSupport()));

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templateECTDSupport", IBF_UtilStr
                .BooleanToYesNoCode(aTemplateItem.getTemplateECTDSupport()));

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templateXMLName", aTemplateItem.getTemplateXMLName());

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templateXMLItemName", aTemplateItem.getTemplateXMLItemName());

        // These two element names are spelled exactly as the loader reads them, so they must stay
        // in step for the value to survive a save and reload.
        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templateXMLSchemFileName", aTemplateItem
                .getTemplateXMLSchemaFileName());

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templateXMLSchemtronFileName", aTemplateItem
                .getTemplateXMLSchematronFileName());

        final Element mPropertyAttributeListElement =
            IBF_UtilXML.createElement(aOutputDevice, mPropertyListElement,
                "templateXMLAddAttribute");
        // Attribute entries follow the same wrapper-and-item pattern as the custom list, and the
        // same String cast applies to every entry.
        final ArrayList mAttributeList =
            aTemplateItem.getTemplateXMLAttribList();
        int i2;
        String mAttributeItem;
        for (i2 = 0; i2 < mAttributeList.size(); i2++) {
          mAttributeItem = (String) mAttributeList.get(i2);
          IBF_UtilXML.createCDATAElement(aOutputDevice,
              mPropertyAttributeListElement, "templateXMLAddAttributeItem",
              mAttributeItem);
        }

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templatePackDialogTransmitInclude", IBF_UtilStr
                .BooleanToYesNoCode(aTemplateItem
                    .getTemplatePackTransAppInclude()));

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templatePackDialogTransmitMailLabel", aTemplateItem
                .getTemplatePackTransAppMailLabel());

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templatePackDialogTransmitElectronicLabel", aTemplateItem
                .getTemplatePackTransAppElectronicLabel());

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templatePackDialogTransmitDefault", aTemplateItem
                .getTemplatePackTransAppDefault());

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templatePackDialogLetterPrintInclude", IBF_UtilStr
                .BooleanToYesNoCode(aTemplateItem
                    .getTemplatePackLetterPrintInclude()));

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templatePackDialogBatchInclude", IBF_UtilStr
                .BooleanToYesNoCode(aTemplateItem
                    .getTemplatePackSplitSubInclude()));

        // The batch size is an int written as decimal text; the loader parses it back with
        // StringToInt and a default of 0.
        IBF_UtilXML
            .createCDATAElement(aOutputDevice, mPropertyListElement,
                "templatePackDialogBatchSize", aTemplateItem
                    .getTemplatePackSplitSubSize()
                    + "");

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templatePackDialogLetterAttachInclude", IBF_UtilStr
                .BooleanToYesNoCode(aTemplateItem
                    .getTemplatePackLetterAttachInclude()));

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templatePackDialogDigSigInclude", IBF_UtilStr
                .BooleanToYesNoCode(aTemplateItem.getTemplatePackDigSigInclude()));

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templatePackDialogGeneralType", aTemplateItem
                .getTemplatePackInstructGeneralType());

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templatePackDialogGeneralText", aTemplateItem
                .getTemplatePackInstructGeneralMessage());

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templatePackDialogGeneralConfig", aTemplateItem
                .getTemplatePackInstructGeneralProcConfig());

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templatePackDialogGatewayType", aTemplateItem
                .getTemplatePackInstructGatewayType());

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templatePackDialogGatewayText", aTemplateItem
                .getTemplatePackInstructGatewayMessage());

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templatePackDialogGatewayConfig", aTemplateItem
                .getTemplatePackInstructGatewayProcConfig());

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templatePackDialogCDType", aTemplateItem.getTemplatePackInstructCDType());

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templatePackDialogCDText", aTemplateItem
                .getTemplatePackInstructCDMessage());

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templatePackDialogCDConfig", aTemplateItem
                .getTemplatePackInstructCDProcConfig());

        IBF_UtilXML
            .createCDATAElement(aOutputDevice, mPropertyListElement,
                "templatePackDialogConfirmInclude", IBF_UtilStr
                    .BooleanToYesNoCode(aTemplateItem
                        .getTemplatePackConfirmInclude()));

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templatePackDialogConfirmType", aTemplateItem
                .getTemplatePackConfirmType());

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templatePackDialogConfirmMessage", aTemplateItem
                .getTemplatePackConfirmMessage());

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templatePackDialogConfirmConfig", aTemplateItem
                .getTemplatePackConfirmProcConfig());

        // The pack content settings are mostly include-flag and path-override pairs, each read
        // back under the same element name by the handler.
        IBF_UtilXML
            .createCDATAElement(aOutputDevice, mPropertyListElement,
                "templatePackContentPathOverrideAttachments", aTemplateItem
                    .getTemplatePackPathOverrideAttachments());

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templatePackContentLetterInclude", IBF_UtilStr
                .BooleanToYesNoCode(aTemplateItem.getTemplatePackLetterFileInclude()));

        IBF_UtilXML
            .createCDATAElement(aOutputDevice, mPropertyListElement,
                "templatePackContentPathOverrideLetterFile", aTemplateItem
                    .getTemplatePackPathOverrideLetterFile());

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templatePackContentLetterOutputFileName", aTemplateItem
                .getTemplatePackLetterFileName());

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templatePackContentLetterOutputConfig", aTemplateItem
                .getTemplatePackLetterProcConfig());

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templatePackContentReportInclude", IBF_UtilStr
                .BooleanToYesNoCode(aTemplateItem.getTemplatePackReportFileInclude()));

        IBF_UtilXML
            .createCDATAElement(aOutputDevice, mPropertyListElement,
                "templatePackContentPathOverrideReportFile", aTemplateItem
                    .getTemplatePackPathOverrideReportFile());

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templatePackContentReportOutputType", aTemplateItem
                .getTemplatePackReportType());

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templatePackContentReportOutputTitle", aTemplateItem
                .getTemplatePackReportTitle());

        // Shading and font size are stored as text without conversion; the loader reads them back
        // as strings with an empty default.
        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templatePackContentReportOutputShading", aTemplateItem
                .getTemplatePackReportShading());

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templatePackContentReportOutputFontSize", aTemplateItem
                .getTemplatePackReportFontSize());

        IBF_UtilXML
            .createCDATAElement(aOutputDevice, mPropertyListElement,
                "templatePackContentReportAttachOverride", aTemplateItem
                    .getTemplatePackReportAttachOverride());

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templatePackContentReportOutputFileName", aTemplateItem
                .getTemplatePackReportFileName());

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templatePackContentReportOutputConfig", aTemplateItem
                .getTemplatePackReportProcConfig());

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templatePackContentDataInclude", IBF_UtilStr
                .BooleanToYesNoCode(aTemplateItem.getTemplatePackDataFileInclude()));

        IBF_UtilXML
            .createCDATAElement(aOutputDevice, mPropertyListElement,
                "templatePackContentPathOverrideDataFile", aTemplateItem
                    .getTemplatePackPathOverrideDataFile());

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templatePackContentStructuredInclude", IBF_UtilStr
                .BooleanToYesNoCode(aTemplateItem.getTemplatePackStructFileInclude()));

        IBF_UtilXML
            .createCDATAElement(aOutputDevice, mPropertyListElement,
                "templatePackContentPathOverrideStructFile", aTemplateItem
                    .getTemplatePackPathOverrideStructFile());

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templatePackContentOutputInclude", IBF_UtilStr
                .BooleanToYesNoCode(aTemplateItem.getTemplatePackContentFileInclude()));

        IBF_UtilXML
            .createCDATAElement(aOutputDevice, mPropertyListElement,
                "templatePackContentPathOverrideOutputFile", aTemplateItem
                    .getTemplatePackPathOverrideContentFile());

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templatePackContentOtherInclude", IBF_UtilStr
                .BooleanToYesNoCode(aTemplateItem.getTemplatePackOtherFileInclude()));

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templatePackContentPathOverrideOtherFile", aTemplateItem
                .getTemplatePackPathOverrideOtherFile());

        final Element mPropertyOtherFileListElement =
            IBF_UtilXML.createElement(aOutputDevice, mPropertyListElement,
                "templatePackContentOtherFile");
        // Other-file entries are also cast to String one by one, and their order in the file
        // follows the list.
        final ArrayList mOtherFileList = aTemplateItem.getTemplatePackOtherFileList();
        int i3;
        String mOtherFileItem;
        for (i3 = 0; i3 < mOtherFileList.size(); i3++) {
          mOtherFileItem = (String) mOtherFileList.get(i3);
          IBF_UtilXML.createCDATAElement(aOutputDevice,
              mPropertyOtherFileListElement, "templatePackContentOtherFileItem",
              mOtherFileItem);
        }

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templatePackContentOtherFilesOutputConfig", aTemplateItem
                .getTemplatePackOtherFileProcConfig());

        IBF_UtilXML
            .createCDATAElement(aOutputDevice, mPropertyListElement,
                "templatePackContentManifestInclude", IBF_UtilStr
                    .BooleanToYesNoCode(aTemplateItem
                        .getTemplatePackManifestOverrideInclude()));

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templatePackContentManifestOutputConfig", aTemplateItem
                .getTemplatePackManifestOverrideProcConfig());

        // The two override sections close the property list as flag and config pairs; nothing else
        // is written after them inside templatePropertyList.
        IBF_UtilXML
            .createCDATAElement(aOutputDevice, mPropertyListElement,
                "templatePackOverrideConfigInclude", IBF_UtilStr
                    .BooleanToYesNoCode(aTemplateItem
                        .getTemplatePackOverrideOptionInclude()));

        IBF_UtilXML
            .createCDATAElement(aOutputDevice, mPropertyListElement,
                "templatePackOverrideConfigConfig", aTemplateItem
                    .getTemplatePackOverrideOptionProcConfig());

        IBF_UtilXML.createCDATAElement(aOutputDevice, mPropertyListElement,
            "templatePackOverrideAllInclude", IBF_UtilStr
                .BooleanToYesNoCode(aTemplateItem
                    .getTemplatePackOverrideProcessInclude()));

        IBF_UtilXML
            .createCDATAElement(aOutputDevice, mPropertyListElement,
                "templatePackOverrideAllConfig", aTemplateItem
                    .getTemplatePackOverrideProcessProcConfig());
  }

  /**
   * This method loads every template found at the template location, or
   * from the template resource jars, into the given template list.
   * 
   * @param aTemplateList
   *            the template list to add the loaded templates to.
   */
  public void loadTemplateListData(final IBF_TemplateList aTemplateList) {

    // In directory mode each .xml file returned by getFiles is parsed in turn, with its array
    // index as the key. Keys therefore follow listing order and skip the numbers of files that
    // fail or are rejected: if the third file is rejected, the kept items get keys 0, 1 and 3.
    if (fileLocateMethod == 0) {
      final String[] mTemplateFiles =
          IBF_UtilFileExt.getFiles(templateLocation, ".xml");

      // A null listing leaves aTemplateList untouched.
      if (null != mTemplateFiles) {
        for (int i = 0; i < mTemplateFiles.length; i++) {
          // Clearing first matters because loadTemplateData sets templateItem only when a template
          // passes; without this, a rejected or unreadable file would add the previous item a
          // second time.
          templateItem = null;
          loadTemplateData(templateLocation, mTemplateFiles[i], i);
          if (null != templateItem) {
            aTemplateList.addItem(templateItem);
          }
        }
      }

    } else {
      // Any non-zero mode uses the jar index. loadTemplateData opens jar entries only in mode 2,
      // however, so index entries produce items only when the mode is 2.
      loadTemplateListDataFromJar(aTemplateList);
    }
  }

  /**
   * Reads the CRCLIST.xml index from template.jar and then, when archive01.jar exists, from that
   * jar as well; the handler loads each listed template as it meets the entry. One handler serves
   * both parses, so keys keep counting from the first index into the second: three entries in
   * template.jar get keys 0 to 2, and the first archive entry gets key 3.
   */
  public void loadTemplateListDataFromJar(final IBF_TemplateList aTemplateList) {
    String mProblemSummary = "Problem loading template resource list.";
    String mFileName = "CRCLIST.xml";

    // An exception while reading either index ends this method silently, and items already added
    // to aTemplateList remain. Failures inside one template's parse are absorbed by
    // loadTemplateData and do not stop the walk through the index.
    try {
      final SAXParserFactory mFactory = SAXParserFactory.newInstance();
      // Keep external entities and DTDs from being resolved.
      mFactory.setFeature(
          "http://xml.org/sax/features/external-general-entities", false);
      mFactory.setFeature(
          "http://xml.org/sax/features/external-parameter-entities", false);
      mFactory.setFeature(
          "http://apache.org/xml/features/nonvalidating/load-external-dtd",
          false);
      final SAXParser mParser = mFactory.newSAXParser();
      // The handler is given the list to fill and the same location prefix, which it passes on to
      // loadTemplateData for every entry.
      final LoadTemplateResourceListHandler mLoadHandler =
          new LoadTemplateResourceListHandler(aTemplateList, templateLocation);

      InputStream mInputStream;

      // The index is looked up as templateLocation followed by CRCLIST.xml inside the jar, so
      // templateLocation also serves as a path prefix for jar entries.
      mInputStream =
          IBF_UtilZipExt.getFileFromJar("template.jar", templateLocation
              + mFileName);
      // A missing index in template.jar skips straight to the archive check rather than ending the
      // method.
      if (null != mInputStream) {
        mParser.parse(mInputStream, mLoadHandler);
      }

      // The archive index is parsed only when archive01.jar exists, and its entries are appended
      // after those from template.jar.
      if (IBF_UtilFile.doesFileExist("archive01.jar")) {
        mInputStream =
            IBF_UtilZipExt.getFileFromJar("archive01.jar",
                templateLocation + mFileName);
        if (null != mInputStream) {
          mParser.parse(mInputStream, mLoadHandler);
        }
      }
    } catch (Exception exception) {
    }
  }

  /**
   * This method extracts the info from the selected data file
   * and stores it into the current template item.
   * 
   * @param aFileLocation
   *            the location of the file to load the data from.
   * @param aFileName
   *            the name of the file to load the data from.
   * @param aTemplateKey
   *            the key given to the loaded template.
   */
  public void loadTemplateData(
      final String aFileLocation,
      final String aFileName,
      final int aTemplateKey) {

    String mProblemSummary = "Problem loading template information.";

    // Each call builds its own parser, so a nested call made from inside the index handler never
    // shares parser state with the index parse that is still running.
    try {
      final SAXParserFactory mFactory = SAXParserFactory.newInstance();
      // Keep external entities and DTDs from being resolved.
      mFactory.setFeature(
          "http://xml.org/sax/features/external-general-entities", false);
      mFactory.setFeature(
          "http://xml.org/sax/features/external-parameter-entities", false);
      mFactory.setFeature(
          "http://apache.org/xml/features/nonvalidating/load-external-dtd",
          false);
      final SAXParser mParser = mFactory.newSAXParser();

      InputStream mInputStream = null;
      File mFile;

      // Mode 0 reads aFileLocation plus aFileName from disk, and a new handler for each parse
      // gives every file fresh lists and a fresh Properties map.
      if (fileLocateMethod == 0) {
        mFile = new File(aFileLocation + aFileName);
        // A missing or unreadable file throws here; the general catch absorbs it and templateItem
        // stays null.
        mInputStream = new FileInputStream(mFile);
        if (null != mInputStream) {
          final LoadTemplateHandler mLoadHandler =
              new LoadTemplateHandler(aFileLocation, aFileName, aTemplateKey);
          mParser.parse(mInputStream, mLoadHandler);
        }
      } else if (fileLocateMethod == 2) {
        // mFileFound decides whether the archive is tried, so an entry in template.jar wins over
        // an entry of the same name in archive01.jar.
        boolean mFileFound = false;
        // resourceFileName is set before each parse because the handler copies it into the item at
        // the moment the template passes.
        resourceFileName = "template.jar";
        mInputStream =
            IBF_UtilZipExt.getFileFromJar("template.jar", aFileLocation
                + aFileName);
        if (null != mInputStream) {
          mFileFound = true;
          final LoadTemplateHandler mLoadHandler =
              new LoadTemplateHandler(aFileLocation, aFileName, aTemplateKey);
          mParser.parse(mInputStream, mLoadHandler);
        }

        if (!mFileFound) {
          resourceFileName = "archive01.jar";
          // The resource name switches to archive01.jar before the existence check, so it is
          // changed even when that jar is absent and nothing is loaded from it.
          if (IBF_UtilFile.doesFileExist(resourceFileName)) {
            mInputStream =
                IBF_UtilZipExt.getFileFromJar("archive01.jar",
                    aFileLocation + aFileName);
            if (null != mInputStream) {
              mFileFound = true;
              final LoadTemplateHandler mLoadHandler =
                  new LoadTemplateHandler(aFileLocation, aFileName,
                      aTemplateKey);
              mParser.parse(mInputStream, mLoadHandler);
            }
          }
        }
      }
    } catch (SAXException exception) {
      // Both marker messages end here, because the handler reports success and rejection alike by
      // throwing; the outcome shows in whether templateItem was set, not in which branch matches.
      // Other SAX errors and the I/O errors caught below also leave templateItem unset.
      if (exception.getMessage().equalsIgnoreCase(
          IBF_TemplateDataStore.EXCEPTION_SHORTCUT_PARSING_PASSED)) {
        // Short cut parsing passed, everything is good.
      } else if (exception.getMessage().equalsIgnoreCase(
          IBF_TemplateDataStore.EXCEPTION_SHORTCUT_PARSING_FAILED)) {
        // Short cut parsing failed, no need to report.
      }
    } catch (Exception exception) {
    }
  } // End of loadTemplateData method block.

  /**
   * Per-file SAX handler. It rejects a document whose first element is not reportTemplate,
   * collects the text of elements inside templatePropertyList into nodeTemplateData keyed by
   * element name, and gathers the three repeating item lists separately. When the property list
   * closes it builds an IBF_TemplateItem into the outer templateItem, or rejects the template, and
   * either way throws a marker exception that ends the parse there.
   */
  private class LoadTemplateHandler extends DefaultHandler {
    /**
     * Name of the element whose characters are arriving; it is set on every start tag and cleared
     * on every end tag.
     */
    private String currentNode;
    private Properties nodeTemplateData;
    /**
     * Switched on at the templatePropertyList start tag and never switched off, so text before it
     * is ignored and all text after it is kept.
     */
    private boolean propertyListFound;
    /**
     * True only until the first start tag, so the root check runs exactly once per document.
     */
    private boolean firstElement;
    private String templateFileLocation;
    private String templateFileName;
    /**
     * Key supplied by the caller; it is given to the item as is, not derived from the file.
     */
    private int templateKey;
    /**
     * Accumulated in document order; the same list objects are passed to the item's setters when
     * the template passes.
     */
    private ArrayList attribList;
    /**
     * Buffer for the current item's text; it is reset at the item's start tag because its
     * characters may arrive in several chunks.
     */
    private String attribItemText;
    private ArrayList customOptionList;
    private String customOptionItemText;
    private ArrayList otherFileList;
    private String otherFileItemText;

    public LoadTemplateHandler(
		final String aFileLocation,
		final String aFileName,
		final int aTemplateKey) {
      templateFileLocation = aFileLocation;
      templateFileName = aFileName;
      templateKey = aTemplateKey;
      attribList = new ArrayList();
      customOptionList = new ArrayList();
      otherFileList = new ArrayList();
    }

    @Override
    public void startDocument() throws SAXException {
      // Resets the per-document state. The item lists are created in the constructor instead, and
      // every call site builds a new handler for each parse.
      nodeTemplateData = new Properties();
      propertyListFound = false;
      firstElement = true;
    } // End of startDocument method block.

    @Override
    public void startElement(
		final String aNameSpaceURI,
		final String aLocalName,
		final String aQualifiedName,
		final Attributes aAttributes)
        throws SAXException {
      currentNode = aQualifiedName;

      // Only the first start tag is checked: a root other than reportTemplate, compared
      // case-insensitively, stops the parse immediately with the failure marker, before any text
      // is read.
      if (firstElement) {
        firstElement = false;
        if (!aQualifiedName.equalsIgnoreCase("reportTemplate")) {
          throw new SAXException(
              IBF_TemplateDataStore.EXCEPTION_SHORTCUT_PARSING_FAILED);
        }
      }

      // The property list start tag enables text capture, and each repeating item's start tag
      // empties that item's buffer.
      if (currentNode.equalsIgnoreCase("templatePropertyList")) {
        propertyListFound = true;

      } else if (currentNode.equalsIgnoreCase("templateXMLAddAttributeItem")) {
        attribItemText = "";

      } else if (currentNode.equalsIgnoreCase("templateCustomListItem")) {
        customOptionItemText = "";

      } else if (currentNode.equalsIgnoreCase("templatePackContentOtherFileItem")) {
        otherFileItemText = "";

      }
    } // End of startElement method block.

    @Override
    public void characters(
		final char[] aCharData,
		final int aStartPos,
		final int aLength)
        throws SAXException {

      // SAX may split one element's text across several calls, which is why every branch appends
      // rather than assigns.
      if (propertyListFound) {
        final String mText = new String(aCharData, aStartPos, aLength);

        if (currentNode.equalsIgnoreCase("templateCustomListItem")) {
          customOptionItemText += mText;

        } else if (currentNode.equalsIgnoreCase("templateXMLAddAttributeItem")) {
          attribItemText += mText;

        } else if (currentNode.equalsIgnoreCase("templatePackContentOtherFileItem")) {
          otherFileItemText += mText;

        } else {
          // Properties are keyed by the current element name. Whitespace text that comes after a
          // child element closes is stored under an empty key, and the fields read later are all
          // leaf names.
          final String mPreviousText =
              nodeTemplateData.getProperty(currentNode, "");
          nodeTemplateData.setProperty(currentNode, mPreviousText + mText);
        }
      }
    } // End of characters method block.

    @Override
    public void endElement(
		final String aNameSpaceURI,
		final String aLocalName,
		final String aQualifiedName)
        throws SAXException {

      // Clearing before the checks means text that follows this end tag, up to the next start tag,
      // is not added to the element that just closed.
      currentNode = "";
      if (propertyListFound) {
        // An item's end tag commits its buffered text. An item that closed with no text adds an
        // empty string, because its buffer was reset at the start tag.
        if (aQualifiedName.equalsIgnoreCase("templateCustomListItem")) {
          customOptionList.add(customOptionItemText);

        } else if (aQualifiedName.equalsIgnoreCase("templateXMLAddAttributeItem")) {
          attribList.add(attribItemText);

        } else if (aQualifiedName.equalsIgnoreCase("templatePackContentOtherFileItem")) {
          otherFileList.add(otherFileItemText);

        } else if (aQualifiedName.equalsIgnoreCase("templatePropertyList")) {

          // Closing the property list triggers building the item. Each read below falls back to a
          // default when its element was absent: an empty string for text, N for most flags and 0
          // for numbers.
          final String mName =
              nodeTemplateData.getProperty("templateName", "");

          final String mCode =
              nodeTemplateData.getProperty("templateCode", "");

          final String mVersion =
              nodeTemplateData.getProperty("templateVersion", "");

          final String mDocumentNumber =
              nodeTemplateData.getProperty("templateDocumentNumber", "");

          final String mMasterGroupID =
              nodeTemplateData.getProperty("templateMasterGroupID", "");

          final String mOrgGroupID =
              nodeTemplateData.getProperty("templateOrgGroupID", "");

          // Type and status parse with a default of 0 when absent, and that 0 passes both
          // restriction checks that look for 1 or 2 under ACTIVE_MASTER.
          final int mType =
              IBF_UtilStr.StringToInt(nodeTemplateData.getProperty(
                  "templateType", "0"));

          final String mReportType =
              nodeTemplateData.getProperty("templateReportType", "");

          // Unlike the other flags, this one defaults to an empty string rather than N before the
          // yes/no conversion.
          final boolean mReportTypeOverride =
              IBF_UtilStr.YesNoCodeToBoolean(nodeTemplateData.getProperty(
                  "templateReportTypeOverride", ""));

          final int mStatus =
              IBF_UtilStr.StringToInt(nodeTemplateData.getProperty(
                  "templateStatus", "0"));

          final String mStatusCreateDate =
              nodeTemplateData.getProperty("templateStatusCreateDate", "");

          final String mStatusSubmitDate =
              nodeTemplateData.getProperty("templateStatusSubmitDate", "");

          final String mDescription =
              nodeTemplateData.getProperty("templateDescription", "");

          final boolean mOutLetterInclude =
              IBF_UtilStr.YesNoCodeToBoolean(nodeTemplateData.getProperty(
                  "templateLetterOutputInclude", "N"));

          final String mOutLetterFileName =
              nodeTemplateData.getProperty("templateLetterOutputFileName", "");

          final String mOutLetterProcConfig =
              nodeTemplateData.getProperty("templateLetterOutputConfig", "");

          final String mOutLetterNoMessage =
              nodeTemplateData.getProperty("templateLetterOutputMessage", "");

          final boolean mOutReportInclude =
              IBF_UtilStr.YesNoCodeToBoolean(nodeTemplateData.getProperty(
                  "templateReportOutputInclude", "N"));

          final String mOutReportType =
              nodeTemplateData.getProperty("templateReportOutputType", "");

          final String mOutReportTitle =
              nodeTemplateData.getProperty("templateReportOutputTitle", "");

          final String mOutReportFileName =
              nodeTemplateData.getProperty("templateReportOutputFileName", "");

          final String mOutReportProcConfig =
              nodeTemplateData.getProperty("templateReportOutputConfig", "");

          final String mOutReportNoMessage =
              nodeTemplateData.getProperty("templateReportOutputMessage", "");

          final String mCountryCodeStandard =
              nodeTemplateData.getProperty("templateCountryCodeStandard", "");

          final boolean mFileNamingSupport =
              IBF_UtilStr.YesNoCodeToBoolean(nodeTemplateData.getProperty(
                  "templateFileNamingSupport", "N"));

          final boolean mECTDSupport =
              IBF_UtilStr.YesNoCodeToBoolean(nodeTemplateData.getProperty(
                  "templateECTDSupport", "N"));

          final String mXMLName =
              nodeTemplateData.getProperty("templateXMLName", "");

          final String mXMLItemName =
              nodeTemplateData.getProperty("templateXMLItemName", "");

          final String mXMLSchemaFileName =
              nodeTemplateData.getProperty("templateXMLSchemFileName", "");

          final String mXMLSchematronFileName =
              nodeTemplateData.getProperty("templateXMLSchemtronFileName", "");

          final boolean mPackTransAppInclude =
              IBF_UtilStr.YesNoCodeToBoolean(nodeTemplateData.getProperty(
                  "templatePackDialogTransmitInclude", "N"));

          final String mPackTransAppMail =
              nodeTemplateData.getProperty("templatePackDialogTransmitMailLabel", "");

          final String mPackTransAppElect =
              nodeTemplateData.getProperty("templatePackDialogTransmitElectronicLabel", "");

          final String mPackTransAppDefault =
              nodeTemplateData.getProperty("templatePackDialogTransmitDefault", "");

          final boolean mPackBatchInclude =
              IBF_UtilStr.YesNoCodeToBoolean(nodeTemplateData.getProperty(
                  "templatePackDialogBatchInclude", "N"));

          // The batch size defaults to 0 when its element is absent.
          final int mPackBatchSize =
              IBF_UtilStr.StringToInt(nodeTemplateData.getProperty(
                  "templatePackDialogBatchSize", "0"));

          final boolean mPackLetterPrintInclude =
              IBF_UtilStr.YesNoCodeToBoolean(nodeTemplateData.getProperty(
                  "templatePackDialogLetterPrintInclude", "N"));

          final boolean mPackLetterAttachInclude =
              IBF_UtilStr.YesNoCodeToBoolean(nodeTemplateData.getProperty(
                  "templatePackDialogLetterAttachInclude", "N"));

          final boolean mPackDigSigInclude =
              IBF_UtilStr.YesNoCodeToBoolean(nodeTemplateData.getProperty(
                  "templatePackDialogDigSigInclude", "N"));

          final String mPackInstructGeneralType =
              nodeTemplateData.getProperty("templatePackDialogGeneralType", "");

          final String mPackInstructGeneralMessage =
              nodeTemplateData.getProperty("templatePackDialogGeneralText", "");

          final String mPackInstructGeneralProcConfig =
              nodeTemplateData.getProperty("templatePackDialogGeneralConfig", "");

          final String mPackInstructGatewayType =
              nodeTemplateData.getProperty("templatePackDialogGatewayType", "");

          final String mPackInstructGatewayMessage =
              nodeTemplateData.getProperty("templatePackDialogGatewayText", "");

          final String mPackInstructGatewayProcConfig =
              nodeTemplateData.getProperty("templatePackDialogGatewayConfig", "");

          final String mPackInstructCDType =
              nodeTemplateData.getProperty("templatePackDialogCDType", "");

          final String mPackInstructCDMessage =
              nodeTemplateData.getProperty("templatePackDialogCDText", "");

          final String mPackInstructCDProcConfig =
              nodeTemplateData.getProperty("templatePackDialogCDConfig", "");

          final boolean mPackConfirmInclude =
              IBF_UtilStr.YesNoCodeToBoolean(nodeTemplateData.getProperty(
                  "templatePackDialogConfirmInclude", "N"));

          final String mPackConfirmType =
              nodeTemplateData.getProperty("templatePackDialogConfirmType", "");

          final String mPackConfirmMessage =
              nodeTemplateData.getProperty("templatePackDialogConfirmMessage", "");

          final String mPackConfirmProcConfig =
              nodeTemplateData.getProperty("templatePackDialogConfirmConfig", "");

          final String templatePackPathOverrideAttachments =
              nodeTemplateData.getProperty("templatePackContentPathOverrideAttachments", "");

          final boolean templatePackLetterFileInclude =
              IBF_UtilStr.YesNoCodeToBoolean(nodeTemplateData.getProperty(
                  "templatePackContentLetterInclude", "N"));

          final String templatePackPathOverrideLetterFile =
              nodeTemplateData.getProperty("templatePackContentPathOverrideLetterFile", "");

          final String templatePackLetterFileName =
              nodeTemplateData.getProperty("templatePackContentLetterOutputFileName", "");

          final String templatePackLetterProcConfig =
              nodeTemplateData.getProperty("templatePackContentLetterOutputConfig", "");

          final boolean templatePackReportFileInclude =
              IBF_UtilStr.YesNoCodeToBoolean(nodeTemplateData.getProperty(
                  "templatePackContentReportInclude", "N"));

          final String templatePackPathOverrideReportFile =
              nodeTemplateData.getProperty("templatePackContentPathOverrideReportFile", "");

          final String templatePackReportType =
              nodeTemplateData.getProperty("templatePackContentReportOutputType", "");

          final String templatePackReportTitle =
              nodeTemplateData.getProperty("templatePackContentReportOutputTitle", "");

          final String templatePackReportShading =
              nodeTemplateData.getProperty("templatePackContentReportOutputShading", "");

          final String templatePackReportFontSize =
              nodeTemplateData.getProperty("templatePackContentReportOutputFontSize", "");

          // createTemplatePropertyList writes no element under this name or the next one, so for
          // files it produced the expand flag loads as N and the expand option as empty.
          final boolean templatePackReportExpandInclude =
              IBF_UtilStr.YesNoCodeToBoolean(nodeTemplateData.getProperty(
                  "templatePackContentReportOutputExpandInclude", "N"));

          final String templatePackReportExpandOption =
              nodeTemplateData.getProperty("templatePackContentReportOutputExpandSetting", "");

          final String templatePackReportAttachOverride =
              nodeTemplateData.getProperty("templatePackContentReportAttachOverride", "");

          final String templatePackReportFileName =
              nodeTemplateData.getProperty("templatePackContentReportOutputFileName", "");

          final String templatePackReportProcConfig =
              nodeTemplateData.getProperty("templatePackContentReportOutputConfig", "");

          final boolean templatePackDataFileInclude =
              IBF_UtilStr.YesNoCodeToBoolean(nodeTemplateData.getProperty(
                  "templatePackContentDataInclude", "N"));

          final String templatePackPathOverrideDataFile =
              nodeTemplateData.getProperty("templatePackContentPathOverrideDataFile", "");

          final boolean templatePackStructFileInclude =
              IBF_UtilStr.YesNoCodeToBoolean(nodeTemplateData.getProperty(
                  "templatePackContentStructuredInclude", "N"));

          final String templatePackPathOverrideStructFile =
              nodeTemplateData.getProperty("templatePackContentPathOverrideStructFile", "");

          final boolean templatePackContentFileInclude =
              IBF_UtilStr.YesNoCodeToBoolean(nodeTemplateData.getProperty(
                  "templatePackContentOutputInclude", "N"));

          final String templatePackPathOverrideContentFile =
              nodeTemplateData.getProperty("templatePackContentPathOverrideOutputFile", "");

          final boolean templatePackOtherFileInclude =
              IBF_UtilStr.YesNoCodeToBoolean(nodeTemplateData.getProperty(
                  "templatePackContentOtherInclude", "N"));

          final String templatePackPathOverrideOtherFile =
              nodeTemplateData.getProperty("templatePackContentPathOverrideOtherFile", "");

          final String templatePackOtherFileProcConfig =
              nodeTemplateData.getProperty("templatePackContentOtherFilesOutputConfig", "");

          final boolean templatePackManifestOverrideInclude =
              IBF_UtilStr.YesNoCodeToBoolean(nodeTemplateData.getProperty(
                  "templatePackContentManifestInclude", "N"));

          final String templatePackManifestOverrideProcConfig =
              nodeTemplateData.getProperty("templatePackContentManifestOutputConfig", "");

          final boolean templatePackOverrideOptionInclude =
              IBF_UtilStr.YesNoCodeToBoolean(nodeTemplateData.getProperty(
                  "templatePackOverrideConfigInclude", "N"));

          final String templatePackOverrideOptionProcConfig =
              nodeTemplateData.getProperty("templatePackOverrideConfigConfig", "");

          final boolean templatePackOverrideProcessInclude =
              IBF_UtilStr.YesNoCodeToBoolean(nodeTemplateData.getProperty(
                  "templatePackOverrideAllInclude", "N"));

          final String templatePackOverrideProcessProcConfig =
              nodeTemplateData.getProperty("templatePackOverrideAllConfig", "");

          // The template date is read back as stored text, with no parsing, and is set on the item
          // last among the fields.
          final String mDate = nodeTemplateData.getProperty("templateDate", "");
          // Acceptance starts as true, so any restriction value other than the two handled below
          // keeps every template.
          boolean mPassRestriction = true;

          // The checks run in order and stop at the first match: type 1 is rejected whatever its
          // status, then status 1, then status 2, but only when a create date is present.
          if (loadRestriction == LOAD_RESTRICTIONS_ACTIVE_MASTER) {
            if (mType == 1) {
              mPassRestriction = false;
            } else if (mStatus == 1) {
              mPassRestriction = false;
            } else if (mStatus == 2 &&
                mStatusCreateDate.length() > 0) {
              // The stored create date is converted to a calendar by a validator built with its
              // default constructor. A date before the current moment rejects the template, while
              // a date after it keeps the template.
              final IBF_ValidFormatDate mDateValidator =
                  new IBF_ValidFormatDate();
              final GregorianCalendar mRestrictionDate =
                  mDateValidator.convertDataToGregorianDate(mStatusCreateDate);
              if (mRestrictionDate.before(new GregorianCalendar())) {
                mPassRestriction = false;
              }
            }
          } else if (loadRestriction == LOAD_RESTRICTIONS_SUBORDINATE_ONLY) {
            // Under SUBORDINATE_ONLY only an exact type of 1 passes, so a missing type element,
            // which reads as 0, is rejected.
            if (mType != 1) {
              mPassRestriction = false;
            }
          }

          if (mPassRestriction) {
            // The bare templateFileName, not the location joined with it, is stored as the item's
            // template file.
            templateItem = new IBF_TemplateItem(templateKey);
            templateItem.setTemplateFile(templateFileName);
            templateItem.setTemplateName(mName);
            templateItem.setTemplateMasterGroupID(mMasterGroupID);
            templateItem.setTemplateOrgGroupID(mOrgGroupID);
            templateItem.setTemplateCode(mCode);
            templateItem.setTemplateVersion(mVersion);
            templateItem.setTemplateDocumentNumber(mDocumentNumber);
            templateItem.setTemplateType(mType);
            templateItem.setTemplateReportType(mReportType);
            templateItem.setTemplateReportTypeOverride(mReportTypeOverride);
            templateItem.setTemplateStatus(mStatus);
            templateItem.setTemplateStatusCreateDate(mStatusCreateDate);
            templateItem.setTemplateStatusSubmitDate(mStatusSubmitDate);
            templateItem.setTemplateDescription(mDescription);
            // The custom option list gathered during the parse is handed to the item here, in the
            // order its items appeared in the file.
            templateItem.setTemplateCustomOptionListFiles(customOptionList);

            templateItem.setTemplateOutLetterInclude(mOutLetterInclude);
            templateItem.setTemplateOutLetterFileName(mOutLetterFileName);
            templateItem.setTemplateOutLetterProcConfig(mOutLetterProcConfig);
            templateItem.setTemplateOutLetterNoMessage(mOutLetterNoMessage);

            templateItem.setTemplateOutReportInclude(mOutReportInclude);
            templateItem.setTemplateOutReportType(mOutReportType);
            templateItem.setTemplateOutReportTitle(mOutReportTitle);
            templateItem.setTemplateOutReportFileName(mOutReportFileName);
            templateItem.setTemplateOutReportProcConfig(mOutReportProcConfig);
            templateItem.setTemplateOutReportNoMessage(mOutReportNoMessage);

            templateItem.setTemplateCountryCodeStandard(mCountryCodeStandard);
            templateItem.setTemplateFileNamingSupport(mFileNamingSupport);
            templateItem.setTemplateECTDSupport(mECTDSupport);

            templateItem.setTemplateXMLName(mXMLName);
            templateItem.setTemplateXMLItemName(mXMLItemName);
            templateItem.setTemplateXMLSchemaFileName(mXMLSchemaFileName);
            templateItem
                .setTemplateXMLSchematronFileName(mXMLSchematronFileName);
            templateItem.setTemplateXMLAttribList(attribList);

            templateItem
                .setTemplatePackTransAppInclude(mPackTransAppInclude);
            templateItem
                .setTemplatePackTransAppMailLabel(mPackTransAppMail);
            templateItem
                .setTemplatePackTransAppElectronicLabel(mPackTransAppElect);
            templateItem
                .setTemplatePackTransAppDefault(mPackTransAppDefault);

            templateItem
                .setTemplatePackSplitSubInclude(mPackBatchInclude);
            templateItem.setTemplatePackSplitSubSize(mPackBatchSize);

            templateItem
                .setTemplatePackLetterPrintInclude(mPackLetterPrintInclude);
            templateItem
                .setTemplatePackLetterAttachInclude(mPackLetterAttachInclude);
            templateItem.setTemplatePackDigSigInclude(mPackDigSigInclude);

            templateItem
                .setTemplatePackInstructGeneralType(mPackInstructGeneralType);
            templateItem
                .setTemplatePackInstructGeneralMessage(mPackInstructGeneralMessage);
            templateItem
                .setTemplatePackInstructGeneralProcConfig(mPackInstructGeneralProcConfig);

            templateItem
                .setTemplatePackInstructGatewayType(mPackInstructGatewayType);
            templateItem
                .setTemplatePackInstructGatewayMessage(mPackInstructGatewayMessage);
            templateItem
                .setTemplatePackInstructGatewayProcConfig(mPackInstructGatewayProcConfig);

            templateItem
                .setTemplatePackInstructCDType(mPackInstructCDType);
            templateItem
                .setTemplatePackInstructCDMessage(mPackInstructCDMessage);
            templateItem
                .setTemplatePackInstructCDProcConfig(mPackInstructCDProcConfig);

            templateItem.setTemplatePackConfirmInclude(mPackConfirmInclude);
            templateItem.setTemplatePackConfirmType(mPackConfirmType);
            templateItem
                .setTemplatePackConfirmMessage(mPackConfirmMessage);
            templateItem
                .setTemplatePackConfirmProcConfig(mPackConfirmProcConfig);

            templateItem.setTemplatePackLetterFileInclude(templatePackLetterFileInclude);
            templateItem.setTemplatePackPathOverrideLetterFile(templatePackPathOverrideLetterFile);
            templateItem.setTemplatePackLetterFileName(templatePackLetterFileName);
            templateItem.setTemplatePackLetterProcConfig(templatePackLetterProcConfig);

            templateItem.setTemplatePackReportFileInclude(templatePackReportFileInclude);
            templateItem.setTemplatePackPathOverrideReportFile(templatePackPathOverrideReportFile);
            templateItem.setTemplatePackReportType(templatePackReportType);
            templateItem.setTemplatePackReportTitle(templatePackReportTitle);
            templateItem.setTemplatePackReportShading(templatePackReportShading);
            templateItem.setTemplatePackReportFontSize(templatePackReportFontSize);
            templateItem.setTemplatePackReportExpandInclude(templatePackReportExpandInclude);
            templateItem.setTemplatePackReportExpandOption(templatePackReportExpandOption);
            templateItem.setTemplatePackReportAttachOverride(templatePackReportAttachOverride);
            templateItem.setTemplatePackReportFileName(templatePackReportFileName);
            templateItem.setTemplatePackReportProcConfig(templatePackReportProcConfig);

            templateItem.setTemplatePackDataFileInclude(templatePackDataFileInclude);
            templateItem.setTemplatePackPathOverrideDataFile(templatePackPathOverrideDataFile);

            templateItem.setTemplatePackStructFileInclude(templatePackStructFileInclude);
            templateItem.setTemplatePackPathOverrideStructFile(templatePackPathOverrideStructFile);

            templateItem.setTemplatePackContentFileInclude(templatePackContentFileInclude);
            templateItem.setTemplatePackPathOverrideContentFile(templatePackPathOverrideContentFile);

            templateItem.setTemplatePackOtherFileInclude(templatePackOtherFileInclude);
            templateItem.setTemplatePackPathOverrideOtherFile(templatePackPathOverrideOtherFile);

            templateItem.setTemplatePackPathOverrideAttachments(templatePackPathOverrideAttachments);
            templateItem.setTemplatePackOtherFileList(otherFileList);
            templateItem.setTemplatePackOtherFileProcConfig(templatePackOtherFileProcConfig);

            templateItem.setTemplatePackManifestOverrideInclude(templatePackManifestOverrideInclude);
            templateItem.setTemplatePackManifestOverrideProcConfig(templatePackManifestOverrideProcConfig);

            templateItem.setTemplatePackOverrideOptionInclude(templatePackOverrideOptionInclude);
            templateItem.setTemplatePackOverrideOptionProcConfig(templatePackOverrideOptionProcConfig);

            templateItem.setTemplatePackOverrideProcessInclude(templatePackOverrideProcessInclude);
            templateItem.setTemplatePackOverrideProcessProcConfig(templatePackOverrideProcessProcConfig);

            templateItem.setTemplateDate(mDate);
            // resourceFileName is read from the outer store at this moment, so it names the jar
            // loadTemplateData chose just before the parse, or keeps its earlier value in mode 0.
            templateItem.setTemplateResourceFile(resourceFileName);

            try {
              InputStream mInputStream = null;
              if ((fileLocateMethod == 0) || (fileLocateMethod == 2)) {
              }
            } catch (Exception exception) {
            }

            // Throwing here stops the parser at the end of the property list. The built item is
            // already in templateItem, and loadTemplateData treats this marker as a normal end.
            throw new SAXException(
                IBF_TemplateDataStore.EXCEPTION_SHORTCUT_PARSING_PASSED);
          } else {
            // Template does not pass the load restriction; not loading it.
            throw new SAXException(
                IBF_TemplateDataStore.EXCEPTION_SHORTCUT_PARSING_FAILED);
          }
        } // End of elseif block.
      } // End of if block - propertyListFound.
    } // End of endElement method block.
  } // End of LoadTemplateHandler sub-class.

  /**
   * Walks the CRCLIST index. The fileName and crc children of each template element are collected,
   * and when the element closes the named file is loaded through loadTemplateData, the crc text is
   * attached, and the item is added to the list. Each file load runs as a nested parse inside this
   * callback.
   */
  private class LoadTemplateResourceListHandler extends DefaultHandler {
    private String currentNode;
    private Properties nodeTemplateData;
    private String fileLocation;
    private IBF_TemplateList templateList;
    private int templateKey;

    public LoadTemplateResourceListHandler(
        final IBF_TemplateList aTemplateList,
        final String aFileLocation) {
      templateList = aTemplateList;
      fileLocation = aFileLocation;
      // Starts at -1 so that the increment at the first template element yields key 0.
      templateKey = -1;
    }

    @Override
    public void startDocument() throws SAXException {
      // Only the Properties map is reset per document; templateKey carries over from the
      // template.jar index into the archive index.
      nodeTemplateData = new Properties();
    }

    @Override
    public void startElement(
        final String aNameSpaceURI,
        final String aLocalName,
        final String aQualifiedName,
        final Attributes aAttributes)
        throws SAXException {
      currentNode = aQualifiedName;

      // Clearing at each template start stops text from running on between entries. Because values
      // are appended, an entry for a.xml followed by one for b.xml would otherwise give the second
      // entry the file name a.xmlb.xml.
      if (currentNode.equalsIgnoreCase("template")) {
        nodeTemplateData.clear();
        templateKey++;
      }
    }

    @Override
    public void characters(
        final char[] aCharData,
        final int aStartPos,
        final int aLength)
        throws SAXException {
      // Text is collected for every element here, with no gate, so whitespace between template
      // entries builds up under an empty key and is never read.
      final String mText = new String(aCharData, aStartPos, aLength);

      // Appending handles element text that arrives split across several callbacks.
      final String mPreviousText =
          nodeTemplateData.getProperty(currentNode, "");
      nodeTemplateData.setProperty(currentNode, mPreviousText + mText);
    }

    @Override
    public void endElement(
        final String aNameSpaceURI,
        final String aLocalName,
        final String aQualifiedName)
        throws SAXException {

      currentNode = "";
      if (aQualifiedName.equalsIgnoreCase("template")) {
        // A missing fileName element gives an empty name, which is still passed on to
        // loadTemplateData.
        final String mFileName =
            nodeTemplateData.getProperty("fileName", "");

        // The crc text is attached to the loaded item unchanged; this handler does not compare it
        // with the file.
        final String mCRC =
            nodeTemplateData.getProperty("crc", "");

        // Nulling the shared slot first keeps a rejected entry from adding the previous entry's
        // item again.
        templateItem = null;
        // The key comes from the running counter, so it counts every index entry, including
        // entries whose template is rejected or fails to load.
        loadTemplateData(fileLocation, mFileName, templateKey);
        if (null != templateItem) {
          templateItem.setTemplateCRCCheck(mCRC);
          templateList.addItem(templateItem);
        }
      }
    } // End of endElement method block.
  } // End of LoadTemplateResourceListHandler sub-class.
}
