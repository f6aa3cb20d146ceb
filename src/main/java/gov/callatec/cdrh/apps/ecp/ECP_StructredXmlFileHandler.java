/*
 * Gathers file entries from a SAX parse of a structured file listing into lists grouped by
 * section, validates each finished section, and stores the accepted lists in the shared
 * ECP_PiggyBack object. startElement opens a section and picks the list that file items go into.
 * characters copies element text into per-field buffers. endElement builds an ECP_FileItem from
 * those buffers at each closing fileItem and hands each finished section to processFileItemList.
 * The callbacks share state through currentElement, the buffers and the active list, so they only
 * work in the order a SAX parser calls them.
 */
package gov.callatec.cdrh.apps.ecp;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parse state lives in fields, and singleOrMulti and multipleVolumeAttachList are never cleared,
 * so a second parse with the same instance starts with their contents from the first.
 */
public class ECP_StructredXmlFileHandler extends DefaultHandler{

  public  Logger logger = Logger.getLogger(this.getClass().getName()); 
  
  
  public static final String STRUCTURE_TYPE_ELEMENT = "structureType";
  public static final String VOLUME_ITEM_ELEMENT = "volumeItem";
  public static final String FILE_ITEM_ELEMENT = "fileItem";
  public static final String FILE_NAME_ELEMENT = "fileName";
  public static final String FILE_LOCATION_ELEMENT = "fileLocation";
  public static final String FILE_TITLE_ELEMENT ="fileTitle"; 
  public static final String FILE_DESCRIPTION_ELEMENT = "fileDescription";
  public static final String FILE_GUID_ELEMENT = "fileGUID"; 
  public static final String NON_VOLUME_BASED_CONTENT_ELEMENT = "nonVolumeBasedContent"; 
  public static final String ATTACHMENTS_STATISTICAL_ELEMENT = "fileAttachmentsStatistical"; 
  public static final String ATTACHMENTS_MISC_ELEMENT = "fileAttachmentsMisc"; 
  public static final String FOLDER_NAME_ELEMENT = "folderName"; 
  
  /**
   * Compared against the trimmed structureType text, ignoring case.
   */
  private static final String MULTI = "Multi";
  /**
   * Name of the element whose text is being collected; the empty string means incoming text is
   * ignored.
   */
  private String currentElement = "";
  
  private  List statDataAttachList;
  private  List misFileAttachList;
  private  List noFolderAttachList;
  private  ECP_FileItemList ecpFileItemList;
  /**
   * Starts as an empty list, so volume items are gathered even when structureType is not Multi; a
   * Multi value swaps in a fresh list.
   */
  private  List multipleVolumeAttachList = new LinkedList();
  private ECP_FileItem fileItem;
  /**
   * List that each closing fileItem appends to: a fresh list per volumeItem, or the same object as
   * the open section's own list field.
   */
  private List currentActiveList; 
  private ECP_PiggyBack piggyBack;
  /**
   * Maps GUID text to an object whose toString becomes the item's file location.
   */
  private Map fileRefMap;
  
  
  /**
   * Text is appended rather than assigned because a SAX parser may split one element's text over
   * several characters calls.
   */
  private StringBuffer fileName = new StringBuffer();
  private StringBuffer fileLocation = new StringBuffer();
  private StringBuffer fileDescription = new StringBuffer();
  private StringBuffer fileGUID = new StringBuffer();
  private StringBuffer fileTitle = new StringBuffer();
  private StringBuffer folderName = new StringBuffer();
  private StringBuffer singleOrMulti = new StringBuffer();
  
	  public ECP_StructredXmlFileHandler(ECP_PiggyBack piggyBack, Map fileRefMap){
	      
	    this.piggyBack = piggyBack;
	    this.fileRefMap = fileRefMap;
	    
	  }
	  
	  /**
	   * Only the five per-file buffers are reset; folderName belongs to a volume and singleOrMulti
	   * to the whole document.
	   */
	  private void initFileItemElements(){
	      
		  fileName = new StringBuffer();
		  fileLocation = new StringBuffer();
		  fileDescription = new StringBuffer();
		  fileGUID = new StringBuffer();
		  fileTitle = new StringBuffer();
	  }
       
