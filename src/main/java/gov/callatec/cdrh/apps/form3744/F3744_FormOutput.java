/*
 * Builds a filled, read-only PDF of Form 3744 from an F3744_FormData in two passes. buildForm
 * first runs the data's three validations and, if any report problems, writes an issues report
 * that leads the document. It then stitches numbered copies of three page templates (admin,
 * ingredient totals, product detail) into a temp file, one copy per page count that formData
 * reports. Finally it reopens that file with a stamper and calls the three fill methods, which
 * address fields by names suffixed with item and page indexes. The fill methods depend on the page
 * copies already existing, so they run only after the template pass is closed.
 */
package gov.callatec.cdrh.apps.form3744;

import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.AcroFields;
import com.lowagie.text.pdf.PdfCopyFields;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilFile;
import gov.callatec.cdrh.apps.pdfutil.PDF_Util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Each instance holds one form's data and three directories. The result of buildForm is reported
 * through its boolean return and getErrorText rather than by thrown exceptions.
 */
public class F3744_FormOutput {

   //  resource path string for source form
   private static final String FORM_3744_PAGE_ADMIN   = "Form3744_1.pdf";
   /**
    * The template file names are joined to formLocation, while the two files below go to
    * tempLocation and outputLocation.
    */
   private static final String FORM_3744_PAGE_TOTAL   = "Form3744_2.pdf";
   private static final String FORM_3744_PAGE_DETAIL  = "Form3744_3.pdf";
   /**
    * The stitched, unfilled pages are written here and then read back as input to the stamper.
    */
   private static final String TEMP_OUTPUT            = "Form3744.tmp";
   private static final String FORM_OUTPUT            = "Form3744.pdf";
   private static final String TEXT_CAT_SPECIES_FOOD  = "Food Animal";
   private static final String TEXT_CAT_SPECIES_NONFOOD  = "Food and Non-Food Animal";

   /**
    * Supplies the page counts, items and header values that every build and fill step reads.
    */
   private F3744_FormData        formData;
   private String             outputLocation;
   private String             formLocation;
   private String             tempLocation;
   /**
    * Empty until a buildForm call fails, then holds that failure's message.
    */
   private String             errorText;
   private PDF_Util           pdfutil;


   /**
    * Each location is passed through IBF_UtilFile.checkFilePath once, here. It is then joined to
    * file names by plain string concatenation, as in tempLocation + "Form3744.tmp".
    */
   public F3744_FormOutput(F3744_FormData aFormData,
       String aOutputLocation,
       String aFormLocation,
       String aTempLocation) {
       
       this.formData = aFormData;
       this.outputLocation = IBF_UtilFile.checkFilePath(aOutputLocation);
       this.formLocation   = IBF_UtilFile.checkFilePath(aFormLocation);
       this.tempLocation   = IBF_UtilFile.checkFilePath(aTempLocation);
       this.errorText = "";
       this.pdfutil = new PDF_Util();
   }

   /**
    * Read this after buildForm returns false; after a successful build it still holds whatever an
    * earlier failure left.
    */
   public String getErrorText() {
       return this.errorText;
   }


