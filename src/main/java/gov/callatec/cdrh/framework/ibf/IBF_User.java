/*
 * Process-wide holder for one properties object. getInstance always returns the same instance, and
 * getProperties hands every caller the same static IBF_UtilProperties object, created when the
 * class loads, rather than a copy.
 */
package gov.callatec.cdrh.framework.ibf;

import gov.callatec.cdrh.apps.ibfutil.IBF_UtilProperties;

public class IBF_User {
//----------------------------------------------------------------------------
// Private(Instance) Class Variables (Singleton)
//----------------------------------------------------------------------------
   private static final IBF_User INSTANCE = new IBF_User();

//----------------------------------------------------------------------------
// Private(Instance) Class Variables (User Input)
//----------------------------------------------------------------------------
   private static IBF_UtilProperties userProperties = new IBF_UtilProperties();
  

//----------------------------------------------------------------------------
// Constructor(s)
//----------------------------------------------------------------------------
   private IBF_User( ){
   }
	
//----------------------------------------------------------------------------
// Public(Instance) Class Methods
//----------------------------------------------------------------------------
   public static IBF_User getInstance() {
      // INSTANCE is created during class loading before userProperties, because static fields are
      // initialized in textual order, so the private constructor must not read userProperties.
      return INSTANCE;
   }
   
   public IBF_UtilProperties getProperties() {
		return userProperties;
	}
	
}
