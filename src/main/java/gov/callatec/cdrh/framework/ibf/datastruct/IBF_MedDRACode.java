/*
 * Holds only string constants: index names prefixed "m_" and the field names of the low level
 * term, PT, HLT, HLGT and SOC records. The private constructor keeps the class from being
 * instantiated.
 */
package gov.callatec.cdrh.framework.ibf.datastruct;

public class IBF_MedDRACode {

   private IBF_MedDRACode () {
      // default constructor
   }
   /**
    * Six index names share the "m_" prefix; INDEX_TEMP has no matching field constants below.
    */
   public static final String INDEX_SOC = "m_soc";
   public static final String INDEX_HLGT = "m_hlgt";
   public static final String INDEX_HLT = "m_hlt";
   public static final String INDEX_PT = "m_pt";
   public static final String INDEX_LLT = "m_llt";
   public static final String INDEX_TEMP = "m_temp";

   /* Low Level Terms */
   public static final String FIELD_LLT_CODE = "LLT_CODE";
   public static final String FIELD_LLT_VERSION = "LLT_VERSION";
   public static final String FIELD_LLT_NAME_SEARCH = "LLT_NAME_SEARCH";
   public static final String FIELD_LLT_NAME = "LLT_NAME";
   public static final String FIELD_LLT_ACTIVE = "LLT_ACTIVE";
   public static final String FIELD_LLT_PT_STATUS = "LLT_PT_STATUS";

   public static final String FIELD_PT_CODE = "PT_CODE";
   public static final String FIELD_PT_NAME = "PT_NAME";

   public static final String FIELD_HLT_CODE = "HLT_CODE";
   public static final String FIELD_HLT_NAME = "HLT_NAME";

   public static final String FIELD_HLGT_CODE = "HLGT_CODE";
   public static final String FIELD_HLGT_NAME = "HLGT_NAME";

   /**
    * Besides the low level term fields, SOC is the only tier with a status field.
    */
   public static final String FIELD_SOC_CODE = "SOC_CODE";
   public static final String FIELD_SOC_NAME = "SOC_NAME";
   public static final String FIELD_SOC_STATUS = "SOC_STATUS";

}