    public void startElement(String uri,String localName,String qName, Attributes atts) throws SAXException {
     
    		// Matching uses localName, which SAX parsers fill only when namespace processing is
    		// on; otherwise no branch below matches.
    		currentElement = localName;  
             
    		if(currentElement.equals(VOLUME_ITEM_ELEMENT)){
    			
    			initFileItemElements();
        		currentActiveList = new LinkedList();
    			ecpFileItemList = new ECP_FileItemList();
        		
            }else if(currentElement.equals(NON_VOLUME_BASED_CONTENT_ELEMENT)){
            	
            	
            	initFileItemElements();
            	
            	noFolderAttachList = new LinkedList();
            	currentActiveList = noFolderAttachList; 
            	
            }else if(currentElement.equals(ATTACHMENTS_STATISTICAL_ELEMENT)){
            	
            	initFileItemElements();
            	
            	statDataAttachList = new LinkedList();            	
            	currentActiveList = statDataAttachList;
            	
            }else if(currentElement.equals(ATTACHMENTS_MISC_ELEMENT)){
            	
              
            	initFileItemElements();
            	
            	misFileAttachList = new LinkedList();            	
            	currentActiveList = misFileAttachList;
            	
            }else if(currentElement.equals(FILE_ITEM_ELEMENT)){
              
            	// Created empty; its fields are set only when the closing fileItem tag arrives.
            	fileItem = new ECP_FileItem();
                                           
            }
            
    }
    
    public void characters(char[] ch,int start,int length) throws SAXException {
  
    		// Text under any element not listed here is dropped, including whitespace after a
    		// closing tag, since endElement clears currentElement.
    		if(currentElement.equals(STRUCTURE_TYPE_ELEMENT)){
        		
              singleOrMulti.append(ch, start, length);
              
            }else if(currentElement.equals(FOLDER_NAME_ELEMENT)){
            	
              folderName.append(ch, start, length);
              
            }else if(currentElement.equals(FILE_NAME_ELEMENT)){
            	
              fileName.append(ch, start, length);
                           
            }else if(currentElement.equals(FILE_TITLE_ELEMENT)){
            	
              fileTitle.append(ch, start, length);
                           
            }else if(currentElement.equals(FILE_LOCATION_ELEMENT)){
            	
              fileLocation.append(ch, start, length);
                           
            }else if(currentElement.equals(FILE_DESCRIPTION_ELEMENT)){
            	
              fileDescription.append(ch, start, length);
                                
            }else if(currentElement.equals(FILE_GUID_ELEMENT)){
            	
              fileGUID.append(ch, start, length);
                            
            }
  		
  		

    }
    
    public void endElement(String uri,String localName,String qName) throws SAXException {
 
    		currentElement = localName; 
    		
    		if(currentElement.equals(STRUCTURE_TYPE_ELEMENT)){
            	
              // Example: text " multi " trims to "multi", which matches Multi ignoring case, so a
              // new volume list replaces the old one.
              if(singleOrMulti.toString().trim().equalsIgnoreCase(MULTI)){ 
            	  
            	  multipleVolumeAttachList = new LinkedList();
              }
              
              
            }else if(currentElement.equals(FILE_ITEM_ELEMENT)){
            	
              // put data into fileItem
              // initFileItemElements 
              
              
              fileItem.setFileName(fileName.toString());
              fileItem.setFileTitle(fileTitle.toString());
              // The location comes from fileRefMap keyed by the GUID text, not from the
              // fileLocation buffer, so every fileGUID is expected to be a key in the map.
              fileItem.setFileLocation(fileRefMap.get(fileGUID.toString()).toString());
              fileItem.setFileGUID(fileGUID.toString());
              fileItem.setFileDescription(fileDescription.toString());
              
              logger.info("@@ fileName ------------------->> " + fileItem.getFileName());
              logger.info("@@ fileLocation ------------------->> " + fileItem.getFileLocation());
              logger.info("@@ fileTitle ------------------->> " + fileItem.getFileTitle());
              logger.info("@@ fileDescription ------------------->> " + fileItem.getFileDescription());
              logger.info("@@ fileGUID ------------------->> " + fileItem.getFileGUID());
              
              // The item is added before the buffers are reset; the reset makes new buffers, so
              // the strings already copied into the item are unaffected.
              currentActiveList.add(fileItem);
                           
              initFileItemElements();          
              
                                           
            }else if(currentElement.equals(VOLUME_ITEM_ELEMENT)){
              
            	ecpFileItemList.setFolderName(folderName.toString());            	  
            	ecpFileItemList.setFileItemList(currentActiveList);
            	
            	// Resolves to the ECP_FileItemList overload. Processing reads folderName, so
            	// clearing it must come after this call.
            	handleFileItemList(ecpFileItemList); 
            	folderName = new StringBuffer();
                         
            }else if(currentElement.equals(NON_VOLUME_BASED_CONTENT_ELEMENT)){
            	
              
            	// currentElement still holds the closing tag's name here, and handleFileItemList
            	// branches on it; it is cleared only after dispatch.
            	handleFileItemList(noFolderAttachList);
            	
            	
            }else if(currentElement.equals(ATTACHMENTS_STATISTICAL_ELEMENT)){
            	
              handleFileItemList(statDataAttachList);
                          
            }else if(currentElement.equals(ATTACHMENTS_MISC_ELEMENT)){
            	
              handleFileItemList(misFileAttachList);
                            
            }
    		
    		// Text after a closing tag belongs to no field.
    		currentElement = "";
    		
    		

    }
    
