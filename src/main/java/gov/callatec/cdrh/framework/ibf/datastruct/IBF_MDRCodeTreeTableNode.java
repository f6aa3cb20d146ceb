/*
 * Represents one MDR code as a tree-table row. The Document constructor copies indexed fields into
 * the code properties and sets the inherited display state: selectable, visible, expanded, icons,
 * icon size and offsets. The getters and setters let other code read or replace those properties.
 * Equality and the hash code depend only on the FDA code.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

import gov.callatec.cdrh.framework.ibf.util.IBF_Util;
import gov.callatec.cdrh.framework.ibf.util.IBF_UtilGUI;

import org.apache.lucene.document.Document;

public class IBF_MDRCodeTreeTableNode extends IBF_TreeTableNode {

   /*
   ** Object declaration
   */
   private int codeLevel;
   private boolean deprecation;
   private String parentFdaCode;
   private String fdaCode;
   private String cCode;
   private String name;
   private String definition;
   private String aIMDRFCode;

   public IBF_MDRCodeTreeTableNode() {
      // Default constructor
   }

   /**
    * Builds a node from a Lucene search hit, reading each field by its stored name; the node
    * starts visible and expanded at any level.
    */
   public IBF_MDRCodeTreeTableNode(Document aDocument) {
      cCode = aDocument.get("C_CODE");
      // CODELEVEL must hold decimal integer text, since Integer.parseInt throws
      // NumberFormatException otherwise; the level later sets the indent.
      codeLevel = Integer.parseInt(aDocument.get("CODELEVEL"));
      definition = aDocument.get("DEFINITION");
      fdaCode = aDocument.get("CODE");
      name = aDocument.get("NAME");
      aIMDRFCode = aDocument.get("IMDRF_CODE");
      // This flag, and SELECTABLE below, is true only for the exact value "Y"; "y" or "N" give
      // false.
      deprecation = aDocument.get("DEPRECATION").equals("Y");
      parentFdaCode = aDocument.get("PARENT");
      selectable = aDocument.get("SELECTABLE").equals("Y");

      visible = true;
      expanded = true;

      // Each icon path is the configured images folder followed by a configured file name, and
      // each icon is then loaded as a resource.
      String rootPath = IBF_Util.getGUIProperties().getFileLocation("images");
      String expandedIconPath = rootPath + IBF_Util.getGUIProperties().getFileName("collapse_minus");
      String collapsedIconPath = rootPath + IBF_Util.getGUIProperties().getFileName("expand_plus");
      String leafIconPath = rootPath + IBF_Util.getGUIProperties().getFileName("tree_elbow");

      expandedIcon = IBF_UtilGUI.getIconFromResource(expandedIconPath);
      collapsedIcon = IBF_UtilGUI.getIconFromResource(collapsedIconPath);
      leafIcon = IBF_UtilGUI.getIconFromResource(leafIconPath);

      iconWidth = 16;
      iconHeight = 16;

      topOffset = 0;
      rightOffset = 0;
      bottomOffset = 0;
      // The indent grows 20 pixels per level from a 4-pixel base, so level 2 gives 4 + 2 * 20 =
      // 44; deprecated codes ignore their level and stay at 4.
      if (deprecation) {
         leftOffset = 4;
      } else {
         leftOffset = 4 + (codeLevel * 20);
      }
   }

   public void setCodeLevel(int aCodeLevel) {
      codeLevel = aCodeLevel;
   }

   public int getCodeLevel() {
      return codeLevel;
   }

   public void setDeprecation(boolean aDeprecation) {
      deprecation = aDeprecation;
   }

   public boolean isDeprecation() {
      return deprecation;
   }

   public void setParentFdaCode(String aParentFdaCode) {
      parentFdaCode = aParentFdaCode;
   }

   public String getParentFdaCode() {
      return parentFdaCode;
   }

   public void setFdaCode(String aFdaCode) {
      fdaCode = aFdaCode;
   }

   public String getFdaCode() {
      return fdaCode;
   }

   public void setCCode(String aCCode) {
      cCode = aCCode;
   }

   public String getCCode() {
      return cCode;
   }

   public void setName(String name) {
      this.name = name;
   }

   public String getName() {
      return name;
   }

   public void setIMDRFCode(String aIMDRFCode) {
      this.aIMDRFCode = aIMDRFCode;
   }

   public String getIMDRFCode() {
      return aIMDRFCode;
   }

   public void setDefinition(String definition) {
      this.definition = definition;
   }

   public String getDefinition() {
      return definition;
   }

   /**
    * Two nodes match when the other is this type and its FDA code equals this one ignoring case,
    * so "ab1" matches "AB1".
    */
   public boolean equals(Object o) {
      if ( (o instanceof IBF_MDRCodeTreeTableNode) &&
           ((IBF_MDRCodeTreeTableNode)o).getFdaCode().equalsIgnoreCase(fdaCode) ) {
         return true;
      } else {
         return false;
      }
   }

   public int hashCode() {
      return fdaCode.hashCode();
   }

   public String toString() {
      StringBuffer sb = new StringBuffer();
      sb.append(super.toString());
      sb.append("CODE LEVEL: " + codeLevel + "\n");
      sb.append("DEPRECATION: " + deprecation + "\n");
      sb.append("PARENT: " + parentFdaCode + "\n");
      sb.append("CODE: " + fdaCode + "\n");
      sb.append("C_CODE: " + cCode + "\n");
	  sb.append("IMDRF_CODE: " + aIMDRFCode + "\n");
      sb.append("NAME: " + name + "\n");
      sb.append("DEFINITION: " + definition + "\n\n");
      return sb.toString();
   }
}
