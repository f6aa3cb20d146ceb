/*
 * Holds five reference-number strings for one keyed item and builds on IBF_StandardItem. Each
 * setter trims its argument and calls the inherited markChangeStatus only when the trimmed text
 * differs from the stored value. Setting the same number again with extra spaces therefore leaves
 * the item unchanged. getValueByIndex maps the public index constants to these fields for
 * column-style access.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

/**
   One item in a list of FEI, CFN, Registration, Owner, and other 
   reference numbers.
**/

public class IBF_ReferenceNumbersItem
      extends IBF_StandardItem
{
   // **********************************************************
   //                 Public constants 
   // **********************************************************
   
   // Index numbers for retrieving column values by index
   public static final int FEI    = 1;
   public static final int CFN    = 2;
   public static final int REGISTRATION = 3;
   public static final int OWNER  = 4;
   public static final int DUNS   = 5;
   
   // **********************************************************
   //                 Private variables
   // **********************************************************
  
   private String fei;
   private String cfn;
   private String registration;
   private String owner;
   private String duns;
  
   // **********************************************************
   //                 Public methods
   // **********************************************************
      
   public IBF_ReferenceNumbersItem()
   {
      this(0);
   }
   
   public IBF_ReferenceNumbersItem(
      int aItemKey)
   {
      super(aItemKey);
      
      // Empty strings rather than null let the setters compare with equals before any value has
      // been set.
      fei             = ""; 
      cfn             = ""; 
      registration    = ""; 
      owner           = ""; 
      duns            = "";
   }
   
   public void setFEI(String aFEI)
   {
      // The argument must not be null, because trim is called on it. Example: with fei "123",
      // setFEI(" 123 ") trims to "123", which matches, so no change is marked.
      String mFEI = aFEI.trim();
      if (!fei.equals(mFEI))
      {
         markChangeStatus();
         fei = mFEI;
      }
   }
   
   public String getFEI()
   {
      return fei;
   }
    
   public void setCFN(String aCFN)
   {
      // The trim-and-compare rule of setFEI applies here and in the three setters below.
      String mCFN = aCFN.trim();
      if (!cfn.equals(mCFN))
      {
         markChangeStatus();
         cfn = mCFN;
      }
   }
   
   public String getCFN()
   {
      return cfn;
   }
   
   public void setRegistration(String aRegistration)
   {
      String mRegistration = aRegistration.trim();
      if (!registration.equals(mRegistration))
      {
         markChangeStatus();
         registration = mRegistration;
      }
   }
   
   public String getRegistration()
   {
      return registration;
   }
   
   public void setOwner(String aOwner)
   {
      String mOwner = aOwner.trim();
      if (!owner.equals(mOwner))
      {
         markChangeStatus();
         owner = mOwner;
      }
   }
   
   public String getOwner()
   {
      return owner;
   }
   
   public void setDUNS(String aDUNS)
   {
      String mDUNS = aDUNS.trim();
      if (!duns.equals(mDUNS))
      {
         markChangeStatus();
         duns = mDUNS;
      }
   }
   
   public String getDUNS()
   {
      return duns;
   }
   
   // **********************************************************
   //               IBF_ReferenceNumbersItem 
   //              Reference Interface Methods 
   // **********************************************************
   
   /* 
      Get the value for a specific column index.
   */
   public Object getValueByIndex(
      int aIndex)
   {
      // Index 0 is passed to the base class. Indexes 1 through 5 map to FEI, CFN, REGISTRATION,
      // OWNER and DUNS, and any other index, including a negative one, yields null.
      if (aIndex == 0)
      {
         return super.getValueByIndex(aIndex);
      }
      else if (aIndex == FEI)
      {
         return getFEI();	
      }
      else if (aIndex == CFN)
      {
         return getCFN();	
      }
      else if (aIndex == REGISTRATION)
      {
         return getRegistration();		
      }
      else if (aIndex == OWNER)
      {
         return getOwner();	
      }
      else if (aIndex == DUNS)
      {
         return getDUNS();		
      }
      else
      {
         return null;	
      }
   }
}
