/*
 * Reads a Form 3744 XML file with a SAX parser and builds an F3744_FormData from it. loadXMLData
 * opens the file named by setFileNameLocation and hands it to the inner LoadXMLHandler. The
 * handler gathers element text into one Properties map per section and, at each section's end tag,
 * copies those values into form items: application fields onto formData, dosages into formData,
 * containers into the latest dosage and ingredient details into the latest container. Along the
 * way it sums quantities per ingredient name and base unit into separate detail and total lists on
 * formData. A failure never throws out of the loader; it becomes a false return and a message in
 * getErrorText.
 */
package gov.callatec.cdrh.apps.form3744;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class F3744_XMLLoader
{
   // Fields
   
   private String fileNameLocation;
   
   /**
    * Created once in the constructor and filled by the handler. A second loadXMLData call on the
    * same loader adds to this same object instead of starting fresh.
    */
   private F3744_FormData formData;
   
   /**
    * Empty until a load fails; after that it holds a fixed prefix followed by the exception's
    * localized message.
    */
   private String errorText;

   // Inner Classes

   private class LoadXMLHandler
      extends DefaultHandler
   {
      // Fields
      
      private String currentNode;
      
      /**
       * Points at whichever section map below is receiving text right now. startElement switches
       * it when a section element opens, and characters writes into it.
       */
      private Properties dataReference;
      /**
       * One map per section, keyed by element name, or by a coded parent's name plus code or text.
       * Each map is reused for every repeat of its section.
       */
      private Properties dataApplication;
      private Properties dataDosage;
      private Properties dataContainer;
      private Properties dataIngredientDetail;
      private Properties dataIngredientTotal;
      
      /**
       * The dosage and container currently being built. A container end tag attaches to
       * currentDosageItem and an ingredientDetail end tag to currentContainerItem, so a dosage
       * must start before its containers and a container before its ingredient details.
       */
      private F3744_DosageItem currentDosageItem;
      private F3744_ContainerItem currentContainerItem;
      
      /**
       * Name of the last coded element opened, used as a prefix so a generic code or text child
       * can be told apart; for example, applicationType plus code gives the key
       * applicationTypecode. endElement never clears it, so it keeps the last coded parent seen.
       */
      private String ctParentElement;
      
      // Methods
      
      public void startDocument()
         throws SAXException
      {
         // The maps are built fresh at the start of each parse, so no values carry over from an
         // earlier document.
         dataApplication = new Properties();
         dataDosage = new Properties();
         dataContainer = new Properties();
         dataIngredientDetail = new Properties();
         dataIngredientTotal = new Properties();
         
         ctParentElement = "";
      }
      
      public void startElement( String aNameSpaceURI, String aLocalName, String aQualifiedName, Attributes aAttributes )
         throws SAXException
      {
         // Matching uses the qualified name, case-insensitively, so an element written with a
         // namespace prefix would match none of the branches below.
         currentNode = aQualifiedName;
         
         if ( currentNode.equalsIgnoreCase( "application" ) )
         {
            dataReference = dataApplication;
         }
         else if ( currentNode.equalsIgnoreCase( "dosage" ) )
         {
            currentDosageItem = new F3744_DosageItem();
            
            dataReference = dataDosage;
            // Cleared at each new dosage because characters appends to any existing value. Without
            // this, a second dosage's text would be joined onto the first one's under the same
            // keys.
            dataDosage.clear();
         }
         else if ( currentNode.equalsIgnoreCase( "container" ) )
         {
            currentContainerItem = new F3744_ContainerItem();
            
            dataReference = dataContainer;
            dataContainer.clear();
         }
         else if ( currentNode.equalsIgnoreCase( "ingredientDetail" ) )
         {
            dataReference = dataIngredientDetail;
            dataIngredientDetail.clear();
         }
         else if ( currentNode.equalsIgnoreCase( "ingredientTotal" ) )
         {
            dataReference = dataIngredientTotal;
            dataIngredientTotal.clear();
         }
         else if ( currentNode.equalsIgnoreCase( "applicationType" ) )
         {
            // Coded parents only set the prefix and leave dataReference alone. Their code and text
            // children therefore land in the enclosing section's map.
            ctParentElement = "applicationType";
         }
         else if ( currentNode.equalsIgnoreCase( "dosageForm" ) )
         {
            ctParentElement = "dosageForm";
         }
         else if ( currentNode.equalsIgnoreCase( "containerUnit" ) )
         {
            ctParentElement = "containerUnit";
         }
         else if ( currentNode.equalsIgnoreCase( "ingredientName" ) )
         {
            ctParentElement = "ingredientName";
         }
         else if ( currentNode.equalsIgnoreCase( "ingredientStrengthNumeratorUnit" ))
         {
            ctParentElement = "ingredientStrengthNumeratorUnit";
         }
         else if ( currentNode.equalsIgnoreCase( "ingredientStrengthDenominatorUnit" ))
         {
            ctParentElement = "ingredientStrengthDenominatorUnit";
         }
         else if ( currentNode.equalsIgnoreCase( "distUnitOfMeasure" ))
         {
            ctParentElement = "distUnitOfMeasure";
         }
         else if ( currentNode.equalsIgnoreCase( "domesticUnitOfMeasure" ))
         {
            ctParentElement = "domesticUnitOfMeasure";
         }
         else if ( currentNode.equalsIgnoreCase( "exportUnitOfMeasure" ))
         {
            ctParentElement = "exportUnitOfMeasure";
         }
      }
      
      /**
       * The parser may deliver one element's text in several pieces, so each piece is appended to
       * the stored value instead of replacing it. Text that follows an end tag, or that comes
       * before any section starts, is ignored.
       */
      public void characters( char[] aCharData, int aStartPos, int aLength )
         throws SAXException
      {
         String mText;
         String mPreviousText;
         
         if ( currentNode == null || dataReference == null )
         {
            return;
         }
         
         mText = new String( aCharData, aStartPos, aLength );
         
         // Code and text children are stored under the prefixed key. Every other element is stored
         // under its own name, so text inside firmName goes to the key firmName.
         if ( currentNode.equalsIgnoreCase( "code" ) )
         {
            // For example, inside dosageForm, code text delivered as the pieces AB and then C ends
            // up stored as dosageFormcode with the value ABC.
            mPreviousText = dataReference.getProperty( new StringBuffer().append( ctParentElement ).append( "code" ).toString(), "" );
            
            dataReference.setProperty( new StringBuffer().append( ctParentElement ).append( "code" ).toString(), new StringBuffer().append( mPreviousText ).append( mText ).toString() );
         }
         else if ( currentNode.equalsIgnoreCase( "text" ) )
         {
            mPreviousText = dataReference.getProperty( new StringBuffer().append( ctParentElement ).append( "text" ).toString(), "" );
            
            dataReference.setProperty( new StringBuffer().append( ctParentElement ).append( "text" ).toString(), new StringBuffer().append( mPreviousText ).append( mText ).toString() );
         }
         else
         {
            mPreviousText = dataReference.getProperty( currentNode, "" );
      
            dataReference.setProperty( currentNode, new StringBuffer().append( mPreviousText ).append( mText ).toString() );
         }
      }
      
      public void endElement( String aNameSpaceURI, String aLocalName, String aQualifiedName )
         throws SAXException
      {
         // Clearing the current node first makes whitespace between tags fall through the null
         // check in characters.
         currentNode = null;
         
         if ( aQualifiedName.equalsIgnoreCase( "application" ) )
         {
            // These keys must match the ones characters builds: coded fields use the parent name
            // plus code or text, and plain fields use their own element name. A missing element
            // yields an empty string.
            formData.setApplicationTypeCode( dataApplication.getProperty( "applicationTypecode", "" ) );
            formData.setApplicationTypeText( dataApplication.getProperty( "applicationTypetext", "" ) );
            formData.setApplicationNumber( dataApplication.getProperty( "applicationNumber", "" ) );
            formData.setFirmName( dataApplication.getProperty( "firmName", "" ) );
            formData.setYearReported( dataApplication.getProperty( "year", "" ) );
         }
         else if ( aQualifiedName.equalsIgnoreCase( "dosage" ) )
         {
            currentDosageItem.setDosageFormCode( dataDosage.getProperty( "dosageFormcode", "" ) );
            currentDosageItem.setDosageFormText( dataDosage.getProperty( "dosageFormtext", "" ) );
            currentDosageItem.setDosageFormOther( dataDosage.getProperty( "dosageFormOther", "" ) );
            currentDosageItem.setSpeciesCategory( dataDosage.getProperty( "speciesCategory", "" ) );
            // Map keys and setter names differ here: productionClasses goes to setProductionClass,
            // targetAnimals to setTargetFood and indications to setIndication. The key is always
            // the XML element name.
            currentDosageItem.setProductionClass( dataDosage.getProperty( "productionClasses", "" ) );
            currentDosageItem.setTargetFood( dataDosage.getProperty( "targetAnimals", "" ) );
            currentDosageItem.setIndication( dataDosage.getProperty( "indications", "" ) );
            
            formData.addDosageItem( currentDosageItem );
         }
         else if ( aQualifiedName.equalsIgnoreCase( "container" ) )
         {
            currentContainerItem.setSizeText( dataContainer.getProperty( "containerSize", "" ) );
            currentContainerItem.setSizeUnitCode( dataContainer.getProperty( "containerUnitcode", "" ) );
            currentContainerItem.setSizeUnitText( dataContainer.getProperty( "containerUnittext", "" ) );
            
            // Attaches the container to the most recently started dosage. A container with no
            // dosage before it would hit a null currentDosageItem and throw, which loadXMLData
            // reports as a failed load.
            currentDosageItem.addContainerItem( currentContainerItem );
         }
         else if ( aQualifiedName.equalsIgnoreCase( "ingredientDetail" ))
         {
            F3744_IngredientItem mIngredientItem;
            F3744_QuantityItem mQuantityItem;
            F3744_ValidateIngredientItem mValidateIngredientItem;
            
            mIngredientItem = new F3744_IngredientItem();
            
            mIngredientItem.setIngredientNameCode( dataIngredientDetail.getProperty( "ingredientNamecode", "" ) );
            mIngredientItem.setIngredientNameText( dataIngredientDetail.getProperty( "ingredientNametext", "" ) );
            mIngredientItem.setIngredientNameOther( dataIngredientDetail.getProperty( "ingredientNameOther", "" ) );
            mIngredientItem.setNumeratorStrengthText( dataIngredientDetail.getProperty( "ingredientStrengthNumeratorValue", "" ) );
            mIngredientItem.setNumeratorStrengthUnitCode( dataIngredientDetail.getProperty( "ingredientStrengthNumeratorUnitcode", "" ) );
            mIngredientItem.setNumeratorStrengthUnitText( dataIngredientDetail.getProperty( "ingredientStrengthNumeratorUnittext", "" ) );
            mIngredientItem.setDenominatorStrengthText( dataIngredientDetail.getProperty( "ingredientStrengthDenominatorValue", "" ) );
            mIngredientItem.setDenominatorStrengthUnitCode( dataIngredientDetail.getProperty( "ingredientStrengthDenominatorUnitcode", "" ) );
            mIngredientItem.setDenominatorStrengthUnitText( dataIngredientDetail.getProperty( "ingredientStrengthDenominatorUnittext", "" ) );
            
            // A quantity item carries one unit code and text for the twelve monthly values, here
            // read from the dist-prefixed elements.
            mQuantityItem = new F3744_QuantityItem();
            
            mQuantityItem.setQtyUnitCode( dataIngredientDetail.getProperty( "distUnitOfMeasurecode", "" ) );
            mQuantityItem.setQtyUnitText( dataIngredientDetail.getProperty( "distUnitOfMeasuretext", "" ) );
            
            mQuantityItem.setQtyJanText( dataIngredientDetail.getProperty( "distJanQty", "" ) );
            mQuantityItem.setQtyFebText( dataIngredientDetail.getProperty( "distFebQty", "" ) );
            mQuantityItem.setQtyMarText( dataIngredientDetail.getProperty( "distMarQty", "" ) );
            mQuantityItem.setQtyAprText( dataIngredientDetail.getProperty( "distAprQty", "" ) );
            mQuantityItem.setQtyMayText( dataIngredientDetail.getProperty( "distMayQty", "" ) );
            mQuantityItem.setQtyJunText( dataIngredientDetail.getProperty( "distJunQty", "" ) );
            mQuantityItem.setQtyJulText( dataIngredientDetail.getProperty( "distJulQty", "" ) );
            mQuantityItem.setQtyAugText( dataIngredientDetail.getProperty( "distAugQty", "" ) );
            mQuantityItem.setQtySepText( dataIngredientDetail.getProperty( "distSepQty", "" ) );
            mQuantityItem.setQtyOctText( dataIngredientDetail.getProperty( "distOctQty", "" ) );
            mQuantityItem.setQtyNovText( dataIngredientDetail.getProperty( "distNovQty", "" ) );
            mQuantityItem.setQtyDecText( dataIngredientDetail.getProperty( "distDecQty", "" ) );
            
            mIngredientItem.setQtyDistributed( mQuantityItem );
            
            currentContainerItem.addIngredientItem( mIngredientItem );
            
            // Looks up the running detail total for this ingredient's output name and the base
            // unit of its quantity unit. The first detail for a pair creates and registers a new
            // one, and later ones reuse it. So two details for the same ingredient whose units
            // share a base unit add into one set of monthly sums.
            mValidateIngredientItem = formData.getValidateIngredientDetailItem( mIngredientItem.getIngredientNameOutputText(), F3744_Util.getBaseUnit( mQuantityItem.getQtyUnitCode() ) );
            
            if ( mValidateIngredientItem == null )
            {
               mValidateIngredientItem = new F3744_ValidateIngredientItem( mIngredientItem.getIngredientNameOutputText(), F3744_Util.getBaseUnit( mQuantityItem.getQtyUnitCode() ) );
               formData.addValidateIngredientDetailItem( mValidateIngredientItem );
            }
            
            mValidateIngredientItem.addQtyDistributed( mQuantityItem );
         }
         else if ( aQualifiedName.equalsIgnoreCase( "ingredientTotal" ))
         {
            F3744_IngredientTotalItem mIngredientTotalItem;
            F3744_QuantityItem mQuantityDomesticItem;
            F3744_QuantityItem mQuantityExportItem;
            F3744_ValidateIngredientItem mValidateIngredientItem;
            
            mIngredientTotalItem = new F3744_IngredientTotalItem();
            
            mIngredientTotalItem.setIngredientNameCode( dataIngredientTotal.getProperty( "ingredientNamecode", "" ) );
            mIngredientTotalItem.setIngredientNameText( dataIngredientTotal.getProperty( "ingredientNametext", "" ) );
            mIngredientTotalItem.setIngredientNameOther( dataIngredientTotal.getProperty( "ingredientNameOther", "" ) );
            
            mQuantityDomesticItem = new F3744_QuantityItem();
            
            mQuantityDomesticItem.setQtyUnitCode( dataIngredientTotal.getProperty( "domesticUnitOfMeasurecode", "" ) );
            mQuantityDomesticItem.setQtyUnitText( dataIngredientTotal.getProperty( "domesticUnitOfMeasuretext", "" ) );
            
            mQuantityDomesticItem.setQtyJanText( dataIngredientTotal.getProperty( "domesticJanQty", "" ) );
            mQuantityDomesticItem.setQtyFebText( dataIngredientTotal.getProperty( "domesticFebQty", "" ) );
            mQuantityDomesticItem.setQtyMarText( dataIngredientTotal.getProperty( "domesticMarQty", "" ) );
            mQuantityDomesticItem.setQtyAprText( dataIngredientTotal.getProperty( "domesticAprQty", "" ) );
            mQuantityDomesticItem.setQtyMayText( dataIngredientTotal.getProperty( "domesticMayQty", "" ) );
            mQuantityDomesticItem.setQtyJunText( dataIngredientTotal.getProperty( "domesticJunQty", "" ) );
            mQuantityDomesticItem.setQtyJulText( dataIngredientTotal.getProperty( "domesticJulQty", "" ) );
            mQuantityDomesticItem.setQtyAugText( dataIngredientTotal.getProperty( "domesticAugQty", "" ) );
            mQuantityDomesticItem.setQtySepText( dataIngredientTotal.getProperty( "domesticSepQty", "" ) );
            mQuantityDomesticItem.setQtyOctText( dataIngredientTotal.getProperty( "domesticOctQty", "" ) );
            mQuantityDomesticItem.setQtyNovText( dataIngredientTotal.getProperty( "domesticNovQty", "" ) );
            mQuantityDomesticItem.setQtyDecText( dataIngredientTotal.getProperty( "domesticDecQty", "" ) );
            
            mIngredientTotalItem.setQtyDistributedDomestic( mQuantityDomesticItem );

            // Domestic and export quantities both feed the total list, each looked up by its own
            // unit's base unit. When both share a base unit they land in the same item, whose
            // months then hold domestic plus export; otherwise they go to two separate items.
            mValidateIngredientItem = formData.getValidateIngredientTotalItem( mIngredientTotalItem.getIngredientNameOutputText(), F3744_Util.getBaseUnit( mQuantityDomesticItem.getQtyUnitCode() ) );
            
            if ( mValidateIngredientItem == null )
            {
               mValidateIngredientItem = new F3744_ValidateIngredientItem( mIngredientTotalItem.getIngredientNameOutputText(), F3744_Util.getBaseUnit( mQuantityDomesticItem.getQtyUnitCode() ) );
               formData.addValidateIngredientTotalItem( mValidateIngredientItem );
            }
            
            mValidateIngredientItem.addQtyDistributed( mQuantityDomesticItem );
            
            mQuantityExportItem = new F3744_QuantityItem();
            
            mQuantityExportItem.setQtyUnitCode( dataIngredientTotal.getProperty( "exportUnitOfMeasurecode", "" ) );
            mQuantityExportItem.setQtyUnitText( dataIngredientTotal.getProperty( "exportUnitOfMeasuretext", "" ) );
            
            mQuantityExportItem.setQtyJanText( dataIngredientTotal.getProperty( "exportJanQty", "" ) );
            mQuantityExportItem.setQtyFebText( dataIngredientTotal.getProperty( "exportFebQty", "" ) );
            mQuantityExportItem.setQtyMarText( dataIngredientTotal.getProperty( "exportMarQty", "" ) );
            mQuantityExportItem.setQtyAprText( dataIngredientTotal.getProperty( "exportAprQty", "" ) );
            mQuantityExportItem.setQtyMayText( dataIngredientTotal.getProperty( "exportMayQty", "" ) );
            mQuantityExportItem.setQtyJunText( dataIngredientTotal.getProperty( "exportJunQty", "" ) );
            mQuantityExportItem.setQtyJulText( dataIngredientTotal.getProperty( "exportJulQty", "" ) );
            mQuantityExportItem.setQtyAugText( dataIngredientTotal.getProperty( "exportAugQty", "" ) );
            mQuantityExportItem.setQtySepText( dataIngredientTotal.getProperty( "exportSepQty", "" ) );
            mQuantityExportItem.setQtyOctText( dataIngredientTotal.getProperty( "exportOctQty", "" ) );
            mQuantityExportItem.setQtyNovText( dataIngredientTotal.getProperty( "exportNovQty", "" ) );
            mQuantityExportItem.setQtyDecText( dataIngredientTotal.getProperty( "exportDecQty", "" ) );
            
            mIngredientTotalItem.setQtyDistributedExport( mQuantityExportItem );
            
            formData.addIngredientTotalItem( mIngredientTotalItem );
            
            mValidateIngredientItem = formData.getValidateIngredientTotalItem( mIngredientTotalItem.getIngredientNameOutputText(), F3744_Util.getBaseUnit( mQuantityExportItem.getQtyUnitCode() ) );
            
            if ( mValidateIngredientItem == null )
            {
               mValidateIngredientItem = new F3744_ValidateIngredientItem( mIngredientTotalItem.getIngredientNameOutputText(), F3744_Util.getBaseUnit( mQuantityExportItem.getQtyUnitCode() ) );
               formData.addValidateIngredientTotalItem( mValidateIngredientItem );
            }
            
            mValidateIngredientItem.addQtyDistributed( mQuantityExportItem );
         }
      }
   }
   
   // Methods
   
   public F3744_XMLLoader()
   {
      formData = new F3744_FormData();
      
      errorText = "";
   }
   
   public void setFileNameLocation( String aFileNameLocation )
   {
      fileNameLocation = aFileNameLocation;
   }
   
   public F3744_FormData getFormData()
   {
      return formData;
   }
   
   public String getErrorText()
   {
      return errorText;
   }
   
   /**
    * Returns true when the whole file parsed. Any exception makes it return false and set
    * errorText instead of throwing, including a missing file or a null file name when
    * setFileNameLocation was never called. Items are added to formData as each section ends, so
    * getFormData may be partly filled after a failure.
    */
   public boolean loadXMLData()
   {
      boolean mResult;

      mResult = true;
      
      try
      {
         SAXParserFactory mFactory;
         SAXParser mParser;
         File mFile;
         InputStream mInputStream;
         LoadXMLHandler mLoadHandler;
         
         mFactory = SAXParserFactory.newInstance();
         
         // Do not resolve external entities or external DTDs
         mFactory.setFeature( "http://xml.org/sax/features/external-general-entities", false );
         // A factory that does not recognise one of these features throws, which ends the load as
         // a failure.
         mFactory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
         mFactory.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false );
         
         // The features must be set before this call, because the parser takes its configuration
         // from the factory when it is created.
         mParser = mFactory.newSAXParser();
         
         mFile = new File( fileNameLocation );
         mInputStream = new FileInputStream( mFile );
         
         // A new handler is made for each load, so its section maps and current items start empty;
         // formData is not reset.
         mLoadHandler = new LoadXMLHandler();
         
         mParser.parse( mInputStream, mLoadHandler );
      }
      catch ( Exception aException )
      {
         mResult = false;
         
         // If getLocalizedMessage returns null, StringBuffer appends the literal text null after
         // the prefix.
         errorText = new StringBuffer().append( "Problem detected loading the Form 3744 data needed for creating the report output: " ).append( aException.getLocalizedMessage() ).toString();
      }
      
      return mResult;
   }
}