   /**
    * Returns true only if every step finishes. Any exception is caught, turned into false, and its
    * localized message is stored in errorText. Files already written to the temp or output
    * locations are left as they are.
    */
   public boolean buildForm() {

       boolean mResult = true;

       try {

           // Pages are gathered into a temp file first, because the fields can only be filled once
           // every page copy, with its own field names, exists in one document.
           PdfCopyFields mNewForm3744 = new PdfCopyFields(new FileOutputStream(this.tempLocation + this.TEMP_OUTPUT));

           //  Check if we have any issues reports to output
           ArrayList mDoseContainerProblemMessages = new ArrayList();
           // Each validate call appends messages to the list it is given. An empty list afterwards
           // means no problem of that kind was found.
           formData.validateDosageContainer(mDoseContainerProblemMessages);
           ArrayList mIngredientMissingProblemMessages = new ArrayList();
           formData.validateProductIngredientsMissing(mIngredientMissingProblemMessages);
           ArrayList mIngredientQuantityProblemMessages = new ArrayList();
           formData.validateProductIngredientQuantities(mIngredientQuantityProblemMessages);

           // The report is built if any one of the three lists is non-empty. Because it is added
           // before any form page, it becomes the first pages of the output.
           if ((mDoseContainerProblemMessages.size() > 0) ||
               (mIngredientMissingProblemMessages.size() > 0) ||
               (mIngredientQuantityProblemMessages.size() > 0)) {

               // The report is written to a fixed file name in tempLocation, so concurrent builds
               // sharing that directory would write the same file.
               F3744_FormIssues mFormIssues = new F3744_FormIssues(this.tempLocation + "Form3744Issues.tmp",
                   mDoseContainerProblemMessages, mIngredientMissingProblemMessages, mIngredientQuantityProblemMessages);
               mFormIssues.outputReport();
               mNewForm3744.addDocument(new PdfReader(this.tempLocation + "Form3744Issues.tmp"));
           }
           
           //  First build an image of the form, with all pages present
           
           //  Build the admin section pages
           for(int i=0; i < formData.getDosagePageCount(); i++) {
               // Each admin template copy is passed its page index i. The fill methods later set
               // fields named like Admin_FirmName_0, Admin_FirmName_1, and so on, so these loops
               // must produce a page for every index those methods use.
               mNewForm3744.addDocument(new PdfReader(pdfutil.renameDocumentFields( this.formLocation + this.FORM_3744_PAGE_ADMIN, i)));
           }

           //  Build the ingredient total report
           for(int i=0; i < formData.getIngredientSummaryPageCount(); i++) {
               mNewForm3744.addDocument(new PdfReader(pdfutil.renameDocumentFields( this.formLocation + this.FORM_3744_PAGE_TOTAL, i)));
           }

           //  Build the ingredient detail report
           for(int i=0; i < formData.getProductDetailPageCount(); i++) {
               mNewForm3744.addDocument(new PdfReader(pdfutil.renameDocumentFields( this.formLocation + this.FORM_3744_PAGE_DETAIL, i)));
           }
           
           // Closing finishes writing the temp file. The PdfReader below cannot open it as a
           // complete PDF before this.
           mNewForm3744.close();

           //  Now go back and add the data
           PdfReader mReader = new PdfReader(this.tempLocation + this.TEMP_OUTPUT);
           // The stamper reads the merged temp file and writes the final form to outputLocation.
           // The version argument '\0' keeps the reader's PDF version.
           PdfStamper    mStamper = new PdfStamper(mReader,  new FileOutputStream(this.outputLocation + this.FORM_OUTPUT),'\0');
           AcroFields mForm = mStamper.getAcroFields();

           // The three fill methods write to separate field name families: Admin_/Dosage_, Total_
           // and Product_. Making the fields read-only comes after all filling.
           fillAdminDosageData(mForm);
           fillIngredientSummaryData(mForm);
           fillProductDetailData(mForm);

           //  Set all fields to readonly
           pdfutil.setAllFieldsReadOnly(mForm);
           
           // Closing the stamper is what writes the filled output file.
           mStamper.close();

       } catch(IOException aIOException) {
           mResult = false;
           this.errorText = aIOException.getLocalizedMessage();
           
       } catch(DocumentException aDocumentException) {
           mResult = false;
           this.errorText = aDocumentException.getLocalizedMessage();
           
       } catch(Exception aException) {
           mResult = false;
           this.errorText = aException.getLocalizedMessage();
       }

       return mResult;
   }