    /**
     * Picks the format flag from the closing tag: true for nonVolumeBasedContent and false for
     * both attachment sections. Any other name does nothing.
     */
    private void handleFileItemList(List fileItemList){
    	
    	
            	
          if(currentElement.equals(NON_VOLUME_BASED_CONTENT_ELEMENT)){
        	
        	logger.info(" process ---> nonVolumeBasedContent");    
        	
        	processFileItemList(fileItemList,true); 
        	  
          }
          
          if(currentElement.equals(ATTACHMENTS_STATISTICAL_ELEMENT)){
        	  
        	logger.info(" process --->  fileAttachmentsStatistical");    
        	
        	processFileItemList(fileItemList,false);
        	  
          }
          
          if(currentElement.equals(ATTACHMENTS_MISC_ELEMENT)){
        	  
        (logger).info(" process --->  fileAttachmentsMisc");    
        	
        processFileItemList(fileItemList,false);
          }
    	
    }
    
    /**
     * Volume lists are always validated with the format flag set to true.
     */
    private void handleFileItemList(ECP_FileItemList ecpFileItemList){
    	
    	
    	
    	processFileItemList(ecpFileItemList.getFileItemList(),true); 
  	  
    	
    }

    
    
    
    /**
     * Validates first, then stores only if the shared process output is empty. The check covers
     * the whole output, not just this section, so content left from an earlier section also blocks
     * storage here.
     */
    private void processFileItemList(List fileItemList, boolean format){
    	
    
    		 ECP_FileValidatorUtility.checkValidationFileItemList(fileItemList,format,piggyBack.getProcessOutput());
            
  		
  		if(piggyBack.getProcessOutput().isEmpty()){
  			
  			if(currentElement.equals(VOLUME_ITEM_ELEMENT)){

  				// Builds a new wrapper with the same folder name and list as ecpFileItemList
  				// rather than reusing that object.
  				ECP_FileItemList listFiles = new ECP_FileItemList();
  				
  				System.out.println("processFileItemList  folder name : " + folderName.toString());
  				listFiles.setFolderName(folderName.toString());
  				listFiles.setFileItemList(currentActiveList);

  				// A structureType of "Multi" (trimmed, any case) starts a new list, so it must come
  				// before the first volumeItem.
  				multipleVolumeAttachList.add(listFiles);
  				// The volumeItem key maps to the same growing list on each call; for example, two
  				// accepted volumes leave a two-entry list.
  				piggyBack.put(currentElement, multipleVolumeAttachList);

  			}else{
  				
  				
  				// The key is the section's element name, and the value is the same list object the
  				// section's field holds.
  				piggyBack.put(currentElement, currentActiveList);
  			}

  		}
    }
}