   /**
    * Dosage item i fills the admin page with suffix "_" + i, so there is one admin page per dosage
    * item. The four application header fields are repeated on every page.
    */
   public void   fillAdminDosageData(AcroFields aForm) throws IOException, DocumentException {

       //  Access data by item number
       for(int i=0; i < formData.getDosageCount(); i++) {

           F3744_DosageItem mNextDosageItem = formData.getDosageItem(i);
           String mIndex = "_" + i;
           
           pdfutil.setField(aForm, "Admin_ApplicationType" + mIndex, formData.getApplicationTypeText());
           pdfutil.setField(aForm, "Admin_ApplicationNumber" + mIndex, formData.getApplicationNumber());
           pdfutil.setField(aForm, "Admin_FirmName" + mIndex, formData.getFirmName());
           pdfutil.setField(aForm, "Admin_DateSubmitted" + mIndex, formData.getApplicationDate());
           
           pdfutil.setField(aForm, "Dosage_Forms" + mIndex, mNextDosageItem.getDosageFormOutputText());
           pdfutil.setField(aForm, "Dosage_TargetFoods" + mIndex, mNextDosageItem.getTargetFood());
           pdfutil.setField(aForm, "Dosage_ProductionClasses" + mIndex, mNextDosageItem.getProductionClass());
           pdfutil.setField(aForm, "Dosage_Indications" + mIndex, mNextDosageItem.getIndication());

           // A category of "F" or "N", in any case, ticks exactly one of the two boxes by setting
           // "1" and "0". Any other value sets neither box, leaving the template's defaults.
           // getSpeciesCategory must not return null.
           if (mNextDosageItem.getSpeciesCategory().equalsIgnoreCase("F")) {
               pdfutil.setField(aForm, "Dosage_FoodAnimal" + mIndex, "1");
               pdfutil.setField(aForm, "Dosage_NonFoodAnimal" + mIndex, "0");
               
           } else if (mNextDosageItem.getSpeciesCategory().equalsIgnoreCase("N")) {
               pdfutil.setField(aForm, "Dosage_FoodAnimal" + mIndex, "0");
               pdfutil.setField(aForm, "Dosage_NonFoodAnimal" + mIndex, "1");
           }

           // The displayed page label is 1-based, so item i = 0 shows "1.1" and i = 2 shows "1.3".
           pdfutil.setField(aForm, "Admin_PageNumber" + mIndex, "1." + (i+1));

       }
   }

   /**
    * Places three ingredient totals per page, walking the list in order.
    */
   public void   fillIngredientSummaryData(AcroFields aForm) throws IOException, DocumentException {

       //  Access data by item number, with 3 items per page
       for(int i=0; i < formData.getIngredientTotalCount(); i++) {

           F3744_IngredientTotalItem mNextIngredientItem = formData.getIngredientTotalItem(i);
           // Item slot and page come from i. For i = 4, slot (4 % 3) + 1 = 2 and page 4 / 3 = 1,
           // giving suffix "2_1" and fields such as Total_Ingredient2_1 and
           // Total_IngredientDomesticJan2_1.
           int mItemIndex   = (i % 3) + 1;
           int mPageIndex   = (i / 3);
           String mIndex = mItemIndex + "_" + mPageIndex;
           
           // Page header fields are set once per page, when the first of its three items is
           // reached. A page exists only if at least one item falls on it. For page index 1 the
           // label is "2-2".
           if ((i % 3) == 0) {
               pdfutil.setField(aForm, "Total_DomesticReportingYear_" + mPageIndex, formData.getYearReported());
               pdfutil.setField(aForm, "Total_ExportReportingYear_" + mPageIndex, formData.getYearReported());
               pdfutil.setField(aForm, "Total_PageNumber_" + mPageIndex, "2-" + (mPageIndex + 1));
           }

           pdfutil.setField(aForm, "Total_Ingredient" + mIndex, mNextIngredientItem.getIngredientNameOutputText());

           //  Domestic Quantities
           F3744_QuantityItem mDomesticQuantity = mNextIngredientItem.getQtyDistributedDomestic();
           pdfutil.setField(aForm, "Total_IngredientDomesticQuantityUnit" + mIndex, mDomesticQuantity.getQtyUnitText());
           pdfutil.setField(aForm, "Total_IngredientDomesticJan" + mIndex, mDomesticQuantity.getQtyJanText());
           pdfutil.setField(aForm, "Total_IngredientDomesticFeb" + mIndex, mDomesticQuantity.getQtyFebText());
           pdfutil.setField(aForm, "Total_IngredientDomesticMar" + mIndex, mDomesticQuantity.getQtyMarText());
           pdfutil.setField(aForm, "Total_IngredientDomesticApr" + mIndex, mDomesticQuantity.getQtyAprText());
           pdfutil.setField(aForm, "Total_IngredientDomesticMay" + mIndex, mDomesticQuantity.getQtyMayText());
           pdfutil.setField(aForm, "Total_IngredientDomesticJun" + mIndex, mDomesticQuantity.getQtyJunText());
           pdfutil.setField(aForm, "Total_IngredientDomesticJul" + mIndex, mDomesticQuantity.getQtyJulText());
           pdfutil.setField(aForm, "Total_IngredientDomesticAug" + mIndex, mDomesticQuantity.getQtyAugText());
           pdfutil.setField(aForm, "Total_IngredientDomesticSep" + mIndex, mDomesticQuantity.getQtySepText());
           pdfutil.setField(aForm, "Total_IngredientDomesticOct" + mIndex, mDomesticQuantity.getQtyOctText());
           pdfutil.setField(aForm, "Total_IngredientDomesticNov" + mIndex, mDomesticQuantity.getQtyNovText());
           pdfutil.setField(aForm, "Total_IngredientDomesticDec" + mIndex, mDomesticQuantity.getQtyDecText());
           pdfutil.setField(aForm, "Total_IngredientDomesticTotal" + mIndex, mDomesticQuantity.getQtyTotalText());
           
           //  Export Quantities
           F3744_QuantityItem mExportQuantity = mNextIngredientItem.getQtyDistributedExport();
           pdfutil.setField(aForm, "Total_IngredientExportQuantityUnit" + mIndex, mExportQuantity.getQtyUnitText());
           pdfutil.setField(aForm, "Total_IngredientExportJan" + mIndex, mExportQuantity.getQtyJanText());
           pdfutil.setField(aForm, "Total_IngredientExportFeb" + mIndex, mExportQuantity.getQtyFebText());
           pdfutil.setField(aForm, "Total_IngredientExportMar" + mIndex, mExportQuantity.getQtyMarText());
           pdfutil.setField(aForm, "Total_IngredientExportApr" + mIndex, mExportQuantity.getQtyAprText());
           pdfutil.setField(aForm, "Total_IngredientExportMay" + mIndex, mExportQuantity.getQtyMayText());
           pdfutil.setField(aForm, "Total_IngredientExportJun" + mIndex, mExportQuantity.getQtyJunText());
           pdfutil.setField(aForm, "Total_IngredientExportJul" + mIndex, mExportQuantity.getQtyJulText());
           pdfutil.setField(aForm, "Total_IngredientExportAug" + mIndex, mExportQuantity.getQtyAugText());
           pdfutil.setField(aForm, "Total_IngredientExportSep" + mIndex, mExportQuantity.getQtySepText());
           pdfutil.setField(aForm, "Total_IngredientExportOct" + mIndex, mExportQuantity.getQtyOctText());
           pdfutil.setField(aForm, "Total_IngredientExportNov" + mIndex, mExportQuantity.getQtyNovText());
           pdfutil.setField(aForm, "Total_IngredientExportDec" + mIndex, mExportQuantity.getQtyDecText());
           pdfutil.setField(aForm, "Total_IngredientExportTotal" + mIndex, mExportQuantity.getQtyTotalText());
       }
   }
   
   /**
    * Lays out product detail pages by walking dosage items, then their containers, then
    * ingredients. Three ingredients fit on a page, and a page never mixes containers.
    */
   public void   fillProductDetailData(AcroFields aForm) throws IOException, DocumentException {

       //  Items accessed first by dosage item number, then by container item number
       int mPageIndex = -1;
       
       for(int mDoseIndex=0; mDoseIndex < formData.getDosageCount(); mDoseIndex++) {

           F3744_DosageItem mNextDosageItem = formData.getDosageItem(mDoseIndex);
           for(int mContainIndex=0; mContainIndex < mNextDosageItem.getContainerCount(); mContainIndex++) {

               F3744_ContainerItem mNextContainerItem = mNextDosageItem.getContainerItem(mContainIndex);
               
               //  Access by item count, with 3 items per page
               for(int mIngredIndex=0; mIngredIndex < mNextContainerItem.getIngredientCount(); mIngredIndex++) {
                   
                   F3744_IngredientItem mNextIngredientItem = mNextContainerItem.getIngredientItem(mIngredIndex);
                   
                   // Because mIngredIndex restarts at 0 for each container, every container starts
                   // a new page. For example, dosage 0 with container 0 holding 4 ingredients and
                   // container 1 holding 2 uses pages 0, 1 and 2, labelled "3.1.1-1", "3.1.1-2"
                   // and "3.1.2-1". A container with no ingredients gets no page and no header.
                   if ((mIngredIndex % 3) == 0) {
                       
                       //  This is the first ingredient to be printed on this page
                       mPageIndex++;
                       pdfutil.setField(aForm, "Product_DosageForm_" + mPageIndex, mNextDosageItem.getDosageFormOutputText());
                       pdfutil.setField(aForm, "Product_ContainerSize_" + mPageIndex, mNextContainerItem.getSizeText());
                       pdfutil.setField(aForm, "Product_ContainerSizeUnits_" + mPageIndex, mNextContainerItem.getSizeUnitText());
                       pdfutil.setField(aForm, "Product_ReportingYear_" + mPageIndex, formData.getYearReported());
                       pdfutil.setField(aForm, "Product_PageNumber_" + mPageIndex,
                            "3." + (mDoseIndex+1) + "." + (mContainIndex + 1) + "-" + ((mIngredIndex / 3)+1));
                   }

                   //  Calculate the index
                   int mItemIndex   = (mIngredIndex % 3) + 1;
                   String mIndex = mItemIndex + "_" + mPageIndex;
                   
                   pdfutil.setField(aForm, "Product_Ingredient" + mIndex, mNextIngredientItem.getIngredientNameOutputText());
                   pdfutil.setField(aForm, "Product_IngredientNumeratorNumber" + mIndex, mNextIngredientItem.getNumeratorStrengthText());
                   pdfutil.setField(aForm, "Product_IngredientNumeratorUnit" + mIndex, mNextIngredientItem.getNumeratorStrengthUnitText());                   
                   pdfutil.setField(aForm, "Product_IngredientDenominatorNumber" + mIndex, mNextIngredientItem.getDenominatorStrengthText());
                   pdfutil.setField(aForm, "Product_IngredientDenominatorUnit" + mIndex, mNextIngredientItem.getDenominatorStrengthUnitText());

                   //  Distributed quantities
                   F3744_QuantityItem mDistQuantity = mNextIngredientItem.getQtyDistributed();
                   pdfutil.setField(aForm, "Product_IngredientQuantityUnit" + mIndex, mDistQuantity.getQtyUnitText());
                   pdfutil.setField(aForm, "Product_IngredientJan" + mIndex, mDistQuantity.getQtyJanText());
                   pdfutil.setField(aForm, "Product_IngredientFeb" + mIndex, mDistQuantity.getQtyFebText());
                   pdfutil.setField(aForm, "Product_IngredientMar" + mIndex, mDistQuantity.getQtyMarText());
                   pdfutil.setField(aForm, "Product_IngredientApr" + mIndex, mDistQuantity.getQtyAprText());
                   pdfutil.setField(aForm, "Product_IngredientMay" + mIndex, mDistQuantity.getQtyMayText());
                   pdfutil.setField(aForm, "Product_IngredientJun" + mIndex, mDistQuantity.getQtyJunText());
                   pdfutil.setField(aForm, "Product_IngredientJul" + mIndex, mDistQuantity.getQtyJulText());
                   pdfutil.setField(aForm, "Product_IngredientAug" + mIndex, mDistQuantity.getQtyAugText());
                   pdfutil.setField(aForm, "Product_IngredientSep" + mIndex, mDistQuantity.getQtySepText());
                   pdfutil.setField(aForm, "Product_IngredientOct" + mIndex, mDistQuantity.getQtyOctText());
                   pdfutil.setField(aForm, "Product_IngredientNov" + mIndex, mDistQuantity.getQtyNovText());
                   pdfutil.setField(aForm, "Product_IngredientDec" + mIndex, mDistQuantity.getQtyDecText());
                   pdfutil.setField(aForm, "Product_IngredientTotal" + mIndex, mDistQuantity.getQtyTotalText());
               }
           }
       }
   }
}
